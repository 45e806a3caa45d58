/*
 * Holds the learn-progress percentage from which the progress bar's brand switches to SUCCESS.
 */
package lanmetix.apps.blueinc.pruefungsapp.learnProgressBar;

public class LearnProgressbarConfig {

    public final static Integer minPercentageForGreenColor = 65;

}
