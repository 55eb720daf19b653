/*
 * A Freshdesk article's title and description, exposed through getters only.
 */
package net.zenderel.library.network.response.body.freshdesk;

public class FreshdeskArticle {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
