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

    /** contrast tab: the spinner's keys besides the pollutants (综指 plots the AQI, O3_8h the O3) */
    public static final String ZZ = "综指";
    public static final String O3H = "O3_8h";
}
