package com.galvolin.constant;

import com.amap.api.maps.model.LatLng;
import com.galvolin.BuildConfig;

/**
 * Keys, flags and fixed values shared by the screens.
 */
public class Constant {

    /**
     * The server's address: BuildConfig.URL, unless the setting "galvolin.server" (host:port)
     * points the app at another machine.
     */
    public static final String BASE_URL = BuildConfig.HTTP + System.getProperty("galvolin.server", BuildConfig.URL) + "/";

    /** SPUtils / Hawk keys */
    public static final String TOKEN = "token";
    public static final String LOGIN = "login";
    public static final String USER_INFO = "user_info";
    public static final String LOCATION = "location";
    public static final String MY_REGISON = "my_region";
    public static final String SELECT_CITY = "select_city";

    /** pollutant keys: the radio labels the screens compare */
    public static final String AQI = "AQI";
    public static final String PM2P5 = "PM2.5";
    public static final String PM10 = "PM10";
    public static final String SO2 = "SO2";
    public static final String NO2 = "NO2";
    public static final String CO = "CO";
    public static final String O3 = "O3";

    /** rank: the period flag the server reads, and the radio labels the rank pages compare */
    public static final String HOUR = "hour";
    public static final String DAY = "day";
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    public static final String ZZ = "综指";
    /** daily O3, its 8 h value, as the calendar and the day rank name it */
    public static final String O3H = "O3_8h";
    public static final String FINE_DAY = "优良天数";
    /** a primary pollutant holding it is shown as PM2P5 */
    public static final String PM25 = "PM25";
}
