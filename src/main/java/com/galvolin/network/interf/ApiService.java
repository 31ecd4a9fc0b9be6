/*
 * Declares the backend endpoints as Retrofit methods, each returning an RxJava Observable that
 * wraps the parsed BaseData envelope. Reads pass their arguments as @Query parameters. Writes send
 * a bean as the JSON body under an explicit Content-Type header, and a file upload goes as one
 * multipart part. The version check fixes its query string, type=0 and newest=1, in the path
 * constant, so it takes no arguments. Overloads and shared paths mean that the parameter list a
 * caller picks decides which endpoint or query set is sent.
 */
package com.galvolin.network.interf;

import com.galvolin.bean.AddRegionPostBean;
import com.galvolin.bean.BaseData;
import com.galvolin.bean.CalendarDataBean;
import com.galvolin.bean.CityBean;
import com.galvolin.bean.CityRankBean;
import com.galvolin.bean.CodeBean;
import com.galvolin.bean.CommonBean;
import com.galvolin.bean.CompeletTargetBean;
import com.galvolin.bean.ContrastBean;
import com.galvolin.bean.FeedBackPostBean;
import com.galvolin.bean.FileBean;
import com.galvolin.bean.ForgetPwdPostBean;
import com.galvolin.bean.ForecastBean;
import com.galvolin.bean.HomeAQIBean;
import com.galvolin.bean.HomeLineChartBean;
import com.galvolin.bean.HotCityBean;
import com.galvolin.bean.LoginDataBean;
import com.galvolin.bean.LoginPostBean;
import com.galvolin.bean.MapDetailBean;
import com.galvolin.bean.MapImageBean;
import com.galvolin.bean.MapLocationBean;
import com.galvolin.bean.ModifyPwdBean;
import com.galvolin.bean.ModifyUserPostBean;
import com.galvolin.bean.MyRegionBean;
import com.galvolin.bean.PM25RankBean;
import com.galvolin.bean.RegionRankBean;
import com.galvolin.bean.StationDetailBean;
import com.galvolin.bean.UpdateBean;
import com.galvolin.bean.weather.AirCountBean;
import com.galvolin.bean.weather.CityIndexDataBean;
import com.galvolin.bean.weather.CurrentMonthDataBean;
import com.galvolin.bean.weather.FineDayCountBean;
import com.galvolin.bean.weather.FineDayInfoBean;
import com.galvolin.bean.weather.MainPollutantBean;
import com.galvolin.bean.weather.PointDataBean;
import com.galvolin.bean.weather.RankInfoBean;
import com.galvolin.bean.weather.SixPercentBean;
import com.galvolin.bean.weather.StandardAllDataBean;
import com.galvolin.bean.weather.StandardInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The two modifyPwd overloads differ only by body type: ModifyPwdBean goes to modifyPassword and
 * ForgetPwdPostBean goes to updatePassword. getContrastList sends either week alone or hour, month
 * and day. The one-argument getRankData calls getAutumnAndWinter, while the three- and
 * four-argument forms call getPoint, the latter adding code. getMapItems, getSXTypeMapItems and
 * getTypeMapItems all hit map/getAQI with different queries. getCity and getHotCity(String) hit
 * one path but parse into different beans.
 */
public interface ApiService {


    /**
     * 版本更新
     *
     * @return
     */
    @GET("api/sys/appVersion/getByCondition" + "?type=" + 0 + "&newest=" + 1)
    Observable<BaseData<UpdateBean>> checkVersion();


    /**
     * 验证码登陆
     *
     * @param loginPostBean
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("api/app/login")
    Observable<BaseData<LoginDataBean>> getLogin(@Body LoginPostBean loginPostBean);


    /**
     * 上传文件
     *
     * @param part
     * @return
     */
    @Multipart
    @POST("api/sys/file/uploadFile")
    Observable<BaseData<FileBean>> upload(@Part MultipartBody.Part part);



    /**
     * 获取验证码
     *
     * @param phone
     * @return
     */
    @GET("api/app/getMobileVerifyCode")
    Observable<BaseData<CodeBean>> getPhoneCode(@Query("phone") String phone);

    /**
     * 设置修改用户地区信息
     *
     * @param modifyUserPostBean
     * @return
     */
    @Headers("Content-Type:application/json")
    @PUT("api/app/user/update")
    Observable<BaseData<CommonBean>> modifyUserInfo(@Body ModifyUserPostBean modifyUserPostBean);


    /**
     * 反馈
     *
     * @param feedBackPostBean
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("api/sys/feedback/save")
    Observable<BaseData<CommonBean>> postFeedback(@Body FeedBackPostBean feedBackPostBean);


    /**
     * 修改密码
     *
     * @param modifyPwdBean
     * @return
     */
    @Headers("Content-Type:application/json")
    @PUT("api/sys/user/modifyPassword")
    Observable<BaseData<CommonBean>> modifyPwd(@Body ModifyPwdBean modifyPwdBean);


    /**
     * 忘记密码
     *
     * @param forgetPwdPostBean
     * @return
     */
    @Headers("Content-Type:application/json")
    @PUT("api/app/updatePassword")
    Observable<BaseData<CommonBean>> modifyPwd(@Body ForgetPwdPostBean forgetPwdPostBean);


    /**
     * 登出
     *
     * @return
     */
    @POST("api/sys/logout")
    Observable<BaseData<CommonBean>> loginOut();

    /**
     * 获取城市
     *
     * @param parentCode
     * @return
     */
    @GET("api/sys/regionInfo/findListByParentCode")
    Observable<BaseData<List<CityBean>>> getCity(@Query("parentCode") int parentCode);


    /**
     * 获取热门城市
     *
     * @param parentCode
     * @return
     */
    @GET("api/sys/regionInfo/findListByParentCode")
    Observable<BaseData<List<HotCityBean>>> getHotCity(@Query("parentCode") String parentCode);


    /**
     * 获取热门城市
     *
     * @return
     */
    @GET("api/sys/regionInfo/findHotRegionList")
    Observable<BaseData<List<HotCityBean>>> getHotCity();


    /**
     * 根据地址查询城市
     *
     * @param address
     * @return
     */
    @GET("api/sys/regionInfo/findRegionListByName")
    Observable<BaseData<List<HotCityBean>>> getSearchCity(@Query("regionName") String address);

    /**
     * 保存我的地区
     *
     * @param addRegionPostBean
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("api/sys/userRegion/save")
    Observable<BaseData<List<MyRegionBean>>> saveRegion(@Body AddRegionPostBean addRegionPostBean);

    /**
     * 更新我的地区
     *
     * @param addRegionPostBean
     * @return
     */
    @Headers("Content-Type:application/json")
    @PUT("api/sys/userRegion/update")
    Observable<BaseData<List<MyRegionBean>>> updateRegion(@Body List<AddRegionPostBean> addRegionPostBean);


    /**
     * 获取我的地区
     *
     * @return
     */
    @GET("api/sys/userRegion/queryList")
    Observable<BaseData<List<MyRegionBean>>> getMyRegion();

    /**
     * 首页天气预报
     *
     * @return
     */
    @GET("api/app/weatherForecast/getWeatherForecast")
    Observable<BaseData<ForecastBean>> getForecast(@Query("provinceCode") String provinceCode);


    /**
     * 首页空气质量
     *
     * @return
     */
    @GET("api/app/index/getAQI")
    Observable<BaseData<HomeAQIBean>> getAqi(@Query("regionCode") String regionCode);


    /**
     * 获取数据对比
     *
     * @return
     */
    @GET("api/app/contrast/getContrast")
    Observable<BaseData<Map<String, List<ContrastBean>>>> getContrastList(@Query("regionCodes") String regionCodes, @Query("week") String week);

    /**
     * 获取数据对比
     *
     * @return
     */
    @GET("api/app/contrast/getContrast")
    Observable<BaseData<Map<String, List<ContrastBean>>>> getContrastList(@Query("regionCodes") String regionCodes, @Query("hour") String hour, @Query("month") String month,
                                                                           @Query("day") String day);

    /**
     * 首页 本月排名
     *
     * @return
     */
    @GET("api/app/index/getRankInfo")
    Observable<BaseData<RankInfoBean>> getRankInfo(@Query("regionCode") String regionCode);

    /**
     * 日历达标天数
     *
     * @return
     */
    @GET("api/app/index/getFineDayStatistics")
    Observable<BaseData<FineDayCountBean>> getFineDayCount(@Query("regionCode") String regionCode, @Query("type") int type);


    /**
     * 首页达标天数
     *
     * @return
     */
    @GET("api/app/index/getFineDayInfo")
    Observable<BaseData<FineDayInfoBean>> getFineDayInfo(@Query("regionCode") String regionCode);


    /**
     * 首页折线图
     *
     * @return
     */
    @GET("api/app/index/getChangeCurveInfo")
    Observable<BaseData<HomeLineChartBean>> getHomeLineChartData(@Query("regionCode") String regionCode);

    /**
     * 获取地图数据
     *
     * @return
     */
    @GET("api/app/map/getAQI")
    Observable<BaseData<List<MapLocationBean>>> getMapItems(@Query("level") int level);

    /**
     * 根据某项获取地图数据
     *
     * @return
     */
    @GET("api/app/map/getAQI")
    Observable<BaseData<List<MapLocationBean>>> getSXTypeMapItems(@Query("typeId") String typeId, @Query("level") int level);

    /**
     * 获取地图图片
     *
     * @return
     */
    @GET("api/app/situationMap/list")
    Observable<BaseData<List<MapImageBean>>> getMapImages(@Query("type") String type);


    /**
     * 根据某项获取地图数据
     *
     * @return
     */
    @GET("api/app/map/getAQI")
    Observable<BaseData<List<MapLocationBean>>> getTypeMapItems(@Query("typeId") String typeId);

    /**
     * 获取当前地区达标天数百分比
     *
     * @return
     */
    @GET("api/app/monthly/getQualityPercent")
    Observable<BaseData<AirCountBean>> getAirCount(@Query("regionCode") String regionCode);

    /**
     * 获取地图详情
     *
     * @return
     */
    @GET("api/app/map/getChangeCurveAndWeather")
    Observable<BaseData<MapDetailBean>> getMapDetail(@Query("regionCode") String regionCode, @Query("regionLevel") String regionLevel);

    /**
     * 获取当前地区监测点信息
     *
     * @return
     */
    @GET("api/app/index/getStationInfo")
    Observable<BaseData<List<StationDetailBean>>> getStationInfo(@Query("regionCode") String regionCode);

    /**
     * 获取当前地区某监测点折线图数据
     *
     * @return
     */
    @GET("api/app/index/getStationCurveInfo")
    Observable<BaseData<Map<String, List<PointDataBean>>>> getPointData(@Query("regionCode") String regionCode);

    /**
     * 获取本月成绩
     *
     * @return
     */
    @GET("api/app/monthly/getComprehensiveIndex")
    Observable<BaseData<CurrentMonthDataBean>> getCurrentMonthPercent(@Query("regionCode") String regionCode);


    /**
     * 默认城市数据
     *
     * @param regionCode
     * @return
     */
    @GET("api/app/monthly/getShiYiRank")
    Observable<BaseData<List<CityIndexDataBean>>> getDefaultCityData(@Query("regionCode") String regionCode);

    /**
     * 获取PM2.5污染趋势对比
     *
     * @return
     */
    @GET("api/app/monthly/getVariationTrend")
    Observable<BaseData<PM25RankBean>> getPmCompare(@Query("regionCode") String regionCode);

    /**
     * 获取地区排行
     *
     * @return
     */
    @GET("api/app/monthly/getCityRank")
    Observable<BaseData<List<RegionRankBean>>> getRegionCompare(@Query("regionCode") String regionCode);


    /**
     * 获取6%贡献率
     *
     * @return
     */
    @GET("api/app/monthly/getContributionPercent")
    Observable<BaseData<SixPercentBean>> getSixPercent(@Query("regionCode") String regionCode, @Query("flag") String flag);

    /**
     * 当前地区主要污染物污染数据
     *
     * @return
     */
    @GET("api/app/monthly/getPollutantPercent")
    Observable<BaseData<MainPollutantBean>> getPollutantPercent(@Query("regionCode") String regionCode);


    /**
     * 获取地区历年同期
     *
     * @return
     */
    @GET("api/app/cityRank/getAutumnAndWinter")
    Observable<BaseData<CityRankBean>> getRankData(@Query("stationTypes") int stationTypes);

    /**
     * 获取地区历年同期
     *
     * @return
     */
    @GET("api/app/cityRank/getPoint")
    Observable<BaseData<CityRankBean>> getRankData(@Query("stationTypes") int stationTypes,@Query("flag") String flag,@Query("time") String time);


    /**
     * 获取地区历年同期
     *
     * @return
     */
    @GET("api/app/cityRank/getPoint")
    Observable<BaseData<CityRankBean>> getRankData(@Query("stationTypes") int stationTypes,@Query("flag") String flag,@Query("time") String time,@Query("code")String code);



    /**
     * 日历数据
     *
     * @return
     */
    @GET("api/app/index/getCalendarInfo")
    Observable<BaseData<List<CalendarDataBean>>> getCalendarData(@Query("regionCode") String regionCode, @Query("month") int month, @Query("year") int year);

    /**
     * 设置改善目标
     *
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("api/sys/userTarget/save")
    Observable<BaseData<StandardAllDataBean>> setStandardValue(@Body StandardInfoBean standardInfoBean);

    /**
     * 获取默认目标
     *
     * @return
     */
    @GET("api/sys/userTarget/info")
    Observable<BaseData<CompeletTargetBean>> getStandardDefault(@Query("regionCode") String regionCode);
}
