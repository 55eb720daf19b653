/*
 * Shows help articles as cards, rendering each title and description from HTML into styled text
 * before setting it on the card's views.
 */
package com.zenderel.lunar.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenderel.lunar.R;
import com.zenderel.lunar.section.SimpleListView2ViewHolder;

import java.util.List;

import net.zenderel.library.network.response.body.freshdesk.FreshdeskArticle;

public class SupportArticleAdapter extends RecyclerView.Adapter<SimpleListView2ViewHolder> {
    private final List<FreshdeskArticle> items;
    private final Context context;

    public SupportArticleAdapter(List<FreshdeskArticle> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public SimpleListView2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every card uses the same layout, so viewType is ignored.
        return new SimpleListView2ViewHolder(LayoutInflater.from(context).inflate(R.layout.simple_card_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleListView2ViewHolder holder, int position) {
        FreshdeskArticle item = items.get(position);
        // Android 7.0 (API 24) and later use the flag-taking fromHtml with compact mode. Older
        // versions only have the single-argument form, so each text is parsed through whichever
        // form the running version offers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.contentTextView.setText(Html.fromHtml(item.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.contentTextView.setText(Html.fromHtml(item.getDescription()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.headerTextView.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.headerTextView.setText(Html.fromHtml(item.getTitle()));
        }
    }

    @Override
    public int getItemCount() {
        // One card per article; the list is held as given and read on every bind.
        return items.size();
    }
}
