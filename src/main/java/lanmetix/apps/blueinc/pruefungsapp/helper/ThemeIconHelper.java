/*
 * Maps a theme name to a resource id by reducing it to lowercase a to z letters and passing that
 * to ResourceIdHelper.getResId.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.content.Context;

public class ThemeIconHelper {

    public static int getThemeIconResId(String themeName, Context context) {

        themeName = StringHelper.getLowerCaseStringWithoutSpecialCharactersAndNumbers(themeName);

        return ResourceIdHelper.getResId(themeName, context);
    }
}
