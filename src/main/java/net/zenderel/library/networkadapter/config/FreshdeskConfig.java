package net.zenderel.library.networkadapter.config;

/**
 * Holds the base URL and portal exactly as given. Neither value is checked for null or format.
 */
public class FreshdeskConfig {
    private final String baseUrl;

    private final String portal;

    /**
     * Hold all the freshdesk related config.
     *
     * @param baseUrl used to build the freshdesk api manager.
     * @param portal  of the freshdesk
     */
    public FreshdeskConfig(final String baseUrl, final String portal) {
        this.baseUrl = baseUrl;
        this.portal = portal;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPortal() {
        return portal;
    }
}
