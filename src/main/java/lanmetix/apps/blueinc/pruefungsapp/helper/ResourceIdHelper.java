package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.content.Context;

public class ResourceIdHelper {

    /**
     * The id of the drawable with that name, or 0 when there is none.
     */
    public static int getResId(String drawableName, Context context) {
        if (drawableName == null) {
            return 0;
        }
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }
}
