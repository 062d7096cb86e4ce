// Stand-in for the viewpagerlib library: one dot per page, the current one red.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class CircleIndicator extends LinearLayout {
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(24, 24);
            params.setMargins(12, 0, 12, 0);
            addView(new View(getContext()), params);
        }
        select(0);
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.RED : Color.LTGRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
