/*
 * Converts a dimension resource to density-independent pixels.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.app.Activity;

public class GetDpFromResourceIdHelper
{
    public static Integer getDpFromRecourceId(Activity context, int resourceId, Integer fallbackValue)
    {
        try
        {
            // getDimension returns pixels, and dividing by density and truncating turns 25px at
            // density 2.0 into 12. A missing resource lands in the catch and returns
            // fallbackValue.
            return (int) (context.getResources().getDimension(resourceId) / context.getResources().getDisplayMetrics().density);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return fallbackValue;
    }
}
