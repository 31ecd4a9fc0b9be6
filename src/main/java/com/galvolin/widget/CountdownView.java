/*
 * A TextView that, when startTime is called, disables itself, shows the seconds left once a
 * second, and at the end puts back its earlier text and enables itself again.
 */
package com.galvolin.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" button: once a code is sent it counts down a minute and can't be tapped until
 * then.
 */
public class CountdownView extends AppCompatTextView {

    private static final int SECONDS = 60;
    private CountDownTimer timer;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTime() {
        // The label is captured here so onFinish can restore it in place of the last "Ns".
        final CharSequence text = getText();
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This rounds up: 59500 ms left shows "60s" and 999 ms shows "1s", so "0s" is
                // never shown before onFinish.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(text);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is cancelled on detach so no tick touches a view that has left the window; it
        // is null if startTime never ran.
        if (timer != null) {
            timer.cancel();
        }
    }
}
