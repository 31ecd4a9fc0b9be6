/*
 * Shows a blocking warning with a title and message. Confirming it closes the dialog and then ends
 * the whole app process. The arguments travel through the fragment Bundle: newInstance sets them
 * and onCreate reads them back.
 */
package com.galvolin.widget;

import android.os.Bundle;
import android.view.View;

import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;
import com.galvolin.R;

public class NetworkWarningDialog extends BaseNiceDialog {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param3";
    private String title;
    private String content;

    public NetworkWarningDialog() {
        // Required empty public constructor
    }

    /**
     * Use this rather than the constructor. The keys only have to match the ones read in onCreate.
     */
    public static NetworkWarningDialog newInstance(String title, String content) {
        NetworkWarningDialog fragment = new NetworkWarningDialog();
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
        // 60 is the margin handed to the dialog base class. setOutCancel(false) stops outside
        // touches from closing the dialog, which leaves the OK button as the way out.
        setMargin(60);
        setOutCancel(false);
    }

    @Override
    public int intLayoutId() {
        return R.layout.item_warn_dialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_content, content);
        holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs first, and then System.exit(0) terminates the process with status
                // 0.
                dismiss();
                System.exit(0);
            }
        });
    }
}
