/*
 * Fills a Bootstrap progress bar with a topic's learn progress. The value is read from
 * StatisticDataManager and rounded through IntegerHelper, and the bar is coloured via
 * LearnProgressBarColorHelper so that the brand matches the value shown.
 */
package lanmetix.apps.blueinc.pruefungsapp.learnProgressBar;

import android.app.Activity;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;

import lanmetix.apps.blueinc.pruefungsapp.helper.IntegerHelper;
import lanmetix.apps.blueinc.pruefungsapp.statistics.manager.StatisticDataManager;

public class LearnProgressbarManager {

    public static void adjustLearnProgressProgressBar(String topic,BootstrapProgressBar progressBar, Activity activity){
        Integer learnProgress = getLearnProgressFromStatistics(topic,activity);
        // Any exception while setting progress or brand is printed and swallowed; if setProgress
        // fails, the brand is left unchanged.
        try{
            progressBar.setProgress(learnProgress);
            progressBar.setBootstrapBrand(LearnProgressBarColorHelper.getProgressBarBootstrapBrand(learnProgress));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static Integer getLearnProgressFromStatistics(String topic, Activity activity){
        return IntegerHelper.getRoundedInt(StatisticDataManager.getLearnProgressForTopic(topic,activity),0);
    }

}
