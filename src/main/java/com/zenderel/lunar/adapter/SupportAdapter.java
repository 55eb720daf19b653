/*
 * Lists support items in a RecyclerView and turns row taps into positions emitted on a
 * PublishSubject. The singleItem flag, fixed at construction, picks one layout for every row: a
 * title-only row or a title with a description. Callers subscribe through getOnClick. As with any
 * PublishSubject, taps made before a subscription are not replayed.
 */
package com.zenderel.lunar.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderel.lunar.R;
import com.zenderel.lunar.model.SupportItem;
import com.zenderel.lunar.section.SimpleListView1ViewHolder;
import com.zenderel.lunar.section.SimpleListView2ViewHolder;

import java.util.List;

import rx.subjects.PublishSubject;

public class SupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SupportItem> items;
    private final Context context;
    private final boolean singleItem;
    /**
     * Shared by all rows. Each tap emits the adapter position captured when that row was bound.
     */
    private PublishSubject<Integer> onClick = PublishSubject.create();

    public PublishSubject<Integer> getOnClick() {
        return onClick;
    }

    public SupportAdapter(List<SupportItem> items, Context context, boolean singleItem) {
        this.items = items;
        this.context = context;
        this.singleItem = singleItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The flag, not viewType, decides the holder type. The casts in onBindViewHolder hold only
        // because both methods read the same flag.
        return singleItem ? new SimpleListView1ViewHolder(LayoutInflater.from(context).inflate(R.layout.simple_list_view_item1, parent, false)) :new SimpleListView2ViewHolder(LayoutInflater.from(context).inflate(R.layout.simple_list_view_item2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        SupportItem item = items.get(position);
        // Title-only rows ignore the item's description; two-line rows show both.
        if (singleItem) {
            SimpleListView1ViewHolder holder = (SimpleListView1ViewHolder) viewHolder;
            holder.headerTextView.setText(item.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  onClick.onNext(position);
                }
            });
        } else {
            SimpleListView2ViewHolder holder = (SimpleListView2ViewHolder) viewHolder;
            holder.headerTextView.setText(item.getTitle());
            holder.contentTextView.setText(item.getDescription());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClick.onNext(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
