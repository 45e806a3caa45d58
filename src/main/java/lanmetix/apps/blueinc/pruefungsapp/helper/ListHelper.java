/*
 * Returns the last n entries of a Boolean list in their original order by reversing the list,
 * taking from the front and reversing the taken part back.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListHelper {

    public static List<Boolean> getLastEntriesOfList(List<Boolean> listOfObjects, Integer numberOfLastEntries) {
        // Null input comes back as the same reference; otherwise the result is a new list.
        if (listOfObjects == null || numberOfLastEntries == null) {
            return listOfObjects;
        }
        List<Boolean> reverseList = getReverseList(listOfObjects);
        List<Boolean> lastEntries = new ArrayList<>();

        int entryCount = 0;
        for (Boolean answerWasCorrectBoolean : reverseList) {
            if (entryCount < numberOfLastEntries) {
                lastEntries.add(answerWasCorrectBoolean);
                entryCount++;
            }

            // Example: [a, b, c, d] with n = 2 becomes [d, c] and then [c, d]; n = 0 breaks before
            // adding, and a negative n never adds, so both give an empty list.
            if (numberOfLastEntries == entryCount) {
                break;
            }
        }

        listOfObjects = getReverseList(lastEntries);
        return listOfObjects;
    }

    private static List<Boolean> getReverseList(List<Boolean> listOfObjects) {
        if (listOfObjects == null) {
            return listOfObjects;
        }
        List<Boolean> reverseList = new ArrayList<>();
        reverseList.addAll(listOfObjects);
        Collections.reverse(reverseList);
        return reverseList;
    }
}
