/*
 * Maps a learn-progress percentage to the Bootstrap brand colour of a progress bar, using the
 * threshold held in LearnProgressbarConfig.
 */
package lanmetix.apps.blueinc.pruefungsapp.learnProgressBar;

import com.beardedhen.androidbootstrap.api.attributes.BootstrapBrand;
import com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand;

public class LearnProgressBarColorHelper {

    public static BootstrapBrand getProgressBarBootstrapBrand(Integer learnProgressInPercent){
        // DANGER is the fallback for null input or a value below the threshold; with the threshold
        // 65, a value of 64 stays DANGER and 65 becomes SUCCESS.
        BootstrapBrand bootstrapBrand = DefaultBootstrapBrand.DANGER;
        if(learnProgressInPercent!=null && LearnProgressbarConfig.minPercentageForGreenColor!=null){
            if(learnProgressInPercent>=LearnProgressbarConfig.minPercentageForGreenColor){
                bootstrapBrand = DefaultBootstrapBrand.SUCCESS;
            }
        }
        return bootstrapBrand;
    }

}
