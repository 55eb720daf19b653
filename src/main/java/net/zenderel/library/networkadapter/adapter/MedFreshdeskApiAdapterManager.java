/*
 * Builds a Freshdesk API client from the base URL in the given config and fetches Freshdesk data
 * by id, always scoped to the config's portal. The constructor creates the service once, and every
 * fetch reuses it.
 */
package net.zenderel.library.networkadapter.adapter;

import net.zenderel.library.network.manager.FreshdeskApiManager;
import net.zenderel.library.network.response.body.freshdesk.FreshdeskResponse;
import net.zenderel.library.network.url.MEDFreshdeskApiService;
import net.zenderel.library.networkadapter.config.FreshdeskConfig;

import rx.Observable;

public class MedFreshdeskApiAdapterManager {

    private FreshdeskConfig freshdeskConfig;

    private FreshdeskApiManager freshdeskApiManager;

    private MEDFreshdeskApiService freshdeskApiService;

    public MedFreshdeskApiAdapterManager(final FreshdeskConfig freshdeskConfig) {
        this.freshdeskConfig = freshdeskConfig;
        freshdeskApiManager = new FreshdeskApiManager(freshdeskConfig.getBaseUrl());
        freshdeskApiService = freshdeskApiManager.getService();
    }

    /**
     * Fetch freshdesk info to client site.
     *
     * @return response from freshdesk.
     */
    public Observable<FreshdeskResponse> fetchFreshdeskData(int id) {
        // The Observable comes straight from the service; no conversion or scheduling is applied
        // here.
        return freshdeskApiService.getFreshdesk(id, freshdeskConfig.getPortal());
    }
}
