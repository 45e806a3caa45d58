/*
 * Performs blocking HTTP GET requests, optionally with Basic authentication, and returns the
 * response body as text or a failure value chosen by the caller. Each overload only prepares an
 * HttpURLConnection and hands it to HttpURLConnectionHelper, which sends the request and reads the
 * body. On Android's main thread the network call throws, and the request ends as the failure
 * value.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.util.Base64;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGetRequestHelper
{
    public static String getResponseBodyAlwaysUseInNewThread(String urlString)
    {
        // Uses null as the failure value.
        return getResponseBodyAlwaysUseInNewThread(urlString, null);
    }

    public static String getResponseBodyAlwaysUseInNewThread(String urlString, String resultIfFailed)
    {
        try
        {
            // A malformed URL throws here and returns resultIfFailed.
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            return HttpURLConnectionHelper.getResponseBodyAlwaysUseInNewThread(connection, resultIfFailed);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return resultIfFailed;
    }

    public static String getResponseBodyAlwaysUseInNewThread(String urlString, String username, String password)
    {
        return getResponseBodyAlwaysUseInNewThread(urlString, username, password, null);
    }

    public static String getResponseBodyAlwaysUseInNewThread(String urlString, String username, String password, String resultIfFailed)
    {
        try
        {
            URL url = new URL(urlString);

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // The credentials are joined as user:password, encoded as UTF-8, then Base64-encoded.
            // NO_WRAP stops Android's Base64 from adding a line break that would corrupt the
            // header.
            String auth = username + ":" + password;
            // The header is set before the first request goes out, so the credentials travel
            // without waiting for a 401 challenge.
            urlConnection.setRequestProperty("Authorization", "Basic "+
                    Base64.encodeToString(auth.getBytes("UTF-8"), Base64.NO_WRAP));
            urlConnection.setRequestMethod("GET");

            return HttpURLConnectionHelper.getResponseBodyAlwaysUseInNewThread(urlConnection, resultIfFailed);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return resultIfFailed;
    }


}
