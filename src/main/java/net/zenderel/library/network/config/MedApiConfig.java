package net.zenderel.library.network.config;

/**
 * Server settings for MedStandardApiManager; the token can change after construction.
 */
public class MedApiConfig {

    private String baseUrl;

    private boolean logable;

    private String jwtToken;

    public MedApiConfig(String baseUrl){
        this.baseUrl = baseUrl;

        this.logable = false;
    }

    public MedApiConfig(String baseUrl, boolean logable){
        this.baseUrl = baseUrl;

        this.logable = logable;
    }

    public boolean isLogable() {
        return logable;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns the whole Authorization header value; before setJwtToken is called this is "Bearer
     * null".
     */
    public String getJwtToken() {
         return "Bearer " + jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }
}
