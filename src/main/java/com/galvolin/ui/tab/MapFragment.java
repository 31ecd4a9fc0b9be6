/*
 * Shows an air-quality map on AMap: coloured value markers for monitoring stations or regions, a
 * green outline around the chosen region, a time-lapse of situation images laid over the map, a
 * screenshot that is saved and handed to a share screen, and a wind view drawn in a WebView from a
 * bundled page. The region spinner sets type and latLngX, which pick the endpoint (getSxData,
 * getMapPointData or getMapData) and the map centre. The mode spinner switches between marker
 * data, situation playback, share and wind by flipping isState, isWind and the visibility of
 * views. The radio group sets flag, the pollutant that markers and images show. In marker mode,
 * camera zoom changes call getSxData again at level 6, 8 or 10, and each fetch result replaces
 * dataAll, which marker clicks search to open the detail dialog.
 */
package com.galvolin.ui.tab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.galvolin.R;
import com.galvolin.adapter.map.TimeAdapter;
import com.galvolin.base.LazyLoadFragment;
import com.galvolin.bean.MapDetailBean;
import com.galvolin.bean.MapImageBean;
import com.galvolin.bean.MapLocationBean;
import com.galvolin.constant.Constant;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.ui.more.activity.ShareActivity;
import com.galvolin.utils.AqiHourLevelUtils;
import com.galvolin.utils.ThreadUtil;
import com.galvolin.widget.BubbleLayout;
import com.galvolin.widget.LoadingDialog;
import com.galvolin.widget.MapDetailDialog;
import com.galvolin.widget.ViewPoiOverlay;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 地图界面
 */
public class MapFragment extends LazyLoadFragment implements AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener, AMap.CancelableCallback, RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener, DistrictSearch.OnDistrictSearchListener, AMap.OnMapScreenShotListener {


    /**
     * Views bound by ButterKnife in onCreateView; they are null until ButterKnife.bind runs there,
     * so nothing below may touch them earlier.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.radio_top)
    RadioGroup radioTop;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_situation)
    TextView tvSituation;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.recycler_time)
    RecyclerView recyclerTime;
    @BindView(R.id.layout_bottom)
    ConstraintLayout layoutBottom;
    @BindView(R.id.spinner_item)
    Spinner spinnerItem;
    @BindView(R.id.radio_aqi)
    RadioButton radioAqi;
    @BindView(R.id.iv_legend)
    ImageView ivLegend;
    @BindView(R.id.radio_no2)
    RadioButton radioNo2;
    @BindView(R.id.iv_fresh)
    ImageView ivFresh;
    @BindView(R.id.layout_point)
    LinearLayout layoutPoint;
    /**
     * Created once in initMap, which loadData calls; it is null until then, and drawMarkers, the
     * overlay callbacks and the outline task all use it without a null check.
     */
    private AMap aMap;
    /**
     * Current data level sent to getSxData, one of 6, 8 or 10; it starts at 8, matching the first
     * getSxData("14", 8) in loadData, and only onCameraChangeFinish changes it.
     */
    private float index = 8f;
    /**
     * Text of the checked radio button; in situation mode onCheckedChanged maps the AQI and PM2.5
     * labels to the image codes before calling getMapImage, and marker clicks pass it on to the
     * detail dialog.
     */
    private String flag = "AQI";
    /**
     * Centre of the chosen region; it is reset to TAIYUAN on every region change, and refresh in
     * situation mode passes it again to getMapImage.
     */
    private LatLng latLngX = Constant.TAIYUAN;
    private LoadingDialog loadingDialog;
    private WebSettings webSettings;
    /**
     * Formats the labels under the progress bar as hour and minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    /**
     * Frames of the current situation time-lapse, in the order left after getMapImage reverses
     * them; it is null until the first image list arrives.
     */
    private List<MapImageBean> mapImageBeans;
    /**
     * The one ground overlay on the map; each new image removes it before the replacement is
     * added.
     */
    private GroundOverlay groundOverlay;
    /**
     * Fixed centre used when the region is 全国 or 山西省.
     */
    private LatLng latlng = Constant.TAIYUAN;
    /**
     * Markers drawn by the last setMapData call; clearMarks removes them from the map and empties
     * the list.
     */
    private ArrayList<Marker> markers;
    /**
     * Keyword text for district outline searches; it may hold several names joined by '|', and
     * each name is searched separately.
     */
    private String spinnerSelectText = "山西省";
    /**
     * Latest station or region list from a fetch; onMarkerClick searches it, and the refresh and
     * tab handlers redraw from it.
     */
    List<MapLocationBean> dataAll;
    private boolean isFirst = true;
    // the outline task adds on its worker thread while a region switch iterates on the main one
    private List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private ViewPoiOverlay poiOverlay;
    /**
     * True while the wind page is shown; refresh then reloads the page, and share does nothing.
     */
    private boolean isWind=false;
    /**
     * Cleared by the first onCameraChangeFinish that reaches the level logic, so that one event
     * never starts a fetch.
     */
    private boolean isFirstLoad=true;/**移动镜头之后 第一次不加载数据*/
    /**
     * Filled by getSxData only in point-only mode, with the beans whose stationType equals
     * PROVINCE_VALUE.
     */
    private List<MapLocationBean> provinceStationInfo=new ArrayList<>();
    /**
     * The rest of the point-only beans; turning point-only on draws this list first.
     */
    private List<MapLocationBean> stateStationInfo=new ArrayList<>();
    /**
     * Set in onDestroy; each fetch success checks it and returns without drawing once the fragment
     * is gone.
     */
    boolean isDestroy = false;
    /**
     * frameIndex is the next frame to show. progressTick counts ticks for the progress bar and
     * starts at 1.
     */
    int frameIndex = 0;
    /**
     * Playback tick, run every 2 s. It shows frame frameIndex, moves the progress bar to
     * progressTick and reposts itself before it checks for the end. After the last frame frameIndex
     * equals the frame count, and removeCallbacks then cancels the repost just queued, so that
     * check must stay after postDelayed. Example: 24 frames are shown on ticks 1 to 24, and the
     * 24th tick resets frameIndex to 0, progressTick to 1 and the bar to 0.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            addOverLayToMap();
            progress.setProgress(progressTick);
            handler.postDelayed(this, 2 * 1000);
            progressTick++;
            if (frameIndex == mapImageBeans.size()) {
                frameIndex = 0;
                progressTick = 1;
                progress.setProgress(0);
                ivPlay.setImageResource(R.mipmap.map_icon__play);
                handler.removeCallbacks(runnable);
                // Playback is over, so the refresh button that play hid comes back.
                ivFresh.setVisibility(View.VISIBLE);
                isPlaying = false;

            }
        }
    };
    /**
     * Coloured bubble in the marker layout; setMapData reassigns it on each call and reuses it for
     * every bean.
     */
    private BubbleLayout tvValue;
    /**
     * Whether the playback tick is scheduled; the play button toggles it, and onPause and the end
     * of playback clear it.
     */
    private boolean isPlaying = false;
    /**
     * True in situation mode; marker zoom levels are then ignored, and refresh and radio changes
     * reload images instead of markers.
     */
    private boolean isState = false;
    /**
     * Time labels for the grid under the progress bar, one per four frames.
     */
    private List<String> timeList = new ArrayList<>();
    private boolean isDirect = true;
    /**
     * Main-thread handler, so each playback tick can change views directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Point-only mode, toggled by tv_point; it stops zoom-driven refetches and makes getSxData
     * split beans into the two station lists.
     */
    private boolean isOnlyPoint = false;
    /**
     * With isProvcePoint, records which list point-only mode shows; both false means dataAll, so
     * refresh and radio changes redraw the same list.
     */
    private boolean isStatePoint=false;
    private boolean isProvcePoint=false;
    private boolean isWindLoad = false;
    private boolean isSx = true;
    /**
     * 设置type 区分指数和站点
     */
    private String type = "14";
    private boolean isPoint = false;
    /**
     * Next value for the progress bar; it runs from 1 to the frame count during playback.
     */
    private int progressTick = 1;


    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MapFragment() {
        // Required empty public constructor
    }


    /**
     * Keeps the two strings in the arguments bundle, so onCreate reads them back even when the
     * system recreates the fragment.
     */
    public static MapFragment newInstance(String param1, String param2) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the plain constructor has no arguments, so both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // Binding has to come first because map, toolbar and the other views used below are fields
        // set by ButterKnife.
        ButterKnife.bind(this, view);
        // MapView must get onCreate with the saved state before its map is used; the other
        // lifecycle callbacks below forward to it the same way.
        map.onCreate(savedInstanceState);
        ImmersionBar.setTitleBar(this, toolbar);
        toolbarTitle.setText("空气指数地图");
        loadingDialog = new LoadingDialog(getContext());
        // The screen starts with the AQI button selected, which matches the initial flag value.
        radioTop.check(R.id.radio_aqi);
        webSettings = webView.getSettings();
        // JavaScript is turned on for the page that loadWind shows in this view.
        webView.setDrawingCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        return view;
    }

    // 地图设置
    private void initMap() {
        // The guard makes initMap safe to call more than once; listeners and map settings are
        // applied a single time.
        if (aMap == null) {
            aMap = map.getMap();
            aMap.showBuildings(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // tv_view later toggles between map types 3 and 2 and picks its icon by comparing with
            // 3.
            aMap.setMapType(3);
            // Centres on Taiyuan with a zoom of 18, then the next update zooms out to 6.8, so the
            // camera ends at Taiyuan at 6.8.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(Constant.TAIYUAN, 18, 0, 0)));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(6.8f));
            // From here on every finished camera move reaches onCameraChangeFinish, and marker
            // taps reach onMarkerClick.
            aMap.setOnCameraChangeListener(this);
            aMap.addOnMarkerClickListener(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //地图生命周期管理
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //地图生命周期管理
        map.onPause();
        // Playback stops showing as running, but frameIndex and progressTick are kept, so pressing
        // play again continues from the same frame; onStop removes the scheduled tick.
        if (isPlaying) {
            progress.setProgress(progressTick);
            ivPlay.setImageResource(R.mipmap.map_icon__play);
            isPlaying = false;
            ivFresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //地图生命周期管理
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // The map must exist before the fetch below, because its success callback adds markers
        // through aMap.
        initMap();
        radioTop.setOnCheckedChangeListener(this);
        spinner.setOnItemSelectedListener(this);
        spinner.setDropDownVerticalOffset(AdaptScreenUtils.pt2Px(70.0f));
        // The spinner rebuilds its selected view, so the white text and the drop-down arrow are
        // applied again to each new one (one without the arrow); setting them again on a view that
        // has them would request another layout pass, and so on every frame.
        spinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (spinner != null) {
                    TextView view = (TextView) spinner.getSelectedView();
                    if (view != null && view.getCompoundDrawables()[2] == null) {
                        view.setTextColor(Color.WHITE);
                        Drawable drawable = requireActivity().getDrawable(R.mipmap.contrast_tab_drop_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        view.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            }
        });

        spinnerItem.setOnItemSelectedListener(this);
        spinnerItem.setDropDownVerticalOffset(AdaptScreenUtils.pt2Px(70.0f));
        spinnerItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (spinnerItem != null) {
                    TextView view = (TextView) spinnerItem.getSelectedView();
                    if (view != null && view.getCompoundDrawables()[2] == null) {
                        view.setTextColor(Color.WHITE);
                        Drawable drawable = requireActivity().getDrawable(R.mipmap.contrast_tab_drop_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        view.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            }
        });

        // First load: province data ("14") at level 8, the same level index starts with.
        getSxData("14", 8);
    }

    @Override
    protected int initLayoutRes() {
        // Returns 0 because this fragment inflates its layout itself in onCreateView.
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //地图生命周期管理
        if (map != null) {
            // map is null if the view was never created, since it is a bound field.
            map.onDestroy();
        }
        isDestroy = true;
        // Removes any scheduled playback tick so none runs after the fragment is destroyed.
        handler.removeCallbacks(runnable);
    }


    /**
     * 获取站点数据
     *
     * @param count  地图缩放级别
     */
    private void getMapData(int count) {
        // Fetches the national list at the given level, replaces dataAll and draws it as AQI,
        // whatever pollutant is selected.
        RetrofitUtils.getInstance().getApiService()
                .getMapItems(count)
                .compose(Transformer.<List<MapLocationBean>>switchSchedulers())
                .as(AutoDispose.<List<MapLocationBean>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<MapLocationBean>>() {
                    @Override
                    protected void onSuccess(final List<MapLocationBean> list) {
                        if (isDestroy)
                            return;
                        clearMarks();
                        dataAll = list;
                        setMapData(list, Constant.AQI);

                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        // The "POINT" tag is what the 态势 branch passes to RetrofitUtils.cancel, so
                        // this request is cancelled on entering situation mode.
                        return "POINT";
                    }
                });
    }

    /**
     * 绘制标注
     */
    private void setMapData(final List<MapLocationBean> list, String s) {
        // A null list leaves the markers already on the map as they are.
        if (list == null)
            return;
        // One marker view is inflated and reused for every bean; view2Bitmap copies it after the
        // text and colour are set for that bean, so each marker keeps its own snapshot.
        View view = View.inflate(getActivity(), R.layout.item_map_marker, null);
        tvValue = view.findViewById(R.id.tv_value);
        TextView tvDetail = view.findViewById(R.id.tv_detail);
        // If s matches none of the labels below, neither text nor colour is set in the loop, and
        // the bubble keeps color's last value, which is 0 when nothing ever matched.
        int color = 0;
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
        for (MapLocationBean bean : list) {
            if (Constant.AQI.equals(s)) {
                tvDetail.setText(bean.getIndexnum());
                color = AqiHourLevelUtils.getIndexColor(getContext(), bean.getIndexnum(), s);
            } else if (Constant.PM2P5.equals(s)) {
                color = AqiHourLevelUtils.getIndexColor(getContext(), bean.getPm25(), s);
                tvDetail.setText(bean.getPm25());
            } else if (Constant.SO2.equals(s)) {
                tvDetail.setText(bean.getSo2());
                color = AqiHourLevelUtils.getIndexColor(getContext(), bean.getSo2(), s);
            } else if (Constant.NO2.equals(s)) {
                tvDetail.setText(bean.getNo2());
                color = AqiHourLevelUtils.getIndexColor(getContext(), bean.getNo2(), s);
            } else if (Constant.CO.equals(s)) {
                tvDetail.setText(bean.getCo());
                color = AqiHourLevelUtils.getIndexColor(getContext(), bean.getCo(), s);
            } else if (Constant.O3.equals(s)) {
                tvDetail.setText(bean.getO3());
                color = AqiHourLevelUtils.getIndexColor(getContext(), bean.getO3(), s);
            } else if (Constant.PM10.equals(s)) {
                tvDetail.setText(bean.getPm10());
                color = AqiHourLevelUtils.getIndexColor(getContext(), bean.getPm10(), s);
            }
            tvValue.setBackgroundColor(color);
            String regionName = bean.getRegionName();
            String latitude = bean.getLatitude();
            String longitude = bean.getLongitude();
            // Beans missing either coordinate get no marker; onMarkerClick skips them for the same
            // reason.
            if (latitude != null && longitude != null) {
                // Beans whose region name contains 晋中市 are drawn at latitude 37.447845 instead of
                // their reported one, and onMarkerClick compares against the same value to find
                // them.
                if (regionName.contains("晋中市")) {
                    latitude = "37.447845";
                }
                Bitmap bitmap = ConvertUtils.view2Bitmap(tvValue);
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude), false);
                MarkerOptions options = new MarkerOptions()
                        .anchor(0.5f, 1.0f)
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                markerOptions.add(options);
            }
        }

        // Clearing again here removes whatever was drawn while this list was being built, so only
        // this list is on the map afterwards.
        clearMarks();
        markers = drawMarkers(markerOptions);
    }

    /**
     * 在地图指定位置绘制标注
     *
     * @param latLng 标注的经纬度
     * @param bitmap 标注的图标
     * @return 绘制的标注，地图或经纬度为空时返回null
     */
    private Marker drawMarkerOnMap(LatLng latLng, Bitmap bitmap, String flag) {
        Marker marker = null;
        if (aMap != null && latLng != null) {
            MarkerOptions options = new MarkerOptions();
            options.anchor(0.5f, 1.0f);
            options.position(latLng);
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            marker = aMap.addMarker(options);
        }
        return marker;
    }

    /**
     * 批量绘制标注
     *
     * @param list 标注选项集合
     */
    private ArrayList<Marker> drawMarkers(ArrayList<MarkerOptions> list) {
        // Adds all markers in one call; false keeps the camera where it is instead of moving to
        // fit them.
        return aMap.addMarkers(list, false);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Example: with index 8, a pinch to zoom 12 sets index to 10 and fetches level 10; a move
        // ending at zoom 9 returns early; a move ending at 7.0 fetches level 8 again.
        float zoom = cameraPosition.zoom;
        LogUtils.e("zoom=", zoom);
        LogUtils.e("index=", index);
        // 根据缩放级别切换数据级别 6、8、10
        if (!isState && !isOnlyPoint) {
            // Boundaries are not symmetric: level 6 moves up only above 7.7, and level 8 drops to
            // 6 only below 6.8, so zooms between 6.8 and 7.7 keep the current level and, unless it
            // is 6 and the zoom is under 7.7, fetch it again.
            if (!isFirstLoad) {
                // Exactly 7.7 falls in no branch, so level 6 stays and is fetched again.
                if (index == 6f) {
                    if (zoom < 7.7)
                        return;
                    if (7.7 < zoom && zoom <= 11) {
                        index = 8.0f;
                    } else if (zoom > 11) {
                        index = 10f;
                    }
                } else if (index == 8f) {
                    if (zoom > 8 && zoom < 11) {
                        return;
                    }
                    if (zoom < 6.8) {
                        index = 6f;
                    } else if (zoom > 11) {
                        index = 10f;
                    }
                } else if (index == 10f) {
                    // A zoom of exactly 11 is not above 11 and not below it, so level 10 stays and
                    // is refetched.
                    if (zoom > 11)
                        return;
                    if (zoom<6.8)
                        index=6f;
                    if (zoom>7.7 && zoom<11)
                        index=8f;
                }
                // Other region types load all their points at once, so only the province type
                // follows the zoom level.
                if (type.equals("14")) {
                    getSxData(type, (int)index);
                }
            }
            // Reached after both a skipped first event and a normal one; it stays false from then
            // on.
            isFirstLoad = false;
        }
    }

    /**
     * 获取污染地图详情 并显示在页面
     *
     * @param RegionCode  区域代码
     * @param RegionLevel 区域级别
     * @param flag        指标
     * @param isSx        是否是山西
     */
    private void getMapDetail(String RegionCode, String RegionLevel, String flag, boolean isSx) {
        // The loading dialog goes to the scheduler transformer along with the request, and the
        // detail dialog opens only on success; errors are ignored.
        RetrofitUtils.getInstance().getApiService()
                .getMapDetail(RegionCode, RegionLevel)
                .compose(Transformer.<MapDetailBean>switchSchedulers(loadingDialog))
                .as(AutoDispose.<MapDetailBean>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<MapDetailBean>() {
                    @Override
                    protected void onSuccess(MapDetailBean bean) {
                        // The child fragment manager ties the dialog to this fragment's lifecycle.
                        MapDetailDialog.newInstance(bean, flag, isSx).show(getChildFragmentManager());
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Finds the bean by testing whether its latitude and longitude strings contain the
        // marker's coordinates printed by String.valueOf; for example a bean latitude of
        // "37.870000" contains "37.87" from the double 37.87.
        LatLng position = marker.getPosition();
        double latitude = position.latitude;
        double longitude = position.longitude;
        for (MapLocationBean bean : dataAll) {
            String latitude1 = bean.getLatitude();
            String longitude1 = bean.getLongitude();
            String regionName = bean.getRegionName();
            String regionCode = bean.getRegionCode();
            String regionLevel = bean.getRegionLevel();
            // A bean lacking either coordinate has no marker (see setMapData).
            if (latitude1 == null || longitude1 == null) {
                continue;
            }
            if (latitude1.contains(String.valueOf(latitude)) && longitude1.contains(String.valueOf(longitude))) {
                getMapDetail(regionCode, regionLevel, flag, true);
                break;
            }
            // Beans moved in setMapData are checked against the substituted latitude, because
            // their own latitude string no longer matches the marker position.
            if (regionName.contains("晋中市")) {
                if ("37.447845".contains(String.valueOf(latitude))) {
                    getMapDetail(regionCode, regionLevel, flag, true);
                    break;
                }
            }
        }
        // Returning false leaves AMap's own marker click handling in place.
        return false;
    }


    /**
     * Puts image frameIndex on the map as the single ground overlay. frameIndex advances as soon as
     * the load is requested, while the overlay itself is replaced later in the Glide callback. If
     * frameIndex already equals the frame count, playback is reset instead of loading.
     */
    private void addOverLayToMap() {
        // This guard stops an empty frame list on its first tick: frameIndex 0 equals size 0, so
        // nothing is loaded.
        if (frameIndex == mapImageBeans.size()) {
            frameIndex = 0;
            progressTick = 1;
            progress.setProgress(0);
            ivPlay.setImageResource(R.mipmap.map_icon__play);
            handler.removeCallbacks(runnable);
            return;
        }
        String situationMapUrl = mapImageBeans.get(frameIndex).getSituationMapUrl();
        // The inflated ImageView only serves as Glide's target; the overlay is built from the
        // bitmap it receives.
        final View inflate = View.inflate(getActivity(), R.layout.layout_image, null);
        final ImageView picMap = inflate.findViewById(R.id.iv_map);
        Glide.with(getContext())
                .load(situationMapUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        picMap.setImageDrawable(resource);
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) picMap.getDrawable();
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        // Every frame is stretched over the same bounds, built from the north and
                        // south corner constants.
                        LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(Constant.NORTH_LATLNG)
                                .include(Constant.SOUTH_LATLNG)
                                .build();
                        GroundOverlayOptions option = new GroundOverlayOptions()
                                .anchor(0.5f, 0.5f)
                                .transparency(0.3f)
                                .zIndex(0)
                                .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                                .positionFromBounds(bounds);

                        // Removing the old overlay first keeps a single image on the map, so
                        // frames replace each other rather than pile up.
                        if (groundOverlay != null) {
                            groundOverlay.remove();
                        }
                        groundOverlay = aMap.addGroundOverlay(option);
                        // Returning false lets Glide also deliver the drawable to picMap as usual.
                        return false;
                    }
                })
                .into(picMap);
        // Advances before the image has arrived, so the next tick asks for the next frame even if
        // this one is still loading.
        frameIndex += 1;
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause has already reset the play icon and isPlaying, so only the scheduled tick needs
        // removing here.
        handler.removeCallbacks(runnable);
    }

    /**
     * 态势图像
     *
     * @param latLng 镜头中心点
     */
    private void getMapImage(String type, LatLng latLng) {
        // Loads the frame list for a pollutant code, resets playback and shows the last frame as
        // the current image; the "STATE" tag lets 区域数据 cancel it.
        RetrofitUtils.getInstance()
                .getApiService()
                .getMapImages(type)
                .compose(Transformer.<List<MapImageBean>>switchSchedulers())
                .as(AutoDispose.<List<MapImageBean>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<MapImageBean>>() {
                    @Override
                    protected void onSuccess(List<MapImageBean> data) {
                        // After reversing, playback runs from index 0 upward and the frame at the
                        // last index is shown as current.
                        Collections.reverse(data);
                        // The bar's maximum is the frame count; progressTick reaches it on the
                        // last tick.
                        progress.setMax(data.size());
                        timeList.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // Takes frames 4, 8, 12 and so on, so 24 frames give 6 labels, one per
                            // column of the 6-column grid set up below.
                            if ((i + 1) % 4 == 0) {
                                // Parses the time point with TimeUtils' default pattern and
                                // reformats it as HH:mm.
                                long string2Millis = TimeUtils.string2Millis(data.get(i).getTimePoint());
                                String timePoint = TimeUtils.millis2String(string2Millis, dateFormat);
                                timeList.add(timePoint);
                            }
                        }
                        recyclerTime.setLayoutManager(new GridLayoutManager(getContext(), 6));
                        TimeAdapter adapter = new TimeAdapter(R.layout.item_time, timeList);
                        recyclerTime.setAdapter(adapter);
                        mapImageBeans = data;
                        // Set before the camera moves below, so onCameraChangeFinish skips them
                        // instead of fetching markers.
                        isState = true;
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition
                                (new CameraPosition(latLng, 18, 0, 0)));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(6.8f));
                        // A new frame list restarts playback from its first frame with an empty
                        // bar.
                        frameIndex = 0;
                        progressTick = 1;
                        progress.setProgress(0);
                        // With no frames, no current image is loaded, and the previous overlay
                        // stays on the map.
                        if (mapImageBeans.size() != 0) {
                            String situationMapUrl = mapImageBeans.get(mapImageBeans.size() - 1).getSituationMapUrl();
                            setCurrentImg(situationMapUrl);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return "STATE";
                    }

                });
    }

    @OnClick({R.id.iv_play, R.id.iv_fresh, R.id.tv_current, R.id.tv_location, R.id.tv_situation, R.id.tv_view,R.id.tv_point})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fresh:
                if (isWind){
                    webView.reload();
                    return;
                }
                // Refresh follows the active mode. Wind reloads the page, situation reloads the
                // images of the chosen pollutant and place, point-only redraws the chosen list,
                // and otherwise markers are fetched again for the current level.
                if (isState) {
                    getMapImage(flag, latLngX);
                }else if (isOnlyPoint){
                    if (isStatePoint){
                        setMapData(stateStationInfo,flag);
                    }else if (isProvcePoint){
                        setMapData(provinceStationInfo,flag);
                    }else{
                        setMapData(dataAll,flag);
                    }
                }
                else {
                    clearMarks();
                    getSxData(type, (int) index);
                }
                break;
            case R.id.iv_play:
                // Playback replaces the station view, so the tab that shows stateStationInfo is
                // deselected.
                tvCurrent.setSelected(false);
                isDirect = false;
                if (!isPlaying) {
                    ivFresh.setVisibility(View.GONE);
                    ivPlay.setImageResource(R.mipmap.map_icon_stop);
                    // The first tick runs after 2 s, and the runnable then reposts itself every 2
                    // s until the last frame.
                    handler.postDelayed(runnable, 2 * 1000);
                } else {
                    handler.removeCallbacks(runnable);
                    ivPlay.setImageResource(R.mipmap.map_icon__play);
                    ivFresh.setVisibility(View.VISIBLE);

                }
                // Flipped after the branch, so the branch above reads the state from before the
                // click.
                isPlaying = !isPlaying;
                break;
            case R.id.tv_current:
                tvCurrent.setSelected(true);
                tvLocation.setSelected(false);
                tvSituation.setSelected(false);
                // Records the tab so refresh and radio changes redraw stateStationInfo.
                isStatePoint=true;
                isProvcePoint=false;
                setMapData(stateStationInfo,flag);
                break;
            case R.id.tv_location:
                setMapData(provinceStationInfo,flag);
                tvLocation.setSelected(true);
                tvSituation.setSelected(false);
                tvCurrent.setSelected(false);
                isStatePoint=false;
                isProvcePoint=true;
                break;
            case R.id.tv_view:
                Drawable normal = ContextCompat.getDrawable(getContext(), R.mipmap.map_normal);
                Drawable sateite = ContextCompat.getDrawable(getContext(), R.mipmap.map_icon_switch_view);
                // Switches between map types 3 and 2; the icon shown is the one for the type the
                // next tap will switch to.
                if (aMap.getMapType() == 3) {
                    aMap.setMapType(2);
                    tvView.setCompoundDrawablesWithIntrinsicBounds(null, normal, null, null);
                } else {
                    aMap.setMapType(3);
                    tvView.setCompoundDrawablesWithIntrinsicBounds(null, sateite, null, null);
                }
                break;
            case R.id.tv_situation:
                setMapData(dataAll,flag);
                tvSituation.setSelected(true);
                tvCurrent.setSelected(false);
                tvLocation.setSelected(false);
                isStatePoint=false;
                isProvcePoint=false;
                break;
            case R.id.tv_point:
                aMap.moveCamera(CameraUpdateFactory.zoomTo(7f));
                // These states are set from the old value of isOnlyPoint, before the flip below.
                // Turning the mode on shows the three tabs and selects tv_current, the national
                // stations; turning it off hides them.
                tvPoint.setSelected(!isOnlyPoint);
                tvCurrent.setSelected(!isOnlyPoint);
                tvLocation.setSelected(false);
                isStatePoint=true;
                isProvcePoint=false;
                // Resets the pollutant to AQI; if the selection changes, onCheckedChanged redraws
                // the current list in AQI.
                radioTop.check(R.id.radio_aqi);
                if (isOnlyPoint){
                    tvSituation.setVisibility(View.GONE);
                    tvCurrent.setVisibility(View.GONE);
                    tvLocation.setVisibility(View.GONE);
                }else{
                    tvSituation.setVisibility(View.VISIBLE);
                    tvCurrent.setVisibility(View.VISIBLE);
                    tvLocation.setVisibility(View.VISIBLE);
                }
                isOnlyPoint = !isOnlyPoint;
                // Point-only mode fetches level 10 and splits the result in getSxData; leaving it
                // fetches level 8 again.
                if (isOnlyPoint){
                    getSxData("14",10);
                }else{
                    getSxData("14",8);
                    tvLocation.setSelected(false);
                    tvSituation.setSelected(false);
                }
                break;
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        clearMarks();
        RadioButton radioButton = radioTop.findViewById(checkedId);
        String label = radioButton.getText().toString();
        // In marker mode the label is passed to setMapData, which colours and labels markers by
        // it.
        flag = label;

        if (isState) {
            // Only AQI and PM2.5 labels are mapped to image codes; any other label is passed to
            // getMapImage unchanged.
            if (Constant.AQI.equals(flag)) {
                flag = Constant.AQI_TYPE;
            } else if (Constant.PM2P5.equals(flag)) {
                flag = Constant.PM25;
            }
            getMapImage(flag, latLngX);
        } else {
            // Redraws the list the active tab shows, without a new fetch.
            if (isOnlyPoint){
                if (isStatePoint){
                    setMapData(stateStationInfo, label);
                }else if (isProvcePoint){
                    setMapData(provinceStationInfo, label);
                }else{
                    setMapData(dataAll, label);
                }
            }else{
                setMapData(dataAll, label);
            }
        }
    }

    /**
     * 显示当前态势图
     *
     * @param situationMapUrl 态势图地址
     */

    private void setCurrentImg(String situationMapUrl) {
        // Same overlay steps as addOverLayToMap, but for one given URL and without touching
        // frameIndex or the progress bar.
        final View inflate = View.inflate(getActivity(), R.layout.layout_image, null);
        final ImageView picMap = inflate.findViewById(R.id.iv_map);
        Glide.with(getContext())
                .load(situationMapUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        picMap.setImageDrawable(resource);
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) picMap.getDrawable();
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(Constant.NORTH_LATLNG)
                                .include(Constant.SOUTH_LATLNG)
                                .build();
                        GroundOverlayOptions option = new GroundOverlayOptions()
                                .anchor(0.5f, 0.5f)
                                .transparency(0.3f)
                                .zIndex(0)
                                .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                                .positionFromBounds(bounds);
                        // Replaces whatever frame is shown, so the current image always sits alone
                        // on the map.
                        if (groundOverlay != null) {
                            groundOverlay.remove();
                        }
                        groundOverlay = aMap.addGroundOverlay(option);
                        return false;
                    }
                })
                .into(picMap);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner:
                // A region change removes the markers and all outlines drawn for the previous
                // region; outlines are not removed anywhere else.
                clearMarks();
                if (polylines!=null && !polylines.isEmpty()){
                    for (Polyline line : polylines) {
                        line.remove();
                    }
                    polylines.clear();
                }
                isDirect = true;
                // Resets the pollutant to AQI before the new data arrives.
                radioTop.check(R.id.radio_aqi);
                spinnerSelectText = spinner.getSelectedItem().toString();
                // Reset first so that, when no branch below matches, the map still centres on
                // Taiyuan; type and spinnerSelectText then keep their previous values.
                latLngX = Constant.TAIYUAN;
                // Checks run in order with contains, so the first keyword found in the item text
                // decides the region; only 山西省 must match exactly.
                if (spinnerSelectText.contains("2+26")) {
                    isSx = false;
                    layoutPoint.setVisibility(View.GONE);
                    spinnerSelectText=Constant.TWOPLUS;
                    type="4";
                    latLngX=new LatLng(37.7469290459, 115.686228653);
                }else if (spinnerSelectText.contains("京津冀")){
                    isSx = false;
                    layoutPoint.setVisibility(View.GONE);
                    spinnerSelectText=Constant.JJJ;
                    type="5";
                    latLngX=new LatLng(38.0489583146, 114.522081844);
                }else if (spinnerSelectText.contains("1+30")){
                    isSx = true;
                    layoutPoint.setVisibility(View.GONE);
                    spinnerSelectText=Constant.ONEPlUS;
                    latLngX=new LatLng(37.878365, 112.547135);
                    type="12";
                }else if (spinnerSelectText.contains("汾渭平原")){
                    isSx = false;
                    layoutPoint.setVisibility(View.GONE);
                    spinnerSelectText=Constant.FWPY;
                    latLngX=new LatLng(36.088194, 111.519174);
                    type="6";
                } else if (spinnerSelectText.contains("全国")) {
                    isSx = false;
                    layoutPoint.setVisibility(View.GONE);
                    // An empty type makes the fetches below use getMapData(6), the national list.
                    type = "";
                    spinnerSelectText = "中国";
                    latLngX=latlng;
                } else if (spinnerSelectText.equals("山西省")) {
                    isSx = true;
                    layoutPoint.setVisibility(View.VISIBLE);
                    latLngX = latlng;
                    type = "14";
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngX, 6.8f));
                // Each '|'-separated name gets its own DistrictSearch, and each result draws its
                // outline in onDistrictSearched.
                String[] split = spinnerSelectText.split("\\|");
                for (String s : split) {
                    DistrictSearch districtSearch = new DistrictSearch(getContext());
                    DistrictSearchQuery query = new DistrictSearchQuery();
                    query.setKeywords(s);
                    query.setShowBoundary(true);
                    districtSearch.setQuery(query);
                    districtSearch.setOnDistrictSearchListener(this);
                    districtSearch.searchDistrictAsyn();
                }
                // In situation mode a region change reloads the AQI images centred on the new
                // region instead of loading markers.
                if (isState) {
                    getMapImage(Constant.AQI_TYPE, latLngX);
                } else {
                    if (type.equals("14")) {
                        getSxData(type, 8);
                    } else if (StringUtils.isEmpty(type)) {
                        getMapData(6);
                    } else {
                        getMapPointData(type);
                    }
                }
                break;
            case R.id.spinner_item:
                String spinnerItemSelect = spinnerItem.getSelectedItem().toString();
                // Returns to marker mode: shows the map controls, hides the point tabs, removes
                // the overlay, stops playback and fetches markers for the current type.
                if (spinnerItemSelect.equals("区域数据")) {
                    tvView.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.VISIBLE);
                    radioTop.setVisibility(View.VISIBLE);
                    ivLegend.setVisibility(View.VISIBLE);
                    isOnlyPoint = false;
                    tvSituation.setVisibility(View.GONE);
                    tvCurrent.setVisibility(View.GONE);
                    tvLocation.setVisibility(View.GONE);
                    tvPoint.setSelected(isOnlyPoint);
                    tvCurrent.setSelected(isOnlyPoint);
                    clearMarks();
                    if (type.equals("14")){
                        layoutPoint.setVisibility(View.VISIBLE);
                    }
                    if (groundOverlay != null)
                        groundOverlay.remove();
                    // Cancels a pending image list, whose success would set isState back to true
                    // after this branch has cleared it.
                    RetrofitUtils.cancel("STATE");
                    webView.setVisibility(View.GONE);
                    map.setVisibility(View.VISIBLE);
                    isDirect = false;
                    isState = false;
                    isWind = false;
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(6.8f));
                    // Two statements share this line; tvLocation is selected and tvSituation
                    // deselected.
                    tvSituation.setSelected(false);tvLocation.setSelected(true);
                    frameIndex = 0;
                    progressTick = 1;
                    ivPlay.setImageResource(R.mipmap.map_icon__play);
                    progress.setProgress(0);
                    handler.removeCallbacks(runnable);
                    isPlaying = false;
                    ivFresh.setVisibility(View.VISIBLE);
                    if ("14".equals(type)) {
                        getSxData(type, 8);
                    } else if (StringUtils.isEmpty(type)) {
                        getMapData(6);
                    } else {
                        getMapPointData(type);
                    }
                    radioTop.check(R.id.radio_aqi);
                    layoutBottom.setVisibility(View.GONE);
                } else if (spinnerItemSelect.equals("态势")) {
                    tvView.setVisibility(View.GONE);
                    layoutPoint.setVisibility(View.GONE);
                    clearMarks();
                    spinner.setVisibility(View.VISIBLE);
                    radioTop.setVisibility(View.VISIBLE);
                    ivLegend.setVisibility(View.GONE);
                    // Cancels pending marker fetches so a late result doesn't draw markers over
                    // the situation image.
                    RetrofitUtils.cancel("POINT");
                    webView.setVisibility(View.GONE);
                    map.setVisibility(View.VISIBLE);
                    isState = true;
                    isDirect = false;
                    isWind = false;
                    tvSituation.setSelected(true);tvLocation.setSelected(false);
                    getMapImage(Constant.AQI_TYPE, Constant.TAIYUAN);
                    radioTop.check(R.id.radio_aqi);
                    layoutBottom.setVisibility(View.VISIBLE);
                } else if (spinnerItemSelect.equals("分享")) {
                    layoutPoint.setVisibility(View.GONE);
                    // Wind mode shows the WebView, not the map, so there is nothing for the map
                    // screenshot to capture.
                    if (isWind){
                        return;
                    }
                    loadingDialog.show();
                    // The loading dialog stays open until onMapScreenShot dismisses it.
                    aMap.getMapScreenShot(this);
                }else if (spinnerItemSelect.equals("风场")){
                    layoutPoint.setVisibility(View.GONE);
                    tvView.setVisibility(View.GONE);
                    clearMarks();
                    isWind = true;
                    isState=false;
                    // INVISIBLE rather than GONE keeps the region spinner's space in the layout
                    // while it is hidden.
                    spinner.setVisibility(View.INVISIBLE);
                    radioTop.setVisibility(View.GONE);
                    ivLegend.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    map.setVisibility(View.INVISIBLE);
                    layoutBottom.setVisibility(View.GONE);
                    // The map is hidden and the bundled page is loaded into the WebView.
                    loadWind();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // A null result or null district list is ignored without a message.
        if (districtResult == null || districtResult.getDistrict() == null) {
            return;
        }
        // Only an exception whose code is 1000 leads to drawing; any other code is shown as a
        // toast, and a result with no exception does nothing.
        if (districtResult.getAMapException() != null && districtResult.getAMapException().getErrorCode() == 1000) {
            // Only the first district of the result is outlined.
            DistrictItem item = districtResult.getDistrict().get(0);
            if (item == null) {
                return;
            }
            // Boundary strings can hold many points, so the parsing runs on a worker thread.
            ThreadUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String[] boundaries = item.districtBoundary();
                    if (boundaries == null || boundaries.length == 0) {
                        return;
                    }
                    for (String boundary : boundaries) {
                        // Each boundary is "lng,lat;lng,lat;…", so index 1 is the latitude and
                        // index 0 the longitude: "112.5,37.8;113.0,38.0" gives LatLng(37.8,112.5)
                        // then LatLng(38.0,113.0).
                        String[] split1 = boundary.split(";");
                        PolylineOptions polylineOptions = new PolylineOptions();
                        LatLng start = null;
                        boolean isStart = true;
                        for (String lonIsLat : split1) {
                            String[] split2 = lonIsLat.split(",");
                            if (isStart) {
                                start = new LatLng(Double.parseDouble(split2[1]), Double.parseDouble(split2[0]));
                                isStart = false;
                            }
                            polylineOptions.add(new LatLng(Double.parseDouble(split2[1]), Double.parseDouble(split2[0])));
                        }
                        // The first point is added again at the end to close the ring; start is
                        // set whenever the boundary had at least one point.
                        if (start != null) {
                            polylineOptions.add(start);
                        }
                        int color = ContextCompat.getColor(requireContext(), R.color.text_green);
                        // Outlines are 10 px wide in the text_green colour.
                        polylineOptions.width(10).color(color);

                        Polyline polyline = aMap.addPolyline(polylineOptions);
                        polylines.add(polyline);
                    }

                }
            });
        } else if (districtResult.getAMapException() != null) {
            ToastUtils.showLong(String.valueOf(districtResult.getAMapException().getErrorCode()));
        }
    }

    /**
     * Fetches all points for a region type at once, replaces dataAll and draws it as AQI; the
     * "POINT" tag lets situation mode cancel it.
     */
    private void getMapPointData(String type) {
        RetrofitUtils.getInstance().getApiService()
                .getTypeMapItems(type)
                .compose(Transformer.<List<MapLocationBean>>switchSchedulers())
                .as(AutoDispose.<List<MapLocationBean>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<MapLocationBean>>() {
                    @Override
                    protected void onSuccess(List<MapLocationBean> dataAlls) {
                        if (isDestroy)
                            return;
                        if (dataAll!=null)
                            dataAll.clear();
                        dataAll=dataAlls;
                        setMapData(dataAlls,Constant.AQI);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return "POINT";
                    }
                });

    }

    /**
     * 获取全省数据
     * @param type       区域代码
     * @param latLngZoom 缩放级别
     */
    private void getSxData(String type,int latLngZoom) {
        // Fetches the province list at a level, replaces dataAll, draws markers with the current
        // pollutant and then requests the region outline again through drawPoi.
        RetrofitUtils.getInstance().getApiService()
                .getSXTypeMapItems(type,latLngZoom)
                .compose(Transformer.<List<MapLocationBean>>switchSchedulers())
                .as(AutoDispose.<List<MapLocationBean>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<MapLocationBean>>() {
                    @Override
                    protected void onSuccess(List<MapLocationBean> dataAlls) {
                        if (isDestroy)
                            return;
                        // The station lists are only cleared when a previous result exists; before
                        // the first result they are still empty.
                        if (dataAll!=null){
                            dataAll.clear();
                            provinceStationInfo.clear();
                            stateStationInfo.clear();
                        }
                        dataAll=dataAlls;
                        // Beans are split only in point-only mode; otherwise both station lists
                        // stay empty after the clear.
                        if (isOnlyPoint){
                            for (MapLocationBean bean : dataAlls) {
                                String stationType = bean.getStationType();
                                if (Constant.PROVINCE_VALUE.equals(stationType)){
                                    provinceStationInfo.add(bean);
                                }else{
                                    stateStationInfo.add(bean);
                                }
                            }
                        }
                        // Point-only mode opens on the stateStationInfo list, matching the
                        // tv_current tab that tv_point selects.
                        if (isOnlyPoint){
                            setMapData(stateStationInfo,flag);
                        }else{
                            setMapData(dataAlls,flag);
                        }
                        drawPoi();
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return "POINT";
                    }
                });

    }

    /**
     * Same outline search as a region change, for the keywords in spinnerSelectText.
     */
    private void drawPoi() {
        String[] split = spinnerSelectText.split("\\|");
        for (String s : split) {
            DistrictSearch districtSearch = new DistrictSearch(getContext());
            DistrictSearchQuery query = new DistrictSearchQuery();
            query.setKeywords(s);
            query.setShowBoundary(true);
            districtSearch.setQuery(query);
            districtSearch.setOnDistrictSearchListener(this);
            districtSearch.searchDistrictAsyn();
        }

    }

    private void clearMarks() {
        // markers is null until the first setMapData call draws something.
        if (markers==null)
            return;
        if (!markers.isEmpty()){
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }

    }

    /**
     * Writes the screenshot as a PNG in screenShot under external storage, named with the current
     * time in milliseconds. The share screen opens only when i is non-zero, which the toast
     * reports as rendering finished. Otherwise the loading dialog stays open. A file that can't be
     * opened is reported as a failure and closes the dialog.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
        // Files go to the screenShot folder under external storage.
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (bitmap == null) {
            return;
        }
        String pngName = rootPath + "/screenShot/" + System.currentTimeMillis() + "scroll" + ".png";
        boolean isSuccess = false;
        // The folder is created if missing; if it already exists mkdirs just returns false.
        new File(rootPath + "/screenShot").mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(pngName);
            // PNG is lossless, so the quality value 80 has no effect.
            isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);

            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The toast combines the write result with the render state reported by i.
            final StringBuffer buffer = new StringBuffer();
            if (isSuccess) {
                buffer.append("截屏成功 ");
            } else {
                buffer.append("截屏失败 ");
            }
            if (i != 0) {
                buffer.append("地图渲染完成，截屏无网格");
                Intent intent = new Intent(getContext(), ShareActivity.class);
                // ShareActivity receives the file path under the "path" key.
                intent.putExtra("path", pngName);
                LogUtils.e(pngName);
                startActivity(intent);
                loadingDialog.dismiss();
            } else {
                buffer.append("地图未渲染完成，截屏有网格");
            }
            ToastUtils.showShort(buffer.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShort("截屏失败");
            loadingDialog.dismiss();
        }

    }

    /**
     * Loads the bundled wind page; the client shows the loading dialog when a page starts and
     * dismisses it when it finishes, and refresh in wind mode goes through the same client via
     * reload.
     */
    private void loadWind(){
        webView.loadUrl("file:////android_asset/wind/index.html");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                loadingDialog.show();

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                isWindLoad=true;
                loadingDialog.dismiss();
            }
        });

    }
}
