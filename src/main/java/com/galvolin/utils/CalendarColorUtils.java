/*
 * Maps an air-quality index name and its reading, given as text, to a severity level, then returns
 * either a drawable resource id or a resolved color int for that level. Each public method parses
 * the reading the same way, turning null, empty, "—" and "--" into -1. It then walks a ladder of
 * inclusive upper bounds chosen by the index name, and a negative value means no data. The three
 * drawable methods all write one shared static field, and the color method writes another, so a
 * call with an unrecognised name returns whatever the previous call stored. Colors are looked up
 * once, at class load, through the application context.
 */
package com.galvolin.utils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.galvolin.APP;
import com.galvolin.R;
import com.galvolin.constant.Constant;

/**
 * Holds static helpers only, and each method is a chain of if/else tests. The bounds for each
 * index name are written out separately in getIndexDrawable, getIndexBg and getIndexColor, so
 * changing a bound in one method leaves the other two on the old value and their level choices
 * drift apart.
 */
public class CalendarColorUtils {
    /**
     * Acts as the shared result slot for getIndexDrawable, getIndexBg and getIAqiBg, which assign
     * it and return it. Its value carries over between calls, even from one of these methods to
     * another. Before any of them runs, it holds the left-strip fine drawable.
     */
    private static int drawable = R.drawable.item_calendar_six_left_fine;
    /**
     * Resolved once when the class is loaded, so APP.getContext() must already return a usable
     * context by then. getIndexColor returns this until its first call with a known index name.
     */
    private static int color = ContextCompat.getColor(APP.getContext(), R.color.color_no_data);
    /**
     * Holds one of seven colors resolved once at class load, one per level. getIndexColor only
     * copies these values into color and never calls ContextCompat itself.
     */
    private static int colorNoData = ContextCompat.getColor(APP.getContext(), R.color.color_no_data);
    private static int colorFine = ContextCompat.getColor(APP.getContext(), R.color.color_fine);
    private static int colorGood = ContextCompat.getColor(APP.getContext(), R.color.color_good);
    private static int colorMild = ContextCompat.getColor(APP.getContext(), R.color.color_mild);
    private static int colorModerate = ContextCompat.getColor(APP.getContext(), R.color.color_moderate);
    /**
     * colorSerious is used for readings above the last bound of a ladder, and colorSevere for the
     * band just below that.
     */
    private static int colorSerious = ContextCompat.getColor(APP.getContext(), R.color.color_serious);
    private static int colorSevere = ContextCompat.getColor(APP.getContext(), R.color.color_severe);

    /**
     * Returns the left-strip variant of the level drawable. For example, ("PM10", "160") fails the
     * tests for < 0, <= 50 and <= 150, then stops at <= 250 and gives the mild drawable. An
     * indexName that matches none of the eight constants skips every branch and returns the field
     * unchanged.
     */
    public static int getIndexDrawable(String indexName, String indexValue) {
        // A null, empty, "—" or "--" value becomes -1, which the branches below treat as no data.
        // Any other text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        double value = Double.parseDouble(indexValue == null || indexValue.equals("—") || StringUtils.isEmpty(indexValue) || indexValue.equals("--") ? "-1" : indexValue);
        // The constant sits on the left of equals, so as long as it is non-null a null indexName
        // compares unequal instead of throwing. It then passes every branch and returns the stored
        // drawable.
        if (Constant.AQI.equals(indexName)) {
            // Every bound is inclusive. AQI 50 gives fine, 50.5 gives good, 300 gives server and
            // 301 gives serious. A reading of exactly 0 is fine, because only strictly negative
            // values mean no data.
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_left_no_data;
            } else if (value <= 50) {
                drawable = R.drawable.item_calendar_six_left_fine;
            } else if (value <= 100) {
                drawable = R.drawable.item_calendar_six_left_good;
            } else if (value <= 150) {
                drawable = R.drawable.item_calendar_six_left_mild;
            } else if (value <= 200) {
                drawable = R.drawable.item_calendar_six_left_moderate;
            } else if (value <= 300) {
                drawable = R.drawable.item_calendar_six_left_server;
            } else {
                drawable = R.drawable.item_calendar_six_left_serious;
            }
        } else if (Constant.PM10.equals(indexName)) {
            // PM10 steps at 50, 150, 250, 350 and 420. For example, 421 gets past all five tests
            // and takes the serious drawable.
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_left_no_data;
            } else if (value <= 50) {
                drawable = R.drawable.item_calendar_six_left_fine;
            } else if (value <= 150) {
                drawable = R.drawable.item_calendar_six_left_good;
            } else if (value <= 250) {
                drawable = R.drawable.item_calendar_six_left_mild;
            } else if (value <= 350) {
                drawable = R.drawable.item_calendar_six_left_moderate;
            } else if (value <= 420) {
                drawable = R.drawable.item_calendar_six_left_server;
            } else {
                drawable = R.drawable.item_calendar_six_left_serious;
            }
        } else if (Constant.PM2P5.equals(indexName)) {
            // PM2P5 starts lower, at 35, so a reading of 40 is good here, while the same 40 under
            // PM10 is still fine.
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_left_no_data;
            } else if (value <= 35) {
                drawable = R.drawable.item_calendar_six_left_fine;
            } else if (value <= 75) {
                drawable = R.drawable.item_calendar_six_left_good;
            } else if (value <= 115) {
                drawable = R.drawable.item_calendar_six_left_mild;
            } else if (value <= 150) {
                drawable = R.drawable.item_calendar_six_left_moderate;
            } else if (value <= 250) {
                drawable = R.drawable.item_calendar_six_left_server;
            } else {
                drawable = R.drawable.item_calendar_six_left_serious;
            }
        } else if (Constant.SO2.equals(indexName)) {
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_left_no_data;
            } else if (value <= 50) {
                drawable = R.drawable.item_calendar_six_left_fine;
            } else if (value <= 150) {
                drawable = R.drawable.item_calendar_six_left_good;
            } else if (value <= 475) {
                drawable = R.drawable.item_calendar_six_left_mild;
            } else if (value <= 800) {
                drawable = R.drawable.item_calendar_six_left_moderate;
            } else if (value <= 1600) {
                drawable = R.drawable.item_calendar_six_left_server;
            } else {
                drawable = R.drawable.item_calendar_six_left_serious;
            }
        } else if (Constant.CO.equals(indexName)) {
            // CO bounds are small (2, 4, 14, 24, 36) and the value is a double compared as it is,
            // never rounded. So 2.5 lands in good and 4.01 in mild.
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_left_no_data;
            } else if (value <= 2) {
                drawable = R.drawable.item_calendar_six_left_fine;
            } else if (value <= 4) {
                drawable = R.drawable.item_calendar_six_left_good;
            } else if (value <= 14) {
                drawable = R.drawable.item_calendar_six_left_mild;
            } else if (value <= 24) {
                drawable = R.drawable.item_calendar_six_left_moderate;
            } else if (value <= 36) {
                drawable = R.drawable.item_calendar_six_left_server;
            } else {
                drawable = R.drawable.item_calendar_six_left_serious;
            }
        } else if (Constant.NO2.equals(indexName)) {
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_left_no_data;
            } else if (value <= 40) {
                drawable = R.drawable.item_calendar_six_left_fine;
            } else if (value <= 80) {
                drawable = R.drawable.item_calendar_six_left_good;
            } else if (value <= 180) {
                drawable = R.drawable.item_calendar_six_left_mild;
            } else if (value <= 280) {
                drawable = R.drawable.item_calendar_six_left_moderate;
            } else if (value <= 565) {
                drawable = R.drawable.item_calendar_six_left_server;
            } else {
                drawable = R.drawable.item_calendar_six_left_serious;
            }
        } else if (Constant.O3.equals(indexName)) {
            // O3 and O3H share the top bound of 800 but differ below it. A reading of 150 is fine
            // under O3, because it passes <= 160, but good under O3H, where it fails <= 100 and
            // passes <= 160.
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_left_no_data;
            } else if (value <= 160) {
                drawable = R.drawable.item_calendar_six_left_fine;
            } else if (value <= 200) {
                drawable = R.drawable.item_calendar_six_left_good;
            } else if (value <= 300) {
                drawable = R.drawable.item_calendar_six_left_mild;
            } else if (value <= 400) {
                drawable = R.drawable.item_calendar_six_left_moderate;
            } else if (value <= 800) {
                drawable = R.drawable.item_calendar_six_left_server;
            } else {
                drawable = R.drawable.item_calendar_six_left_serious;
            }
        } else if (Constant.O3H.equals(indexName)) {
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_left_no_data;
            } else if (value <= 100) {
                drawable = R.drawable.item_calendar_six_left_fine;
            } else if (value <= 160) {
                drawable = R.drawable.item_calendar_six_left_good;
            } else if (value <= 215) {
                drawable = R.drawable.item_calendar_six_left_mild;
            } else if (value <= 265) {
                drawable = R.drawable.item_calendar_six_left_moderate;
            } else if (value <= 800) {
                drawable = R.drawable.item_calendar_six_left_server;
            } else {
                drawable = R.drawable.item_calendar_six_left_serious;
            }
        }
        // Every matched branch above has just assigned the field, so this returns the new level.
        // Only an unknown name returns an older value.
        return drawable;
    }

    /**
     * Uses the same parsing and thresholds as getIndexDrawable but picks from the full
     * item_calendar_six_ background set, not the left-strip set. It shares the drawable field, so
     * an unknown indexName here can return a left-strip id left by an earlier getIndexDrawable
     * call.
     */
    public static int getIndexBg(String indexName, String indexValue) {
        // The null test comes first, so equals is never called on null. Double.parseDouble trims
        // surrounding whitespace, so " 80 " parses, while text such as "N/A" throws
        // NumberFormatException out of the method. "NaN" parses but fails every comparison, so it
        // ends in the top level of whichever ladder matches.
        double value = Double.parseDouble(indexValue == null || indexValue.equals("—") || StringUtils.isEmpty(indexValue) || indexValue.equals("--") ? "-1" : indexValue);
        // For AQI, a reading of 175 fails <= 150 and passes <= 200, so the moderate background is
        // chosen.
        if (Constant.AQI.equals(indexName)) {
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_no_data;
            } else if (value <= 50) {
                drawable = R.drawable.item_calendar_six_fine;
            } else if (value <= 100) {
                drawable = R.drawable.item_calendar_six_good;
            } else if (value <= 150) {
                drawable = R.drawable.item_calendar_six_mild;
            } else if (value <= 200) {
                drawable = R.drawable.item_calendar_six_moderate;
            } else if (value <= 300) {
                drawable = R.drawable.item_calendar_six_server;
            } else {
                drawable = R.drawable.item_calendar_six_serious;
            }
        } else if (Constant.PM10.equals(indexName)) {
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_no_data;
            } else if (value <= 50) {
                drawable = R.drawable.item_calendar_six_fine;
            } else if (value <= 150) {
                drawable = R.drawable.item_calendar_six_good;
            } else if (value <= 250) {
                drawable = R.drawable.item_calendar_six_mild;
            } else if (value <= 350) {
                drawable = R.drawable.item_calendar_six_moderate;
            } else if (value <= 420) {
                drawable = R.drawable.item_calendar_six_server;
            } else {
                drawable = R.drawable.item_calendar_six_serious;
            }
        } else if (Constant.PM2P5.equals(indexName)) {
            // For PM2P5, a reading of 120 fails <= 115 and passes <= 150, which gives moderate.
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_no_data;
            } else if (value <= 35) {
                drawable = R.drawable.item_calendar_six_fine;
            } else if (value <= 75) {
                drawable = R.drawable.item_calendar_six_good;
            } else if (value <= 115) {
                drawable = R.drawable.item_calendar_six_mild;
            } else if (value <= 150) {
                drawable = R.drawable.item_calendar_six_moderate;
            } else if (value <= 250) {
                drawable = R.drawable.item_calendar_six_server;
            } else {
                drawable = R.drawable.item_calendar_six_serious;
            }
        } else if (Constant.SO2.equals(indexName)) {
            // SO2 has the widest range. A reading of 500 fails <= 475 and is moderate, and only
            // values above 1600 reach serious.
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_no_data;
            } else if (value <= 50) {
                drawable = R.drawable.item_calendar_six_fine;
            } else if (value <= 150) {
                drawable = R.drawable.item_calendar_six_good;
            } else if (value <= 475) {
                drawable = R.drawable.item_calendar_six_mild;
            } else if (value <= 800) {
                drawable = R.drawable.item_calendar_six_moderate;
            } else if (value <= 1600) {
                drawable = R.drawable.item_calendar_six_server;
            } else {
                drawable = R.drawable.item_calendar_six_serious;
            }
        } else if (Constant.CO.equals(indexName)) {
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_no_data;
            } else if (value <= 2) {
                drawable = R.drawable.item_calendar_six_fine;
            } else if (value <= 4) {
                drawable = R.drawable.item_calendar_six_good;
            } else if (value <= 14) {
                drawable = R.drawable.item_calendar_six_mild;
            } else if (value <= 24) {
                drawable = R.drawable.item_calendar_six_moderate;
            } else if (value <= 36) {
                drawable = R.drawable.item_calendar_six_server;
            } else {
                drawable = R.drawable.item_calendar_six_serious;
            }
        } else if (Constant.NO2.equals(indexName)) {
            // Because the NO2 bound is inclusive, 565 still gets the server background, while
            // 565.1 gets serious.
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_no_data;
            } else if (value <= 40) {
                drawable = R.drawable.item_calendar_six_fine;
            } else if (value <= 80) {
                drawable = R.drawable.item_calendar_six_good;
            } else if (value <= 180) {
                drawable = R.drawable.item_calendar_six_mild;
            } else if (value <= 280) {
                drawable = R.drawable.item_calendar_six_moderate;
            } else if (value <= 565) {
                drawable = R.drawable.item_calendar_six_server;
            } else {
                drawable = R.drawable.item_calendar_six_serious;
            }
        } else if (Constant.O3.equals(indexName)) {
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_no_data;
            } else if (value <= 160) {
                drawable = R.drawable.item_calendar_six_fine;
            } else if (value <= 200) {
                drawable = R.drawable.item_calendar_six_good;
            } else if (value <= 300) {
                drawable = R.drawable.item_calendar_six_mild;
            } else if (value <= 400) {
                drawable = R.drawable.item_calendar_six_moderate;
            } else if (value <= 800) {
                drawable = R.drawable.item_calendar_six_server;
            } else {
                drawable = R.drawable.item_calendar_six_serious;
            }
        } else if (Constant.O3H.equals(indexName)) {
            // For O3H, a reading of 220 fails <= 215 and passes <= 265, which gives moderate.
            if (value < 0) {
                drawable = R.drawable.item_calendar_six_no_data;
            } else if (value <= 100) {
                drawable = R.drawable.item_calendar_six_fine;
            } else if (value <= 160) {
                drawable = R.drawable.item_calendar_six_good;
            } else if (value <= 215) {
                drawable = R.drawable.item_calendar_six_mild;
            } else if (value <= 265) {
                drawable = R.drawable.item_calendar_six_moderate;
            } else if (value <= 800) {
                drawable = R.drawable.item_calendar_six_server;
            } else {
                drawable = R.drawable.item_calendar_six_serious;
            }
        }
        // For one name and value pair, this returns the same level as getIndexDrawable, only from
        // the background set.
        return drawable;
    }

    /**
     * Takes no index name and always uses the AQI bounds of 50, 100, 150, 200 and 300, returning a
     * drawable from the _bg set. Every path assigns drawable, so its own result never depends on
     * an earlier call. It still overwrites the value that the other two drawable methods return
     * for an unknown name.
     */
    public static int getIAqiBg(String indexValue) {
        double value = Double.parseDouble(indexValue == null || indexValue.equals("—") || StringUtils.isEmpty(indexValue) || indexValue.equals("--") ? "-1" : indexValue);
        // The same parsing as above applies here: a null, empty, "—" or "--" value gives -1 and
        // therefore no_data_bg.
        if (value < 0) {
            // A reading of "-1" passed in directly also lands here, as does any other negative
            // number. So does input that was null, empty, "—" or "--".
            drawable = R.drawable.item_calendar_no_data_bg;
        } else if (value <= 50) {
            drawable = R.drawable.item_calendar_fine_bg;
        } else if (value <= 100) {
            drawable = R.drawable.item_calendar_good_bg;
        } else if (value <= 150) {
            drawable = R.drawable.item_calendar_mild_bg;
        } else if (value <= 200) {
            drawable = R.drawable.item_calendar_moderate_bg;
        } else if (value <= 300) {
            // The band from above 200 up to 300 maps to the severe background here, where the
            // six-item methods use the server drawable. Above 300, both use serious.
            drawable = R.drawable.item_calendar_severe_bg;
        } else {
            drawable = R.drawable.item_calendar_serious_bg;
        }
        // A reading of 120 fails <= 100 and passes <= 150, so the mild background is returned.
        return drawable;
    }

    // A missing (negative) value gives the no-data color.
    public static int getIndexColor(String indexName, String indexValue) {
        // As in the drawable methods, a missing value gives the no-data level.
        double value = Double.parseDouble(indexValue == null || indexValue.equals("—") || StringUtils.isEmpty(indexValue) || indexValue.equals("--") ? "-1" : indexValue);
        // Each name uses the same bounds as in the drawable methods, so a pair gets the color of
        // the level its drawables show. For example, AQI 120 gives the mild drawable and
        // colorMild.
        if (Constant.AQI.equals(indexName)) {
            if (value < 0) {
                color = colorNoData;
            } else if (value <= 50) {
                color = colorFine;
            } else if (value <= 100) {
                color = colorGood;
            } else if (value <= 150) {
                color = colorMild;
            } else if (value <= 200) {
                color = colorModerate;
            } else if (value <= 300) {
                // Readings from above 200 up to 300 get colorSevere, and only values above 300
                // fall to colorSerious below.
                color = colorSevere;
            } else {
                color = colorSerious;
            }
        } else if (Constant.PM10.equals(indexName)) {
            // A negative value stops the ladder here. Without this branch, -1 would fall through
            // to the <= 50 test and come back as colorFine.
            if (value < 0) {
                color = colorNoData;
            } else if (value <= 50) {
                color = colorFine;
            } else if (value <= 150) {
                color = colorGood;
            } else if (value <= 250) {
                color = colorMild;
            } else if (value <= 350) {
                color = colorModerate;
            } else if (value <= 420) {
                color = colorSevere;
            } else {
                color = colorSerious;
            }
        } else if (Constant.PM2P5.equals(indexName)) {
            // For PM2P5, a reading of 35 is still colorFine and 35.5 is colorGood, because each
            // test uses <=.
            if (value < 0) {
                color = colorNoData;
            } else if (value <= 35) {
                color = colorFine;
            } else if (value <= 75) {
                color = colorGood;
            } else if (value <= 115) {
                color = colorMild;
            } else if (value <= 150) {
                color = colorModerate;
            } else if (value <= 250) {
                color = colorSevere;
            } else {
                color = colorSerious;
            }
        } else if (Constant.SO2.equals(indexName)) {
            if (value < 0) {
                color = colorNoData;
            } else if (value <= 50) {
                color = colorFine;
            } else if (value <= 150) {
                color = colorGood;
            } else if (value <= 475) {
                color = colorMild;
            } else if (value <= 800) {
                color = colorModerate;
            } else if (value <= 1600) {
                color = colorSevere;
            } else {
                color = colorSerious;
            }
        } else if (Constant.CO.equals(indexName)) {
            // A CO reading of 0 is colorFine, since 0 is not below 0. A reading of 36.5 is past
            // every bound and gets colorSerious.
            if (value < 0) {
                color = colorNoData;
            } else if (value <= 2) {
                color = colorFine;
            } else if (value <= 4) {
                color = colorGood;
            } else if (value <= 14) {
                color = colorMild;
            } else if (value <= 24) {
                color = colorModerate;
            } else if (value <= 36) {
                color = colorSevere;
            } else {
                color = colorSerious;
            }
        } else if (Constant.NO2.equals(indexName)) {
            // For NO2, a reading of 200 fails <= 180 and passes <= 280, which gives colorModerate.
            if (value < 0) {
                color = colorNoData;
            } else if (value <= 40) {
                color = colorFine;
            } else if (value <= 80) {
                color = colorGood;
            } else if (value <= 180) {
                color = colorMild;
            } else if (value <= 280) {
                color = colorModerate;
            } else if (value <= 565) {
                color = colorSevere;
            } else {
                color = colorSerious;
            }
        } else if (Constant.O3.equals(indexName)) {
            // For O3, a reading of 350 fails <= 300 and passes <= 400, giving colorModerate. Under
            // O3H the same 350 would give colorSevere, because its fourth bound is 265.
            if (value < 0) {
                color = colorNoData;
            } else if (value <= 160) {
                color = colorFine;
            } else if (value <= 200) {
                color = colorGood;
            } else if (value <= 300) {
                color = colorMild;
            } else if (value <= 400) {
                color = colorModerate;
            } else if (value <= 800) {
                color = colorSevere;
            } else {
                color = colorSerious;
            }
        } else if (Constant.O3H.equals(indexName)) {
            // O3H has its widest band between 265 and 800, all of which is colorSevere.
            if (value < 0) {
                color = colorNoData;
            } else if (value <= 100) {
                color = colorFine;
            } else if (value <= 160) {
                color = colorGood;
            } else if (value <= 215) {
                color = colorMild;
            } else if (value <= 265) {
                color = colorModerate;
            } else if (value <= 800) {
                color = colorSevere;
            } else {
                color = colorSerious;
            }
        }
        // This returns the shared field. An unknown indexName gives the color set by an earlier
        // call.
        return color;
    }
}
