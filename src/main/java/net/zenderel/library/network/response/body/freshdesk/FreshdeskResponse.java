/*
 * Top of the Freshdesk tree: a version number and the categories beneath it.
 */
package net.zenderel.library.network.response.body.freshdesk;

import java.util.List;

public class FreshdeskResponse {

    private int version;
    private List<FreshdeskCategory> categories;

    public int getVersion() {
        return version;
    }
}
