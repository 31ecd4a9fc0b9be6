/*
 * Shows a modal dialog whose title and message are passed to newInstance. A touch outside does not
 * close it, and the OK button dismisses it. The arguments go through the fragment Bundle so they
 * survive the fragment being recreated.
 */
package com.galvolin.widget;

import android.os.Bundle;
import android.view.View;

import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;
import com.galvolin.R;

public class LoginWarnDialog extends BaseNiceDialog {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param3";
    private String title;
    private String content;

    public LoginWarnDialog() {
        // Required empty public constructor
    }

    /**
     * Use this rather than the constructor. The keys only need to match the ones read back in
     * onCreate.
     */
    public static LoginWarnDialog newInstance(String title, String content) {
        LoginWarnDialog fragment = new LoginWarnDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
            content = getArguments().getString(ARG_PARAM2);
        }
        // 60 is the margin handed to the dialog base class. setOutCancel(false) keeps a touch
        // outside the dialog from closing it.
        setMargin(60);
        setOutCancel(false);
    }

    @Override
    public int intLayoutId() {
        return R.layout.item_login_warn_dialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_content, content);
        holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
