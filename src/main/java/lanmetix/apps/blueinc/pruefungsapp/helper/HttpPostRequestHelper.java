/*
 * Sends a POST without a body to a URL and returns the response text, or ERROR_MESSAGE when
 * anything fails.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpPostRequestHelper
{
    /**
     * Returned on any failure, so callers detect errors by comparing against this text; a server
     * whose body is exactly this text looks the same.
     */
    public final static String ERROR_MESSAGE = "Error:500";

    public static String getResponseFromUrlAlwaysUseInNewThread(String urlString)
    {
        try
        {
            URL url = new URL(urlString);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("POST");

            // getResponseCode sends the request and waits for it; the code is logged but not
            // checked.
            int responseCode = connection.getResponseCode();
            Log.v("HttpPostRequestHelper","\nSending 'POST' request to URL : " + urlString);
            Log.v("HttpPostRequestHelper","Response Code : " + responseCode);

            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()))) {
                String inputLine;
                StringBuffer response = new StringBuffer();

                while ((inputLine = in.readLine()) != null) {
                    // Lines are appended without separators.
                    response.append(inputLine);
                }
                Log.v("HttpPostRequestHelper",response.toString());
                return response.toString();
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return ERROR_MESSAGE;
    }
}
