package com.galvolin.ui.login;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.galvolin.Harness;
import com.galvolin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Harness.fresh();
    }

    @Test
    public void codeThenReset() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000000");
        TextView countDown = activity.findViewById(R.id.count_down);
        countDown.performClick();
        Harness.waitFor(() -> !countDown.isEnabled());
        assertEquals("60s", countDown.getText().toString());
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
