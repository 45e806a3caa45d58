/*
 * Declares an empty class with no members.
 */
package lanmetix.apps.blueinc.pruefungsapp.learnProgressBar;

public class LearnProgressbarService {

}
