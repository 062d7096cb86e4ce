// Stand-in for the zloading library: a dialog with a spinner and a hint text.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {
    private final Dialog dialog;
    private final LinearLayout layout;
    private final ProgressBar spinner;
    private final TextView hint;

    public ZLoadingDialog(Context context) {
        spinner = new ProgressBar(context);
        hint = new TextView(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(spinner);
        layout.addView(hint);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
    }

    /**
     * Ignored in this stub, unlike zloading, which uses the type to pick the loading animation.
     */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        spinner.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hint.setText(text);
        return this;
    }

    public ZLoadingDialog setHintTextSize(float dp) {
        hint.setTextSize(dp);
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        hint.setTextColor(color);
        return this;
    }

    /**
     * Ignored in this stub, unlike zloading, which scales the animation speed by this value.
     */
    public ZLoadingDialog setDurationTime(double percent) {
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        layout.setBackgroundColor(color);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
