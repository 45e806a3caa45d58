/*
 * Carries the question-server connection settings as five strings that the constructor sets and
 * the getters return unchanged; nothing here checks them, so a null or empty value reaches the
 * caller as it was read.
 */
package lanmetix.apps.blueinc.pruefungsapp.objects;

/**
 * The connection settings of assets/config.json for the question server.
 */
public class AppConfig {

    String questionsBaseUrl;
    String appId;
    String apiKey;
    String apiUser;
    String apiPassword;

    /**
     * All five parameters are String, so arguments passed in the wrong order still compile.
     */
    public AppConfig(String questionsBaseUrl, String appId, String apiKey, String apiUser, String apiPassword) {
        this.questionsBaseUrl = questionsBaseUrl;
        this.appId = appId;
        this.apiKey = apiKey;
        this.apiUser = apiUser;
        this.apiPassword = apiPassword;
    }

    public String getQuestionsBaseUrl() {
        return questionsBaseUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiUser() {
        return apiUser;
    }

    public String getApiPassword() {
        return apiPassword;
    }
}
