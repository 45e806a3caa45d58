/*
 * Reads a file from the app's assets folder into one string.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileReadingHelper
{
    public static String getFileAsString(String fileNameWithExtension, Context context)
    {
        try
        {
            InputStream inputStream = context.getAssets().open(fileNameWithExtension);
            // Decodes the bytes with the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators and none are added back, so the lines "a" and
                // "b" come back as "ab".
                builder.append(line);
            }
            reader.close();
            return builder.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // A missing or unreadable asset returns an empty string, which looks the same as an empty
        // file.
        return "";
    }
}
