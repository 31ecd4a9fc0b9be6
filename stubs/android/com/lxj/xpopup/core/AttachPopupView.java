/*
 * Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core), which no registry here serves: a
 * view holding the subclass's layout, shown in a PopupWindow under the view the builder named.
 * show() inflates the layout and calls onCreate the first time; dismiss() closes it. Only the
 * members the app calls.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public abstract class AttachPopupView extends FrameLayout {

    private View anchor;
    private boolean centerHorizontal;
    private PopupWindow window;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** called once, after the layout is inflated */
    protected void onCreate() {
    }

    /** done by XPopup.Builder.asCustom */
    public void attach(View anchor, boolean centerHorizontal) {
        this.anchor = anchor;
        this.centerHorizontal = centerHorizontal;
    }

    public AttachPopupView show() {
        if (window == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int x = centerHorizontal ? (anchor.getWidth() - getMeasuredWidth()) / 2 : 0;
        window.showAsDropDown(anchor, x, 0);
        return this;
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
