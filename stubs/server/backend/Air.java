/*
 * Part of the backend stand-in: the national rules for air quality (HJ 633-2012 for the AQI,
 * GB 3095-2012 grade II for the composite index), applied to the six pollutants.
 */
package backend;

public final class Air {

    /** the order of the six pollutants everywhere in the stand-in */
    public static final String[] NAMES = {"PM2.5", "PM10", "SO2", "NO2", "CO", "O3"};
    public static final int PM25 = 0, PM10 = 1, SO2 = 2, NO2 = 3, CO = 4, O3 = 5;
    /** the same six as the app's beans name their fields */
    public static final String[] KEYS = {"pm25", "pm10", "so2", "no2", "co", "o3"};

    public static final String[] LEVELS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};

    private static final double[] IAQI = {0, 50, 100, 150, 200, 300, 400, 500};

    /** daily (24 h) breakpoints; O3 is its 8 h value */
    private static final double[][] DAILY = {
            {0, 35, 75, 115, 150, 250, 350, 500},
            {0, 50, 150, 250, 350, 420, 500, 600},
            {0, 50, 150, 475, 800, 1600, 2100, 2620},
            {0, 40, 80, 180, 280, 565, 750, 940},
            {0, 2, 4, 14, 24, 36, 48, 60},
            {0, 100, 160, 215, 265, 800},
    };

    /** hourly breakpoints; particles keep their daily ones, as the real-time AQI does */
    private static final double[][] HOURLY = {
            DAILY[PM25],
            DAILY[PM10],
            {0, 150, 500, 650, 800},
            {0, 100, 200, 700, 1200, 2340, 3090, 3840},
            {0, 5, 10, 35, 60, 90, 120, 150},
            {0, 160, 200, 300, 400, 800, 1000, 1200},
    };

    /** grade II annual limits for the composite index */
    private static final double[] LIMITS = {35, 70, 60, 40, 4, 160};

    private Air() {
    }

    /** the individual index of one pollutant, rounded up as the standard says */
    public static int iaqi(int pollutant, double concentration, boolean hourly) {
        double[] bp = (hourly ? HOURLY : DAILY)[pollutant];
        if (hourly && pollutant == SO2 && concentration > 800) {
            bp = DAILY[SO2];
        }
        if (!hourly && pollutant == O3 && concentration > 800) {
            bp = HOURLY[O3];
        }
        if (concentration <= 0) {
            return 0;
        }
        for (int i = 1; i < bp.length; i++) {
            if (concentration <= bp[i]) {
                return (int) Math.ceil((IAQI[i] - IAQI[i - 1]) / (bp[i] - bp[i - 1]) * (concentration - bp[i - 1]) + IAQI[i - 1]);
            }
        }
        return 500;
    }

    public static int[] iaqis(double[] concentrations, boolean hourly) {
        int[] result = new int[NAMES.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = iaqi(i, concentrations[i], hourly);
        }
        return result;
    }

    public static int aqi(int[] iaqis) {
        int max = 0;
        for (int value : iaqis) {
            max = Math.max(max, value);
        }
        return max;
    }

    /** the primary pollutants, joined by ","; "—" when the AQI is 50 or less */
    public static String primary(int[] iaqis) {
        int aqi = aqi(iaqis);
        if (aqi <= 50) {
            return "—";
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < iaqis.length; i++) {
            if (iaqis[i] == aqi) {
                names.append(names.length() == 0 ? "" : ",").append(NAMES[i]);
            }
        }
        return names.toString();
    }

    /** the class 1 (优) to 6 (严重) */
    public static int level(int aqi) {
        return aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : aqi <= 300 ? 5 : 6;
    }

    public static String levelName(int aqi) {
        return LEVELS[level(aqi) - 1];
    }

    /**
     * The composite index of a period: the sum of each pollutant's figure over its limit. The
     * figures are the means, but CO takes the 95th percentile of daily means and O3 the 90th of
     * daily 8 h maxima.
     */
    public static double compositeIndex(double[] figures) {
        double sum = 0;
        for (int i = 0; i < LIMITS.length; i++) {
            sum += figures[i] / LIMITS[i];
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** a concentration as the app shows it: whole µg/m³ as "35", CO in mg/m³ as "0.8" */
    public static String format(int pollutant, double value) {
        return pollutant == CO ? String.format(java.util.Locale.ROOT, "%.1f", value) : String.valueOf(Math.round(value));
    }

    /** one pollutant's part of the composite index */
    public static double subIndex(int pollutant, double figure) {
        return figure / LIMITS[pollutant];
    }
}
