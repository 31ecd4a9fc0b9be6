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
    /** 综指: the composite index on the rank pages; the contrast spinner plots the AQI for it */
    public static final String ZZ = "综指";
    /** daily O3, its 8 h value, as the calendar and the day rank name it */
    public static final String O3H = "O3_8h";
    public static final String FINE_DAY = "优良天数";
    /** a primary pollutant holding it is shown as PM2P5 */
    public static final String PM25 = "PM25";
    /** map tab: Taiyuan, where the map starts */
    public static final LatLng TAIYUAN = new LatLng(37.870590, 112.548879);
    /** the corners of the situation images: Shanxi's north-east and south-west */
    public static final LatLng NORTH_LATLNG = new LatLng(40.74, 114.56);
    public static final LatLng SOUTH_LATLNG = new LatLng(34.58, 110.23);
    /** the districts outlined for each region group, "|"-separated */
    public static final String TWOPLUS = "北京市|天津市|石家庄市|唐山市|廊坊市|保定市|沧州市|衡水市|邢台市|邯郸市"
            + "|太原市|阳泉市|长治市|晋城市|济南市|淄博市|济宁市|德州市|聊城市|滨州市|菏泽市"
            + "|郑州市|开封市|安阳市|鹤壁市|新乡市|焦作市|濮阳市";
    public static final String JJJ = "北京市|天津市|河北省";
    public static final String ONEPlUS = "太原市|榆次区|太谷区|榆社县|左权县|和顺县|昔阳县|寿阳县|祁县|平遥县|灵石县|介休市"
            + "|平定县|盂县|忻府区|定襄县|五台县|原平市|静乐县|宁武县|代县|繁峙县"
            + "|离石区|文水县|交城县|汾阳市|孝义市|方山县|中阳县|岚县|交口县";
    public static final String FWPY = "晋中市|吕梁市|临汾市|运城市|洛阳市|三门峡市|西安市|铜川市|宝鸡市|咸阳市|渭南市";
    /** situation image types of AQI and PM2.5 (PM25; the other pollutants go by their radio labels) */
    public static final String AQI_TYPE = "AQI";
    /** the stationType the server gives a provincial station ("1" is a national one) */
    public static final String PROVINCE_VALUE = "2";
}
