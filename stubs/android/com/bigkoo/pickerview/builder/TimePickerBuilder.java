/*
 * Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview), which no registry
 * here serves: collects the picker's settings and builds the TimePickerView. Only the members the
 * app calls.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private Calendar start;
    private Calendar end;
    private boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** the date shown first */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** the first and the last date that may be picked */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** which of year, month, day, hour, minute, second are shown */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, date, start, end, type);
    }
}
