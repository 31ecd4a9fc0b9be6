/*
 * Maps air-quality readings, given as strings, to grade visuals: text colors, background
 * drawables, drawable resource ids and leaf icon ids. Each method first normalizes the string,
 * turning dash placeholders and empty text into a sentinel number. It then parses the string with
 * Double.parseDouble and walks a chain of inclusive upper bounds chosen by the pollutant type.
 * getAqiDrawable and getCurrentDrawable treat missing data as 0, so it lands in the best grade.
 * getIndexDrawable, getIndexDrawableStart and getIndexColor use -1 instead, which getIndexDrawable
 * and getIndexColor send to a gray or no-data result. The methods share no state, and the per-type
 * thresholds are repeated in each method, so a change to one band must be made in every method to
 * keep icons and colors in step.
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
 * Holds only static lookups and caches nothing, so the Context-taking methods resolve their colors
 * and images from the given Context again on every call.
 */
public class AqiHourLevelUtils {


    /**
     * Colors aqiNumberUnit and sets aqiImageview's image for an overall index value, using only
     * the AQI bands that end at 50, 100, 150, 200 and 300, with everything above 300 in the last
     * band. Bounds are inclusive, so "100" gets the good pair and "100.5" gets the mild pair. All
     * colors and drawables are loaded before one pair is chosen and applied, and both views are
     * written in every branch.
     */
    public static void getAqiDrawable(Context context, String aqiNumber, TextView aqiNumberUnit, ImageView aqiImageview) {

        //数值颜色
        int aqiTextForNoObservation = ContextCompat.getColor(context, R.color.color_no_data);
        int aqiTextForFine = context.getResources().getColor(R.color.color_fine);
        int aqiTextForGood = context.getResources().getColor(R.color.color_good);
        int aqiTextForMild = context.getResources().getColor(R.color.color_mild);
        int aqiTextForModerate = context.getResources().getColor(R.color.color_moderate);
        int aqiTextForSerious = context.getResources().getColor(R.color.color_serious);
        int aqiTextForSevere = context.getResources().getColor(R.color.color_severe);
        //数值背景图
        Drawable aqiBackgroundForNoObservation = context.getDrawable(R.mipmap.location_good_grade_good);
        Drawable aqiBackgroundForFine = context.getDrawable(R.mipmap.location_good_grade_optimal);
        Drawable aqiBackgroundForGood = context.getDrawable(R.mipmap.location_good_grade_good);
        Drawable aqiBackgroundForMild = context.getDrawable(R.mipmap.location_good_grade_mild);
        Drawable aqiBackgroundForModerate = context.getDrawable(R.mipmap.location_good_grade_moderate);
        Drawable aqiBackgroundForSerious = context.getDrawable(R.mipmap.location_good_grade_serious);
        Drawable aqiBackgroundForSevere = context.getDrawable(R.mipmap.location_good_grade_severe);
        //空值或占位符按 0 处理
        if (!StringUtils.isEmpty(aqiNumber)) {
            // The em dash and "--" placeholders are both replaced.
            aqiNumber = aqiNumber.equals("—") || aqiNumber.equals("--") ? "0" : aqiNumber;
        } else {
            aqiNumber = "0";
        }
        // parseDouble throws NumberFormatException for anything other than a number, a dash
        // placeholder or an empty string, so callers must pass one of these.
        double d = Double.parseDouble(aqiNumber);
        // Anything at or below 50 lands here, including negative numbers; for example "-5", "0",
        // "—" and "37" all get the fine color and image.
        if (d <= 50) {
            aqiNumberUnit.setTextColor(aqiTextForFine);
            aqiImageview.setImageDrawable(aqiBackgroundForFine);
        } else if (d <= 100) {
            aqiNumberUnit.setTextColor(aqiTextForGood);
            aqiImageview.setImageDrawable(aqiBackgroundForGood);
        } else if (d <= 150) {
            aqiNumberUnit.setTextColor(aqiTextForMild);
            aqiImageview.setImageDrawable(aqiBackgroundForMild);

        } else if (d <= 200) {
            aqiNumberUnit.setTextColor(aqiTextForModerate);
            aqiImageview.setImageDrawable(aqiBackgroundForModerate);

        } else if (d <= 300) {
            // Values above 200 up to 300 take the severe pair, and values above 300, such as 420,
            // fall through to the serious pair in the else branch.
            aqiNumberUnit.setTextColor(aqiTextForSevere);
            aqiImageview.setImageDrawable(aqiBackgroundForSevere);
        } else {
            aqiNumberUnit.setTextColor(aqiTextForSerious);
            aqiImageview.setImageDrawable(aqiBackgroundForSerious);
        }
    }


    /**
     * 根据浓度和类型返回等级背景图
     */
    public static Drawable getCurrentDrawable(Context context, String concentration, String type) {
        // optimal and fine load the same mipmap, so a zero or negative value and a value in the
        // first band of any type display the same image.
        Drawable optimal = context.getDrawable(R.mipmap.location_good_grade_optimal);//优
        Drawable fine = context.getDrawable(R.mipmap.location_good_grade_optimal);//优
        Drawable good = context.getDrawable(R.mipmap.location_good_grade_good);//良
        Drawable mild = context.getDrawable(R.mipmap.location_good_grade_mild);//轻度污染
        Drawable moderate = context.getDrawable(R.mipmap.location_good_grade_moderate);//中度
        Drawable serious = context.getDrawable(R.mipmap.location_good_grade_serious);//严重污染
        Drawable severe = context.getDrawable(R.mipmap.location_good_grade_severe);//重度污染
        // An empty value or a dash placeholder becomes 0, which lands in the best grade.
        if (!StringUtils.isEmpty(concentration)) {
            concentration = concentration.equals("—") || concentration.equals("--") ? "0" : concentration;
        } else {
            concentration = "0";
        }
        // Text that is neither a number nor a placeholder throws NumberFormatException here, and
        // nothing in this method catches it.
        double d = Double.parseDouble(concentration);
        // type is matched exactly and case-sensitively, and a null type throws
        // NullPointerException from the String switch. An unknown type such as "pm25" reaches
        // default and gets the optimal image.
        switch (type) {
            // The overall index and the composite-index label share one band set. For example, 120
            // fails d <= 100, meets d <= 150 and returns the mild image.
            case "AQI":
            case "综指":
                if (d <= 0) {
                    return optimal;
                } else if (d <= 50) {
                    return fine;
                } else if (d <= 100) {
                    return good;
                } else if (d <= 150) {
                    return mild;
                } else if (d <= 200) {
                    return moderate;
                } else if (d <= 300) {
                    return severe;
                } else {
                    return serious;
                }


            // Every branch of the case above returns, so control never falls through into this
            // label. PM2.5 bands close at 35, 75, 115, 150 and 250; for example, 80 fails 75,
            // meets 115 and gets mild.
            case "PM2.5":
                if (d <= 0) {
                    return optimal;
                } else if (d <= 35) {
                    return fine;
                } else if (d <= 75) {
                    return good;
                } else if (d <= 115) {
                    return mild;
                } else if (d <= 150) {
                    return moderate;
                } else if (d <= 250) {
                    return severe;
                } else {
                    return serious;
                }
            // NO2 bands are much wider and close at 100, 200, 700, 1200 and 2340, so 150 gets good
            // and 2400 gets serious.
            case "NO2":
                if (d <= 0) {
                    return optimal;
                } else if (d <= 100) {
                    return fine;
                } else if (d <= 200) {
                    return good;
                } else if (d <= 700) {
                    return mild;
                } else if (d <= 1200) {
                    return moderate;
                } else if (d <= 2340) {
                    return severe;
                } else {
                    return serious;
                }

            // CO uses small bounds of 5, 10, 35, 60 and 90, and parseDouble accepts fractions, so
            // 7.5 gets good.
            case "CO":
                if (d <= 0) {
                    return optimal;
                } else if (d <= 5) {
                    return fine;
                } else if (d <= 10) {
                    return good;
                } else if (d <= 35) {
                    return mild;
                } else if (d <= 60) {
                    return moderate;
                } else if (d <= 90) {
                    return severe;
                } else {
                    return serious;
                }

            // SO2 has four bands, ending at 150, 500, 650 and 800; for example, 600 passes 500,
            // meets 650 and returns mild.
            case "SO2":
                if (d <= 0) {
                    return optimal;
                } else if (d <= 150) {
                    return fine;
                } else if (d <= 500) {
                    return good;
                } else if (d <= 650) {
                    return mild;
                } else if (d <= 800) {
                    return moderate;
                } else {
                    return optimal;
                }
            // PM10 bands close at 50, 150, 250, 350 and 420, so 400 passes 350, meets 420 and
            // returns severe.
            case "PM10":
                if (d <= 0) {
                    return optimal;
                } else if (d <= 50) {
                    return fine;
                } else if (d <= 150) {
                    return good;
                } else if (d <= 250) {
                    return mild;
                } else if (d <= 350) {
                    return moderate;
                } else if (d <= 420) {
                    return severe;
                } else {
                    return serious;
                }
            // O3 bands close at 160, 200, 300, 400 and 800, so 180 gets good and 801 gets serious.
            case "O3":
                if (d <= 0) {
                    return optimal;
                } else if (d <= 160) {
                    return fine;
                } else if (d <= 200) {
                    return good;
                } else if (d <= 300) {
                    return mild;
                } else if (d <= 400) {
                    return moderate;
                } else if (d <= 800) {
                    return severe;
                } else {
                    return serious;
                }
            case "O3_8h":
                // This case tests d < 0 rather than d <= 0, so 0 goes on to the fine branch;
                // optimal and fine load the same image, so the result looks the same.
                if (d < 0) {
                    return optimal;
                } else if (d <= 100) {
                    return fine;
                } else if (d <= 160) {
                    return good;
                } else if (d <= 215) {
                    return mild;
                } else if (d <= 265) {
                    return moderate;
                } else if (d <= 800) {
                    return severe;
                } else {
                    return serious;
                }
            default:
                return optimal;
        }

    }

    /**
     * 根据浓度和类型返回等级背景资源
     */
    public static int getIndexDrawable(String concentration, String type) {
        // A null, empty or dash concentration becomes -1, which lies below every band. In each
        // case the first test, d < 0, then breaks out of the switch, so missing data gets the gray
        // background at the end.
        if (concentration != null) {
            if (concentration.equals("—") || StringUtils.isEmpty(concentration) || concentration.equals("--")) {
                concentration = "-1";
            }
        } else {
            concentration = "-1";
        }

        // Any other text that is not a number throws NumberFormatException here.
        double d = Double.parseDouble(concentration);
        // Only resource ids are returned, so no Context is needed. A case that breaks instead of
        // returning ends at the gray id after the switch.
        switch (type) {
            case "AQI":
            case "综指":
                if (d < 0) {
                    // This break leaves the switch itself, not just the if chain, so control
                    // continues to the gray id after the switch.
                    break;
                } else if (d <= 50) {
                    // Bounds are inclusive: 50 gets the fine background, and 50.1 moves on to the
                    // good one.
                    return R.drawable.item_level_fine_bg;
                } else if (d <= 100) {
                    return R.drawable.item_level_good_bg;
                } else if (d <= 150) {
                    return R.drawable.item_level_mild_bg;
                } else if (d <= 200) {
                    return R.drawable.item_level_mode_bg;
                } else if (d <= 300) {
                    return R.drawable.item_level_severe_bg;
                } else {
                    return R.drawable.item_level_serious_bg;
                }
            // PM2.5 uses bounds of 35, 75, 115, 150 and 250; for example, 150 is still the
            // moderate background, and 151 gets severe.
            case "PM2.5":
                if (d < 0) {
                    break;
                } else if (d <= 35) {
                    return R.drawable.item_level_fine_bg;
                } else if (d <= 75) {
                    return R.drawable.item_level_good_bg;
                } else if (d <= 115) {
                    return R.drawable.item_level_mild_bg;
                } else if (d <= 150) {
                    return R.drawable.item_level_mode_bg;
                } else if (d <= 250) {
                    return R.drawable.item_level_severe_bg;
                } else {
                    return R.drawable.item_level_serious_bg;
                }

            // NO2 bands close at 100, 200, 700, 1200 and 2340; for example, 2340 gets severe, and
            // 2341 falls to serious.
            case "NO2":
                if (d < 0) {
                    break;
                } else if (d <= 100) {
                    return R.drawable.item_level_fine_bg;
                } else if (d <= 200) {
                    return R.drawable.item_level_good_bg;
                } else if (d <= 700) {
                    return R.drawable.item_level_mild_bg;
                } else if (d <= 1200) {
                    return R.drawable.item_level_mode_bg;
                } else if (d <= 2340) {
                    return R.drawable.item_level_severe_bg;
                } else {
                    return R.drawable.item_level_serious_bg;
                }
            // CO bounds are 5, 10, 35, 60 and 90; for example, 90 is severe, and 90.5 is serious.
            case "CO":
                if (d < 0) {
                    break;
                } else if (d <= 5) {
                    return R.drawable.item_level_fine_bg;
                } else if (d <= 10) {
                    return R.drawable.item_level_good_bg;
                } else if (d <= 35) {
                    return R.drawable.item_level_mild_bg;
                } else if (d <= 60) {
                    return R.drawable.item_level_mode_bg;
                } else if (d <= 90) {
                    return R.drawable.item_level_severe_bg;
                } else {
                    return R.drawable.item_level_serious_bg;
                }

            // SO2 has bands up to 800 only; each matched band returns, and any other value reaches
            // the break at the end of this case.
            case "SO2":
                if (d < 0) {
                    break;
                } else if (d <= 150) {
                    return R.drawable.item_level_fine_bg;
                } else if (d <= 500) {
                    return R.drawable.item_level_good_bg;
                } else if (d <= 650) {
                    return R.drawable.item_level_mild_bg;
                } else if (d <= 800) {
                    return R.drawable.item_level_mode_bg;
                }
                // Without this break, an SO2 value that matched no band would fall through into
                // the PM10 case and be graded by PM10 bounds.
                break;

            // PM10 bands close at 50, 150, 250, 350 and 420; for example, 300 passes 250, meets
            // 350 and returns the moderate background.
            case "PM10":
                if (d < 0) {
                    break;
                } else if (d <= 50) {
                    return R.drawable.item_level_fine_bg;
                } else if (d <= 150) {
                    return R.drawable.item_level_good_bg;
                } else if (d <= 250) {
                    return R.drawable.item_level_mild_bg;
                } else if (d <= 350) {
                    return R.drawable.item_level_mode_bg;
                } else if (d <= 420) {
                    return R.drawable.item_level_severe_bg;
                } else {
                    return R.drawable.item_level_serious_bg;
                }
            // O3 bands close at 160, 200, 300, 400 and 800, so 180 gets the good background.
            case "O3":
                if (d < 0) {
                    break;
                } else if (d <= 160) {
                    return R.drawable.item_level_fine_bg;
                } else if (d <= 200) {
                    return R.drawable.item_level_good_bg;
                } else if (d <= 300) {
                    return R.drawable.item_level_mild_bg;
                } else if (d <= 400) {
                    return R.drawable.item_level_mode_bg;
                } else if (d <= 800) {
                    return R.drawable.item_level_severe_bg;
                } else {
                    return R.drawable.item_level_serious_bg;
                }
            // The eight-hour ozone bands close at 100, 160, 215, 265 and 800; for example, 240
            // passes 215, meets 265 and gets the moderate background.
            case "O3_8h":
                if (d < 0) {
                    break;
                } else if (d <= 100) {
                    return R.drawable.item_level_fine_bg;
                } else if (d <= 160) {
                    return R.drawable.item_level_good_bg;
                } else if (d <= 215) {
                    return R.drawable.item_level_mild_bg;
                } else if (d <= 265) {
                    return R.drawable.item_level_mode_bg;
                } else if (d <= 800) {
                    return R.drawable.item_level_severe_bg;
                } else {
                    return R.drawable.item_level_serious_bg;
                }
            // Unknown or differently cased type names, such as "pm2.5", end at the gray background
            // just like missing data.
            default:
                break;
        }
        // Shared exit for missing data, unknown types and any case that broke out instead of
        // returning.
        return R.drawable.item_level_gray_bg;

    }


    /**
     * Returns a leaf icon mipmap id for a reading, using the same per-type bands as
     * getIndexDrawable but with six icons and no gray one. Missing data, parsed as -1, and unknown
     * types both get the best-grade leaves. For example, an AQI of 160 passes 150, meets 200 and
     * returns the moderate leaves.
     */
    public static int getIndexDrawableStart(String concentration, String type) {
        // "—", "--" and an empty string count as missing here and become -1, as in
        // getIndexDrawable. Any other non-numeric text makes parseDouble throw
        // NumberFormatException.
        double d = Double.parseDouble(concentration != null ? !concentration.equals("—") && !StringUtils.isEmpty(concentration) && !concentration.equals("--") ? concentration : "-1" : "-1");
        int healthLeaves = R.mipmap.rank_inside_pages_aqi_optimal_leaves;//优质
        int goodLeaves = R.mipmap.rank_inside_pages_aqi_good_leaves;//良质
        int mildLeaves = R.mipmap.rank_inside_pages_aqi_mild_leaves;//轻微
        int moderateLeaves = R.mipmap.rank_inside_pages_aqi_moderate_leaves;//中度
        int severeLeaves = R.mipmap.rank_inside_pages_aqi_severe_leaves;//重度
        int seriousLeaves = R.mipmap.rank_inside_pages_aqi_serious_leaves;//严重
        // For every type, the first two branches return the same id, so a zero, negative or
        // first-band value gives the same icon, and the separate d <= 0 or d < 0 test does not
        // change the result.
        switch (type) {
            case "AQI":
            case "综指":
                if (d <= 0) {
                    return healthLeaves;
                } else if (d <= 50) {
                    return healthLeaves;//优
                } else if (d <= 100) {
                    return goodLeaves;//良
                } else if (d <= 150) {
                    return mildLeaves;//轻度污染
                } else if (d <= 200) {
                    return moderateLeaves;//中度
                } else if (d <= 300) {
                    return severeLeaves;//重度污染
                } else {
                    return seriousLeaves;//严重
                }
            // PM2.5 uses the 35, 75, 115, 150 and 250 bounds; for example, 76 gets the mild
            // leaves.
            case "PM2.5":
                if (d <= 0) {
                    return healthLeaves;
                } else if (d <= 35) {
                    return healthLeaves;
                } else if (d <= 75) {
                    return goodLeaves;
                } else if (d <= 115) {
                    return mildLeaves;
                } else if (d <= 150) {
                    return moderateLeaves;
                } else if (d <= 250) {
                    return severeLeaves;
                } else {
                    return seriousLeaves;
                }

            // NO2 uses the 100, 200, 700, 1200 and 2340 bounds; for example, 1000 gets the
            // moderate leaves.
            case "NO2":
                if (d <= 0) {
                    return healthLeaves;
                } else if (d <= 100) {
                    return healthLeaves;
                } else if (d <= 200) {
                    return goodLeaves;
                } else if (d <= 700) {
                    return mildLeaves;
                } else if (d <= 1200) {
                    return moderateLeaves;
                } else if (d <= 2340) {
                    return severeLeaves;
                } else {
                    return seriousLeaves;
                }
            // CO uses the 5, 10, 35, 60 and 90 bounds; for example, 40 gets the moderate leaves.
            case "CO":
                if (d <= 0) {
                    return healthLeaves;
                } else if (d <= 5) {
                    return healthLeaves;
                } else if (d <= 10) {
                    return goodLeaves;
                } else if (d <= 35) {
                    return mildLeaves;
                } else if (d <= 60) {
                    return moderateLeaves;
                } else if (d <= 90) {
                    return severeLeaves;
                } else {
                    return seriousLeaves;
                }

            case "SO2":
                if (d <= 0) {
                    return healthLeaves;
                } else if (d <= 150) {
                    return healthLeaves;
                } else if (d <= 500) {
                    return goodLeaves;
                } else if (d <= 650) {
                    return mildLeaves;
                } else if (d <= 800) {
                    return moderateLeaves;
                }
                return healthLeaves;

            // PM10 uses the 50, 150, 250, 350 and 420 bounds; for example, 421 gets the serious
            // leaves.
            case "PM10":
                if (d <= 0) {
                    return healthLeaves;
                } else if (d <= 50) {
                    return healthLeaves;
                } else if (d <= 150) {
                    return goodLeaves;
                } else if (d <= 250) {
                    return mildLeaves;
                } else if (d <= 350) {
                    return moderateLeaves;
                } else if (d <= 420) {
                    return severeLeaves;
                } else {
                    return seriousLeaves;
                }
            case "O3":
                if (d < 0) {
                    return healthLeaves;
                } else if (d <= 160) {
                    return healthLeaves;
                } else if (d <= 200) {
                    return goodLeaves;
                } else if (d <= 300) {
                    return mildLeaves;
                } else if (d <= 400) {
                    return moderateLeaves;
                } else if (d <= 800) {
                    return severeLeaves;
                } else {
                    return  seriousLeaves;
                }
            // Eight-hour ozone uses the 100, 160, 215, 265 and 800 bounds, so 100 still gets the
            // best-grade leaves and 101 gets the good leaves.
            case "O3_8h":
                if (d < 0) {
                    return healthLeaves;
                } else if (d <= 100) {
                    return healthLeaves;
                } else if (d <= 160) {
                    return goodLeaves;
                } else if (d <= 215) {
                    return mildLeaves;
                } else if (d <= 265) {
                    return moderateLeaves;
                } else if (d <= 800) {
                    return severeLeaves;
                } else {
                    return seriousLeaves;
                }
            default:
                return healthLeaves;
        }
    }


    /**
     * Returns a color int for a reading. Its thresholds match getIndexDrawable band for band, so a
     * value gets the same grade from both methods as long as the two are edited together. Missing
     * data becomes -1 and takes the no-data color in every case.
     */
    public static int getIndexColor(Context context, String concentration, String type) {
        int noDataColor = context.getResources().getColor(R.color.color_no_data);
        int fineColor = context.getResources().getColor(R.color.color_fine);
        int goodColor = context.getResources().getColor(R.color.color_good);
        int mildColor = context.getResources().getColor(R.color.color_mild);
        int moderateColor = context.getResources().getColor(R.color.color_moderate);
        int seriousColor = context.getResources().getColor(R.color.color_serious);
        int severeColor = context.getResources().getColor(R.color.color_severe);
        // Missing values ("—", "--" or empty) become -1 and get gray below.
        double d = Double.parseDouble(concentration != null ? !concentration.equals("—") && !StringUtils.isEmpty(concentration) && !concentration.equals("--") ? concentration : "-1" : "-1");
        // Each case returns from every branch, so only the default case reaches the return after
        // the switch.
        switch (type) {
            case "AQI":
            case "综指":
                if (d < 0) {
                    return noDataColor;
                } else if (d <= 50) {
                    return fineColor;
                } else if (d <= 100) {
                    return goodColor;
                } else if (d <= 150) {
                    return mildColor;
                } else if (d <= 200) {
                    return moderateColor;
                } else if (d <= 300) {
                    // Values from 201 to 300 take the severe color and values above 300 take the
                    // serious color, in the same order as the backgrounds and leaves in the other
                    // methods.
                    return severeColor;
                } else {
                    return seriousColor;
                }

            // PM2.5 uses the 35, 75, 115, 150 and 250 bounds; for example, 35 gets the fine color
            // and 36 the good one.
            case "PM2.5":
                if (d < 0) {
                    return noDataColor;
                } else if (d <= 35) {
                    return fineColor;
                } else if (d <= 75) {
                    return goodColor;
                } else if (d <= 115) {
                    return mildColor;
                } else if (d <= 150) {
                    return moderateColor;
                } else if (d <= 250) {
                    return severeColor;
                } else {
                    return seriousColor;
                }

            // NO2 uses the 100, 200, 700, 1200 and 2340 bounds; for example, 700 is still mild.
            case "NO2":
                if (d < 0) {
                    return noDataColor;
                } else if (d <= 100) {
                    return fineColor;
                } else if (d <= 200) {
                    return goodColor;
                } else if (d <= 700) {
                    return mildColor;
                } else if (d <= 1200) {
                    return moderateColor;
                } else if (d <= 2340) {
                    return severeColor;
                } else {
                    return seriousColor;
                }
            // CO uses the 5, 10, 35, 60 and 90 bounds; for example, 60 is still moderate.
            case "CO":
                if (d < 0) {
                    return noDataColor;
                } else if (d <= 5) {
                    return fineColor;
                } else if (d <= 10) {
                    return goodColor;
                } else if (d <= 35) {
                    return mildColor;
                } else if (d <= 60) {
                    return moderateColor;
                } else if (d <= 90) {
                    return severeColor;
                } else {
                    return seriousColor;
                }

            case "SO2":
                if (d < 0) {
                    return noDataColor;
                } else if (d <= 150) {
                    return fineColor;
                } else if (d <= 500) {
                    return goodColor;
                } else if (d <= 650) {
                    return mildColor;
                } else if (d <= 800) {
                    return moderateColor;
                } else {
                    return noDataColor;
                }

            // PM10 uses the 50, 150, 250, 350 and 420 bounds; for example, 420 is severe and 421
            // serious.
            case "PM10":
                if (d < 0) {
                    return noDataColor;
                } else if (d <= 50) {
                    return fineColor;
                } else if (d <= 150) {
                    return goodColor;
                } else if (d <= 250) {
                    return mildColor;
                } else if (d <= 350) {
                    return moderateColor;
                } else if (d <= 420) {
                    return severeColor;
                } else {
                    return seriousColor;
                }

            // O3 uses the 160, 200, 300, 400 and 800 bounds; for example, 400 is still moderate.
            case "O3":
                if (d < 0) {
                    return noDataColor;
                } else if (d <= 160) {
                    return fineColor;
                } else if (d <= 200) {
                    return goodColor;
                } else if (d <= 300) {
                    return mildColor;
                } else if (d <= 400) {
                    return moderateColor;
                } else if (d <= 800) {
                    return severeColor;
                } else {
                    return seriousColor;
                }

            // Eight-hour ozone uses the 100, 160, 215, 265 and 800 bounds; for example, 215 is
            // mild and 216 moderate.
            case "O3_8h":
                if (d < 0) {
                    return noDataColor;
                } else if (d <= 100) {
                    return fineColor;
                } else if (d <= 160) {
                    return goodColor;
                } else if (d <= 215) {
                    return mildColor;
                } else if (d <= 265) {
                    return moderateColor;
                } else if (d <= 800) {
                    return severeColor;
                } else {
                    return seriousColor;
                }

            // An unknown type, such as a lower-case "so2", breaks out here and gets the no-data
            // color from the return below.
            default:
                break;
        }
        return noDataColor;
    }
}
