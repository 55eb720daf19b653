/*
 * A Freshdesk folder: a name, a description and the articles inside it, read through getters.
 */
package net.zenderel.library.network.response.body.freshdesk;

import java.util.List;

public class FreshdeskFolder {

    private String name;
    private String description;
    private List<FreshdeskArticle> articles;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
