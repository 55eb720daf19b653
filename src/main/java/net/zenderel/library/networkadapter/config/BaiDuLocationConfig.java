/*
 * Holds one base URL, fixed at construction, for the BaiDu location config.
 */
package net.zenderel.library.networkadapter.config;

public class BaiDuLocationConfig {

    private final String baseUrl;

    public BaiDuLocationConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
