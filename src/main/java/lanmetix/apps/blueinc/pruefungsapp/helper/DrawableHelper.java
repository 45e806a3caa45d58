/*
 * Loads a drawable resource and rescales its bitmap to an exact pixel size.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableHelper
{
    public static Drawable getScaledDrawableFromResourceId(Integer resourceId, Integer width, Integer height, Activity context)
    {
        try
        {
            // The cast needs a bitmap-backed resource; a drawable of any other type throws
            // ClassCastException and ends as null.
            Bitmap originalBitmap = ((BitmapDrawable) context.getResources().getDrawable(resourceId)).getBitmap();
            // Stretches the bitmap to width by height without keeping the aspect ratio; filter
            // false means no smoothing is applied when sampling.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false);
            Drawable scaledDrawable = new BitmapDrawable(context.getResources(), scaledBitmap);
            return scaledDrawable;
        }
        catch (Exception e)
        {

        }
        // Any failure, including a missing resource or a null size, returns null.
        return null;
    }

}
