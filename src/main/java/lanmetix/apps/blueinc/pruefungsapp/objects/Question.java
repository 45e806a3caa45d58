/*
 * Represents one question with its identifier, its text and answer content, a report count kept as
 * a String, and an evaluated flag.
 */
package lanmetix.apps.blueinc.pruefungsapp.objects;

public class Question {

    String id;
    QuestionTextData data;
    /**
     * Stored as text, so any numeric use needs parsing by the caller.
     */
    String reportCount;
    boolean evaluated;

    public Question() {

    }

    public Question(String id, QuestionTextData data, String reportCount, boolean evaluated) {
        this.id = id;
        this.data = data;
        this.reportCount = reportCount;
        this.evaluated = evaluated;
    }

    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    /**
     * The Boolean parameter is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setEvaluated(Boolean evaluated) {
        this.evaluated = evaluated;
    }

    public QuestionTextData getData() {
        return data;
    }

    public void setData(QuestionTextData data) {
        this.data = data;
    }

}
