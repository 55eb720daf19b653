/*
 * Settings for the standard API client: base URL and logging flag are fixed at construction, while
 * a JWT can be set later and is read back as a bearer header value.
 */
package net.zenderel.library.network.config;

public class MedApiConfig {

    private String baseUrl;

    private boolean loggable;

    private String jwtToken;

    public MedApiConfig(String baseUrl){
        this.baseUrl = baseUrl;

        // Logging stays off unless the two-argument constructor is used.
        this.loggable = false;
    }

    public MedApiConfig(String baseUrl, boolean loggable){
        this.baseUrl = baseUrl;

        this.loggable = loggable;
    }

    public boolean isLoggable() {
        return loggable;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getJwtToken() {
         // Prefixes the stored token, e.g. "abc" gives "Bearer abc"; with no token set, Java
         // concatenation renders the null as "null".
         return "Bearer " + jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }
}
