/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which no registry
 * here serves: a dialog with one wheel for each field the type shows (year, month, day, hour,
 * minute, second), starting at the given date; "确定" reports the picked date, kept within the
 * range, and closes it. The fields not shown keep the values of the date shown first. Only the
 * members the app calls.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar start, Calendar end, boolean[] type) {
        Calendar first = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            int field = FIELDS[i];
            // months are shown from 1, as people count them
            int shift = field == Calendar.MONTH ? 1 : 0;
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(field == Calendar.YEAR && start != null ? start.get(Calendar.YEAR) : first.getActualMinimum(field) + shift);
            picker.setMaxValue(field == Calendar.YEAR && end != null ? end.get(Calendar.YEAR) : first.getMaximum(field) + shift);
            picker.setValue(first.get(field) + shift);
            wheels.addView(picker);
            pickers[i] = picker;
        }
        root.addView(wheels);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            Calendar picked = (Calendar) first.clone();
            picked.set(Calendar.DAY_OF_MONTH, 1);
            int day = first.get(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < FIELDS.length; i++) {
                if (pickers[i] == null) {
                    continue;
                }
                int value = pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    day = value;
                } else {
                    picked.set(FIELDS[i], value);
                }
            }
            // a day past the month's end is its last day
            picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (start != null && picked.before(start)) {
                picked = (Calendar) start.clone();
            }
            if (end != null && picked.after(end)) {
                picked = (Calendar) end.clone();
            }
            dialog.dismiss();
            listener.onTimeSelect(picked.getTime(), v);
        });
        root.addView(confirm);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }
}
