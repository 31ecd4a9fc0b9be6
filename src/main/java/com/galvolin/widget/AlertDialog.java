/*
 * A NiceDialog on the dialog_agree layout with a 40 margin, whose two buttons are the only way out
 * of it.
 */
package com.galvolin.widget;

import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.galvolin.R;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;

/**
 * The privacy consent asked on the first start. Agreeing is remembered as "is_agree" and lets the
 * start go on; declining ends the app.
 */
public class AlertDialog extends BaseNiceDialog {

    private OnItemSelectListener onItemSelectListener;

    public static AlertDialog newInstance() {
        AlertDialog fragment = new AlertDialog();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because outside touches don't close the dialog, the user must pick one of the buttons.
        setMargin(40);
        setOutCancel(false);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_agree;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.tv_ok, v -> {
            // The flag is stored before dismissing and calling the listener, so it is already set
            // when the caller goes on.
            SPUtils.getInstance().put("is_agree", true);
            dismiss();
            onItemSelectListener.onItemSelectListener();
        });
        holder.setOnClickListener(R.id.tv_cancel, v -> {
            dismiss();
            // This finishes the hosting activity, and the listener is not called on this path.
            requireActivity().finish();
        });
    }

    /**
     * The ok button calls this listener so that the caller can continue after consent.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelectListener();
    }
}
