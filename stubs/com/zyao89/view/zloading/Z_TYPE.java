// Stand-in for the zloading library: the loading animation types that the app names.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CHART_RECT
}
