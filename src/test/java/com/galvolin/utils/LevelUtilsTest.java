/*
 * Checks under Robolectric how the daily AQI, hourly AQI and calendar lookups treat a missing
 * reading, "--" or null. Most of them must give the no-data colour or a fixed drawable; the hourly
 * number's colour is the exception.
 */
package com.galvolin.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galvolin.R;
import com.galvolin.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The level lookups with a missing reading, which the backend may send as "--" (the rank and
 * contrast lists' backgrounds already take it as one); the backend replacement always has readings.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Resolved from resources once per test instance; each missing-reading assertion compares
     * against it.
     */
    private final int noData = ContextCompat.getColor(context, R.color.color_no_data);

    @Test
    public void theDoubleHyphenIsAMissingReading() {
        TextView number = new TextView(context);
        AqiLevelUtils.getAqiDrawable(context, "--", number, new ImageView(context));
        assertEquals(noData, number.getCurrentTextColor());
        // For the index icon, a missing reading gets the optimal leaves drawable, not a no-data
        // one.
        assertEquals(R.mipmap.rank_inside_pages_aqi_optimal_leaves, AqiLevelUtils.getIndexDrawableStart("--", Constant.AQI));
        assertEquals(noData, AqiLevelUtils.getIndexColor(context, "--", Constant.PM2P5));

        AqiHourLevelUtils.getAqiDrawable(context, "--", number, new ImageView(context));
        // Unlike the daily lookup above, the hourly one colours the number with color_fine for
        // "--".
        assertEquals(ContextCompat.getColor(context, R.color.color_fine), number.getCurrentTextColor());
        // Its result is not checked: the call only has to get through "--" without throwing.
        AqiHourLevelUtils.getCurrentDrawable(context, "--", Constant.PM2P5);
        assertEquals(R.mipmap.rank_inside_pages_aqi_optimal_leaves, AqiHourLevelUtils.getIndexDrawableStart("--", Constant.AQI));
        assertEquals(noData, AqiHourLevelUtils.getIndexColor(context, "--", Constant.AQI));
    }

    @Test
    public void aCalendarCellWithoutAReadingIsGreyAfterOneWithIt() {
        assertEquals(ContextCompat.getColor(context, R.color.color_good), CalendarColorUtils.getIndexColor(Constant.AQI, "80"));
        assertEquals(noData, CalendarColorUtils.getIndexColor(Constant.AQI, null));
        // Its result is dropped. A valid PM10 reading goes first so the next line checks that "--"
        // after a real reading still gives the no-data grey.
        CalendarColorUtils.getIndexColor(Constant.PM10, "60");
        assertEquals(noData, CalendarColorUtils.getIndexColor(Constant.PM10, "--"));
        // For a missing PM10 reading, the calendar cell gets its own no-data background drawable.
        assertEquals(R.drawable.item_calendar_six_no_data, CalendarColorUtils.getIndexBg(Constant.PM10, "--"));
    }
}
