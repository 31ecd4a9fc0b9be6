/*
 * Robolectric tests that drive the map tab against a fresh in-process backend from Harness, and
 * compare its markers, outlines, ground overlays, dialogs, toasts and started activities with
 * figures computed from the backend's regions and readings. Before each test, setUp creates the
 * backend, logs in and makes the RxJava io scheduler run work where it is scheduled. tearDown puts
 * that scheduler back. Every test calls open() first, which fills the activity, fragment and map
 * fields that all the view and marker helpers read. Expected marker colours come from levelColor
 * over a level, compared with one pixel of the marker's icon bitmap.
 */
package com.galvolin.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.galvolin.Harness;
import com.galvolin.R;
import com.galvolin.bean.MapDetailBean;
import com.galvolin.bean.MapLocationBean;
import com.galvolin.constant.Constant;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.ui.more.activity.ShareActivity;
import com.galvolin.widget.MapDetailDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Air;
import backend.Backend;
import backend.Readings;
import backend.Regions;
import backend.Weather;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    /**
     * Indexed by level minus one, so levels 1 to 6 map in order to these six colours: level 1
     * reads color_fine and level 6 reads color_serious. A level of 0 or 7 would throw
     * ArrayIndexOutOfBoundsException in levelColor.
     */
    private static final int[] LEVEL_COLORS = {R.color.color_fine, R.color.color_good, R.color.color_mild,
            R.color.color_moderate, R.color.color_severe, R.color.color_serious};
    /**
     * The second-precision pattern the detail dialog's time label is compared against, built from
     * Readings.now().
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * A new backend for each test, so account or feedback changes made by one test do not reach
     * the next.
     */
    private Backend backend;
    private FragmentActivity activity;
    private MapFragment fragment;
    /**
     * The map inside the fragment's MapView; only valid after open() has created the view.
     */
    private AMap map;

    @Before
    public void setUp() {
        // Harness.fresh is called before login, so the login is made against the new backend.
        backend = Harness.fresh();
        Harness.login("13800000000", "air2024");
        // each request is answered where it is made, so no load of an earlier step lands late
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Passing null drops the trampoline handler, so later tests get the default io scheduler
        // again.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void shanxiCitiesThenPollutantThenStations() {
        open();
        List<Regions.Region> cities = backend.regions.cities();
        // Markers arrive after an asynchronous load, so the test polls until there is one per city
        // before reading colours.
        Harness.waitFor(() -> map.getMapScreenMarkers().size() == cities.size());
        // The hour the backend treats as current; every expected colour below is read at this same
        // hour.
        LocalDateTime now = Readings.now();
        for (Regions.Region city : cities) {
            assertEquals(city.name, levelColor(backend.readings.hour(city, now).level), color(city.name, city.latitude, city.longitude));
        }
        List<Marker> before = map.getMapScreenMarkers();
        click(R.id.radio_pm25);
        assertEquals(cities.size(), map.getMapScreenMarkers().size());
        // The PM2.5 redraw must replace every marker object rather than recolour the old ones, so
        // no marker from before may remain.
        assertTrue(Collections.disjoint(before, map.getMapScreenMarkers()));
        for (Regions.Region city : cities) {
            // Colours now follow the PM2.5 sub-index's level rather than the overall AQI level.
            int pm25 = backend.readings.hour(city, now).iaqi[Air.PM25];
            assertEquals(city.name, levelColor(Air.level(pm25)), color(city.name, city.latitude, city.longitude));
        }
        // Zooming in to 12 makes the tab show station markers in place of city markers, one marker
        // per station.
        map.moveCamera(CameraUpdateFactory.zoomTo(12f));
        List<Regions.Station> stations = backend.regions.allStations();
        Harness.waitFor(() -> map.getMapScreenMarkers().size() == stations.size());
        // The station layer keeps the PM2.5 choice made before the zoom.
        assertPm25Colours(stations, now);
    }

    @Test
    public void regionSwitchMovesLoadsAndOutlines() {
        open();
        // Shanxi first: its outline and its cities' markers
        Harness.waitFor(() -> map.getPolylines().size() == 1
                && map.getMapScreenMarkers().size() == backend.regions.cities().size());
        // the spinner's first selection loads Shanxi once more: let its outline arrive first
        long settled = System.currentTimeMillis() + 1500;
        // A fixed wall-clock pause is used because the repeated Shanxi load ends with the same
        // outline and marker counts, so no count can show that it has finished.
        Harness.waitFor(() -> System.currentTimeMillis() > settled);
        ((Spinner) view(R.id.spinner)).setSelection(2);
        // The places expected for spinner position 2 are fetched straight from the API with type
        // "5"; blockingFirst waits for the response.
        List<MapLocationBean> group = RetrofitUtils.getInstance().getApiService().getTypeMapItems("5").blockingFirst().getData();
        // One outline is expected per '|'-separated part of Constant.JJJ. The wait also requires
        // the new group's marker count.
        Harness.waitFor(() -> map.getMapScreenMarkers().size() == group.size()
                && map.getPolylines().size() == Constant.JJJ.split("\\|").length);
        // The camera must sit exactly (delta 0) on the region's fixed centre at zoom 6.8.
        assertEquals(38.0489583146, map.getCameraPosition().target.latitude, 0);
        assertEquals(114.522081844, map.getCameraPosition().target.longitude, 0);
        assertEquals(6.8f, map.getCameraPosition().zoom, 0);
        LocalDateTime now = Readings.now();
        for (MapLocationBean city : group) {
            // These places come as beans with string coordinates, so the coordinates are parsed,
            // and their levels come from readings by region code.
            assertEquals(city.getRegionName(), levelColor(backend.readings.site(city.getRegionCode(), now).level),
                    color(city.getRegionName(), Double.parseDouble(city.getLatitude()), Double.parseDouble(city.getLongitude())));
        }
        // Each outline must be a closed ring of more than three points, with its first point equal
        // to its last.
        for (Polyline line : map.getPolylines()) {
            List<LatLng> points = line.getPoints();
            assertTrue(points.size() > 3);
            assertEquals(points.get(0).latitude, points.get(points.size() - 1).latitude, 0);
            assertEquals(points.get(0).longitude, points.get(points.size() - 1).longitude, 0);
        }
    }

    @Test
    public void markerTapShowsDetail() {
        open();
        Harness.waitFor(() -> !map.getMapScreenMarkers().isEmpty());
        Regions.Region taiyuan = backend.regions.get("140100");
        // a station the server lists without coordinates has no marker, and a tap passes it by
        MapLocationBean unplaced = new MapLocationBean();
        unplaced.setRegionName("无坐标站");
        // Placed first in dataAll, so the tap lookup meets the entry without coordinates before it
        // reaches Taiyuan's.
        fragment.dataAll.add(0, unplaced);
        map.tap(marker(taiyuan.latitude, taiyuan.longitude));
        // The detail opens as a child fragment of the tab, so the test polls the child fragment
        // manager until it is no longer empty.
        Harness.waitFor(() -> !fragment.getChildFragmentManager().getFragments().isEmpty());
        MapDetailDialog dialog = (MapDetailDialog) fragment.getChildFragmentManager().getFragments().get(0);
        View panel = dialog.requireView();
        LocalDateTime now = Readings.now();
        Readings.Sample sample = backend.readings.hour(taiyuan, now);
        assertEquals("太原市", text(panel, R.id.tv_city));
        assertEquals(now.format(TIME), text(panel, R.id.tv_time));
        // The wind label is the windScale field of the backend's weather for Taiyuan's code and
        // latitude at the current hour.
        assertEquals(Weather.at("140100", taiyuan.latitude, now).get("windScale"), text(panel, R.id.tv_wind));
        TextView level = panel.findViewById(R.id.tv_level);
        assertEquals(String.valueOf(sample.aqi), level.getText().toString());
        // The AQI figure's text colour is the colour of its level.
        assertEquals(levelColor(sample.level), level.getCurrentTextColor());
        RecyclerView six = panel.findViewById(R.id.recycler);
        // names and order are parallel arrays: row i must show names[i] and the reading at index
        // order[i].
        String[] names = {"PM2.5", "NO2", "CO", "SO2", "PM10", "O3"};
        int[] order = {Air.PM25, Air.NO2, Air.CO, Air.SO2, Air.PM10, Air.O3};
        assertEquals(6, six.getChildCount());
        for (int i = 0; i < 6; i++) {
            double value = sample.values[order[i]];
            assertEquals(names[i], text(six.getChildAt(i), R.id.tv_name));
            // CO is printed as the raw double, and the others are rounded to a whole number: 0.8
            // stays "0.8", and 35.6 becomes "36".
            assertEquals(order[i] == Air.CO ? String.valueOf(value) : String.valueOf(Math.round(value)), text(six.getChildAt(i), R.id.tv_value));
        }
        JsonObject options = Harness.chart(panel.findViewById(R.id.chart_view));
        // Harness.chart gives the chart's options as JSON. Series 0 holds the AQI curve, and the
        // x-axis categories hold the hour labels.
        JsonArray curve = options.getAsJsonArray("series").get(0).getAsJsonObject().getAsJsonArray("data");
        JsonArray hours = options.getAsJsonObject("xAxis").getAsJsonArray("categories");
        assertEquals(24, curve.size());
        for (int i = 0; i < 24; i++) {
            // Index i is i hours before now, so the curve runs newest first. With now at 09:00, i
            // = 1 reads the 08:00 sample and expects the label "08:00".
            LocalDateTime hour = now.minusHours(i);
            assertEquals(backend.readings.hour(taiyuan, hour).aqi, curve.get(i).getAsInt());
            assertEquals(hour.format(DateTimeFormatter.ofPattern("HH:mm")), hours.get(i).getAsString());
        }
        // an average the server gives as its dash, as it does a reading, leaves the average line out
        MapDetailBean bean = RetrofitUtils.getInstance().getApiService().getMapDetail("140100", "2").blockingFirst().getData();
        bean.getChangeCurve().getAverage().setPm25("—");
        // This dialog is shown on top of the first one, which is why the last child fragment is
        // read below.
        MapDetailDialog.newInstance(bean, Constant.PM2P5, true).show(fragment.getChildFragmentManager());
        // Idling the main looper runs the show transaction, so the new dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        List<androidx.fragment.app.Fragment> shown = fragment.getChildFragmentManager().getFragments();
        JsonArray average = Harness.chart(shown.get(shown.size() - 1).requireView().findViewById(R.id.chart_view))
                .getAsJsonArray("series").get(1).getAsJsonObject().getAsJsonArray("data");
        // Series 1 keeps 24 entries, and the loop requires every one to be JSON null, so the line
        // has no drawn points.
        assertEquals(24, average.size());
        for (int i = 0; i < 24; i++) {
            assertTrue(average.get(i).isJsonNull());
        }
    }

    @Test
    public void stationsOnlyWithTabs() {
        open();
        Harness.waitFor(() -> !map.getMapScreenMarkers().isEmpty());
        List<Regions.Station> national = new ArrayList<>();
        List<Regions.Station> provincial = new ArrayList<>();
        // Stations are split by their national flag into the two expected groups.
        for (Regions.Station station : backend.regions.allStations()) {
            (station.national ? national : provincial).add(station);
        }
        // tv_point turns on station mode, and the test waits until only the national stations are
        // on the map.
        click(R.id.tv_point);
        Harness.waitFor(() -> map.getMapScreenMarkers().size() == national.size());
        assertStations(national);
        // The provincial tab only appears once station mode is on.
        assertEquals(View.VISIBLE, view(R.id.tv_location).getVisibility());
        click(R.id.tv_location);
        assertStations(provincial);
        click(R.id.tv_situation);
        // tv_situation shows both groups together, so the count is their sum.
        assertEquals(national.size() + provincial.size(), map.getMapScreenMarkers().size());
        // a pollutant keeps the tab's stations, and a tab keeps the pollutant
        click(R.id.radio_pm25);
        assertEquals(national.size() + provincial.size(), map.getMapScreenMarkers().size());
        click(R.id.tv_current);
        assertStations(national);
        assertPm25Colours(national, Readings.now());
        // turned off and on again from 省控, the mode shows 国控, and so does the next redraw
        click(R.id.tv_location);
        click(R.id.tv_point);
        // The first tap turns station mode off and the second turns it on again, all while the
        // provincial tab was last chosen.
        click(R.id.tv_point);
        Harness.waitFor(() -> map.getMapScreenMarkers().size() == national.size());
        // A pollutant change redraws the markers, and the redraw must still show only the national
        // stations.
        click(R.id.radio_pm10);
        assertStations(national);
    }

    @Test
    public void situationImagesPlayInOrder() throws Exception {
        open();
        Harness.waitFor(() -> !map.getMapScreenMarkers().isEmpty());
        ((Spinner) view(R.id.spinner_item)).setSelection(1);
        Harness.waitFor(() -> map.getGroundOverlays().size() == 1);
        assertTrue(map.getMapScreenMarkers().isEmpty());
        assertEquals(View.VISIBLE, view(R.id.layout_bottom).getVisibility());
        LocalDateTime now = Readings.now();
        GroundOverlay current = map.getGroundOverlays().get(0);
        // Images are identified by one pixel: the overlay's pixel must equal the pixel of the
        // image the server serves for AQI at the current hour.
        assertEquals(served("AQI", now), pixel(current));
        // The overlay's north-east corner sits at the latitude of Constant.NORTH_LATLNG.
        assertEquals(Constant.NORTH_LATLNG.latitude, current.getBounds().northeast.latitude, 0);
        RecyclerView labels = (RecyclerView) view(R.id.recycler_time);
        // Six time labels are expected under the player.
        assertEquals(6, labels.getAdapter().getItemCount());
        ProgressBar progress = (ProgressBar) view(R.id.progress);
        click(R.id.iv_play);
        for (int frame = 1; frame <= 3; frame++) {
            // Each frame advances the main looper's clock by two seconds, and then waits for a new
            // overlay object to replace the previous one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Copied into a variable that the lambda can capture, because current changes on every
            // pass.
            GroundOverlay shown = current;
            Harness.waitFor(() -> map.getGroundOverlays().size() == 1 && map.getGroundOverlays().get(0) != shown);
            current = map.getGroundOverlays().get(0);
            assertEquals(frame, progress.getProgress());
            // Frame f shows the image for 24 − f hours before now: frame 1 is 23 hours back and
            // frame 3 is 21 hours back. The progress bar equals the frame number.
            assertEquals(served("AQI", now.minusHours(24 - frame)), pixel(current));
        }
        GroundOverlay played = current;
        click(R.id.radio_pm25);
        Harness.waitFor(() -> map.getGroundOverlays().size() == 1 && map.getGroundOverlays().get(0) != played);
        // A pollutant change shows that pollutant's image for the current hour, not the hour the
        // player had reached.
        assertEquals(served(Constant.PM25, now), pixel(map.getGroundOverlays().get(0)));
        // The camera is centred on Constant.TAIYUAN's latitude.
        assertEquals(Constant.TAIYUAN.latitude, map.getCameraPosition().target.latitude, 0);
        // another region, then a pollutant: a refresh, the playback stopped, reloads their images
        click(R.id.iv_play);
        ((Spinner) view(R.id.spinner)).setSelection(2);
        click(R.id.radio_pm25);
        // A fixed wall-clock pause lets the region and pollutant loads land, so the overlay
        // captured next is the settled one and the refresh can be seen as a new overlay object.
        long settled = System.currentTimeMillis() + 1500;
        Harness.waitFor(() -> System.currentTimeMillis() > settled);
        GroundOverlay chosen = map.getGroundOverlays().get(0);
        click(R.id.iv_fresh);
        Harness.waitFor(() -> map.getGroundOverlays().size() == 1 && map.getGroundOverlays().get(0) != chosen);
        // After the refresh, the camera stays on the centre of spinner position 2's region, and
        // the image is PM2.5 at the current hour.
        assertEquals(38.0489583146, map.getCameraPosition().target.latitude, 0);
        assertEquals(served(Constant.PM25, now), pixel(map.getGroundOverlays().get(0)));
    }

    @Test
    public void mapTypeToggles() {
        open();
        // The map starts at type 3, and each tap on tv_view moves it between 2 and 3.
        assertEquals(3, map.getMapType());
        click(R.id.tv_view);
        assertEquals(2, map.getMapType());
        click(R.id.tv_view);
        assertEquals(3, map.getMapType());
    }

    @Test
    public void windPageLoads() throws Exception {
        open();
        ((Spinner) view(R.id.spinner_item)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        com.tencent.smtt.sdk.WebView web = (com.tencent.smtt.sdk.WebView) view(R.id.web_view);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.map).getVisibility());
        // The wrapped platform WebView is taken from web.getView(), and its Robolectric shadow
        // records the URL it last loaded.
        android.webkit.WebView engine = (android.webkit.WebView) web.getView();
        String url = shadowOf(engine).getLastLoadedUrl();
        assertTrue(url, url.endsWith("android_asset/wind/index.html"));
        // Opening the asset throws if wind/index.html is not packaged, which fails the test.
        activity.getAssets().open("wind/index.html").close();
        // The page callbacks are called by hand: the page start must show the loading dialog, and
        // the page finish must dismiss it.
        shadowOf(engine).getWebViewClient().onPageStarted(engine, url, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(engine).getWebViewClient().onPageFinished(engine, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareSavesScreenshotAndOpensShare() {
        open();
        ((Spinner) view(R.id.spinner_item)).setSelection(2);
        Harness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        // The share intent carries the screenshot's file path in its "path" extra, and the decoded
        // bitmap must match the map view's width and height.
        File shot = new File(intent.getStringExtra("path"));
        Bitmap bitmap = BitmapFactory.decodeFile(shot.getPath());
        assertEquals(view(R.id.map).getWidth(), bitmap.getWidth());
        assertEquals(view(R.id.map).getHeight(), bitmap.getHeight());
        assertEquals("截屏成功 地图渲染完成，截屏无网格", Harness.toast());
    }

    @Test
    public void shareThatCannotWriteSaysSoAndCloses() throws Exception {
        // a file where the screenshot's folder goes
        Environment.getExternalStorageDirectory().mkdirs();
        // createNewFile returns true only when nothing existed there yet. A plain file named
        // screenShot stands where the screenshot folder would be made, so the save fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "screenShot").createNewFile());
        open();
        ((Spinner) view(R.id.spinner_item)).setSelection(2);
        // Besides the failure toast, the progress dialog must be dismissed, and no share activity
        // may be started.
        Harness.waitFor(() -> "截屏失败".equals(Harness.toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void unknownDistrictToastsItsCode() {
        open();
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords("火星");
        DistrictSearch search = new DistrictSearch(activity);
        search.setQuery(query);
        // The fragment itself is the search listener, so the search result goes to its callback,
        // which toasts the returned error code.
        search.setOnDistrictSearchListener(fragment);
        search.searchDistrictAsyn();
        // Idling the main looper lets the asynchronous search deliver its callback before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1901", Harness.toast());
    }

    /** Shows the tab as MainActivity's pager does: laid out while another tab is on screen, then resumed. */
    private void open() {
        // setup() takes the host activity through create, start and resume before the tab is
        // added.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        // Idling before the resume runs any work posted while the view was being laid out.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().beginTransaction()
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        // Read after the view exists; every helper that uses map depends on this field.
        map = ((MapView) view(R.id.map)).getMap();
    }

    /** a tap on the view; the looper then runs, which lets the next tap through ButterKnife's debouncing */
    private void click(int id) {
        view(id).performClick();
        // Without this idle, a second click on the same or another view right away could be
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        // requireView throws if open() has not yet added the fragment.
        return fragment.requireView().findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int levelColor(int level) {
        // Levels are 1-based: level 3 reads LEVEL_COLORS[2], which is color_mild.
        return activity.getColor(LEVEL_COLORS[level - 1]);
    }

    /**
     * Returns the on-screen marker placed exactly at the coordinates.
     */
    private Marker marker(double latitude, double longitude) {
        for (Marker marker : map.getMapScreenMarkers()) {
            // Doubles are compared with ==, so a marker matches only at exactly the coordinates
            // the data gives.
            if (marker.getPosition().latitude == latitude && marker.getPosition().longitude == longitude) {
                return marker;
            }
        }
        // Throws an AssertionError naming the coordinates when no marker matches.
        throw new AssertionError("no marker at " + latitude + "," + longitude);
    }

    /** the colour of the marker a place has: its bubble's background */
    private int color(String name, double latitude, double longitude) {
        // For any name containing 晋中市, the fixed latitude 37.447845 replaces the place's own when
        // looking up the marker. Pixel (1,1) of the icon is read as the bubble's colour.
        return marker(name.contains("晋中市") ? 37.447845 : latitude, longitude).getIcon().getBitmap().getPixel(1, 1);
    }

    /**
     * Checks that the marker count equals the number of stations and that each station has a
     * marker; colours are not checked.
     */
    private void assertStations(List<Regions.Station> stations) {
        assertEquals(stations.size(), map.getMapScreenMarkers().size());
        for (Regions.Station station : stations) {
            // Uses the same 晋中市 latitude substitution as color(); marker() throws when a station
            // has no marker.
            marker(station.name.contains("晋中市") ? 37.447845 : station.latitude, station.longitude);
        }
    }

    /** each station's marker in the colour of its PM2.5 class at the hour */
    private void assertPm25Colours(List<Regions.Station> stations, LocalDateTime hour) {
        for (Regions.Station station : stations) {
            // Each station's colour follows its own PM2.5 sub-index level at the given hour.
            int pm25 = backend.readings.hour(station, hour).iaqi[Air.PM25];
            assertEquals(station.name, levelColor(Air.level(pm25)), color(station.name, station.latitude, station.longitude));
        }
    }

    private static int pixel(GroundOverlay overlay) {
        // Pixel (1,1) of the overlay's bitmap, compared with served() for the same point.
        return overlay.getImage().getBitmap().getPixel(1, 1);
    }

    /** the colour of the situation image the server serves for the type and hour */
    private int served(String type, LocalDateTime hour) throws Exception {
        // The URL for the backend's situation image endpoint. The type is URL-encoded, and the
        // hour is written as yyyyMMddHH, so 09:00 ends in "09".
        URL url = new URL("http://" + backend.address() + "/api/app/situationMap/image?type="
                + java.net.URLEncoder.encode(type, "UTF-8") + "&time=" + hour.format(DateTimeFormatter.ofPattern("yyyyMMddHH")));
        // getRGB returns an ARGB int, the same form as Bitmap.getPixel, so the two can be compared
        // with assertEquals.
        return javax.imageio.ImageIO.read(url).getRGB(1, 1);
    }
}
