/*
 * Adapts a Freshdesk category, folder or article to SupportItem by copying its title and
 * description at construction. All three can then be shown through the same two getters. Later
 * changes to the source object are not reflected here.
 */
package com.zenderel.lunar.model;

import net.zenderel.library.network.response.body.freshdesk.FreshdeskArticle;
import net.zenderel.library.network.response.body.freshdesk.FreshdeskCategory;
import net.zenderel.library.network.response.body.freshdesk.FreshdeskFolder;

public class StandardSupportItem implements SupportItem {
    private String title;
    private String description;

    public StandardSupportItem(FreshdeskCategory category) {
        this.title = category.getName();
        this.description = category.getDescription();
    }

    public StandardSupportItem(FreshdeskFolder folder) {
        this.title = folder.getName();
        this.description = folder.getDescription();
    }

    /**
     * Articles supply their title through getTitle, where categories and folders use getName.
     */
    public StandardSupportItem(FreshdeskArticle article) {
        this.title = article.getTitle();
        this.description = article.getDescription();
    }


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
