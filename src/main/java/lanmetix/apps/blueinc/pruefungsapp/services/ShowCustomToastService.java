package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lanmetix.apps.blueinc.pruefungsapp.R;

/**
 * This class helps to display an custom toast.
 */

public class ShowCustomToastService {

    /**
     * Shows a toast with a header and a text line, stretched across the screen width at the top,
     * for the long duration.
     */
    public static void showDefaultCustomToast(String headerText, String textText, Activity activity) {

        LayoutInflater inflater = activity.getLayoutInflater();
        /* Inflate and set the layout for the toast */
        /* Pass null as the parent view because its going in the toast layout */
        View dialogView = inflater.inflate(R.layout.default_custom_toast, null);

        TextView headerTextView = (TextView) dialogView.findViewById(R.id.headerTextView);
        TextView textTextView = (TextView) dialogView.findViewById(R.id.textTextView);

        headerTextView.setText(headerText);
        textTextView.setText(textText);

        // config the toast
        Toast toast = new Toast(activity);
        toast.setView(dialogView);

        // FILL_HORIZONTAL stretches the view to the full width; the zero offsets keep it flush
        // with the top edge.
        toast.setGravity(Gravity.FILL_HORIZONTAL|Gravity.TOP, 0, 0);

        toast.setDuration(Toast.LENGTH_LONG);

        toast.show();
    }
}
