/*
 * Shows a confirmation dialog anchored to the bottom, with a continue button and a quit button.
 * Each tap reports a boolean to the listener registered through setOnItemSelect: true for continue
 * and false for quit. newInstance attaches an empty argument Bundle.
 */
package com.galvolin.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;
import com.galvolin.R;

public class UnregisterDialog extends BaseNiceDialog {

    private OnItemSelect onItemSelect;

    public static UnregisterDialog newInstance() {
        UnregisterDialog fragment = new UnregisterDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the dialog sits at the bottom edge once it is shown.
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_unregister;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.tv_continue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelect.setOnItemSelect(true);
            }
        });
        holder.setOnClickListener(R.id.tv_quit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelect.setOnItemSelect(false);
            }
        });
    }


    /**
     * Must be called before either button is tapped, because both click handlers call the listener
     * without checking for null.
     */
    public void setOnItemSelect(OnItemSelect onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    public interface OnItemSelect {
        void setOnItemSelect(boolean unregister);
    }

}
