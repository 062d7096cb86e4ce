// Stand-in for the viewpagerlib library: a ViewPager with one page per item and an indicator.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.CircleIndicator;

import java.util.List;

public class BannerViewPager extends ViewPager {
    private CircleIndicator indicator;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addIndicator(CircleIndicator indicator) {
        this.indicator = indicator;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.select(position);
            }
        });
    }

    public <T> void setPageListener(int layoutId, List<T> list, PageHelperListener<T> listener) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
                listener.bindView(view, list.get(position), position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setCount(list.size());
    }
}
