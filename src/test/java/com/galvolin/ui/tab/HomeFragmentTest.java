package com.galvolin.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvolin.Harness;
import com.galvolin.R;
import com.galvolin.adapter.weather.FineDayAdapter;
import com.galvolin.adapter.weather.StationInfoAdapter;
import com.galvolin.bean.LocationBean;
import com.galvolin.constant.Constant;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.ui.home.activity.FineDayCountActivity;
import com.galvolin.ui.home.fragment.WeatherFragment;
import com.galvolin.widget.CircleViewM;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
public class HomeFragmentTest {

    /** a plain activity holding HomeFragment with the arguments MainActivity gives it */
    public static class Host extends FragmentActivity {
        static ArrayList<LocationBean> cities;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.drawer + 1);
            setContentView(root);
            getSupportFragmentManager().beginTransaction()
                    .add(root.getId(), HomeFragment.newInstance(cities, ""), "home").commitNow();
        }
    }

    private static final LocationBean TAIYUAN = new LocationBean("太原市", "140100");
    private static final String[] LEVELS = {"优", "良", "轻度", "中度", "重度", "严重"};

    private Backend backend;

    @Before
    public void setUp() {
        backend = Harness.fresh();
        Harness.login("13800000000", "air2024");
        RetrofitUtils.getInstance().getApiService().updateRegion(new ArrayList<>()).blockingFirst();
        Hawk.put(Constant.LOCATION, TAIYUAN);
    }

    private HomeFragment open(LocationBean... cities) {
        Host.cities = new ArrayList<>(Arrays.asList(cities));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        return (HomeFragment) host.getSupportFragmentManager().findFragmentByTag("home");
    }

    private static WeatherFragment page(HomeFragment home, int index) {
        ViewPager pager = home.getView().findViewById(R.id.view_pager);
        return (WeatherFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Waits with the clock running, for what animates (refresh, drawer), and for a minute: a
     * page's first year of days takes the server a while.
     */
    private static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            settle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void cityPageShowsTheServersFiguresAndRefreshes() throws Exception {
        HomeFragment home = open(TAIYUAN);
        View page = page(home, 0).getView();
        until(() -> text(page, R.id.tv_time).startsWith("更新："));
        LocalDateTime now = Readings.now();
        Regions.Region taiyuan = backend.regions.get("140100");
        Readings.Sample sample = backend.readings.hour(taiyuan, now);
        Map<String, String> weather = Weather.at("140100", taiyuan.latitude, now);
        assertEquals(String.valueOf(sample.aqi), ((CircleViewM) page.findViewById(R.id.circle_m)).getScore());
        String sky = weather.get("weather").contains("雨") ? "雨" : weather.get("weather");
        assertEquals(sky + "(" + LEVELS[sample.level - 1] + ")", text(page, R.id.tv_level));
        assertEquals(weather.get("temperature") + "℃", text(page, R.id.tv_temp));
        assertEquals(weather.get("humidity") + "%", text(page, R.id.tv_humidity));
        assertEquals(weather.get("windScale"), text(page, R.id.tv_wind));
        assertEquals(sample.primary, text(page, R.id.tv_first_number));
        assertEquals("更新：" + now.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                text(page, R.id.tv_time));

        // the six pollutants in the page's order, each with the icon of its class
        int[] order = {Air.PM25, Air.NO2, Air.CO, Air.SO2, Air.PM10, Air.O3};
        int[] icons = {R.mipmap.home_pol_optimal_show, R.mipmap.home_pol_good_show, R.mipmap.home_pol_mild_show,
                R.mipmap.home_pol_moderate_show, R.mipmap.home_pol_severe_show, R.mipmap.home_pol_serious_show};
        RecyclerView six = page.findViewById(R.id.recycler_six);
        settle();
        assertEquals(6, six.getChildCount());
        for (int i = 0; i < 6; i++) {
            int p = order[i];
            double v = sample.values[p];
            String shown = p == Air.CO ? String.format(java.util.Locale.ROOT, "%.1f", v) : String.valueOf(Math.round(v));
            TextView cell = six.getChildAt(i).findViewById(R.id.tv_pm);
            assertEquals(Air.NAMES[p] + "       " + shown, cell.getText().toString());
            int level = Air.level(Air.iaqi(p, v, true));
            assertEquals(icons[level - 1], shadowOf(cell.getCompoundDrawables()[3]).getCreatedFromResId());
        }

        // pull to refresh (the page's refresh button pulls it) loads the figures again
        ((TextView) page.findViewById(R.id.tv_time)).setText("");
        page.findViewById(R.id.iv_fresh).performClick();
        until(() -> text(page, R.id.tv_time).startsWith("更新："));
    }

    /** "n/total": where the value stands among the peers' values, lowest first */
    private static String place(Regions.Region own, java.util.List<Regions.Region> peers,
                                java.util.function.ToDoubleFunction<Regions.Region> value) {
        int place = 1;
        for (Regions.Region peer : peers) {
            place += value.applyAsDouble(peer) < value.applyAsDouble(own) ? 1 : 0;
        }
        return place + "/" + peers.size();
    }

    @Test
    public void rankLinesAndFineDaySummary() throws Exception {
        HomeFragment home = open(TAIYUAN);
        View page = page(home, 0).getView();
        RecyclerView days = page.findViewById(R.id.recycler_days);
        until(() -> !text(page, R.id.tv_month_rank).isEmpty() && days.getAdapter() instanceof FineDayAdapter);

        Readings readings = backend.readings;
        LocalDateTime now = Readings.now();
        LocalDate today = now.toLocalDate();
        Regions.Region taiyuan = backend.regions.get("140100");
        java.util.List<Regions.Region> cities = backend.regions.cities();
        assertEquals("山西省地市排名", text(page, R.id.tip_two));
        assertEquals(place(taiyuan, cities, r -> readings.hour(r, now).aqi), text(page, R.id.tv_hour_rank));
        assertEquals(place(taiyuan, cities, r -> readings.day(r, today).aqi), text(page, R.id.tv_day_rank));
        assertEquals(place(taiyuan, cities, r -> Air.compositeIndex(Readings.periodFigures(
                readings.days(r, today.withDayOfMonth(1), today)))), text(page, R.id.tv_month_rank));

        // this month's and this year's fine days, the month's share against the days just before
        settle();
        View month = days.getChildAt(0);
        View year = days.getChildAt(1);
        LocalDate first = today.withDayOfMonth(1);
        int n = today.getDayOfMonth();
        int fine = Readings.fineDays(readings.days(taiyuan, first, today));
        int before = Readings.fineDays(readings.days(taiyuan, first.minusDays(n), first.minusDays(1)));
        assertEquals("本月优良", text(month, R.id.tip_four));
        assertEquals(String.valueOf(fine), text(month, R.id.tv_days));
        assertEquals(String.format(java.util.Locale.ROOT, "%.1f%%", (fine - before) * 100.0 / n), text(month, R.id.tv_up_num));
        assertEquals("本年优良", text(year, R.id.tip_four));
        assertEquals(String.valueOf(Readings.fineDays(readings.days(taiyuan, today.withDayOfYear(1), today))),
                text(year, R.id.tv_days));

        // a tap opens the year's count (type 2)
        year.performClick();
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(FineDayCountActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("type", 0));
    }

    @Test
    public void stationTabsAndSortRadiosOrderTheRows() throws Exception {
        HomeFragment home = open(TAIYUAN);
        View page = page(home, 0).getView();
        RecyclerView rows = page.findViewById(R.id.recycler_bottom);
        until(() -> rows.getAdapter() instanceof StationInfoAdapter);

        java.util.List<Regions.Station> all = new ArrayList<>();
        for (Regions.Region county : backend.regions.get("140100").children) {
            all.addAll(county.stations);
        }
        // the national stations first (tab 国控), by AQI
        assertRows(rows, all, s -> s.national, -1);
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
        java.util.Set<String> names = new java.util.HashSet<>();
        double last = -1;
        for (Regions.Station s : all) {
            if (chosen.test(s)) {
                names.add(s.name);
            }
        }
        assertEquals(names.size(), rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            Regions.Station station = all.stream().filter(s -> s.name.equals(text(row, R.id.tv_location))).findFirst().get();
            assertTrue(names.remove(station.name));
            Readings.Sample sample = backend.readings.hour(station, now);
            double value = pollutant < 0 ? sample.aqi : sample.values[pollutant];
            assertEquals(pollutant == Air.CO ? String.format(java.util.Locale.ROOT, "%.1f", value)
                    : String.valueOf(Math.round(value)), text(row, R.id.tv_number));
            assertTrue(value >= last);
            last = value;
            if (pollutant < 0) {
                assertEquals(backgrounds[sample.level - 1],
                        shadowOf(row.findViewById(R.id.tv_number).getBackground()).getCreatedFromResId());
            }
        }
    }
}
