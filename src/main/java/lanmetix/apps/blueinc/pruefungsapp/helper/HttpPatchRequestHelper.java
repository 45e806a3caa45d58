/*
 * Sends an HTTP PATCH with either a form-encoded body or a plain-text body through OkHttp, and
 * reports only the status code. Both public overloads build a RequestBody and share one private
 * path. That path creates a client, runs the call synchronously and closes the response,
 * discarding its body. Credentials are supplied only when the server challenges, so each request
 * first goes out without them.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

public class HttpPatchRequestHelper
{

    public static int doPatchRequest(String uriString, Map<String, String> parameters, String apiUser, String apiPassword) throws URISyntaxException, IOException
    {
        return doPatchRequest(HttpPatchRequestHelper.createFormBody(parameters), uriString, apiUser, apiPassword);
    }

    public static int doPatchRequest(String uriString, String rawBodyText, String apiUser, String apiPassword) throws URISyntaxException, IOException
    {
        return doPatchRequest(HttpPatchRequestHelper.createRawBody(rawBodyText), uriString, apiUser, apiPassword);
    }

    /**
     * Blocks until the response arrives; network failures reach the caller as IOException, not as
     * a status code.
     */
    private static int doPatchRequest(RequestBody requestBody, String uriString, String apiUser, String apiPassword) throws IOException
    {
        OkHttpClient client = getAuthenticatedClient(apiUser, apiPassword);
        // A URL that OkHttp cannot parse makes url() throw IllegalArgumentException, which is
        // unchecked and not declared.
        Request request = new Request.Builder()
                .url(uriString)
                .patch(requestBody)
                .build();

        // try-with-resources closes the response and releases its connection, since only the code
        // is read.
        try (Response response = client.newCall(request).execute())
        {
            return response.code();
        }
    }

    /**
     * Builds a new client for every request, so calls share no connection pool.
     */
    private static OkHttpClient getAuthenticatedClient(String apiUser, String apiPassword)
    {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // OkHttp calls this authenticator only after a 401 response; it then repeats the request
        // with a Basic Authorization header built from apiUser and apiPassword.
        client.authenticator(new Authenticator()
        {
            @Override
            public Request authenticate(Route route, Response response)
            {
                String credential = Credentials.basic(apiUser, apiPassword);
                return response.request().newBuilder().header("Authorization", credential).build();
            }
        });
        return client.build();
    }

    private static RequestBody createRawBody(String rawData)
    {
        // The body is sent as text/plain in UTF-8.
        return RequestBody.create(rawData, MediaType.get("text/plain;charset=utf-8"));
    }

    private static FormBody createFormBody(Map<String, String> formElementsAsKeyValuePair)
    {
        FormBody.Builder builder = new FormBody.Builder();

        Map<String, String> params = formElementsAsKeyValuePair;
        // A null map is treated as empty, which gives a body with no fields.
        if(formElementsAsKeyValuePair == null)
        {
            params = new HashMap<>();
        }
        for(Map.Entry<String, String> entry : params.entrySet())
        {
            if(entry == null)
            {
                continue;
            }
            String key = entry.getKey();
            String value = entry.getValue();
            // Pairs with a null key or a null value are left out, and the rest are
            // form-URL-encoded, so {a=1, b=null} sends only a=1.
            if(key != null && value != null)
            {
                builder.add(key, value);
            }
        }

        return builder.build();
    }
}
