/*
 * URL-encodes text as UTF-8 form data, so "a b&c" becomes "a+b%26c"; a null input throws inside
 * the try and returns nullReplacement.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import java.net.URLEncoder;

public class UrlEncodingHelper {

    public static String urlEncodeUtf8(String input) {
        return urlEncodeUtf8(input, null);
    }

    public static String urlEncodeUtf8(String input, String nullReplacement) {
        String returnString = nullReplacement;
        try {
            returnString = URLEncoder.encode(input, "Utf-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return returnString;
    }

}
