/*
 * Robolectric tests that host HomeFragment in a bare activity and check its city pages, drawer and
 * city editing against the Backend that Harness.fresh returns. Each test starts from a fresh
 * backend, a logged-in user, an empty saved-region list on the server and Taiyuan stored in Hawk
 * as the located city. open builds the host with the given cities and waits for the drawer list's
 * adapter. page and text then read views, and the expected figures are recomputed from the same
 * backend through Readings, Weather and Air. until and settle move the paused main looper on in 50
 * ms steps against a wall-clock deadline. One test swaps server handlers through reflection to
 * reorder answers.
 */
package com.galvolin.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.galvolin.Harness;
import com.galvolin.R;
import com.galvolin.adapter.weather.FineDayAdapter;
import com.galvolin.adapter.weather.StationInfoAdapter;
import com.galvolin.adapter.home.SelectedCityListAdatper;
import com.galvolin.bean.AddRegionPostBean;
import com.galvolin.bean.LocationBean;
import com.galvolin.bean.MyRegionBean;
import com.galvolin.constant.Constant;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.interf.ApiService;
import com.galvolin.ui.home.activity.EnvironmentProtectionActivity;
import com.galvolin.ui.home.activity.FineDayCountActivity;
import com.galvolin.ui.home.fragment.WeatherFragment;
import com.galvolin.widget.CircleViewM;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.Air;
import backend.Backend;
import backend.Readings;
import backend.Regions;
import backend.Weather;

/**
 * The home tab through its own screens: HomeFragment hosted as MainActivity hosts it, its city
 * pages (WeatherFragment) and drawer, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class HomeFragmentTest {

    /** a plain activity holding HomeFragment with the arguments MainActivity gives it */
    public static class Host extends FragmentActivity {
        /**
         * Static because Robolectric creates the activity itself. open sets it before each build,
         * and onCreate reads it, so each test overwrites the previous value.
         */
        static ArrayList<LocationBean> cities;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that the views the fragment inflates
            // resolve the app's theme attributes.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // The frame needs an id to host a fragment. Offsetting it from R.id.drawer keeps
            // lookups of R.id.drawer on the fragment's own drawer rather than this frame.
            root.setId(R.id.drawer + 1);
            setContentView(root);
            // commitNow adds the fragment synchronously, so open can find it under the tag "home"
            // as soon as setup() returns.
            getSupportFragmentManager().beginTransaction()
                    .add(root.getId(), HomeFragment.newInstance(cities, ""), "home").commitNow();
        }
    }

    /**
     * Code 140100 matches backend.regions.get("140100"), so the expected figures and the page
     * refer to the same region.
     */
    private static final LocationBean TAIYUAN = new LocationBean("太原市", "140100");
    /**
     * Indexed by sample.level - 1, so levels run from 1 to 6 in this order.
     */
    private static final String[] LEVELS = {"优", "良", "轻度", "中度", "重度", "严重"};

    private Backend backend;

    @Before
    public void setUp() {
        // A new backend for each test, so saved regions and readings do not leak between tests.
        backend = Harness.fresh();
        Harness.login("13800000000", "air2024");
        // Saving an empty list clears the server's regions for this user. blockingFirst waits for
        // the answer so the fragment never sees a half-finished reset.
        RetrofitUtils.getInstance().getApiService().updateRegion(new ArrayList<>()).blockingFirst();
        Hawk.put(Constant.LOCATION, TAIYUAN);
    }

    /**
     * HomeFragment hosted, once my regions have come: on a first start their answer rebuilds the
     * pages, so a page is only looked up after it.
     */
    private HomeFragment open(LocationBean... cities) throws Exception {
        // Must be set before buildActivity, because Host.onCreate reads it during setup().
        Host.cities = new ArrayList<>(Arrays.asList(cities));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        HomeFragment home = (HomeFragment) host.getSupportFragmentManager().findFragmentByTag("home");
        // The drawer list gets its adapter once my regions have answered, so this is the signal
        // that the pages are final.
        until(() -> ((RecyclerView) home.getView().findViewById(R.id.recycler_city)).getAdapter() != null);
        return home;
    }

    /**
     * Indexes through the pager's adapter, so index is the page position: 0 is the first city
     * given to open.
     */
    private static WeatherFragment page(HomeFragment home, int index) {
        ViewPager pager = home.getView().findViewById(R.id.view_pager);
        return (WeatherFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void settle() {
        // Advances the paused main looper's clock by 50 ms and runs whatever falls due, such as
        // posted callbacks and animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Waits with the clock running, for what animates (refresh, drawer), and for a minute: a
     * page's first year of days takes the server a while.
     */
    private static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, while each settle adds 50 ms of looper time. A
        // condition already true therefore returns after a single step.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            settle();
            if (condition.call()) {
                return;
            }
            // Fails only once the real minute has passed. The sleep gives background network
            // threads time to answer.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void cityPageShowsTheServersFiguresAndRefreshes() throws Exception {
        HomeFragment home = open(TAIYUAN);
        View page = page(home, 0).getView();
        // The page writes its update time last, so its prefix marks that the figures are in.
        until(() -> text(page, R.id.tv_time).startsWith("更新："));
        LocalDateTime now = Readings.now();
        Regions.Region taiyuan = backend.regions.get("140100");
        Readings.Sample sample = backend.readings.hour(taiyuan, now);
        Map<String, String> weather = Weather.at("140100", taiyuan.latitude, now);
        assertEquals(String.valueOf(sample.aqi), ((CircleViewM) page.findViewById(R.id.circle_m)).getScore());
        // Any sky containing 雨 is shown as just 雨. For example, 小雨 at level 2 is expected as 雨(良).
        String sky = weather.get("weather").contains("雨") ? "雨" : weather.get("weather");
        assertEquals(sky + "(" + LEVELS[sample.level - 1] + ")", text(page, R.id.tv_level));
        assertEquals(weather.get("temperature") + "℃", text(page, R.id.tv_temp));
        assertEquals(weather.get("humidity") + "%", text(page, R.id.tv_humidity));
        assertEquals(weather.get("windScale"), text(page, R.id.tv_wind));
        assertEquals(sample.primary, text(page, R.id.tv_first_number));
        // The time is the reading hour from Readings.now(), not the device clock.
        assertEquals("更新：" + now.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                text(page, R.id.tv_time));

        // the six pollutants in the page's order, each with the icon of its class
        int[] order = {Air.PM25, Air.NO2, Air.CO, Air.SO2, Air.PM10, Air.O3};
        // One icon per level, in the same order as LEVELS, looked up with level - 1.
        int[] icons = {R.mipmap.home_pol_optimal_show, R.mipmap.home_pol_good_show, R.mipmap.home_pol_mild_show,
                R.mipmap.home_pol_moderate_show, R.mipmap.home_pol_severe_show, R.mipmap.home_pol_serious_show};
        RecyclerView six = page.findViewById(R.id.recycler_six);
        // Lets the RecyclerView lay out its six rows before they are counted.
        settle();
        assertEquals(6, six.getChildCount());
        for (int i = 0; i < 6; i++) {
            int p = order[i];
            double v = sample.values[p];
            // CO keeps one decimal in Locale.ROOT, so 0.84 shows as 0.8. The others are rounded,
            // so 35.6 shows as 36.
            String shown = p == Air.CO ? String.format(java.util.Locale.ROOT, "%.1f", v) : String.valueOf(Math.round(v));
            TextView cell = six.getChildAt(i).findViewById(R.id.tv_pm);
            // The name and value are joined by seven spaces, exactly as the cell shows them.
            assertEquals(Air.NAMES[p] + "       " + shown, cell.getText().toString());
            int level = Air.level(Air.iaqi(p, v, true));
            // Index 3 of getCompoundDrawables is the bottom drawable, so the icon sits under the
            // text.
            assertEquals(icons[level - 1], shadowOf(cell.getCompoundDrawables()[3]).getCreatedFromResId());
        }

        // pull to refresh (the page's refresh button pulls it) loads the figures again
        ((TextView) page.findViewById(R.id.tv_time)).setText("");
        page.findViewById(R.id.iv_fresh).performClick();
        until(() -> text(page, R.id.tv_time).startsWith("更新："));

        // scrolling down the page fades the toolbar in (a colour keeps its alpha to within 1)
        int height = page.findViewById(R.id.iv_top).getHeight();
        page.findViewById(R.id.scroll_view).scrollTo(0, height / 4);
        // Expected alpha is scroll / (0.75 × height) × 255. With a height of 400, the scroll is
        // 100 and the alpha is 100/300 × 255 = 85, give or take 1.
        assertEquals(height / 4 / (height * 0.75f) * 255,
                home.getView().findViewById(R.id.toolbar).getBackground().getAlpha(), 1);
    }

    /** "n/total": where the value stands among the peers' values, lowest first */
    private static String place(Regions.Region own, java.util.List<Regions.Region> peers,
                                java.util.function.ToDoubleFunction<Regions.Region> value) {
        // Counts only peers strictly below, so ties share a place and the region itself never
        // counts. For example, own 55 among 40, 55, 55 and 70 gives 2/4.
        int place = 1;
        double mine = value.applyAsDouble(own);
        for (Regions.Region peer : peers) {
            place += value.applyAsDouble(peer) < mine ? 1 : 0;
        }
        return place + "/" + peers.size();
    }

    @Test
    public void rankLinesAndFineDaySummary() throws Exception {
        HomeFragment home = open(TAIYUAN);
        View page = page(home, 0).getView();
        RecyclerView days = page.findViewById(R.id.recycler_days);
        // The month rank is the last rank to be filled, and the adapter type shows that the
        // fine-day cards are bound.
        until(() -> !text(page, R.id.tv_month_rank).isEmpty() && days.getAdapter() instanceof FineDayAdapter);

        Readings readings = backend.readings;
        LocalDateTime now = Readings.now();
        LocalDate today = now.toLocalDate();
        Regions.Region taiyuan = backend.regions.get("140100");
        java.util.List<Regions.Region> cities = backend.regions.cities();
        assertEquals("山西省地市排名", text(page, R.id.tip_two));
        assertEquals(place(taiyuan, cities, r -> readings.hour(r, now).aqi), text(page, R.id.tv_hour_rank));
        assertEquals(place(taiyuan, cities, r -> readings.day(r, today).aqi), text(page, R.id.tv_day_rank));
        // The month rank compares the composite index over the days from the first of the month to
        // today.
        assertEquals(place(taiyuan, cities, r -> Air.compositeIndex(Readings.periodFigures(
                readings.days(r, today.withDayOfMonth(1), today)))), text(page, R.id.tv_month_rank));

        // this month's and this year's fine days, the month's share against the days just before
        settle();
        // The month card is child 0 and the year card child 1.
        View month = days.getChildAt(0);
        View year = days.getChildAt(1);
        LocalDate first = today.withDayOfMonth(1);
        int n = today.getDayOfMonth();
        int fine = Readings.fineDays(readings.days(taiyuan, first, today));
        // The comparison window has the same length n and ends the day before the first. For
        // example, on the 10th it covers the last 10 days of the previous month.
        int before = Readings.fineDays(readings.days(taiyuan, first.minusDays(n), first.minusDays(1)));
        assertEquals("本月优良", text(month, R.id.tip_four));
        assertEquals(String.valueOf(fine), text(month, R.id.tv_days));
        // The change is scaled by days so far. For example, fine 7, before 4 and n 10 give 30.0%.
        assertEquals(String.format(java.util.Locale.ROOT, "%.1f%%", (fine - before) * 100.0 / n), text(month, R.id.tv_up_num));
        assertEquals("本年优良", text(year, R.id.tip_four));
        assertEquals(String.valueOf(Readings.fineDays(readings.days(taiyuan, today.withDayOfYear(1), today))),
                text(year, R.id.tv_days));

        // a tap opens the year's count (type 2)
        year.performClick();
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(FineDayCountActivity.class.getName(), started.getComponent().getClassName());
        // The default 0 makes a missing extra fail rather than pass.
        assertEquals(2, started.getIntExtra("type", 0));
    }

    @Test
    public void theReportOpensForAShanxiCityOnly() throws Exception {
        // Taiyuan is a Shanxi code and Beijing is not, which gives one case each.
        HomeFragment home = open(TAIYUAN, new LocationBean("北京市", "110000"));
        page(home, 0).getView().findViewById(R.id.tv_child_report).performClick();
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(EnvironmentProtectionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("140100", started.getStringExtra("code"));
        assertEquals("太原市", started.getStringExtra("city"));

        ((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // The second page must be created before its button can be found.
        until(() -> page(home, 1).getView() != null);
        page(home, 1).getView().findViewById(R.id.tv_child_report).performClick();
        until(() -> "该地区暂无此功能".equals(Harness.toast()));
        // Besides the toast, no activity was started for the non-Shanxi city.
        assertEquals(null, shadowOf(home.getActivity()).getNextStartedActivity());
    }

    @Test
    public void stationTabsAndSortRadiosOrderTheRows() throws Exception {
        HomeFragment home = open(TAIYUAN);
        View page = page(home, 0).getView();
        RecyclerView rows = page.findViewById(R.id.recycler_bottom);
        until(() -> rows.getAdapter() instanceof StationInfoAdapter);

        java.util.List<Regions.Station> all = new ArrayList<>();
        // Every station of every county under Taiyuan, whatever the tab, so each filter below
        // picks from the same pool.
        for (Regions.Region county : backend.regions.get("140100").children) {
            all.addAll(county.stations);
        }
        // the national stations first (tab 国控), by AQI
        assertRows(rows, all, s -> s.national, -1);
        // radio_provice is the tab with the non-national stations.
        page.findViewById(R.id.radio_provice).performClick();
        assertRows(rows, all, s -> !s.national, -1);
        page.findViewById(R.id.radio_pm25).performClick();
        assertRows(rows, all, s -> !s.national, Air.PM25);
        page.findViewById(R.id.radio_all).performClick();
        assertRows(rows, all, s -> true, -1);
        page.findViewById(R.id.radio_co).performClick();
        assertRows(rows, all, s -> true, Air.CO);
    }

    /**
     * The rows shown: the chosen stations, each with its value for the key, lowest first, and for
     * AQI the colour of its class.
     */
    private void assertRows(RecyclerView rows, java.util.List<Regions.Station> all,
                            java.util.function.Predicate<Regions.Station> chosen, int pollutant) {
        settle();
        LocalDateTime now = Readings.now();
        int[] backgrounds = {R.drawable.item_level_fine_bg, R.drawable.item_level_good_bg, R.drawable.item_level_mild_bg,
                R.drawable.item_level_mode_bg, R.drawable.item_level_severe_bg, R.drawable.item_level_serious_bg};
        // Names are removed as rows match, so a station shown twice fails the remove.
        java.util.Set<String> names = new java.util.HashSet<>();
        // Starts below any real value, so the first row always passes the order check.
        double last = -1;
        for (Regions.Station s : all) {
            if (chosen.test(s)) {
                names.add(s.name);
            }
        }
        assertEquals(names.size(), rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // get() throws if a shown name belongs to no station in the pool.
            Regions.Station station = all.stream().filter(s -> s.name.equals(text(row, R.id.tv_location))).findFirst().get();
            assertTrue(names.remove(station.name));
            Readings.Sample sample = backend.readings.hour(station, now);
            double value = pollutant < 0 ? sample.aqi : sample.values[pollutant];
            assertEquals(pollutant == Air.CO ? String.format(java.util.Locale.ROOT, "%.1f", value)
                    : String.valueOf(Math.round(value)), text(row, R.id.tv_number));
            // Equal values may sit in either order, but the list never goes down.
            assertTrue(value >= last);
            last = value;
            if (pollutant < 0) {
                // The level colour is checked for AQI only, since pollutant rows have no class
                // here.
                assertEquals(backgrounds[sample.level - 1],
                        shadowOf(row.findViewById(R.id.tv_number).getBackground()).getCreatedFromResId());
            }
        }
    }

    /** opens the drawer from the toolbar, running its slide (and first the end of a closing one) */
    private static void openDrawer(View root) throws Exception {
        // Calling computeScroll by hand moves the drawer's slide on each step, first letting any
        // earlier close finish so the open tap is not lost.
        DrawerLayout drawer = root.findViewById(R.id.drawer);
        until(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.START);
        });
        settle();
        root.findViewById(R.id.iv_edit).performClick();
        until(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    private java.util.List<String> myRegionsOnServer() {
        java.util.List<String> names = new ArrayList<>();
        // Reads the saved regions straight from the server, in the order the server holds them.
        for (MyRegionBean bean : RetrofitUtils.getInstance().getApiService().getMyRegion().blockingFirst().getData()) {
            names.add(bean.getRegionName());
        }
        return names;
    }

    private static String aqi(Backend backend, String code) {
        // A region's AQI for the current hour as text, the form the drawer shows.
        return String.valueOf(backend.readings.hour(backend.regions.get(code), Readings.now()).aqi);
    }

    /** a row dragged from one place to the next, as the touch helper moves it */
    private static void drag(RecyclerView list, int from, int to) {
        // The library's callback, so the adapter's own move handling runs as it would under a
        // finger.
        DragAndSwipeCallback drag = ((SelectedCityListAdatper) list.getAdapter()).getDraggableModule().getItemTouchHelperCallback();
        RecyclerView.ViewHolder moved = list.findViewHolderForAdapterPosition(from);
        RecyclerView.ViewHolder target = list.findViewHolderForAdapterPosition(to);
        // Replays ItemTouchHelper's order: select for drag, move, then clearView to end the drag.
        drag.onSelectedChanged(moved, ItemTouchHelper.ACTION_STATE_DRAG);
        // onMove returning false would mean the adapter refused the move.
        assertTrue(drag.onMove(list, moved, target));
        drag.onMoved(list, moved, from, target, to, 0, 0);
        drag.clearView(list, moved);
        settle();
    }

    @Test
    public void drawerListsMyCitiesAndSavesTheEditedOrder() throws Exception {
        ApiService api = RetrofitUtils.getInstance().getApiService();
        // Saved before open so that the first my-regions answer already holds three cities.
        api.saveRegion(new AddRegionPostBean("140200", 14, 2)).blockingFirst();
        api.saveRegion(new AddRegionPostBean("140300", 14, 2)).blockingFirst();
        api.saveRegion(new AddRegionPostBean("140400", 14, 2)).blockingFirst();
        HomeFragment home = open(TAIYUAN);
        View root = home.getView();
        ViewPager pager = root.findViewById(R.id.view_pager);
        RecyclerView list = root.findViewById(R.id.recycler_city);
        View first = root.findViewById(R.id.layout_first);
        // Four pages are the located city plus the three saved ones, and three rows are the saved
        // cities.
        until(() -> pager.getAdapter().getCount() == 4 && list.getChildCount() == 3
                && !text(first, R.id.tv_number).isEmpty());

        // the located city on top, then my cities, each with its AQI now
        assertEquals("太原市", text(first, R.id.tv_city));
        assertEquals(aqi(backend, "140100"), text(first, R.id.tv_number));
        assertEquals("大同市", text(list.getChildAt(0), R.id.tv_city));
        assertEquals(aqi(backend, "140200"), text(list.getChildAt(0), R.id.tv_number));
        assertEquals("长治市", text(list.getChildAt(2), R.id.tv_city));
        assertEquals(aqi(backend, "140400"), text(list.getChildAt(2), R.id.tv_number));

        // a tap goes to that city's page
        openDrawer(root);
        // Row 2 maps to page 3 because page 0 is the located city.
        list.getChildAt(2).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("长治市", text(root, R.id.tv_title_city));

        // edit: drag 长治 up and 大同 down, delete 大同, 完成 saves the new list
        openDrawer(root);
        TextView edit = root.findViewById(R.id.tv_edit);
        edit.performClick();
        // Lets the edit switch's drawer work finish, with computeScroll moving the drawer on each
        // step.
        for (int i = 0; i < 20; i++) {
            settle();
            ((DrawerLayout) root.findViewById(R.id.drawer)).computeScroll();
        }
        assertEquals("完成", edit.getText().toString());
        assertTrue(((DrawerLayout) root.findViewById(R.id.drawer)).isDrawerOpen(GravityCompat.START));
        SelectedCityListAdatper adapter = (SelectedCityListAdatper) list.getAdapter();
        // Kept before the drags so it can still reach 大同's row after the row has moved.
        RecyclerView.ViewHolder datong = list.findViewHolderForAdapterPosition(0);
        // 长治 moves up to give [大同, 长治, 阳泉], then 大同 moves down to give [长治, 大同, 阳泉].
        drag(list, 2, 1);
        drag(list, 0, 1);
        // Deleting takes two taps, iv_delete then tv_delete.
        datong.itemView.findViewById(R.id.iv_delete).performClick();
        datong.itemView.findViewById(R.id.tv_delete).performClick();
        assertEquals(2, adapter.getData().size());
        // with no located city kept (MainActivity then shows 太原市 first), the first page stays
        Hawk.delete(Constant.LOCATION);
        edit.performClick();
        // The first page plus the two remaining cities.
        until(() -> pager.getAdapter().getCount() == 3);
        // The server keeps the dragged order, with 大同 gone.
        assertEquals(Arrays.asList("长治市", "阳泉市"), myRegionsOnServer());
        pager.setCurrentItem(1);
        assertEquals("长治市", text(root, R.id.tv_title_city));
        // the rebuilt pages load their figures
        until(() -> aqi(backend, "140400").equals(((CircleViewM) page(home, 1).getView().findViewById(R.id.circle_m)).getScore()));
    }

    /**
     * Keys in the backend's route map take the form of a method and a path.
     */
    private static final String SAVE = "POST api/sys/userRegion/save";
    private static final String MINE = "GET api/sys/userRegion/queryList";

    /** the server's routes, to hold an answer back as a slow network would */
    @SuppressWarnings("unchecked")
    private Map<String, Backend.Handler> routes() throws ReflectiveOperationException {
        // The private map is read by reflection and returned as is, so a put changes the server's
        // answers while the test runs.
        java.lang.reflect.Field field = Backend.class.getDeclaredField("routes");
        field.setAccessible(true);
        return (Map<String, Backend.Handler>) field.get(backend);
    }

    @Test
    public void addCityFromHotCitiesCountiesAndSearch() throws Exception {
        HomeFragment home = open(TAIYUAN);
        View root = home.getView();
        ViewPager pager = root.findViewById(R.id.view_pager);
        RecyclerView hot = root.findViewById(R.id.recycler_city_hot);
        RecyclerView counties = root.findViewById(R.id.recycler_county);

        // the hot cities are Shanxi's cities; a city shows itself and its counties
        openDrawer(root);
        root.findViewById(R.id.iv_add).performClick();
        until(() -> hot.getChildCount() > 0 && counties.getChildCount() > 0);
        // One hot entry for each of the backend's cities.
        assertEquals(backend.regions.cities().size(), hot.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_search).getVisibility());
        // Child 1 is 大同, as the wait below confirms.
        hot.getChildAt(1).performClick();
        Regions.Region datong = backend.regions.get("140200");
        until(() -> "大同市".equals(text(counties.getChildAt(0), R.id.tv_city)));
        // The county list shows the city itself first and then its counties, hence one extra row.
        assertEquals(datong.children.size() + 1, counties.getAdapter().getItemCount());
        // Row 2 is the second county because row 0 is the city.
        Regions.Region county = datong.children.get(1);
        assertEquals(county.name, text(counties.getChildAt(2), R.id.tv_city));

        // a new one appends a page and shows it, and its row in the drawer leads to it, also when
        // the server answers the save after the list asked for beside it
        RecyclerView list = root.findViewById(R.id.recycler_city);
        Map<String, Backend.Handler> routes = routes();
        Backend.Handler save = routes.get(SAVE);
        Backend.Handler mine = routes.get(MINE);
        // The save waits until the list query has answered, for up to 10 s, then 200 ms more, so
        // the save's answer arrives after the list's.
        java.util.concurrent.CountDownLatch listed = new java.util.concurrent.CountDownLatch(1);
        routes.put(MINE, r -> {
            Object answer = mine.handle(r);
            listed.countDown();
            return answer;
        });
        routes.put(SAVE, r -> {
            listed.await(10, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(200);
            return save.handle(r);
        });
        try {
            counties.getChildAt(2).performClick();
            until(() -> list.getAdapter().getItemCount() == 1);
        } finally {
            // Restored in finally so later steps and a failed wait still get the normal handlers.
            routes.put(SAVE, save);
            routes.put(MINE, mine);
        }
        assertEquals(Arrays.asList(county.name), myRegionsOnServer());
        assertEquals(2, pager.getAdapter().getCount());
        // The new page is appended and selected.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(county.name, text(root, R.id.tv_title_city));
        pager.setCurrentItem(0);
        openDrawer(root);
        list.getChildAt(0).performClick();
        assertEquals(1, pager.getCurrentItem());

        // one already there goes to its page
        pager.setCurrentItem(0);
        // Kept so the wait can tell when opening the panel has put in a new adapter and reset the
        // counties to 太原市.
        RecyclerView.Adapter<?> before = hot.getAdapter();
        openDrawer(root);
        root.findViewById(R.id.iv_add).performClick();
        until(() -> hot.getAdapter() != before && "太原市".equals(text(counties.getChildAt(0), R.id.tv_city)));
        hot.getChildAt(1).performClick();
        until(() -> "大同市".equals(text(counties.getChildAt(0), R.id.tv_city)));
        // The same county again: no page is added and the pager moves to the existing one.
        counties.getChildAt(2).performClick();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // search by name
        openDrawer(root);
        root.findViewById(R.id.iv_add).performClick();
        EditText search = root.findViewById(R.id.et_search);
        // one search a keystroke, however often the drawer has opened
        assertEquals(1, shadowOf(search).getWatchers().size());
        RecyclerView found = root.findViewById(R.id.recycler_search);
        search.setText("长");
        until(() -> found.getVisibility() == View.VISIBLE && found.getChildCount() > 1);
        // the field cleared, as closing the drawer clears it, hides the results with no error
        search.setText("");
        // Ends on either outcome, but the assertion below then fails if the empty query produced
        // the server's error instead.
        until(() -> found.getVisibility() == View.GONE || "缺少参数 regionName".equals(Harness.toast()));
        assertEquals(View.GONE, found.getVisibility());
        search.setText("长治");
        until(() -> found.getVisibility() == View.VISIBLE && found.getChildCount() > 0);
        assertEquals("长治市", text(found.getChildAt(0), R.id.tv_city));
        found.getChildAt(0).performClick();
        // Adding from a search result saves to the server and appends a third page, which is then
        // selected.
        until(() -> myRegionsOnServer().contains("长治市"));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("长治市", text(root, R.id.tv_title_city));
    }

    @Test
    public void fifteenCitiesAtMost() throws Exception {
        ApiService api = RetrofitUtils.getInstance().getApiService();
        // All of the backend's cities plus four Taiyuan counties are saved before open.
        java.util.List<Regions.Region> regions = new ArrayList<>(backend.regions.cities());
        regions.addAll(backend.regions.get("140100").children.subList(0, 4));
        for (Regions.Region region : regions) {
            api.saveRegion(new AddRegionPostBean(region.code, 14, region.level())).blockingFirst();
        }
        HomeFragment home = open(TAIYUAN);
        View root = home.getView();
        RecyclerView list = root.findViewById(R.id.recycler_city);
        // The drawer holds 15 saved cities, the limit.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        openDrawer(root);
        root.findViewById(R.id.iv_add).performClick();
        // At the limit, the add button only toasts and the search panel stays hidden.
        assertEquals("最多添加15个城市", Harness.toast());
        assertEquals(View.GONE, root.findViewById(R.id.layout_search).getVisibility());
    }
}
