// Stand-in for the viewpagerlib library: binds one banner page to its item.
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener<T> {
    void bindView(View view, T item, int position);
}
