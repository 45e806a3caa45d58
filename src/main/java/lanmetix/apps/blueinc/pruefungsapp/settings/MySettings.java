/*
 * Holds shared string settings: the question data JSON file name and a pro-version name.
 */
package lanmetix.apps.blueinc.pruefungsapp.settings;

public class MySettings {


	// ###################
	// Data
	// ###################

	public static String jsonFileName = "questionsdata.json";


	public static String proVersionName = "pro_version";
	// ###################

}
