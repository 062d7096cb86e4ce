// Stand-in for the viewpagerlib library: the banner's image view.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ArcImageView extends ImageView {
    public ArcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
