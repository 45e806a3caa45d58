/*
 * Builds the app configuration by reading config.json through FileReadingHelper and parsing it
 * with GsonHelper, which is also handed an AppConfig of five empty strings as its fallback value.
 */
package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.helper.FileReadingHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.GsonHelper;
import lanmetix.apps.blueinc.pruefungsapp.objects.AppConfig;

public class AppConfigService {
	
	public static AppConfig getAppConfigFromFile(Activity activity) {
		String jsonString = FileReadingHelper.getFileAsString("config.json", activity);
		AppConfig defaultConfig = new AppConfig("", "", "", "", "");
		AppConfig configFromJson = GsonHelper.getAppConfigFromJson(jsonString, defaultConfig);
		return configFromJson;
	}

}
