/*
 * Tests the contrast tab, hosted alone in Host, against the Backend readings after a login in
 * setUp. Each test uses awaitList to wait until the bottom list's adapter is replaced by one with
 * the expected row count and laid out. It then compares rows, badges and the chart options from
 * Harness.chart with values recomputed from backend.readings. Covered are the day, hour and week
 * views, the spinner and radio choices, and replacing a region through SearchCityActivity. Also
 * covered are a dropped repeat city tap, pull-to-refresh resetting the choices, and the share
 * button.
 */
package com.galvolin.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartView;
import com.galvolin.Harness;
import com.galvolin.R;
import com.galvolin.adapter.contrast.ContrastInfoAdapter;
import com.galvolin.bean.ContrastBean;
import com.galvolin.bean.LocationBean;
import com.galvolin.constant.Constant;
import com.galvolin.ui.more.activity.ShareActivity;
import com.galvolin.ui.tab.activity.SearchCityActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import backend.Air;
import backend.Backend;
import backend.ContrastApi;
import backend.Readings;
import backend.Regions;

@RunWith(RobolectricTestRunner.class)
public class ContrastFragmentTest {

    /** the list's level badges of classes 优 to 严重 */
    static final int[] LEVEL_BG = {R.drawable.item_level_fine_bg, R.drawable.item_level_good_bg,
            R.drawable.item_level_mild_bg, R.drawable.item_level_mode_bg, R.drawable.item_level_severe_bg,
            R.drawable.item_level_serious_bg};
    /**
     * Region codes in the order of the chart's series and of the list's first, second and third
     * columns.
     */
    static final String[] CODES = {"140100", "140200", "140800"};

    /** the contrast tab is a page of MainActivity; here it is hosted alone */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow attaches the fragment during onCreate, so its view exists as soon as setup
            // returns and setUp can read it.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContrastFragment()).commitNow();
        }
    }

    private Backend backend;
    private Host host;
    private View page;

    @Before
    public void setUp() {
        backend = Harness.fresh();
        // The account is logged in before the host is built, so the fragment's first load comes
        // after the login.
        Harness.login("13800000000", "air2024");
        host = Robolectric.buildActivity(Host.class).setup().get();
        // page is the fragment's root view, and every lookup below goes through it.
        page = host.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    @Test
    public void dayViewDrawsThreeRegionsAndListsTheirLevels() {
        RecyclerView.Adapter<?> list = awaitList(null, ContrastApi.DAYS);
        LocalDate today = Readings.now().toLocalDate();
        JsonObject chart = chart();
        assertEquals("spline", chart.getAsJsonObject("chart").get("type").getAsString());
        JsonArray categories = chart.getAsJsonObject("xAxis").getAsJsonArray("categories");
        assertEquals(ContrastApi.DAYS, categories.size());
        // Categories run newest first: index 0 is today as MM.dd and index 1 is the day before.
        assertEquals(today.format(DateTimeFormatter.ofPattern("MM.dd")), categories.get(0).getAsString());
        assertEquals(today.minusDays(1).format(DateTimeFormatter.ofPattern("MM.dd")), categories.get(1).getAsString());
        JsonArray series = chart.getAsJsonArray("series");
        assertEquals(3, series.size());
        View row = row(0);
        int[] columns = {R.id.tv_first, R.id.tv_second, R.id.tv_third};
        // Column k of row 0 and series k both belong to CODES[k]. Series data index 0 is today and
        // index 29 is the day 29 days earlier.
        for (int k = 0; k < 3; k++) {
            Regions.Region region = backend.regions.get(CODES[k]);
            JsonObject s = series.get(k).getAsJsonObject();
            assertEquals(region.name, s.get("name").getAsString());
            assertEquals(backend.readings.day(region, today).aqi, s.getAsJsonArray("data").get(0).getAsInt());
            assertEquals(backend.readings.day(region, today.minusDays(29)).aqi, s.getAsJsonArray("data").get(29).getAsInt());
            Readings.Sample day = backend.readings.day(region, today);
            assertEquals(String.valueOf(day.aqi), text(row, columns[k]));
            // A level-3 day, for example, must carry LEVEL_BG[2], the mild badge.
            assertEquals(LEVEL_BG[day.level - 1], badge(row, columns[k]));
        }
        assertEquals(today.format(DateTimeFormatter.ofPattern("MM.dd")), text(row, R.id.tv_day));
        // The time column is hidden in the day view.
        assertEquals(View.GONE, row.findViewById(R.id.tv_time).getVisibility());
    }

    @Test
    public void anAdapterMadeWithTheLayoutAloneBindsItsRows() {
        RecyclerView.Adapter<?> loaded = awaitList(null, ContrastApi.DAYS);
        RecyclerView recycler = page.findViewById(R.id.recycler_bottom);
        // An adapter built from the layout id alone, given one item with only a time point set,
        // must still bind. The unset AQI shows as 0 on the gray badge, which lies outside the six
        // levels.
        ContrastInfoAdapter adapter = new ContrastInfoAdapter(R.layout.item_constrast_bottom);
        ContrastBean day = new ContrastBean();
        day.setTimePoint("2026/12/01 00:00");
        adapter.setList(java.util.Collections.singletonList(day));
        recycler.setAdapter(adapter);
        // The wait passes because the swapped-in adapter differs from loaded and holds its single
        // row.
        awaitList(loaded, 1);
        assertEquals("0", text(row(0), R.id.tv_first));
        assertEquals(R.drawable.item_level_gray_bg, badge(row(0), R.id.tv_first));
    }

    @Test
    public void hourAndWeekViewsReloadWithTheirData() {
        RecyclerView.Adapter<?> list = awaitList(null, ContrastApi.DAYS);
        Regions.Region taiyuan = backend.regions.get(CODES[0]);

        // tv_all_day switches to hourly data; the first category and the row's time column both
        // show the current hour as HH:mm.
        page.findViewById(R.id.tv_all_day).performClick();
        list = awaitList(list, ContrastApi.HOURS);
        LocalDateTime hour = Readings.now();
        String hh = hour.format(DateTimeFormatter.ofPattern("HH:mm"));
        assertEquals(hh, chart().getAsJsonObject("xAxis").getAsJsonArray("categories").get(0).getAsString());
        View row = row(0);
        assertEquals(hh, text(row, R.id.tv_time));
        Readings.Sample sample = backend.readings.hour(taiyuan, hour);
        assertEquals(String.valueOf(sample.aqi), text(row, R.id.tv_first));
        assertEquals(LEVEL_BG[sample.level - 1], badge(row, R.id.tv_first));

        // tv_month switches to weekly rows. Row 0 covers the seven days from today minus 6 through
        // today and is labelled with its first day. Its AQI, in both the list and the chart, is
        // what ContrastApi.week makes of those days.
        page.findViewById(R.id.tv_month).performClick();
        awaitList(list, ContrastApi.WEEKS);
        LocalDate today = hour.toLocalDate();
        Readings.Sample week = ContrastApi.week(backend.readings.days(taiyuan, today.minusDays(6), today));
        row = row(0);
        assertEquals(today.minusDays(6).format(DateTimeFormatter.ofPattern("MM.dd")), text(row, R.id.tv_day));
        assertEquals(View.GONE, row.findViewById(R.id.tv_time).getVisibility());
        assertEquals(String.valueOf(week.aqi), text(row, R.id.tv_first));
        assertEquals(week.aqi, chart().getAsJsonArray("series").get(0).getAsJsonObject().getAsJsonArray("data").get(0).getAsInt());
    }

    @Test
    public void spinnerPicksTheChartsPollutantAndRadiosTheLists() {
        awaitList(null, ContrastApi.DAYS);
        Readings.Sample day = backend.readings.day(backend.regions.get(CODES[1]), Readings.now().toLocalDate());

        Spinner spinner = page.findViewById(R.id.spinner);
        // Selection 1 is PM2.5, and idling the main looper lets the selection listener run.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Constant.PM2P5, spinner.getSelectedItem());
        JsonObject second = chart().getAsJsonArray("series").get(1).getAsJsonObject();
        // The chart's second series now holds the second region's PM2.5, compared exactly, while
        // the list still shows AQI.
        assertEquals(day.values[Air.PM25], second.getAsJsonArray("data").get(0).getAsDouble(), 0);
        assertEquals(String.valueOf(day.aqi), text(row(0), R.id.tv_second));

        // The PM10 radio changes only the list. The column shows PM10 rounded (45.5 would show as
        // 46) with a badge from its sub-index level, the hidden twin radio is checked too, and the
        // chart keeps PM2.5.
        page.findViewById(R.id.radio_pm10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(0);
        assertEquals(String.valueOf(Math.round(day.values[Air.PM10])), text(row, R.id.tv_second));
        assertEquals(LEVEL_BG[Air.level(Air.iaqi(Air.PM10, day.values[Air.PM10], false)) - 1], badge(row, R.id.tv_second));
        assertTrue(((android.widget.RadioButton) page.findViewById(R.id.radio_pm10_hide)).isChecked());
        assertEquals(day.values[Air.PM25], chart().getAsJsonArray("series").get(1).getAsJsonObject().getAsJsonArray("data").get(0).getAsDouble(), 0);
    }

    @Test
    public void aCityPickedInSearchReplacesItsSlotAndReloadsTheDays() {
        RecyclerView.Adapter<?> list = awaitList(null, ContrastApi.DAYS);
        page.findViewById(R.id.tv_all_day).performClick();
        list = awaitList(list, ContrastApi.HOURS);
        Spinner spinner = page.findViewById(R.id.spinner);
        spinner.setSelection(1);

        page.findViewById(R.id.tv_first_city).performClick();
        // The first city's title opens SearchCityActivity for a result.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SearchCityActivity.class.getName(), request.getComponent().getClassName());
        // The stored location is set before the search is built, so the list it shows starts from
        // that city.
        Hawk.put(Constant.LOCATION, new LocationBean("太原市", "140105"));
        SearchCityActivity search = Robolectric.buildActivity(SearchCityActivity.class, request).setup().get();
        RecyclerView counties = search.findViewById(R.id.recycler_county);
        Harness.waitFor(() -> counties.getAdapter() != null && counties.getChildCount() > 1);
        // 太原市 leads its counties; 小店区 follows
        counties.getChildAt(1).performClick();
        Intent picked = shadowOf(search).getResultIntent();
        // The chosen county's result intent is handed back to the host as RESULT_OK.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, picked);

        // A pick returns the page to the day view, even when it was showing hours.
        awaitList(list, ContrastApi.DAYS);
        Regions.Region county = backend.regions.get("140105");
        assertEquals(county.name, ((TextView) page.findViewById(R.id.tv_first_city)).getText().toString());
        // The county replaces the first slot's title, the first header and the first series name.
        // The spinner is back on AQI, and the other columns keep their regions.
        assertEquals(county.name, ((TextView) page.findViewById(R.id.tv_first)).getText().toString());
        JsonObject chart = chart();
        JsonObject first = chart.getAsJsonArray("series").get(0).getAsJsonObject();
        assertEquals(county.name, first.get("name").getAsString());
        assertEquals(Constant.AQI, spinner.getSelectedItem());
        LocalDate today = Readings.now().toLocalDate();
        assertEquals(backend.readings.day(county, today).aqi, first.getAsJsonArray("data").get(0).getAsInt());
        assertEquals(today.format(DateTimeFormatter.ofPattern("MM.dd")), chart.getAsJsonObject("xAxis").getAsJsonArray("categories").get(0).getAsString());
        assertEquals(String.valueOf(backend.readings.day(backend.regions.get(CODES[1]), today).aqi), text(row(0), R.id.tv_second));
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_time).getVisibility());
        // the days' O3 is their 8-hour value, and the radio's label is the list's index
        assertEquals(Constant.O3H, ((TextView) page.findViewById(R.id.radio_o3)).getText().toString());
    }

    @Test
    public void aCityTapDroppedAsADuplicateLeavesTheNextTapsWorking() {
        awaitList(null, ContrastApi.DAYS);
        page.findViewById(R.id.tv_first_city).performClick();
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        // back from the search at once, then straight to another slot: the same search within
        // 500 ms is dropped
        shadowOf(host).receiveResult(request, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_second_city).performClick();
        // The second slot's tap inside that window opens nothing.
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        // Once more than 500 ms have passed, the same tap opens the search.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        page.findViewById(R.id.tv_second_city).performClick();
        assertEquals(SearchCityActivity.class.getName(),
                shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // ButterKnife takes clicks again (for the next test too) once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshReloadsTheDaysAndShareOpensShareActivity() {
        RecyclerView.Adapter<?> list = awaitList(null, ContrastApi.DAYS);
        page.findViewById(R.id.tv_all_day).performClick();
        list = awaitList(list, ContrastApi.HOURS);
        // The hour view and the NO2 radio are set first, so the refresh can be seen resetting
        // them.
        page.findViewById(R.id.radio_no2).performClick();

        SmartRefreshLayout refresh = page.findViewById(R.id.smart_contrast);
        // past the last load's pending finishRefresh, then through the header's pull
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        refresh.autoRefresh(0);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The refresh reloads the day view and resets the spinner to Constant.ZZ and both AQI
        // radios.
        awaitList(list, ContrastApi.DAYS);
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_time).getVisibility());
        assertEquals(Constant.ZZ, ((Spinner) page.findViewById(R.id.spinner)).getSelectedItem());
        assertTrue(((android.widget.RadioButton) page.findViewById(R.id.radio_aqi)).isChecked());
        assertTrue(((android.widget.RadioButton) page.findViewById(R.id.radio_aqi_hide)).isChecked());
        // one divider however many loads
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycler_bottom)).getItemDecorationCount());

        // tv_second_title starts the share; after 600 ms ShareActivity has been started with a
        // path to a non-empty screenshot file.
        page.findViewById(R.id.tv_second_title).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new java.io.File(share.getStringExtra("path")).length() > 0);
    }

    /** waits for a new list adapter (not previous) with the given rows, and lays it out */
    private RecyclerView.Adapter<?> awaitList(RecyclerView.Adapter<?> previous, int rows) {
        RecyclerView recycler = page.findViewById(R.id.recycler_bottom);
        // The adapter is compared by identity, so a reload with the same row count can still be
        // told apart. While it equals previous, getItemCount is never called, so a null adapter is
        // never dereferenced when previous is null.
        Harness.waitFor(() -> recycler.getAdapter() != previous && recycler.getAdapter().getItemCount() == rows);
        // A fixed width of 1080 pixels and an unspecified height let every row be laid out, so row
        // and findViewByPosition find them without scrolling.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        return recycler.getAdapter();
    }

    private View row(int position) {
        // The layout manager returns null for a position that is not laid out.
        return ((RecyclerView) page.findViewById(R.id.recycler_bottom)).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int badge(View row, int id) {
        // Returns the drawable resource the view's background was created from, as Robolectric's
        // shadow records it.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** the options the chart view last handed to its page, once the page has loaded */
    private JsonObject chart() {
        return Harness.chart(page.findViewById(R.id.AAChartView));
    }
}
