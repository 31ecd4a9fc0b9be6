package com.galvolin.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import com.galvolin.bean.LocationBean;
import com.galvolin.constant.Constant;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.ui.home.fragment.WeatherFragment;
import com.galvolin.widget.CircleViewM;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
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

    /** waits with the clock running, for what animates (refresh, drawer) */
    private static void until(java.util.concurrent.Callable<Boolean> condition) {
        Harness.waitFor(() -> {
            settle();
            return condition.call();
        });
    }

    @Test
    public void cityPageShowsTheServersFiguresAndRefreshes() {
        HomeFragment home = open(TAIYUAN);
        View page = page(home, 0).getView();
        Harness.waitFor(() -> text(page, R.id.tv_time).startsWith("更新："));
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
}
