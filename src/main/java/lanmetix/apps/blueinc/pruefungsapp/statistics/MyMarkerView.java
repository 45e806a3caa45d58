package lanmetix.apps.blueinc.pruefungsapp.statistics;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * The marker that the results chart shows over a highlighted value.
 */
public class MyMarkerView extends MarkerView {

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
