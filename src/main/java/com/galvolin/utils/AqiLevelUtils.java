/*
 * Maps an air-quality reading, given as text, to a grade colour or image for display.
 * getAqiDrawable applies only the AQI bands and writes its result straight into a TextView and an
 * ImageView. The other four methods take a pollutant type ("AQI" or "综指", "PM10", "PM2.5", "CO",
 * "SO2", "NO2", "O3", "O3_8h") and return a loaded Drawable, a drawable or mipmap resource id, or
 * a colour int. Each method first turns null, empty, "—" or "--" into a sentinel ("0" in the first
 * two methods, "-1" in the last three) and then parses it with Double.parseDouble. The type-based
 * methods share one set of per-pollutant thresholds with six grades, and they differ mainly in how
 * they treat zero and the sentinel. No state is kept between calls.
 */
package com.galvolin.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.galvolin.R;

/**
 * Static-only helper with no fields. Every method works only from its arguments and the resources
 * it looks up, so the methods can be called independently and in any order.
 */
public class AqiLevelUtils {


    /**
     * Grades val on the AQI scale and paints both views: txtColor gets the colour and imgColor
     * gets the image. Nothing is returned. Example: "120" fails the 0 to 50 and 50 to 100 tests
     * and lands in the 100 to 150 branch, so txtColor becomes color_mild and imgColor shows the
     * mild image.
     */
    public static void getAqiDrawable(Context context, String val, TextView txtColor, ImageView imgColor) {
        // The no-data colour is read through ContextCompat, while the six grade colours are read
        // through Resources.getColor. All seven colours are fetched on every call, even though
        // only one is applied.
        int noDataColor = ContextCompat.getColor(context,R.color.color_no_data);
        int fineColor = context.getResources().getColor(R.color.color_fine);
        int goodColor = context.getResources().getColor(R.color.color_good);
        int mildColor = context.getResources().getColor(R.color.color_mild);
        int moderateColor = context.getResources().getColor(R.color.color_moderate);
        int seriousColor = context.getResources().getColor(R.color.color_serious);
        int severeColor = context.getResources().getColor(R.color.color_severe);

        // The no-data image is the same resource as the good band's image. A missing value
        // therefore shows the good image paired with the no-data colour.
        Drawable noDataDrawable = context.getDrawable(R.mipmap.location_good_grade_good);
        Drawable fineDrawable = context.getDrawable(R.mipmap.location_good_grade_optimal);
        Drawable goodDrawable = context.getDrawable(R.mipmap.location_good_grade_good);
        Drawable mildDrawable = context.getDrawable(R.mipmap.location_good_grade_mild);
        Drawable moderateDrawable = context.getDrawable(R.mipmap.location_good_grade_moderate);
        Drawable seriousDrawable = context.getDrawable(R.mipmap.location_good_grade_serious);
        Drawable severeDrawable = context.getDrawable(R.mipmap.location_good_grade_severe);
        // A null or empty value becomes "0", because StringUtils.isEmpty counts null as empty.
        // Zero matches none of the branches below, so a missing value keeps the no-data drawable
        // and colour set as defaults.
        if (StringUtils.isEmpty(val)) val = "0";
        // The em dash and the double hyphen both mark a missing reading. Any other non-numeric
        // text reaches Double.parseDouble, which throws NumberFormatException.
        if (val.equals("—") || val.equals("--")) val = "0";
        double value = Double.parseDouble(val);
        // The method starts from the no-data pair, and the chain below overwrites it only when a
        // band matches. Double.parseDouble also accepts "NaN", which fails every comparison below
        // and so keeps these defaults as well.
        Drawable currentDrawable = noDataDrawable;
        int colorValue = noDataColor;
        // This uses the AQI bands only. Each band is open at the bottom and closed at the top: 50
        // is fine, 50.5 is good, and 300 takes the severe pair. Anything above 300 takes the
        // serious pair, and zero or negative values keep the no-data defaults.
        if (value > 0 && value <= 50) {
            currentDrawable = fineDrawable;
            colorValue = fineColor;
        } else if (value > 50 && value <= 100) {
            currentDrawable = goodDrawable;
            colorValue = goodColor;
        } else if (value > 100 && value <= 150) {
            currentDrawable = mildDrawable;
            colorValue = mildColor;
        } else if (value > 150 && value <= 200) {
            currentDrawable = moderateDrawable;
            colorValue = moderateColor;
        } else if (value > 200 && value <= 300) {
            currentDrawable = severeDrawable;
            colorValue = severeColor;
        } else if (value > 300) {
            currentDrawable = seriousDrawable;
            colorValue = seriousColor;
        }
        // Both setters run on every call. A view that was painted for an earlier value is
        // therefore overwritten, even back to the no-data look.
        txtColor.setTextColor(colorValue);
        imgColor.setImageDrawable(currentDrawable);
    }


    /**
     * 根据污染物和浓度值获取对应级别
     */
    public static Drawable getCurrentDrawable(Context context, String value, String type) {
        // Returns a loaded Drawable for value under the thresholds of the pollutant named by type.
        // All seven images are loaded on each call, even though only one is returned. The no-data
        // image is the same optimal resource as the fine band's image, so a missing reading and a
        // fine reading return the same image. Example: type "PM2.5" with value "80" is above 75
        // and at most 115, so the mild image comes back.
        Drawable noDataDrawable = context.getDrawable(R.mipmap.location_good_grade_optimal);
        Drawable fineDrawable = context.getDrawable(R.mipmap.location_good_grade_optimal);
        Drawable goodDrawable = context.getDrawable(R.mipmap.location_good_grade_good);
        Drawable mildDrawable = context.getDrawable(R.mipmap.location_good_grade_mild);
        Drawable moderateDrawable = context.getDrawable(R.mipmap.location_good_grade_moderate);
        Drawable seriousDrawable = context.getDrawable(R.mipmap.location_good_grade_serious);
        Drawable severeDrawable = context.getDrawable(R.mipmap.location_good_grade_severe);
        // Missing values take the "0" sentinel here, not the "-1" used by the three methods
        // further down. That choice is why a missing reading reaches the no-data branch for every
        // type except O3_8h.
        if (StringUtils.isEmpty(value)) value = "0";
        if (value.equals("—") || value.equals("--")) value = "0";
        // Text that is still non-numeric after the sentinel swap, such as "N/A", throws
        // NumberFormatException out of this method.
        double doubleValue = Double.parseDouble(value);
        Drawable currentDrawable;
        // A switch on a String throws NullPointerException when type is null. Matching is exact
        // and case-sensitive, so "pm2.5" falls to default and gets the no-data image. "综指" has no
        // body of its own and falls through to the AQI bands.
        switch (type) {
            case "AQI":
            case "综指": //AQI or 综指
                // For AQI, zero and below count as no data. Each later lower-bound test only
                // repeats what the branch before it ruled out, so the upper bounds alone decide.
                // Example: 150 passes the at-most-150 test and gets the mild image, while 150.1
                // gets moderate.
                if (doubleValue <= 0) {
                    currentDrawable = noDataDrawable;
                } else if (doubleValue > 0 && doubleValue <= 50) { //0<AQI<=50 优
                    currentDrawable = fineDrawable;
                } else if (doubleValue > 50 && doubleValue <= 100) { //50<AQI<=100 良
                    currentDrawable = goodDrawable;
                } else if (doubleValue > 100 && doubleValue <= 150) { //100<AQI<=150 轻度污染
                    currentDrawable = mildDrawable;
                } else if (doubleValue > 150 && doubleValue <= 200) { //150<AQI<=200 中度污染
                    currentDrawable = moderateDrawable;
                } else if (doubleValue > 200 && doubleValue <= 300) { //200<AQI<=300 重度污染
                    currentDrawable = severeDrawable;
                } else { //300<AQI 严重污染
                    // Everything above 300 lands here. A parsed "NaN" or "Infinity" lands here
                    // too, because NaN fails every earlier comparison.
                    currentDrawable = seriousDrawable;
                }
                break;
            case "PM10": //PM10
                // PM10 bands are wider than the AQI bands: good covers 50 to 150, and severe stops
                // at 420. Example: 420 returns the severe image and 420.5 falls through to
                // serious.
                if (doubleValue <= 0) {
                    currentDrawable = noDataDrawable;
                } else if (doubleValue > 0 && doubleValue <= 50) { //0<PM10<=50 优
                    currentDrawable = fineDrawable;
                } else if (doubleValue > 50 && doubleValue <= 150) { //50<PM10<=150 良
                    currentDrawable = goodDrawable;
                } else if (doubleValue > 150 && doubleValue <= 250) { //150<PM10<=250 轻度污染
                    currentDrawable = mildDrawable;
                } else if (doubleValue > 250 && doubleValue <= 350) { //250<PM10<=350 中度污染
                    currentDrawable = moderateDrawable;
                } else if (doubleValue > 350 && doubleValue <= 420) { //350<PM10<=420 重度污染
                    currentDrawable = severeDrawable;
                } else { //420<PM10 严重污染
                    currentDrawable = seriousDrawable;
                }
                break;
            case "PM2.5": //PM2.5
                // PM2.5 uses the narrowest low bands. Example: 35 is fine, 35.1 is good, 75 is
                // still good and 75.5 is mild.
                if (doubleValue <= 0) {
                    currentDrawable = noDataDrawable;
                } else if (doubleValue > 0 && doubleValue <= 35) { //0<PM2.5<=35 优
                    currentDrawable = fineDrawable;
                } else if (doubleValue > 35 && doubleValue <= 75) { //35<PM2.5<=75 良
                    currentDrawable = goodDrawable;
                } else if (doubleValue > 75 && doubleValue <= 115) { //75<PM2.5<=115 轻度污染
                    currentDrawable = mildDrawable;
                } else if (doubleValue > 115 && doubleValue <= 150) { //115<PM2.5<=150 中度污染
                    currentDrawable = moderateDrawable;
                } else if (doubleValue > 150 && doubleValue <= 250) { //150<PM2.5<=250 重度污染
                    currentDrawable = severeDrawable;
                } else { //250<PM2.5 严重污染
                    currentDrawable = seriousDrawable;
                }
                break;
            case "CO": //CO
                // CO edges are small (2, 4, 14, 24, 36), so fractional readings decide the grade.
                // Example: 2 is fine, 2.1 is good, 14 is mild and 14.5 is moderate.
                if (doubleValue <= 0) {
                    currentDrawable = noDataDrawable;
                } else if (doubleValue > 0 && doubleValue <= 2) { //0<CO<=2 优
                    currentDrawable = fineDrawable;
                } else if (doubleValue > 2 && doubleValue <= 4) { //2<CO<=4 良
                    currentDrawable = goodDrawable;
                } else if (doubleValue > 4 && doubleValue <= 14) { //4<CO<=14 轻度污染
                    currentDrawable = mildDrawable;
                } else if (doubleValue > 14 && doubleValue <= 24) { //14<CO<=24 中度污染
                    currentDrawable = moderateDrawable;
                } else if (doubleValue > 24 && doubleValue <= 36) { //24<CO<=36 重度污染
                    currentDrawable = severeDrawable;
                } else { //36<CO 严重污染
                    currentDrawable = seriousDrawable;
                }
                break;
            case "SO2": //SO2
                // SO2 has a wide mild band from 150 to 475. Example: 1600 is the last value that
                // still returns the severe image, and 1600.5 returns serious.
                if (doubleValue <= 0) {
                    currentDrawable = noDataDrawable;
                } else if (doubleValue > 0 && doubleValue <= 50) { //0<SO2<=50 优
                    currentDrawable = fineDrawable;
                } else if (doubleValue > 50 && doubleValue <= 150) { //50<SO2<=150 良
                    currentDrawable = goodDrawable;
                } else if (doubleValue > 150 && doubleValue <= 475) { //150<SO2<=475 轻度污染
                    currentDrawable = mildDrawable;
                } else if (doubleValue > 475 && doubleValue <= 800) { //475<SO2<=800 中度污染
                    currentDrawable = moderateDrawable;
                } else if (doubleValue > 800 && doubleValue <= 1600) { //800<SO2<=1600 重度污染
                    currentDrawable = severeDrawable;
                } else { //1600<SO2 严重污染
                    currentDrawable = seriousDrawable;
                }
                break;
            case "NO2": //NO2
                // Example: NO2 80 is good and 81 is mild; 565 is severe and 566 is serious.
                if (doubleValue <= 0) {
                    currentDrawable = noDataDrawable;
                } else if (doubleValue > 0 && doubleValue <= 40) { //0<NO2<=40 优
                    currentDrawable = fineDrawable;
                } else if (doubleValue > 40 && doubleValue <= 80) { //40<NO2<=80 良
                    currentDrawable = goodDrawable;
                } else if (doubleValue > 80 && doubleValue <= 180) { //80<NO2<=180 轻度污染
                    currentDrawable = mildDrawable;
                } else if (doubleValue > 180 && doubleValue <= 280) { //180<NO2<=280 中度污染
                    currentDrawable = moderateDrawable;
                } else if (doubleValue > 280 && doubleValue <= 565) { //280<NO2<=565 重度污染
                    currentDrawable = severeDrawable;
                } else { //565<NO2 严重污染
                    currentDrawable = seriousDrawable;
                }
                break;
            case "O3": //O3
                // O3 keeps the fine image up to 160. So 150 is fine here, while the same number is
                // mild on the AQI scale.
                if (doubleValue <= 0) {
                    currentDrawable = noDataDrawable;
                } else if (doubleValue > 0 && doubleValue <= 160) { //0<O3<=160 优
                    currentDrawable = fineDrawable;
                } else if (doubleValue > 160 && doubleValue <= 200) { //160<O3<=200 良
                    currentDrawable = goodDrawable;
                } else if (doubleValue > 200 && doubleValue <= 300) { //200<O3<=300 轻度污染
                    currentDrawable = mildDrawable;
                } else if (doubleValue > 300 && doubleValue <= 400) { //300<O3<=400 中度污染
                    currentDrawable = moderateDrawable;
                } else if (doubleValue > 400 && doubleValue <= 800) { //400<O3<=800 重度污染
                    currentDrawable = severeDrawable;
                } else { //800<O3 严重污染
                    currentDrawable = seriousDrawable;
                }
                break;
            case "O3_8h": //O3_8h
                // O3_8h is the only case here that tests below zero instead of at-or-below zero.
                // The "0" sentinel for missing data therefore reaches the fine branch, not no
                // data. Both use the same image, so the returned Drawable looks the same either
                // way.
                if (doubleValue < 0) {
                    currentDrawable = noDataDrawable;
                } else if (doubleValue >= 0 && doubleValue <= 100) { //0<=O3_8h<=100 优
                    currentDrawable = fineDrawable;
                } else if (doubleValue > 100 && doubleValue <= 160) { //100<O3_8h<=160 良
                    currentDrawable = goodDrawable;
                } else if (doubleValue > 160 && doubleValue <= 215) { //160<O3_8h<=215 轻度污染
                    currentDrawable = mildDrawable;
                } else if (doubleValue > 215 && doubleValue <= 265) { //215<O3_8h<=265 中度污染
                    currentDrawable = moderateDrawable;
                } else if (doubleValue > 265 && doubleValue <= 800) { //265<O3_8h<=800 重度污染
                    // Severe covers 265 to 800 for O3_8h. Example: 800 returns severe and 800.1
                    // returns serious.
                    currentDrawable = severeDrawable;
                } else { //800<O3_8h 严重污染
                    currentDrawable = seriousDrawable;
                }
                break;
            default:
                // Unknown types reach this branch. Because the no-data image is the optimal image,
                // an unknown type also looks like a fine reading.
                currentDrawable = noDataDrawable;
                break;

        }
        return currentDrawable;
    }


    /**
     * 根据污染物和浓度值获取对应级别(背景图)
     */
    public static int getIndexDrawable(String value, String type) {
        // Returns a drawable resource id, not a loaded Drawable, so no Context is needed. The gray
        // id set here is also the result for any type the switch does not list, because this
        // switch has no default.
        int currentDrawable = R.drawable.item_level_gray_bg;
        // The null test comes first so the equals calls never run on null. "--" counts as missing
        // too.
        if (value == null || value.equals("—") || StringUtils.isEmpty(value) || value.equals("--")) {
            // "-1" sits below every band, so any missing reading maps to the gray background. Zero
            // is not used as the sentinel here because zero is a valid fine reading in this
            // method.
            value = "-1";
        }
        // Any other non-numeric text throws NumberFormatException. A genuine negative reading such
        // as "-5" is treated exactly like a missing one.
        double doubleValue = Double.parseDouble(value);
        switch (type) {
            case "AQI":
            case "综指": //AQI or 综指
                // Unlike getCurrentDrawable, this method treats zero as a fine reading and only
                // negatives as gray. Example: "0" gives item_level_fine_bg, while "—" becomes -1
                // and gives item_level_gray_bg.
                if (doubleValue < 0) {
                    currentDrawable = R.drawable.item_level_gray_bg;
                } else if (doubleValue >= 0 && doubleValue <= 50) { //0<=AQI<=50 优
                    currentDrawable = R.drawable.item_level_fine_bg;
                } else if (doubleValue > 50 && doubleValue <= 100) { //50<AQI<=100 良
                    currentDrawable = R.drawable.item_level_good_bg;
                } else if (doubleValue > 100 && doubleValue <= 150) { //100<AQI<=150 轻度污染
                    currentDrawable = R.drawable.item_level_mild_bg;
                } else if (doubleValue > 150 && doubleValue <= 200) { //150<AQI<=200 中度污染
                    currentDrawable = R.drawable.item_level_mode_bg;
                } else if (doubleValue > 200 && doubleValue <= 300) { //200<AQI<=300 重度污染
                    currentDrawable = R.drawable.item_level_severe_bg;
                } else { //300<AQI 严重污染
                    currentDrawable = R.drawable.item_level_serious_bg;
                }
                break;
            // The thresholds from here through O3_8h are the same as in getCurrentDrawable,
            // getIndexDrawableStart and getIndexColor. A band edge changed in one method stays
            // different in the others until they are edited to match.
            case "PM10": //PM10
                if (doubleValue < 0) {
                    currentDrawable = R.drawable.item_level_gray_bg;
                } else if (doubleValue >= 0 && doubleValue <= 50) { //0<=PM10<=50 优
                    currentDrawable = R.drawable.item_level_fine_bg;
                } else if (doubleValue > 50 && doubleValue <= 150) { //50<PM10<=150 良
                    currentDrawable = R.drawable.item_level_good_bg;
                } else if (doubleValue > 150 && doubleValue <= 250) { //150<PM10<=250 轻度污染
                    currentDrawable = R.drawable.item_level_mild_bg;
                } else if (doubleValue > 250 && doubleValue <= 350) { //250<PM10<=350 中度污染
                    currentDrawable = R.drawable.item_level_mode_bg;
                } else if (doubleValue > 350 && doubleValue <= 420) { //350<PM10<=420 重度污染
                    currentDrawable = R.drawable.item_level_severe_bg;
                } else { //420<PM10 严重污染
                    currentDrawable = R.drawable.item_level_serious_bg;
                }
                break;
            case "PM2.5": //PM2.5
                // Example: PM2.5 "115" gives item_level_mild_bg and "115.5" gives
                // item_level_mode_bg.
                if (doubleValue < 0) {
                    currentDrawable = R.drawable.item_level_gray_bg;
                } else if (doubleValue >= 0 && doubleValue <= 35) { //0<=PM2.5<=35 优
                    currentDrawable = R.drawable.item_level_fine_bg;
                } else if (doubleValue > 35 && doubleValue <= 75) { //35<PM2.5<=75 良
                    currentDrawable = R.drawable.item_level_good_bg;
                } else if (doubleValue > 75 && doubleValue <= 115) { //75<PM2.5<=115 轻度污染
                    currentDrawable = R.drawable.item_level_mild_bg;
                } else if (doubleValue > 115 && doubleValue <= 150) { //115<PM2.5<=150 中度污染
                    currentDrawable = R.drawable.item_level_mode_bg;
                } else if (doubleValue > 150 && doubleValue <= 250) { //150<PM2.5<=250 重度污染
                    currentDrawable = R.drawable.item_level_severe_bg;
                } else { //250<PM2.5 严重污染
                    currentDrawable = R.drawable.item_level_serious_bg;
                }
                break;
            case "CO": //CO
                if (doubleValue < 0) {
                    currentDrawable = R.drawable.item_level_gray_bg;
                } else if (doubleValue >= 0 && doubleValue <= 2) { //0<=CO<=2 优
                    currentDrawable = R.drawable.item_level_fine_bg;
                } else if (doubleValue > 2 && doubleValue <= 4) { //2<CO<=4 良
                    currentDrawable = R.drawable.item_level_good_bg;
                } else if (doubleValue > 4 && doubleValue <= 14) { //4<CO<=14 轻度污染
                    currentDrawable = R.drawable.item_level_mild_bg;
                } else if (doubleValue > 14 && doubleValue <= 24) { //14<CO<=24 中度污染
                    currentDrawable = R.drawable.item_level_mode_bg;
                } else if (doubleValue > 24 && doubleValue <= 36) { //24<CO<=36 重度污染
                    currentDrawable = R.drawable.item_level_severe_bg;
                } else { //36<CO 严重污染
                    currentDrawable = R.drawable.item_level_serious_bg;
                }
                break;
            case "SO2": //SO2
                if (doubleValue < 0) {
                    currentDrawable = R.drawable.item_level_gray_bg;
                } else if (doubleValue >= 0 && doubleValue <= 50) { //0<=SO2<=50 优
                    currentDrawable = R.drawable.item_level_fine_bg;
                } else if (doubleValue > 50 && doubleValue <= 150) { //50<SO2<=150 良
                    currentDrawable = R.drawable.item_level_good_bg;
                } else if (doubleValue > 150 && doubleValue <= 475) { //150<SO2<=475 轻度污染
                    currentDrawable = R.drawable.item_level_mild_bg;
                } else if (doubleValue > 475 && doubleValue <= 800) { //475<SO2<=800 中度污染
                    currentDrawable = R.drawable.item_level_mode_bg;
                } else if (doubleValue > 800 && doubleValue <= 1600) { //800<SO2<=1600 重度污染
                    currentDrawable = R.drawable.item_level_severe_bg;
                } else { //1600<SO2 严重污染
                    currentDrawable = R.drawable.item_level_serious_bg;
                }
                break;
            case "NO2": //NO2
                if (doubleValue < 0) {
                    currentDrawable = R.drawable.item_level_gray_bg;
                } else if (doubleValue >= 0 && doubleValue <= 40) { //0<=NO2<=40 优
                    currentDrawable = R.drawable.item_level_fine_bg;
                } else if (doubleValue > 40 && doubleValue <= 80) { //40<NO2<=80 良
                    currentDrawable = R.drawable.item_level_good_bg;
                } else if (doubleValue > 80 && doubleValue <= 180) { //80<NO2<=180 轻度污染
                    currentDrawable = R.drawable.item_level_mild_bg;
                } else if (doubleValue > 180 && doubleValue <= 280) { //180<NO2<=280 中度污染
                    currentDrawable = R.drawable.item_level_mode_bg;
                } else if (doubleValue > 280 && doubleValue <= 565) { //280<NO2<=565 重度污染
                    currentDrawable = R.drawable.item_level_severe_bg;
                } else { //565<NO2 严重污染
                    currentDrawable = R.drawable.item_level_serious_bg;
                }
                break;
            case "O3": //O3
                if (doubleValue < 0) {
                    currentDrawable = R.drawable.item_level_gray_bg;
                } else if (doubleValue >= 0 && doubleValue <= 160) { //0<=O3<=160 优
                    currentDrawable = R.drawable.item_level_fine_bg;
                } else if (doubleValue > 160 && doubleValue <= 200) { //160<O3<=200 良
                    currentDrawable = R.drawable.item_level_good_bg;
                } else if (doubleValue > 200 && doubleValue <= 300) { //200<O3<=300 轻度污染
                    currentDrawable = R.drawable.item_level_mild_bg;
                } else if (doubleValue > 300 && doubleValue <= 400) { //300<O3<=400 中度污染
                    currentDrawable = R.drawable.item_level_mode_bg;
                } else if (doubleValue > 400 && doubleValue <= 800) { //400<O3<=800 重度污染
                    currentDrawable = R.drawable.item_level_severe_bg;
                } else { //800<O3 严重污染
                    currentDrawable = R.drawable.item_level_serious_bg;
                }
                break;
            case "O3_8h": //O3_8h
                // O3_8h tests below zero here like every other case in this method, so it behaves
                // no differently from them here, unlike in getCurrentDrawable.
                if (doubleValue < 0) {
                    currentDrawable = R.drawable.item_level_gray_bg;
                } else if (doubleValue >= 0 && doubleValue <= 100) { //0<=O3_8h<=100 优
                    currentDrawable = R.drawable.item_level_fine_bg;
                } else if (doubleValue > 100 && doubleValue <= 160) { //100<O3_8h<=160 良
                    currentDrawable = R.drawable.item_level_good_bg;
                } else if (doubleValue > 160 && doubleValue <= 215) { //160<O3_8h<=215 轻度污染
                    currentDrawable = R.drawable.item_level_mild_bg;
                } else if (doubleValue > 215 && doubleValue <= 265) { //215<O3_8h<=265 中度污染
                    currentDrawable = R.drawable.item_level_mode_bg;
                } else if (doubleValue > 265 && doubleValue <= 800) { //265<O3_8h<=800 重度污染
                    currentDrawable = R.drawable.item_level_severe_bg;
                } else { //800<O3_8h 严重污染
                    currentDrawable = R.drawable.item_level_serious_bg;
                }
                break;
        }
        // Every branch in a listed case assigns a value, so only an unlisted type leaves the
        // starting gray id in place.
        return currentDrawable;
    }

    /**
     * Returns a mipmap id for a leaf image of the grade. There is no separate no-data image:
     * missing input becomes "-1", and both the at-or-below-zero branch and the fine branch return
     * the optimal leaves, as does the default. Every value up to the top of the fine band, a
     * missing one included, therefore gives the same image.
     */
    public static int getIndexDrawableStart(String value, String type) {
        // No starting value is set, so the return compiles only because every branch and the
        // default assign one. A new branch that skips the assignment will fail to compile.
        int drawable;
        // "--" counts as missing here as it does in getIndexDrawable.
        if (value == null || value.equals("—") || StringUtils.isEmpty(value) || value.equals("--")) {
            value = "-1";
        }
        double doubleValue = Double.parseDouble(value);
        // A null type throws NullPointerException at this switch, before any band is tested.
        switch (type) {
            case "AQI":
            case "综指": //AQI or 综指
                // For this type the first two branches return the same id, so the split at zero
                // changes nothing visible. Example: "--" becomes -1 and an AQI of 30 is fine, and
                // both return the optimal leaves.
                if (doubleValue <= 0) {
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 0 && doubleValue <= 50) { //0<AQI<=50 优
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 50 && doubleValue <= 100) { //50<AQI<=100 良
                    drawable = R.mipmap.rank_inside_pages_aqi_good_leaves;
                } else if (doubleValue > 100 && doubleValue <= 150) { //100<AQI<=150 轻度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_mild_leaves;
                } else if (doubleValue > 150 && doubleValue <= 200) { //150<AQI<=200 中度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_moderate_leaves;
                } else if (doubleValue > 200 && doubleValue <= 300) { //200<AQI<=300 重度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_severe_leaves;
                } else { //300<AQI 严重污染
                    drawable = R.mipmap.rank_inside_pages_aqi_serious_leaves;
                }
                break;
            case "PM10": //PM10
                if (doubleValue <= 0) {
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 0 && doubleValue <= 50) { //0<PM10<=50 优
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 50 && doubleValue <= 150) { //50<PM10<=150 良
                    drawable = R.mipmap.rank_inside_pages_aqi_good_leaves;
                } else if (doubleValue > 150 && doubleValue <= 250) { //150<PM10<=250 轻度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_mild_leaves;
                } else if (doubleValue > 250 && doubleValue <= 350) { //250<PM10<=350 中度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_moderate_leaves;
                } else if (doubleValue > 350 && doubleValue <= 420) { //350<PM10<=420 重度污染
                    // Example: PM10 "350" gives the moderate leaves and "351" gives the severe
                    // leaves.
                    drawable = R.mipmap.rank_inside_pages_aqi_severe_leaves;
                } else { //420<PM10 严重污染
                    drawable = R.mipmap.rank_inside_pages_aqi_serious_leaves;
                }
                break;
            case "PM2.5": //PM2.5
                if (doubleValue <= 0) {
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 0 && doubleValue <= 35) { //0<PM2.5<=35 优
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 35 && doubleValue <= 75) { //35<PM2.5<=75 良
                    drawable = R.mipmap.rank_inside_pages_aqi_good_leaves;
                } else if (doubleValue > 75 && doubleValue <= 115) { //75<PM2.5<=115 轻度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_mild_leaves;
                } else if (doubleValue > 115 && doubleValue <= 150) { //115<PM2.5<=150 中度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_moderate_leaves;
                } else if (doubleValue > 150 && doubleValue <= 250) { //150<PM2.5<=250 重度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_severe_leaves;
                } else { //250<PM2.5 严重污染
                    drawable = R.mipmap.rank_inside_pages_aqi_serious_leaves;
                }
                break;
            case "CO": //CO
                if (doubleValue <= 0) {
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 0 && doubleValue <= 2) { //0<CO<=2 优
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 2 && doubleValue <= 4) { //2<CO<=4 良
                    drawable = R.mipmap.rank_inside_pages_aqi_good_leaves;
                } else if (doubleValue > 4 && doubleValue <= 14) { //4<CO<=14 轻度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_mild_leaves;
                } else if (doubleValue > 14 && doubleValue <= 24) { //14<CO<=24 中度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_moderate_leaves;
                } else if (doubleValue > 24 && doubleValue <= 36) { //24<CO<=36 重度污染
                    // Example: CO "30" is above 24 and at most 36, so it returns the severe
                    // leaves.
                    drawable = R.mipmap.rank_inside_pages_aqi_severe_leaves;
                } else { //36<CO 严重污染
                    drawable = R.mipmap.rank_inside_pages_aqi_serious_leaves;
                }
                break;
            case "SO2": //SO2
                if (doubleValue <= 0) {
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 0 && doubleValue <= 50) { //0<SO2<=50 优
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 50 && doubleValue <= 150) { //50<SO2<=150 良
                    drawable = R.mipmap.rank_inside_pages_aqi_good_leaves;
                } else if (doubleValue > 150 && doubleValue <= 475) { //150<SO2<=475 轻度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_mild_leaves;
                } else if (doubleValue > 475 && doubleValue <= 800) { //475<SO2<=800 中度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_moderate_leaves;
                } else if (doubleValue > 800 && doubleValue <= 1600) { //800<SO2<=1600 重度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_severe_leaves;
                } else { //1600<SO2 严重污染
                    drawable = R.mipmap.rank_inside_pages_aqi_serious_leaves;
                }
                break;
            case "NO2": //NO2
                if (doubleValue <= 0) {
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 0 && doubleValue <= 40) { //0<NO2<=40 优
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 40 && doubleValue <= 80) { //40<NO2<=80 良
                    drawable = R.mipmap.rank_inside_pages_aqi_good_leaves;
                } else if (doubleValue > 80 && doubleValue <= 180) { //80<NO2<=180 轻度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_mild_leaves;
                } else if (doubleValue > 180 && doubleValue <= 280) { //180<NO2<=280 中度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_moderate_leaves;
                } else if (doubleValue > 280 && doubleValue <= 565) { //280<NO2<=565 重度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_severe_leaves;
                } else { //565<NO2 严重污染
                    drawable = R.mipmap.rank_inside_pages_aqi_serious_leaves;
                }
                break;
            case "O3": //O3
                // O3 and O3_8h split at below zero and at-or-above zero instead of at zero. Both
                // sides still return the same id, so the result matches the other cases.
                if (doubleValue < 0) {
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue >= 0 && doubleValue <= 160) { //0<=O3<=160 优
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 160 && doubleValue <= 200) { //160<O3<=200 良
                    drawable = R.mipmap.rank_inside_pages_aqi_good_leaves;
                } else if (doubleValue > 200 && doubleValue <= 300) { //200<O3<=300 轻度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_mild_leaves;
                } else if (doubleValue > 300 && doubleValue <= 400) { //300<O3<=400 中度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_moderate_leaves;
                } else if (doubleValue > 400 && doubleValue <= 800) { //400<O3<=800 重度污染
                    // Example: O3 "400" gives the moderate leaves, "401" the severe leaves, "800"
                    // still severe and "801" the serious leaves.
                    drawable = R.mipmap.rank_inside_pages_aqi_severe_leaves;
                } else { //800<O3 严重污染
                    drawable = R.mipmap.rank_inside_pages_aqi_serious_leaves;
                }
                break;
            case "O3_8h": //O3_8h
                if (doubleValue < 0) {
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue >= 0 && doubleValue <= 100) { //0<=O3_8h<=100 优
                    drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                } else if (doubleValue > 100 && doubleValue <= 160) { //100<O3_8h<=160 良
                    drawable = R.mipmap.rank_inside_pages_aqi_good_leaves;
                } else if (doubleValue > 160 && doubleValue <= 215) { //160<O3_8h<=215 轻度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_mild_leaves;
                } else if (doubleValue > 215 && doubleValue <= 265) { //215<O3_8h<=265 中度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_moderate_leaves;
                } else if (doubleValue > 265 && doubleValue <= 800) { //265<O3_8h<=800 重度污染
                    drawable = R.mipmap.rank_inside_pages_aqi_severe_leaves;
                } else { //800<O3_8h 严重污染
                    drawable = R.mipmap.rank_inside_pages_aqi_serious_leaves;
                }
                break;
            default:
                // Unknown types get the same optimal leaves as a fine or missing reading.
                drawable = R.mipmap.rank_inside_pages_aqi_optimal_leaves;
                break;
        }
        return drawable;
    }

    /**
     * 根据污染物和浓度值获取对应级别(文本颜色)
     */
    public static int getIndexColor(Context context, String value, String type) {
        // Returns a colour int resolved from the Context, not a resource id. All seven colours are
        // fetched before the value is even parsed. Example: CO "3.5" is above 2 and at most 4, so
        // the call returns the color_good value.
        int noDataColor = context.getResources().getColor(R.color.color_no_data);
        int fineColor = context.getResources().getColor(R.color.color_fine);
        int goodColor = context.getResources().getColor(R.color.color_good);
        int mildColor = context.getResources().getColor(R.color.color_mild);
        int moderateColor = context.getResources().getColor(R.color.color_moderate);
        int seriousColor = context.getResources().getColor(R.color.color_serious);
        int severeColor = context.getResources().getColor(R.color.color_severe);

        // Missing input becomes "-1", which gives noDataColor in every listed case. Other
        // non-numeric text throws NumberFormatException from the next line.
        if (value == null || value.equals("—") || StringUtils.isEmpty(value) || value.equals("--")) {
            value = "-1";
        }
        double doubleValue = Double.parseDouble(value);
        // The cases have no break statements, yet they never fall into one another. Each chain
        // ends in an else, so every path inside a case returns.
        switch (type) {
            case "AQI":
            case "综指": //AQI or 综指
                // Zero returns fineColor here. getAqiDrawable gives zero the no-data colour, so
                // the two methods colour a zero AQI differently.
                if (doubleValue < 0) {
                    return noDataColor;
                } else if (doubleValue >= 0 && doubleValue <= 50) { //0<=AQI<=50 优
                    return fineColor;
                } else if (doubleValue > 50 && doubleValue <= 100) { //50<AQI<=100 良
                    return goodColor;
                } else if (doubleValue > 100 && doubleValue <= 150) { //100<AQI<=150 轻度污染
                    return mildColor;
                } else if (doubleValue > 150 && doubleValue <= 200) { //150<AQI<=200 中度污染
                    return moderateColor;
                } else if (doubleValue > 200 && doubleValue <= 300) { //200<AQI<=300 重度污染
                    // The 200 to 300 band returns severeColor and anything above 300 returns
                    // seriousColor. getAqiDrawable uses the same pairing, so the two methods agree
                    // on AQI colours above zero.
                    return severeColor;
                } else { //300<AQI 严重污染
                    return seriousColor;
                }
            case "PM10": //PM10
                if (doubleValue < 0) {
                    return noDataColor;
                } else if (doubleValue >= 0 && doubleValue <= 50) { //0<=PM10<=50 优
                    return fineColor;
                } else if (doubleValue > 50 && doubleValue <= 150) { //50<PM10<=150 良
                    return goodColor;
                } else if (doubleValue > 150 && doubleValue <= 250) { //150<PM10<=250 轻度污染
                    return mildColor;
                } else if (doubleValue > 250 && doubleValue <= 350) { //250<PM10<=350 中度污染
                    return moderateColor;
                } else if (doubleValue > 350 && doubleValue <= 420) { //350<PM10<=420 重度污染
                    return severeColor;
                } else { //420<PM10 严重污染
                    return seriousColor;
                }
            case "PM2.5": //PM2.5
                if (doubleValue < 0) {
                    return noDataColor;
                } else if (doubleValue >= 0 && doubleValue <= 35) { //0<=PM2.5<=35 优
                    return fineColor;
                } else if (doubleValue > 35 && doubleValue <= 75) { //35<PM2.5<=75 良
                    return goodColor;
                } else if (doubleValue > 75 && doubleValue <= 115) { //75<PM2.5<=115 轻度污染
                    return mildColor;
                } else if (doubleValue > 115 && doubleValue <= 150) { //115<PM2.5<=150 中度污染
                    return moderateColor;
                } else if (doubleValue > 150 && doubleValue <= 250) { //150<PM2.5<=250 重度污染
                    // Example: PM2.5 "200" is above 150 and at most 250, so it returns
                    // severeColor.
                    return severeColor;
                } else { //250<PM2.5 严重污染
                    return seriousColor;
                }
            case "CO": //CO
                if (doubleValue < 0) {
                    return noDataColor;
                } else if (doubleValue >= 0 && doubleValue <= 2) { //0<=CO<=2 优
                    return fineColor;
                } else if (doubleValue > 2 && doubleValue <= 4) { //2<CO<=4 良
                    return goodColor;
                } else if (doubleValue > 4 && doubleValue <= 14) { //4<CO<=14 轻度污染
                    return mildColor;
                } else if (doubleValue > 14 && doubleValue <= 24) { //14<CO<=24 中度污染
                    return moderateColor;
                } else if (doubleValue > 24 && doubleValue <= 36) { //24<CO<=36 重度污染
                    return severeColor;
                } else { //36<CO 严重污染
                    return seriousColor;
                }
            case "SO2": //SO2
                if (doubleValue < 0) {
                    return noDataColor;
                } else if (doubleValue >= 0 && doubleValue <= 50) { //0<=SO2<=50 优
                    return fineColor;
                } else if (doubleValue > 50 && doubleValue <= 150) { //50<SO2<=150 良
                    return goodColor;
                } else if (doubleValue > 150 && doubleValue <= 475) { //150<SO2<=475 轻度污染
                    return mildColor;
                } else if (doubleValue > 475 && doubleValue <= 800) { //475<SO2<=800 中度污染
                    return moderateColor;
                } else if (doubleValue > 800 && doubleValue <= 1600) { //800<SO2<=1600 重度污染
                    return severeColor;
                } else { //1600<SO2 严重污染
                    return seriousColor;
                }
            case "NO2": //NO2
                if (doubleValue < 0) {
                    return noDataColor;
                } else if (doubleValue >= 0 && doubleValue <= 40) { //0<=NO2<=40 优
                    return fineColor;
                } else if (doubleValue > 40 && doubleValue <= 80) { //40<NO2<=80 良
                    return goodColor;
                } else if (doubleValue > 80 && doubleValue <= 180) { //80<NO2<=180 轻度污染
                    return mildColor;
                } else if (doubleValue > 180 && doubleValue <= 280) { //180<NO2<=280 中度污染
                    return moderateColor;
                } else if (doubleValue > 280 && doubleValue <= 565) { //280<NO2<=565 重度污染
                    // Example: NO2 "300" is above 280 and at most 565, so it returns severeColor.
                    return severeColor;
                } else { //565<NO2 严重污染
                    return seriousColor;
                }
            case "O3": //O3
                if (doubleValue < 0) {
                    return noDataColor;
                } else if (doubleValue >= 0 && doubleValue <= 160) { //0<=O3<=160 优
                    return fineColor;
                } else if (doubleValue > 160 && doubleValue <= 200) { //160<O3<=200 良
                    return goodColor;
                } else if (doubleValue > 200 && doubleValue <= 300) { //200<O3<=300 轻度污染
                    return mildColor;
                } else if (doubleValue > 300 && doubleValue <= 400) { //300<O3<=400 中度污染
                    return moderateColor;
                } else if (doubleValue > 400 && doubleValue <= 800) { //400<O3<=800 重度污染
                    return severeColor;
                } else { //800<O3 严重污染
                    return seriousColor;
                }
            case "O3_8h": //O3_8h
                if (doubleValue < 0) {
                    return noDataColor;
                } else if (doubleValue >= 0 && doubleValue <= 100) { //0<=O3_8h<=100 优
                    return fineColor;
                } else if (doubleValue > 100 && doubleValue <= 160) { //100<O3_8h<=160 良
                    return goodColor;
                } else if (doubleValue > 160 && doubleValue <= 215) { //160<O3_8h<=215 轻度污染
                    return mildColor;
                } else if (doubleValue > 215 && doubleValue <= 265) { //215<O3_8h<=265 中度污染
                    return moderateColor;
                } else if (doubleValue > 265 && doubleValue <= 800) { //265<O3_8h<=800 重度污染
                    // Example: O3_8h "265" is still moderate, while "266" up to "800" returns
                    // severeColor.
                    return severeColor;
                } else { //800<O3_8h 严重污染
                    return seriousColor;
                }
        }
        // This line runs only when type matches no case, because the switch has no default.
        // Unknown types therefore get the no-data colour, and a null type has already thrown at
        // the switch.
        return noDataColor;
    }


}
