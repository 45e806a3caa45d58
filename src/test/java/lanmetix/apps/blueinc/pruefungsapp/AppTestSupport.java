package lanmetix.apps.blueinc.pruefungsapp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Test helpers: resets the static caches that Robolectric keeps between tests, starts activities
 * the way the app does, and waits for the app's background threads.
 */
public class AppTestSupport {

    public static void resetAppState() throws Exception {
        String[][] nulls = {
                {"services.QuestionDataService", "questionData", "questionsDataJson", "mapOfQuestionIdToQuestion", "mapOfTopicIdToTopic"},
                {"helper.SharedPreferencesHelper", "prefs"},
                {"helper.QuestionListHelper", "mapOfTopicToListOfQuestionNumbers"},
                {"manager.AppConfigManager", "appConfig"},
        };
        for (String[] classAndFields : nulls) {
            for (int i = 1; i < classAndFields.length; i++) {
                setStatic(Class.forName("lanmetix.apps.blueinc.pruefungsapp." + classAndFields[0]), classAndFields[i], null);
            }
        }
        setStatic(Class.forName("lanmetix.apps.blueinc.billing.BillingDataManager"), "mSharedPrefs", null);
        setStatic(Class.forName("lanmetix.apps.blueinc.pruefungsapp.statistics.manager.StatisticDataManager"), "topicIdToStatisticDataMap", new HashMap<>());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the activity that the manifest names as the launcher, as the home screen would. */
    public static MainActivity startMainActivity() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("lanmetix.apps.blueinc.pruefungsapp");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        settle();
        return controller.get();
    }

    /** Starts the activity of an intent that the app started. */
    public static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static final Set<Thread> STUCK = new HashSet<>();

    /**
     * Waits for the app's own background threads, then runs what they posted to the main thread. A
     * thread that outlasts the wait is named with its stack once and not waited for again.
     */
    public static void settle() {
        for (int round = 0; round < 3; round++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread != Thread.currentThread() && thread.getName().matches("Thread-\\d+") && !STUCK.contains(thread)) {
                    try {
                        thread.join(10000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    if (thread.isAlive()) {
                        STUCK.add(thread);
                        System.out.println("settle: " + thread + " still runs at " + Arrays.toString(thread.getStackTrace()));
                    }
                }
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Taps the item at position of the newest popup menu window. */
    @SuppressWarnings("unchecked")
    public static void clickPopupItem(int position) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(instance);
        ListView list = findListView(roots.get(roots.size() - 1));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        settle();
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the exam page that the pager shows. */
    public static View currentPage(AppCompatActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("section_number") == pager.getCurrentItem() + 1) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    /** The answer row of a page that shows the text. */
    public static View answerRow(View page, String text) {
        LinearLayout answers = page.findViewById(R.id.answerListPruefung);
        for (int i = 0; i < answers.getChildCount(); i++) {
            View row = answers.getChildAt(i);
            if (((TextView) row.findViewById(R.id.answerButtonText)).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no answer " + text);
    }
}
