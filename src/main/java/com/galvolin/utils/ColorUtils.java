/*
 * Maps pollutant readings, passed as strings, to display color ints from the app's color
 * resources, with one method and breakpoint table per measure. Each method treats null or "—" as
 * no data, parses the string as a double, and checks ascending inclusive upper bounds to pick one
 * of seven colors. The static fields are resolved once when the class loads, so APP.getContext()
 * must already give a usable context by then. Except for getAQIColor, which uses locals, the
 * methods write their chosen color into the shared colorNoData field and return it.
 */
package com.galvolin.utils;

import androidx.core.content.ContextCompat;

import com.galvolin.APP;
import com.galvolin.R;

public class ColorUtils {
    /**
     * Resolved once at class load; the per-pollutant methods below overwrite this field with each
     * result, so between calls it holds the last color one of them returned.
     */
    private static int colorNoData = ContextCompat.getColor(APP.getContext(), R.color.color_no_data);
    private static int colorFine = ContextCompat.getColor(APP.getContext(), R.color.color_fine);
    private static int colorGood = ContextCompat.getColor(APP.getContext(), R.color.color_good);
    private static int colorMild = ContextCompat.getColor(APP.getContext(), R.color.color_mild);
    private static int colorModerate = ContextCompat.getColor(APP.getContext(), R.color.color_moderate);
    private static int colorSerious = ContextCompat.getColor(APP.getContext(), R.color.color_serious);
    private static int colorSevere = ContextCompat.getColor(APP.getContext(), R.color.color_severe);

    public static int getAQIColor(String value) {
        // These locals shadow the static fields and are resolved again on every call, so this
        // method neither reads nor changes the shared colorNoData value.
        int colorNoData = ContextCompat.getColor(APP.getContext(), R.color.color_no_data);
        int colorFine = ContextCompat.getColor(APP.getContext(), R.color.color_fine);
        int colorGood = ContextCompat.getColor(APP.getContext(), R.color.color_good);
        int colorMild = ContextCompat.getColor(APP.getContext(), R.color.color_mild);
        int colorModerate = ContextCompat.getColor(APP.getContext(), R.color.color_moderate);
        int colorSerious = ContextCompat.getColor(APP.getContext(), R.color.color_serious);
        int colorSevere = ContextCompat.getColor(APP.getContext(), R.color.color_severe);

        int result;
        // Missing data becomes -1 so it falls into the no-data branch; any other non-numeric text
        // makes parseDouble throw NumberFormatException.
        if (value == null || value.equals("—")) {
            value = "-1";
        }

        double doubleValue = Double.parseDouble(value);
        // Bounds are inclusive upper limits checked in order: "75" is above 50 and at most 100, so
        // it returns colorGood, while exactly "50" returns colorFine.
        if (doubleValue <= 0) {
            result = colorNoData;
        } else if (doubleValue <= 50) {
            result = colorFine;
        } else if (doubleValue <= 100) {
            result = colorGood;
        } else if (doubleValue <= 150) {
            result = colorMild;
        } else if (doubleValue <= 200) {
            result = colorModerate;
        } else if (doubleValue <= 300) {
            result = colorSevere;
        } else {
            result = colorSerious;
        }
        return result;
    }

    /**
     * Null or "—" becomes "0", which lands in the no-data branch; bounds 35, 75, 115, 150 and 250
     * separate the data colors, so "80" returns colorMild.
     */
    public static int getPM25Color(String value) {
        if (value == null || value.equals("—")) {
            value = "0";
        }

        double doubleValue = Double.parseDouble(value);
        if (doubleValue <= 0) {
            // Reloading from the resource puts the no-data color back, because earlier calls may
            // have left another band's color in this field.
            colorNoData = ContextCompat.getColor(APP.getContext(), R.color.color_no_data);
        } else if (doubleValue <= 35) {
            colorNoData = colorFine;
        } else if (doubleValue <= 75) {
            colorNoData = colorGood;
        } else if (doubleValue <= 115) {
            colorNoData = colorMild;
        } else if (doubleValue <= 150) {
            colorNoData = colorModerate;
        } else if (doubleValue <= 250) {
            colorNoData = colorSevere;
        } else {
            colorNoData = colorSerious;
        }
        return colorNoData;
    }

    /**
     * Same flow as getPM25Color with bounds 50, 150, 250, 350 and 420; "300" is above 250 and at
     * most 350, giving colorModerate.
     */
    public static int getPM10Color(String value) {
        if (value == null || value.equals("—")) {
            value = "0";
        }
        double doubleValue = Double.parseDouble(value);
        if (doubleValue <= 0) {
            colorNoData = ContextCompat.getColor(APP.getContext(), R.color.color_no_data);
        } else if (doubleValue <= 50) {
            colorNoData = colorFine;
        } else if (doubleValue <= 150) {
            colorNoData = colorGood;
        } else if (doubleValue <= 250) {
            colorNoData = colorMild;
        } else if (doubleValue <= 350) {
            colorNoData = colorModerate;
        } else if (doubleValue <= 420) {
            colorNoData = colorSevere;
        } else {
            colorNoData = colorSerious;
        }
        return colorNoData;
    }

    /**
     * Bounds are 50, 150, 475, 800 and 1600; "500" exceeds 475 but not 800, so it returns
     * colorModerate.
     */
    public static int getSo2Color(String value) {
        if (value == null || value.equals("—")) {
            value = "0";
        }

        double doubleValue = Double.parseDouble(value);
        if (doubleValue <= 0) {
            colorNoData = ContextCompat.getColor(APP.getContext(), R.color.color_no_data);
        } else if (doubleValue <= 50) {
            colorNoData = colorFine;
        } else if (doubleValue <= 150) {
            colorNoData = colorGood;
        } else if (doubleValue <= 475) {
            colorNoData = colorMild;
        } else if (doubleValue <= 800) {
            colorNoData = colorModerate;
        } else if (doubleValue <= 1600) {
            colorNoData = colorSevere;
        } else {
            colorNoData = colorSerious;
        }
        return colorNoData;
    }

    /**
     * Bounds are 100, 200, 700, 1200 and 1340; "1300" returns colorSevere, and anything above 1340
     * returns colorSerious.
     */
    public static int getNo2Color(String value) {
        if (value == null || value.equals("—")) {
            value = "0";
        }
        double doubleValue = Double.parseDouble(value);
        if (doubleValue <= 0) {
            colorNoData = ContextCompat.getColor(APP.getContext(), R.color.color_no_data);
        } else if (doubleValue <= 100) {
            colorNoData = colorFine;
        } else if (doubleValue <= 200) {
            colorNoData = colorGood;
        } else if (doubleValue <= 700) {
            colorNoData = colorMild;
        } else if (doubleValue <= 1200) {
            colorNoData = colorModerate;
        } else if (doubleValue <= 1340) {
            colorNoData = colorSevere;
        } else {
            colorNoData = colorSerious;
        }
        return colorNoData;
    }

    /**
     * CO uses small bounds, 5, 10, 35, 60 and 90, so a fractional reading such as "7.5" parses as
     * a double and returns colorGood.
     */
    public static int getCoColor(String value) {
        if (value == null || value.equals("—")) {
            value = "0";
        }
        double doubleValue = Double.parseDouble(value);
        if (doubleValue <= 0) {
            colorNoData = ContextCompat.getColor(APP.getContext(), R.color.color_no_data);
        } else if (doubleValue <= 5) {
            colorNoData = colorFine;
        } else if (doubleValue <= 10) {
            colorNoData = colorGood;
        } else if (doubleValue <= 35) {
            colorNoData = colorMild;
        } else if (doubleValue <= 60) {
            colorNoData = colorModerate;
        } else if (doubleValue <= 90) {
            colorNoData = colorSevere;
        } else {
            colorNoData = colorSerious;
        }
        return colorNoData;
    }

    /**
     * Bounds are 160, 200, 300, 400 and 800; "160" still gives colorFine because each check is
     * inclusive, while "160.1" gives colorGood.
     */
    public static int getO3Color(String value) {
        if (value == null || value.equals("—")) {
            value = "0";
        }
        double doubleValue = Double.parseDouble(value);
        if (doubleValue <= 0) {
            colorNoData = ContextCompat.getColor(APP.getContext(), R.color.color_no_data);
        } else if (doubleValue <= 160) {
            colorNoData = colorFine;
        } else if (doubleValue <= 200) {
            colorNoData = colorGood;
        } else if (doubleValue <= 300) {
            colorNoData = colorMild;
        } else if (doubleValue <= 400) {
            colorNoData = colorModerate;
        } else if (doubleValue <= 800) {
            colorNoData = colorSevere;
        } else {
            colorNoData = colorSerious;
        }
        return colorNoData;
    }

}
