/*
 * Runs the request of an HttpURLConnection that the caller has already configured, and returns its
 * body as text only for status 200.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class HttpURLConnectionHelper
{
    public static String getResponseBodyAlwaysUseInNewThread(HttpURLConnection httpURLConnectionToUse, String resultIfFailed)
    {
        try
        {
            // This call sends the request, so the method and headers must be set on the connection
            // before it is passed in.
            int responseCode = httpURLConnectionToUse.getResponseCode();
            // Any other code, such as 201, 204 or 404, returns resultIfFailed instead of the body.
            if (responseCode == HttpURLConnection.HTTP_OK) // 200
            {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnectionToUse.getInputStream())))
                {
                    String inputLine;
                    StringBuffer response = new StringBuffer();

                    while ((inputLine = reader.readLine()) != null)
                    {
                        // Line breaks are dropped, and the body is decoded with the platform
                        // default charset.
                        response.append(inputLine);
                    }

                    return response.toString();
                }
            }
            else
            {
                return resultIfFailed;
            }
        }
        catch (Exception e)
        {
            // Network errors, including the one thrown on Android's main thread, end here and
            // return resultIfFailed.
            e.printStackTrace();
        }

        return resultIfFailed;
    }
}
