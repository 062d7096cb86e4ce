/*
 * Renders each list element as a one-line text row and reports taps by adapter position to a
 * listener. Row text comes from getTitle, which subclasses override for their own bean type while
 * keeping view creation, binding and click wiring.
 */
package com.velvinix.healthproject1_2022_3_31.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvinix.healthproject1_2022_3_31.bean.HealthSortBean;

import java.util.List;

/**
 * 首页分类: one cell per category showing its title.
 */
public class TopRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected final List<?> list;
    private final OnItemClickListener listener;

    public TopRecycleAdapter(Context context, List<?> list, OnItemClickListener listener, RecyclerView recyclerView) {
        this.list = list;
        this.listener = listener;
    }

    /**
     * Throws ClassCastException if an element is not a HealthSortBean.
     */
    protected String getTitle(int position) {
        return ((HealthSortBean) list.get(position)).getTitle();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 is a single TextView, which is why onBindViewHolder casts itemView
        // directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The position is read at tap time, so a recycled row reports its current item; it is
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        view.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getTitle(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
