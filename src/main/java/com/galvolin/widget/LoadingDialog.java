/*
 * A plain Dialog whose only content is a ProgressBar built in code, with no layout file.
 */
package com.galvolin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Touches outside the dialog don't close it.
        setCanceledOnTouchOutside(false);
    }
}
