/*
 * Exposes fields of an AppConfig that AppConfigService reads from a file on first use. The object
 * is then kept in a static field shared by all callers for the life of the process.
 */
package lanmetix.apps.blueinc.pruefungsapp.manager;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.objects.AppConfig;
import lanmetix.apps.blueinc.pruefungsapp.services.AppConfigService;

public class AppConfigManager {

    private static AppConfig appConfig;

    public static String getQuestionsBaseUrl(Activity activity){
        initAppConfigIfNeeded(activity);
        return appConfig.getQuestionsBaseUrl();
    }

    public static String getAppId(Activity activity){
        initAppConfigIfNeeded(activity);
        return appConfig.getAppId();
    }

    public static String getApiKey(Activity activity){
        initAppConfigIfNeeded(activity);
        return appConfig.getApiKey();
    }

    public static String getApiUser(Activity activity){
        initAppConfigIfNeeded(activity);
        return appConfig.getApiUser();
    }

    public static String getApiPassword(Activity activity){
        initAppConfigIfNeeded(activity);
        return appConfig.getApiPassword();
    }

    /**
     * Only the first call's activity is used for loading, and later activities reuse the cached
     * object. If loading yields null, the next call tries again.
     */
    private static void initAppConfigIfNeeded(Activity activity){
        if(appConfig==null){
            appConfig = AppConfigService.getAppConfigFromFile(activity);
        }
    }

}
