/*
 * Declares an empty class with no fields and no methods beyond the implicit default constructor.
 */
package lanmetix.apps.blueinc.pruefungsapp.objects;

public class QuestionCompareObject {
}
