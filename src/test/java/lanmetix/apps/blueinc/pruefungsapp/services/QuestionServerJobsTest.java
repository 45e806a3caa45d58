/*
 * Runs the app's question-data update and its question report against a local QuestionServer. The
 * server is built from the bundled config.json values, with a password and question data chosen
 * per test. Each test starts a server and then either starts MainActivity, which runs the update,
 * or reports a question through the exam screen's dialog. It then checks stored questions, topic
 * titles, messages, notifications, toasts and the reports the server received. The server field is
 * shared with tearDown, which stops the server started last.
 */
package lanmetix.apps.blueinc.pruefungsapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import lanmetix.apps.blueinc.pruefungsapp.AppTestSupport;
import lanmetix.apps.blueinc.pruefungsapp.MainActivity;
import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.exam.ExamActivity;
import lanmetix.apps.blueinc.pruefungsapp.helper.FileReadingHelper;
import lanmetix.apps.blueinc.pruefungsapp.messages.MessagesActivity;
import lanmetix.apps.blueinc.pruefungsapp.messages.data.MessageData;
import lanmetix.apps.blueinc.pruefungsapp.messages.service.MessageService;
import lanmetix.apps.blueinc.pruefungsapp.reportQuestion.ReportQuestionManager;
import lanmetix.apps.blueinc.pruefungsapp.reportQuestion.ReportQuestionService;
import questionserver.QuestionServer;

/** The question-data update and the question report against the question server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuestionServerJobsTest {

    /**
     * Set by startServer and left null in a test that starts no server, which is why tearDown
     * checks it.
     */
    private QuestionServer server;
    private JsonObject config;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAppState();
        // Parsed again before each test, so no test can change the values another test sees.
        config = JsonParser.parseString(asset("config.json")).getAsJsonObject();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Reads a bundled asset file as text through the app's own helper, with the Robolectric
     * application as Context.
     */
    private static String asset(String name) {
        return FileReadingHelper.getFileAsString(name, RuntimeEnvironment.getApplication());
    }

    /**
     * Overwrites the server field without stopping the previous server, so a test that starts a
     * second one has to stop the first itself.
     */
    private void startServer(String password, String questionDataJson) throws Exception {
        server = new QuestionServer(config.get("questionsBaseUrl").getAsString(), config.get("appId").getAsString(),
                config.get("apiKey").getAsString(), config.get("apiUser").getAsString(), password, questionDataJson);
    }

    /** The bundled data with question 106 added, 102 changed, 105 removed and topic 4 renamed. */
    private static String changedQuestionData() {
        JsonObject data = JsonParser.parseString(asset("questionsdata.json")).getAsJsonObject();
        JsonArray questions = data.getAsJsonArray("topicList").get(0).getAsJsonObject().getAsJsonArray("questionsAndAnswers");
        // deepCopy keeps the added question from sharing nested objects with the first question,
        // so only its id differs.
        JsonObject added = questions.get(0).deepCopy().getAsJsonObject();
        added.addProperty("id", "106");
        questions.get(1).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("question")
                .addProperty("text", "Welche Brandklasse gilt für brennbare Flüssigkeiten?");
        // Removing index 4 before appending means the fifth question goes and the list again holds
        // five, the last being 106, as the tests expect from get(4).
        questions.remove(4);
        // Index 3 is the fourth topic, whose new name the main list must show after the update.
        data.getAsJsonArray("topicList").get(3).getAsJsonObject().addProperty("name", "Gefahrstoffe und Lagerung");
        questions.add(added);
        return data.toString();
    }

    /**
     * Collects the title text of every main-list row, in the order shown.
     */
    private static List<String> titles(MainActivity activity) {
        LinearLayout mainList = activity.findViewById(R.id.mainList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mainList.getChildCount(); i++) {
            titles.add(((TextView) mainList.getChildAt(i).findViewById(R.id.mainListTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void startDownloadsChangedDataStoresItAndTellsOfTheChanges() throws Exception {
        startServer(config.get("apiPassword").getAsString(), changedQuestionData());
        // Question 102 is marked as reported before the start, so its change must produce the
        // extra report message; buildActivity(...).get() only supplies a Context and does not run
        // the activity's lifecycle.
        ReportQuestionService.storeReportedQuestionIds("102", Robolectric.buildActivity(MainActivity.class).get());
        MainActivity activity = AppTestSupport.startMainActivity();

        assertEquals(List.of("Brandschutz", "Erste Hilfe", "Arbeitssicherheit", "Gefahrstoffe und Lagerung"), titles(activity));
        // The added question 106 comes last in topic 1.
        assertEquals("106", QuestionDataService.getListOfQuestionsForTopicId("1", activity).get(4).getId());
        assertEquals("Welche Brandklasse gilt für brennbare Flüssigkeiten?",
                QuestionDataService.getQuestionForQuestionId("102", activity).getData().getQuestion().getText());
        // The removed question 105 can no longer be found.
        assertEquals(null, QuestionDataService.getQuestionForQuestionId("105", activity));
        assertEquals("Lernfortschritt 0%", ((TextView) ((LinearLayout) activity.findViewById(R.id.mainList))
                .getChildAt(0).findViewById(R.id.mainListText)).getText().toString());

        // The report message comes first and names the question by its text before the update
        // ('steht für'), then the summary counting 1 added, 1 changed and 1 removed question.
        List<MessageData> messages = MessageService.getMessages(activity, new ArrayList<>());
        assertEquals(2, messages.size());
        assertEquals("Eine von dir gemeldete Frage wurde geprüft", messages.get(0).getTitle());
        assertEquals("Die Frage 'Welche Brandklasse steht für brennbare Flüssigkeiten?' wurde geupdated.", messages.get(0).getText());
        assertEquals("Fragen-Update", messages.get(1).getTitle());
        assertEquals("Es wurden 1 neue Fragen hinzugefügt. \nGeupdated wurden 1 Fragen. \n1 Fragen wurden gelöscht.",
                messages.get(1).getText());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification per message; tapping the first one opens MessagesActivity.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(MessagesActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Stored with the time of the update, so the next start does not download again.
        assertTrue(QuestionDataService.isQuestionDataActualEnough(activity));
    }

    @Test
    public void wrongCredentialsOrUnreadableDataLeaveTheDataAsItWas() throws Exception {
        // A wrong password must make the update fail; the second server sends data whose topic
        // name is a JSON array, which the app must reject.
        startServer("not-the-app-password", changedQuestionData());
        startAndFindTheDataAsItWas();
        server.stop();
        // Data that does not fit the app's format is not taken; the next start downloads again.
        startServer(config.get("apiPassword").getAsString(), "{\"topicList\":[{\"name\":[],\"questionsAndAnswers\":[]}]}");
        startAndFindTheDataAsItWas();
    }

    /**
     * After a failed update, topic 1 still has its five questions, there are four topics and no
     * messages, and the data is not marked recent enough.
     */
    private void startAndFindTheDataAsItWas() {
        MainActivity activity = AppTestSupport.startMainActivity();

        assertEquals(5, QuestionDataService.getListOfQuestionsForTopicId("1", activity).size());
        assertEquals(4, titles(activity).size());
        assertEquals(0, MessageService.getMessages(activity, new ArrayList<>()).size());
        assertTrue(!QuestionDataService.isQuestionDataActualEnough(activity));
    }

    /**
     * Opens the first topic's exam via item 1 of its row menu, then item 0 of the exam's menu
     * opens the report dialog; the message is typed and sent with the positive button.
     */
    private void report(String dataOnServer, String message) throws Exception {
        startServer(config.get("apiPassword").getAsString(), dataOnServer);
        // Updated just now: this start downloads nothing.
        QuestionDataService.storeQuestionData(asset("questionsdata.json"), Robolectric.buildActivity(MainActivity.class).get());
        MainActivity mainActivity = AppTestSupport.startMainActivity();
        ((LinearLayout) mainActivity.findViewById(R.id.mainList)).getChildAt(0)
                .findViewById(R.id.dropDownMenuLinearLayout).performClick();
        AppTestSupport.clickPopupItem(1);
        ExamActivity exam = AppTestSupport.start(ExamActivity.class, shadowOf(mainActivity).getNextStartedActivity());

        exam.findViewById(R.id.dropDownMenuLinearLayout).performClick();
        AppTestSupport.clickPopupItem(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.messageText)).setText(message);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles before returning, so the toast and the stored reported id are in place for the
        // caller's checks.
        AppTestSupport.settle();
    }

    @Test
    public void aReportIsSentWithTheMessageAndTheQuestionIsStored() throws Exception {
        report(asset("questionsdata.json"), "Die Antwort ist veraltet.");

        // The reported question is the first question of the running exam, read from
        // ExamActivity's static pruefung field.
        String questionId = ExamActivity.pruefung.getQuestions().get(0).getId();
        assertEquals("Frage erfolgreich gemeldet.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getReports().size());
        // Each report the server received is an array holding the question id and then the
        // message.
        assertEquals(questionId, server.getReports().get(0)[0]);
        assertEquals("Die Antwort ist veraltet.", server.getReports().get(0)[1]);
        assertEquals(List.of(questionId), ReportQuestionManager.getStoredReportedQuestionIds(
                Robolectric.buildActivity(MainActivity.class).get()));
    }

    @Test
    public void aReportTheServerRefusesIsToldAndNotStored() throws Exception {
        // The server holds an empty topic list, and the test expects the report to be refused,
        // none to be counted and no reported id to be stored.
        report("{\"topicList\":[]}", "");

        assertEquals("Frage konnte nicht gemeldet werden.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getReports().size());
        assertEquals(0, ReportQuestionManager.getStoredReportedQuestionIds(Robolectric.buildActivity(MainActivity.class).get()).size());
    }
}
