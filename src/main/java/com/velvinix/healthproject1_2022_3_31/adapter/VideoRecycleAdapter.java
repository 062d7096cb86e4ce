/*
 * Reuses TopRecycleAdapter's rows and click handling but reads titles from HealthBean elements;
 * the constructor only accepts a HealthBean list, so the cast in getTitle holds.
 */
package com.velvinix.healthproject1_2022_3_31.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.velvinix.healthproject1_2022_3_31.bean.HealthBean;

import java.util.List;

/**
 * 视频列表: one row per video showing its title.
 */
public class VideoRecycleAdapter extends TopRecycleAdapter {
    public VideoRecycleAdapter(Context context, List<HealthBean> list, OnItemClickListener listener, RecyclerView recyclerView) {
        super(context, list, listener, recyclerView);
    }

    @Override
    protected String getTitle(int position) {
        return ((HealthBean) list.get(position)).getTitle();
    }
}
