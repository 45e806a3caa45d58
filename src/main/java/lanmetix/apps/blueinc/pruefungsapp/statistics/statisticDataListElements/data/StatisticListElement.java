/*
 * One row of the statistics list as plain data: the constructor sets all four fields, and getters
 * expose title, value and type.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.statisticDataListElements.data;

/**
 * One row of the statistics list; type is one of StatisticDataListElementTypes.
 */
public class StatisticListElement {

    String title;
    String description;
    double value;
    String type;

    public StatisticListElement(String title, String description, double value, String type) {
        this.title = title;
        this.description = description;
        this.value = value;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Boxes the stored primitive double on each call, so the result is never null.
     */
    public Double getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
