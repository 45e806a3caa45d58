/*
 * Home screen that lists the topics from the current question data; each row shows learn progress,
 * a lock marker and a menu for starting learning or an exam. The activity is the listener for all
 * billing callbacks. onQueryPurchasesResponse replaces the stored purchase set and
 * onPurchasesUpdated adds to it, and both then rebuild the UI on the UI thread so that unlocked
 * topics and the pro button show the new state. On creation it also refreshes question data in the
 * background when it is outdated.
 */
package lanmetix.apps.blueinc.pruefungsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.beardedhen.androidbootstrap.BootstrapProgressBar;

import lanmetix.apps.blueinc.billing.BillingDataManager;
import lanmetix.apps.blueinc.billing.BillingManager;
import lanmetix.apps.blueinc.pruefungsapp.billing.BillingHelper;
import lanmetix.apps.blueinc.pruefungsapp.exam.service.ExamActivityService;
import lanmetix.apps.blueinc.pruefungsapp.helper.IsTopicUnlockedHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.ResourceIdHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.StringHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.WindowConfigurationHelper;
import lanmetix.apps.blueinc.pruefungsapp.learnProgressBar.LearnProgressbarManager;
import lanmetix.apps.blueinc.pruefungsapp.messages.MessagesActivity;
import lanmetix.apps.blueinc.pruefungsapp.objects.QuestionData;
import lanmetix.apps.blueinc.pruefungsapp.objects.Topic;
import lanmetix.apps.blueinc.pruefungsapp.services.QuestionDataService;
import lanmetix.apps.blueinc.pruefungsapp.statistics.manager.StatisticDataManager;
import lanmetix.apps.blueinc.pruefungsapp.topicDetailView.TopicDetailActivity;
import lanmetix.apps.blueinc.pruefungsapp.userSettings.UserSettingsActivity;
import lanmetix.apps.blueinc.pruefungsapp.userSettings.fragments.GeneralPreferenceFragment;

import java.util.List;

public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener, SkuDetailsResponseListener, PurchasesResponseListener {

    /**
     * Created once in onCreate. Its connection setup triggers the purchase query that syncs
     * BillingDataManager.
     */
    private BillingManager billingManager;
    public TextView messagesButton;
    public TextView userSettingsButton;
    public TextView proVersionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WindowConfigurationHelper.setUpDefaultWindowConfiguration(this);

        // Setup In-App Purchases
        List<String> allPurchasableItemIds = BillingHelper.getPurchasableItemIds();
        // Passing this three times routes purchase-update, product-detail and purchase-query
        // callbacks to this activity. The query result may arrive after updateUi below has already
        // drawn the list from the previously stored purchases.
        billingManager = new BillingManager(this, this, this,
                allPurchasableItemIds,this);

        // Must be looked up before updateUi runs, because updateFullVersionButton and
        // updateMainList use it.
        proVersionButton = findViewById(R.id.pro_version_button);

        messagesButton = findViewById(R.id.messages);
        messagesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MessagesActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        userSettingsButton = findViewById(R.id.userSettings);
        userSettingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, UserSettingsActivity.class);
                // EXTRA_SHOW_FRAGMENT asks the preference screen to open directly on the general
                // preferences page.
                intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, GeneralPreferenceFragment.class.getName());
                MainActivity.this.startActivity(intent);
            }
        });

        // The first list is built from locally stored question data; the refresh on the next line
        // may rebuild it later.
        updateUi();
        updateQuestionDataInNewThreadIfUpdateIsNeeded(this);
    }

    /**
     * Both parts read the purchase state afresh, so calling this after any purchase change
     * refreshes the lock markers and the pro button together.
     */
    private void updateUi() {
        updateMainList();
        updateFullVersionButton();
    }

    /**
     * Handles both directions, so the button reappears if the purchase set no longer contains the
     * full version.
     */
    private void updateFullVersionButton() {
        if (BillingHelper.isFullVersionPurchased(this)) {
            proVersionButton.setVisibility(View.GONE);
        } else {
            proVersionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips the network entirely when QuestionDataService judges the stored data recent enough;
     * otherwise the download runs on a background thread.
     */
    public void updateQuestionDataInNewThreadIfUpdateIsNeeded(Activity activity) {
        if (QuestionDataService.isQuestionDataActualEnough(activity)) {
            Log.v("QUESTION_DATA", "Question data is actual enough, we skip updating it.");
            return;
        }
        Log.v("QUESTION_DATA", "Question data is not actual enough, we update it.");
        updateQuestionDataInNewThread(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BillingHelper.isFullVersionPurchased(this)) {
            hideFullVersionButton();
        }
        // Runs on every return to this screen, so progress percentages and lock markers changed in
        // other screens are redrawn.
        updateUi();
    }

    private void hideFullVersionButton() {
        if (proVersionButton != null) {
            proVersionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * The download runs on a plain background thread, and views are touched only inside the
     * runnable posted back to the UI thread.
     */
    public void updateQuestionDataInNewThread(final Activity activity) {
        new Thread() {
            public void run() {
                try {
                    final String onlineQuestionsDataJson = QuestionDataService.getOnlineQuestionDataOnlyUseInNewThread(MainActivity.this);
                    // Parsed and stored on this thread (a null download is not taken), so the list
                    // refreshed below already shows the new data.
                    QuestionDataService.updateQuestionData(onlineQuestionsDataJson, activity);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // A null download leaves the screen unchanged; only a successful
                            // download triggers a rebuild.
                            if (onlineQuestionsDataJson == null) {
                                Log.v("QUESTION_DATA", "Failed to download question data, question data is null");
                                return;
                            }
                            Log.v("QUESTION_DATA", "Downloaded question data: " + onlineQuestionsDataJson);
                            // Exceptions from the rebuild are caught and printed so a failure
                            // inside the posted callback does not crash the app.
                            try{
                                updateUi();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure while downloading or parsing ends here and is only logged; the
                    // screen keeps the old data.
                    Log.v("QUESTION_DATA", "Failed to download question data");
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Rebuilds the whole list on each call. removeAllViews comes first because this runs from
     * onCreate, onResume and every data or billing update, and would otherwise stack duplicate
     * rows. Missing question data or a missing topic list leaves the list empty.
     */
    public void updateMainList() {
        LinearLayout mainList = findViewById(R.id.mainList);
        mainList.removeAllViews();

        QuestionData questionData = QuestionDataService.getCurrentQuestionData(this);
        if (questionData == null) {
            return;
        }

        List<Topic> topicList = questionData.getTopicList();
        if (topicList == null) {
            return;
        }

        for (final Topic topic : topicList) {

            // Inflated without a parent, so the row root's layout attributes are not applied and
            // addView below uses default parameters.
            LinearLayout mainListElement = (LinearLayout) getLayoutInflater().inflate(R.layout.main_list_element, null);
            final String topicId = topic.getId();
            final String topicTitle = topic.getName();


            ((ImageView) mainListElement.findViewById(R.id.mainListImage)).setImageResource(
                    ResourceIdHelper.getResId(
                            StringHelper.getLowerCaseStringWithoutSpecialCharactersAndNumbers(topicTitle)
                            , MainActivity.this));

            ((TextView) mainListElement.findViewById(R.id.mainListTitle)).setText(topicTitle);

            // A whole-number percentage; 42, for example, is shown as "Lernfortschritt 42%".
            int learnProgressForTopic = StatisticDataManager.getLearnProgressForTopicAsRoundedInt(topicId, this);
            ((TextView) mainListElement.findViewById(R.id.mainListText))
                    .setText("Lernfortschritt " + learnProgressForTopic + "%");

            mainList.addView(mainListElement);

            // The drop-down area has its own click listener, so a tap there opens the topic menu
            // instead of the row's detail action.
            LinearLayout dropDownMenuLinearLayout = mainListElement.findViewById(R.id.dropDownMenuLinearLayout);
            dropDownMenuLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMenu(topicId, view);
                }
            });

            // The header is used as the shared element of the scene transition when topic details
            // open.
            final View headerView = findViewById(R.id.header);

            mainListElement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTopicDetailActivityIfPossible(topicId, headerView);
                }
            });

            BootstrapProgressBar learnProgressProgressBar = (BootstrapProgressBar) mainListElement.findViewById(R.id.learnProgressBar);
            LearnProgressbarManager.adjustLearnProgressProgressBar(topicId, learnProgressProgressBar, this);

            TextView fullVersionNeededTextView = (TextView) mainListElement.findViewById(R.id.fullVersionNeededText);
            // May be null; the check below treats null as locked.
            Boolean isTopicUnlocked = IsTopicUnlockedHelper.isTopicUnlocked(topicId, this);

            // Repeated for every row; the updateFullVersionButton call that follows in updateUi
            // sets the final visibility anyway.
            if (BillingHelper.isFullVersionPurchased(this)) {
                proVersionButton.setVisibility(View.GONE);
            }

            // Unlocked rows set the marker to INVISIBLE rather than GONE, so it still takes up its
            // space in the row. continue skips the branch that makes it visible.
            if (isTopicUnlocked != null && isTopicUnlocked) {
                fullVersionNeededTextView.setVisibility(View.INVISIBLE);
                continue;
            }

            fullVersionNeededTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view argument is never read, so showTopicDetailActivityIfPossible can pass null. The
     * result of the purchase arrives at onPurchasesUpdated.
     */
    public void purchaseProVersion(View view) {
        String fullVersionPurchasableItemId = BillingHelper.getFullVersionPurchasableItemId();
        billingManager.purchaseItem(fullVersionPurchasableItemId, this);
    }

    public void showMenu(final String topicId, View v) {
        // Anchored to the tapped drop-down area of the row.
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.theme_item_action_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(getThemePopupMenuOnMenuItemClickListener(topicId));
        popup.show();
    }

    private PopupMenu.OnMenuItemClickListener getThemePopupMenuOnMenuItemClickListener(final String themeId) {
        return new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                Log.v("POPUP_MENU", "themeId:" + themeId);
                Log.v("POPUP_MENU", "itemId:" + itemId);
                // Every branch returns true, which marks the click as handled even for an unknown
                // item. ExamActivityService decides whether learn or exam mode may start for the
                // topic.
                switch (itemId) {
                    case R.id.startCourse:

                        ExamActivityService.startLearnModeIfPossible(
                                MainActivity.this,
                                themeId,
                                MainActivity.this);
                        return true;
                    case R.id.startExam:

                        ExamActivityService.startExamIfPossible(
                                MainActivity.this,
                                themeId,
                                MainActivity.this);
                        return true;
                    default:
                        return true;
                }
            }
        };
    }

    /**
     * Only OK results are stored, so cancellations and errors change nothing. storePurchases
     * merges into the set, and PurchaseHelper counts only PURCHASED purchases, so a pending
     * purchase unlocks nothing yet.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }

        BillingDataManager.storePurchases(purchases, this);
        updateUiOnUiThread();
    }

    /**
     * The rebuild is posted so that it runs on the UI thread whichever thread delivers the billing
     * callback; exceptions are caught and printed.
     */
    private void updateUiOnUiThread() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    updateUi();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Product details are requested at setup but not used here; purchaseItem fetches its own
     * details.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // Replaces rather than merges: ids missing from this list are removed from the stored set,
        // and a null list becomes an empty set and clears it.
        BillingDataManager.updatePurchasedItems(list, this);
        updateUiOnUiThread();
    }

    public void showTopicDetailActivityIfPossible(String topicId, View view) {
        // Locked topics start the pro purchase instead of opening details. For an unlocked topic,
        // the given header view is paired with the shared transition name for the animation.
        if (IsTopicUnlockedHelper.isTopicUnlocked(topicId, this)) {
            Intent intent = new Intent(MainActivity.this, TopicDetailActivity.class);
            intent.putExtra("topicId", topicId);
            ActivityCompat.startActivity(
                    this, intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this, new Pair<>(view, getString(R.string.transition_header))).toBundle());
        } else {
            purchaseProVersion(null);
        }
    }
}
