/*
 * Shows a new-version dialog with a title, release notes, and OK and cancel buttons. newInstance
 * packs the three values into the fragment arguments. onCreate reads them back, and convertView
 * binds them to the layout. When isFocus is true the cancel button is hidden, so OK is the only
 * way out. OK calls the listener and then dismisses.
 */
package com.galvolin.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;
import com.galvolin.R;

public class UpdateDialog extends BaseNiceDialog {
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String title;
    private String content;
    private boolean isFocus;
    private OnItemSelectListener onItemSelectListener;

    /**
     * The values go into the argument Bundle, not fields, so they are still there when the
     * framework recreates the fragment.
     */
    public static UpdateDialog newInstance(String title,String content,boolean isFocus) {
        UpdateDialog fragment = new UpdateDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM3,title);
        args.putString(ARG_PARAM1, content);
        args.putBoolean(ARG_PARAM2,isFocus);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content= getArguments().getString(ARG_PARAM1);
            isFocus=getArguments().getBoolean(ARG_PARAM2);
            title=getArguments().getString(ARG_PARAM3);
        }
        // Touching outside does not close the dialog, so a forced update cannot be skipped that
        // way.
        setMargin(60);
        setOutCancel(false);
    }

    @Override
    public int intLayoutId() {
        return R.layout.layout_update;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

        TextView tvCancel = holder.getView(R.id.tv_cancel);
        // The title argument is shown after a "v" prefix, so it should be a bare version number.
        holder.setText(R.id.tv_title,"发现新版本："+"v"+title);
        holder.setText(R.id.tv_content,content);
        if(isFocus){
            tvCancel.setVisibility(View.GONE);
        }
        holder.setOnClickListener(R.id.tv_cancel, v -> dismiss());
        holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before OK is clicked. It runs before dismiss, while the
                // dialog is still attached.
                onItemSelectListener.onItemSelectListener();
                dismiss();
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener{
        void onItemSelectListener();
    }
}
