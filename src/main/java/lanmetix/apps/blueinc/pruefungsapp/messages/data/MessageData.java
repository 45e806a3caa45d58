/*
 * Holds one message: the constructor sets id, title, text and creation time, and only the getters
 * are public, so code outside this package can read a message but not change it.
 */
package lanmetix.apps.blueinc.pruefungsapp.messages.data;

public class MessageData {

    String id;
    String title;
    String text;
    /**
     * Epoch milliseconds of the message's creation.
     */
    Long timestamp;

    public MessageData(String id, String title, String text, Long timestamp) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
