/*
 * A Freshdesk category: a name and description plus its list of folders, each of which holds
 * articles.
 */
package net.zenderel.library.network.response.body.freshdesk;

import java.util.List;

public class FreshdeskCategory {

    private String name;
    private String description;
    private List<FreshdeskFolder> folders;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
