/*
 * Lists the stored messages, newest first as kept by MessageStorageService, and lets the user wipe
 * that history after a confirmation dialog. onCreate sets up the window, hides the loading image,
 * wires the delete button and builds the list. updateMainList rebuilds every row from storage and
 * runs again after deletion, so the screen reflects what is stored. Each row reuses the generic
 * main list element layout, with its progress bar hidden and its drop-down menu invisible.
 */
package lanmetix.apps.blueinc.pruefungsapp.messages;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;

import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.helper.DateHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.WindowConfigurationHelper;
import lanmetix.apps.blueinc.pruefungsapp.messages.data.MessageData;
import lanmetix.apps.blueinc.pruefungsapp.messages.service.MessageManagerService;
import lanmetix.apps.blueinc.pruefungsapp.messages.service.MessageService;

import java.util.ArrayList;
import java.util.List;

public class MessagesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        WindowConfigurationHelper.setUpDefaultWindowConfiguration(this);

        final ImageView loadingImageView = (ImageView) findViewById(R.id.loading);
        // A delay of 0 still queues the runnable, so the loading image is hidden after onCreate
        // returns rather than during it; any exception there is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    loadingImageView.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        }, 0);

        Button deleteStoredMessagesButton = (Button) findViewById(R.id.reset_data_button);
        deleteStoredMessagesButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Activity activity = MessagesActivity.this;
                openDeleteStoredMessagesAlertDialog(activity);
            }
        });

        updateMainList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    public void updateMainList() {
        Log.v("MAIN_LIST_BUG", "start of updating message list");
        final LinearLayout mainListLinearLayout = (LinearLayout) findViewById(R.id.mainList);
        // Clearing first keeps repeated calls, such as the one after deleting messages, from
        // appending duplicate rows.
        mainListLinearLayout.removeAllViews();

        // A fresh empty list is the fallback when nothing is stored or the stored JSON cannot be
        // read, so in that case the loop adds no rows.
        final List<MessageData> messagesList = MessageService.getMessages(this, new ArrayList<MessageData>());
        for (final MessageData messageData : messagesList) {
            // The row is inflated without a parent, so its root layout attributes are not applied;
            // addView below attaches it with the list's default layout parameters.
            final LinearLayout mainListLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.main_list_element, null);

            String messageId = messageData.getId();
            String title = messageData.getTitle();
            String text = messageData.getText();
            String dateString = DateHelper.getDateAsString(messageData.getTimestamp(), "");
            TextView titleTextView = (TextView) mainListLayout.findViewById(R.id.mainListTitle);
            titleTextView.setText(title);
            TextView mainListTextView = (TextView) mainListLayout.findViewById(R.id.mainListText);
            mainListTextView.setText(text);
            // The text view meant for the full-version notice is reused to show the message date,
            // so its visibility, colour and typeface are reset to plain secondary text.
            TextView fullVersionTextView = (TextView) mainListLayout.findViewById(R.id.fullVersionNeededText);
            fullVersionTextView.setVisibility(View.VISIBLE);
            fullVersionTextView.setText(dateString);
            fullVersionTextView.setTextColor(getResources().getColor(R.color.secondary_text));
            fullVersionTextView.setTypeface(Typeface.DEFAULT);
            mainListLinearLayout.addView(mainListLayout);

            final LinearLayout dropDownMenuLinearLayout = (LinearLayout) mainListLayout.findViewById(R.id.dropDownMenuLinearLayout);
            // The menu anchor is hidden but keeps a click listener that opens the popup for this
            // row's message id.
            dropDownMenuLinearLayout.setVisibility(View.INVISIBLE);
            dropDownMenuLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMenu(messageId, view);
                }
            });

            final BootstrapProgressBar learnProgressBar = (BootstrapProgressBar) mainListLayout.findViewById(R.id.learnProgressBar);
            // Messages carry no learn progress, so the bar is hidden and its container is taken
            // out of the layout with GONE.
            learnProgressBar.setVisibility(View.INVISIBLE);
            LinearLayout learnProgressBarLinearLayout = (LinearLayout) mainListLayout.findViewById(R.id.learnProgressBarLinearLayout);
            learnProgressBarLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the item action menu anchored at v; the listener only knows which message it was
     * opened for.
     */
    public void showMenu(String messageId, View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.theme_item_action_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(getMessagePopupMenuOnMenuItemClickListener(messageId));
        popup.show();
    }

    /**
     * The returned listener logs the message id and reports every item click as handled by
     * returning true, with no further action.
     */
    private PopupMenu.OnMenuItemClickListener getMessagePopupMenuOnMenuItemClickListener(final String messageId) {
        return new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Log.v("POPUP_MENU", "messageId:" + messageId);
                return true;
            }
        };
    }

    /**
     * On confirmation, the stored messages are deleted before updateMainList runs, so the rebuilt
     * list reads the emptied storage; cancelling only closes the dialog.
     */
    private void openDeleteStoredMessagesAlertDialog(final Activity activity) {
        Log.v("AlertDialog", "activity:" + activity);
        new AlertDialog.Builder(activity)
                .setTitle("Löschen")
                .setMessage("Möchtest du deinen Nachrichtenverlauf löschen?")
                .setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        MessageManagerService.deleteStoredMessages(activity);
                        updateMainList();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

}
