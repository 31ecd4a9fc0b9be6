/*
 * Robolectric tests for the rank tab: the menu in RankFragment, and RankDetailActivity's pages
 * (hour, day, month, year and autumn-winter) for city, county and station kinds. setUp creates a
 * fresh backend, logs in and indexes Shanxi's cities by name, so expected figures can be matched
 * to rows by the name a row shows. open builds the detail activity from an intent. page selects a
 * tab and waits until its list holds real rows, and pick drives the page's date picker. row binds
 * a holder for any position, and checkRows checks a list's order, values and ranks against figures
 * computed from the backend's readings. Tests mostly treat a new adapter object on a list as the
 * sign that a load has finished.
 */
package com.galvolin.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvolin.Harness;
import com.galvolin.R;
import com.galvolin.adapter.DataErrorAdapter;
import com.galvolin.constant.Constant;
import com.galvolin.ui.tab.activity.RankDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.DoubleFunction;
import java.util.stream.Collectors;

import backend.Air;
import backend.Backend;
import backend.Readings;
import backend.Regions;

/** The rank tab: the menu, the detail's five pages and the station and city kinds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class RankTest {

    /**
     * Level backgrounds indexed by level minus one; a row's AQI background must have been created
     * from LEVEL_BG[level − 1].
     */
    private static final int[] LEVEL_BG = {R.drawable.item_level_fine_bg, R.drawable.item_level_good_bg,
            R.drawable.item_level_mild_bg, R.drawable.item_level_mode_bg, R.drawable.item_level_severe_bg,
            R.drawable.item_level_serious_bg};

    private Backend backend;
    /**
     * City name to region, filled in setUp; keyed by name because checkRows finds a row's expected
     * figures by the name it shows.
     */
    private final Map<String, Regions.Region> cities = new HashMap<>();

    @Before
    public void setUp() {
        backend = Harness.fresh();
        Harness.login("13800000000", "air2024");
        for (Regions.Region city : backend.regions.cities()) {
            cities.put(city.name, city);
        }
    }

    @Test
    public void refreshKeepsTheFineDayFooter() {
        // Runs on the month page (2) and the autumn-winter page (4), both of which have the
        // fine-day radio.
        RankDetailActivity a = open(7);
        for (int index : new int[]{2, 4}) {
            View page = page(a, index);
            RecyclerView list = page.findViewById(R.id.recycler);
            // The average row is the grandparent view of tv_compare_bottom.
            View average = (View) page.findViewById(R.id.tv_compare_bottom).getParent().getParent();
            page.findViewById(R.id.radio_day).performClick();
            // The average row's value with fine days chosen, before the refresh.
            String change = text(average, R.id.tv_main_value);
            RecyclerView.Adapter<?> before = list.getAdapter();
            pull(page.findViewById(R.id.smart_first));
            // A new adapter object means the pulled refresh has reloaded the list.
            Harness.waitFor(() -> list.getAdapter() != before);
            // After the refresh, the header label and the average row must still be the fine-day
            // ones.
            assertEquals("增减百分点", text(page, R.id.tv_main_pull));
            assertEquals(change, text(average, R.id.tv_main_value));
        }
    }

    @Test
    public void stationTabsKeepThePickedMonth() {
        View page = page(open(9), 2);
        RecyclerView list = page.findViewById(R.id.recycler);
        // Two months back, so the picked month differs from the page's default.
        LocalDate month = LocalDate.now().minusMonths(2);
        pick(page, list, month.getYear(), month.getMonthValue());
        RecyclerView.Adapter<?> before = list.getAdapter();
        click(page, R.id.tv_state);
        Harness.waitFor(() -> list.getAdapter() != before);
        // The national filter reloads the list but must keep the picked month, shown as yyyy-MM,
        // the first seven characters of the date's string.
        assertEquals(month.toString().substring(0, 7), text(page, R.id.tv_time));
    }

    /** a finger pulls the list down and lets go */
    private static void pull(View layout) {
        // Every event shares the down time t. Each move's event time is t plus its y value in
        // milliseconds.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // 40 moves from y = 10 to y = 1960 in steps of 50, down the middle of the layout.
        for (int y = 10; y <= 2000; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, 2000, 0));
        // A second of looper time lets the release start the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void menuOpensTheDetailWithItsTabs() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The AppTheme is set before the fragment is added, so its views are inflated with the
        // app's theme.
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RankFragment()).commitNow();
        // Polls until the middle menu has its two entries before tapping anything.
        Harness.waitFor(() -> ((RecyclerView) host.findViewById(R.id.recycler_rank_mid)).getChildCount() == 2);

        ((RecyclerView) host.findViewById(R.id.recycler_rank_top)).getChildAt(0).performClick();
        // The first top entry starts the detail with type 7. The captured intent is then built
        // into a real activity to check its title and tabs.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(7, started.getIntExtra("type", 0));
        RankDetailActivity detail = detail(started);
        assertEquals("山西省11城市", text(detail, R.id.toolbar_title));
        // Five tabs, including 秋冬防, come from the extras the menu puts on this entry.
        assertEquals("[实时, 当日, 当月, 当年, 秋冬防]", tabs(detail));

        ((RecyclerView) host.findViewById(R.id.recycler_rank_mid)).getChildAt(0).performClick();
        // The first middle entry's detail has the same tabs without 秋冬防.
        assertEquals("[实时, 当日, 当月, 当年]", tabs(detail(shadowOf(host).getNextStartedActivity())));

        // the bottom grid: Shanxi's cities, each opening its county rank
        RecyclerView bottom = host.findViewById(R.id.recycler_rank_bottom);
        Harness.waitFor(() -> bottom.getChildCount() == 11);
        assertEquals("太原市", text(bottom.getChildAt(0), R.id.tv_rank_city));
        bottom.getChildAt(0).performClick();
        Intent county = shadowOf(host).getNextStartedActivity();
        // A city in the grid opens type 8, carrying the city's region code.
        assertEquals(8, county.getIntExtra("type", 0));
        assertEquals("140100", county.getStringExtra("code"));
    }

    @Test
    public void realTimeRankSortsReversesAndSearches() {
        RankDetailActivity a = open(7);
        View page = page(a, 0);
        RecyclerView list = page.findViewById(R.id.recycler);
        // The hour shown on the page is parsed, so the expected readings come from that same hour.
        LocalDateTime hour = LocalDateTime.parse(text(page, R.id.tv_time), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Map<String, Readings.Sample> now = new HashMap<>();
        cities.forEach((name, city) -> now.put(name, backend.readings.hour(city, hour)));

        Map<String, double[]> aqi = new HashMap<>();
        Map<String, double[]> pm25 = new HashMap<>();
        now.forEach((name, s) -> aqi.put(name, new double[]{s.aqi}));
        now.forEach((name, s) -> pm25.put(name, new double[]{s.values[Air.PM25]}));
        // AQI rising and ranked; the format prints the whole part, so 87.0 shows as "87".
        checkRows(list, true, aqi, 0, v -> String.valueOf((int) v), true);
        for (int i = 0; i < 11; i++) {
            View row = row(list, i);
            // The level comes from the sample of the city the row names, so rows in any order are
            // checked against their own city.
            int level = now.get(text(row, R.id.tv_city_name)).level;
            assertEquals(LEVEL_BG[level - 1], createdFrom(row.findViewById(R.id.tv_aqi_value).getBackground()));
        }
        // the bottom row: the AQI of the cities' mean concentrations
        double[] mean = new double[Air.NAMES.length];
        // Sums each pollutant's value over the 11 cities into mean, index by index.
        now.values().forEach(s -> java.util.Arrays.setAll(mean, i -> mean[i] + s.values[i]));
        // Divides by 11 and rounds: CO to one decimal (a sum of 13.57 gives 1.2), and the others
        // to whole numbers (a sum of 390 gives 35).
        java.util.Arrays.setAll(mean, i -> i == Air.CO ? Math.round(mean[i] / 11 * 10) / 10.0 : Math.round(mean[i] / 11));
        // The bottom row's AQI is the AQI of the sub-indexes of these rounded means.
        assertEquals(String.valueOf(Air.aqi(Air.iaqis(mean, true))), text(page.findViewById(R.id.layout_bottom), R.id.tv_aqi_value));

        page.findViewById(R.id.radio_pm25).performClick();
        assertEquals("PM2.5", text(page, R.id.tv_aqi));
        // The PM2.5 radio renames the value column and sorts rising by PM2.5.
        checkRows(list, true, pm25, 0, v -> String.valueOf((int) v), true);
        click(page, R.id.tv_aqi);
        // A tap on the column header reverses to falling order, while the ranks still count lower
        // values: with 11 distinct values, the top row shows rank 11.
        checkRows(list, false, pm25, 0, v -> String.valueOf((int) v), true);

        ((EditText) page.findViewById(R.id.et_rank_search)).setText("太原");
        RecyclerView results = page.findViewById(R.id.recycler_result);
        // Searching 太原 must give exactly one result.
        Harness.waitFor(() -> results.getChildCount() == 1);
        // Tapping the result hides the results, saves the city under SELECT_CITY and marks its
        // row.
        results.getChildAt(0).performClick();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals("太原市", SPUtils.getInstance().getString(Constant.SELECT_CITY));
        assertEquals("[太原市]", selected(list).toString());
        // the day page, loaded now, marks the city too
        assertEquals("[太原市]", selected(page(a, 1).findViewById(R.id.recycler)).toString());
    }

    @Test
    public void savedCityIsMarkedAndScrolledTo() {
        RecyclerView first = page(open(1), 0).findViewById(R.id.recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < first.getAdapter().getItemCount(); i++) {
            names.add(text(row(first, i), R.id.tv_city_name));
        }
        // a county near the top whose name is in no other name, as a search on another screen left it
        String county = names.stream().limit(4).filter(n -> names.stream().filter(o -> o.contains(n)).count() == 1)
                .findFirst().get();
        SPUtils.getInstance().put(Constant.SELECT_CITY, county);

        // A new detail activity reads the saved city when its first page loads.
        RecyclerView list = page(open(1), 0).findViewById(R.id.recycler);
        assertEquals("[" + county + "]", selected(list).toString());
        // Lets one more pass of the main looper run before the scroll position is checked.
        Harness.waitFor(() -> true);
        int at = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Keeps the last index whose name matches. It stays −1 if none matches, and
            // findViewByPosition(−1) then gives null.
            at = text(row(list, i), R.id.tv_city_name).equals(county) ? i : at;
        }
        // findViewByPosition returns a view only for a row that is laid out, so the list must have
        // scrolled the saved county into view.
        assertNotNull(((LinearLayoutManager) list.getLayoutManager()).findViewByPosition(at));
    }

    @Test
    public void dailyRankLoadsThePickedDayWithItsYearOnYearChange() {
        View page = page(open(7), 1);
        RecyclerView list = page.findViewById(R.id.recycler);
        // Three days back, so the page leaves its default day.
        LocalDate day = LocalDate.now().minusDays(3);
        Map<String, double[]> expected = new HashMap<>();
        // Each city's daily AQI, paired with its change against the same day a year earlier.
        cities.forEach((name, city) -> expected.put(name, withChange(backend.readings.day(city, day).aqi,
                backend.readings.day(city, day.minusYears(1)).aqi)));
        // Day pickers have three wheels: year, month and day.
        pick(page, list, day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        assertEquals(day.toString(), text(page, R.id.tv_time));
        // Unranked, so each row's compare column must show the change with one decimal and a
        // percent sign.
        checkRows(list, true, expected, 0, v -> String.valueOf((int) v), false);

        // the first tap on 同比 puts the largest rise first, with its rank by change
        click(page, R.id.tv_compare);
        // The second figure (the change) decides the order, falling, formatted with one decimal
        // and a percent sign; ranks count the cities with a smaller change.
        checkRows(list, false, expected, 1, v -> String.format(Locale.ROOT, "%.1f%%", v), true);
    }

    @Test
    public void monthAndYearRankWithPickerAndFineDays() {
        RankDetailActivity a = open(7);
        View page = page(a, 2);
        RecyclerView list = page.findViewById(R.id.recycler);
        // The first day of the month two months back; the expected figures cover that whole month.
        LocalDate month = LocalDate.now().minusMonths(2).withDayOfMonth(1);
        Map<String, double[]> expected = composite(month, month.plusMonths(1).minusDays(1));
        pick(page, list, month.getYear(), month.getMonthValue());
        assertEquals(month.toString().substring(0, 7), text(page, R.id.tv_time));
        // The composite index is shown with two decimals.
        checkRows(list, true, expected, 0, v -> String.format(Locale.ROOT, "%.2f", v), false);

        page.findViewById(R.id.radio_pm25).performClick();
        // Choosing a pollutant resets the value column's sort icon to the unsorted one.
        assertEquals(R.mipmap.rank_inside_pages_aqi_sort_un, createdFrom(((TextView) page.findViewById(R.id.tv_aqi)).getCompoundDrawables()[2]));
        assertEquals(View.VISIBLE, page.findViewById(R.id.radio_day).getVisibility());
        page.findViewById(R.id.radio_day).performClick();
        Map<String, double[]> fewerGoodDays = new HashMap<>();
        // Fine days are negated, so that checking in rising order puts the most fine days first. A
        // city with 20 fine days is stored as −20, shown as "20", and ranked 1 plus the number of
        // cities with more than 20.
        cities.forEach((name, city) -> fewerGoodDays.put(name, new double[]{-Readings.fineDays(
                backend.readings.days(city, month, month.plusMonths(1).minusDays(1)))}));
        checkRows(list, true, fewerGoodDays, 0, v -> String.valueOf((int) -v), true);

        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The year page covers the first day of yesterday's year through yesterday.
        Map<String, double[]> year = composite(yesterday.withDayOfYear(1), yesterday);
        View yearPage = page(a, 3);
        // The year page shows only the year.
        assertEquals(String.valueOf(yesterday.getYear()), text(yearPage, R.id.tv_time));
        checkRows(yearPage.findViewById(R.id.recycler), true, year, 0, v -> String.format(Locale.ROOT, "%.2f", v), false);
    }

    @Test
    public void autumnWinterRankCoversTheSeason() {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The season starts on the first of October: this year's if yesterday falls in October or
        // later, else last year's.
        LocalDate start = LocalDate.of(yesterday.getMonthValue() >= 10 ? yesterday.getYear() : yesterday.getYear() - 1, 10, 1);
        // It ends yesterday if that is within six months of the start, else on the last day of
        // March. Yesterday in February ends at yesterday, and yesterday in June ends at the last
        // day of March.
        LocalDate end = yesterday.isBefore(start.plusMonths(6)) ? yesterday : start.plusMonths(6).minusDays(1);
        Map<String, double[]> expected = composite(start, end);
        View page = page(open(7), 4);
        assertEquals(end.toString(), text(page, R.id.tv_time));
        checkRows(page.findViewById(R.id.recycler), true, expected, 0, v -> String.format(Locale.ROOT, "%.2f", v), false);
        page.findViewById(R.id.radio_no2).performClick();
        // As on the month page, a pollutant choice resets the sort icon.
        assertEquals(R.mipmap.rank_inside_pages_aqi_sort_un, createdFrom(((TextView) page.findViewById(R.id.tv_aqi)).getCompoundDrawables()[2]));
    }

    /** each city's composite index over the days, and its change (%) on the same days a year earlier */
    private Map<String, double[]> composite(LocalDate from, LocalDate to) {
        Map<String, double[]> map = new HashMap<>();
        // Both periods are shifted back a year for the comparison figure; see withChange.
        cities.forEach((name, city) -> map.put(name, withChange(
                Air.compositeIndex(Readings.periodFigures(backend.readings.days(city, from, to))),
                Air.compositeIndex(Readings.periodFigures(backend.readings.days(city, from.minusYears(1), to.minusYears(1)))))));
        return map;
    }

    private static double[] withChange(double now, double earlier) {
        // The change in percent from the earlier figure: 120 after 100 gives 20.0. An earlier
        // figure of 0 gives Infinity or NaN.
        return new double[]{now, (now - earlier) * 100 / earlier};
    }

    @Test
    public void stationsFilterNationalAndProvincial() {
        RankDetailActivity a = open(9);
        View page = page(a, 0);
        RecyclerView list = page.findViewById(R.id.recycler);
        Set<String> national = new HashSet<>();
        for (Regions.Station s : backend.regions.allStations()) {
            if (s.national) {
                national.add(s.name);
            }
        }
        // Unfiltered, the station hour page lists every station and shows the station column.
        assertEquals(backend.regions.allStations().size(), list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_station).getVisibility());

        for (int filter : new int[]{R.id.tv_state, R.id.tv_province}) {
            RecyclerView.Adapter<?> before = list.getAdapter();
            // tv_state keeps only national stations, and tv_province keeps only provincial ones.
            click(page, filter);
            // Waits for a new adapter that also has rows, so an empty one in between is not taken
            // for the result.
            Harness.waitFor(() -> list.getAdapter() != before && list.getAdapter().getItemCount() > 0);
            int n = list.getAdapter().getItemCount();
            assertEquals(filter == R.id.tv_state ? national.size() : backend.regions.allStations().size() - national.size(), n);
            for (int i = 0; i < n; i++) {
                // Each row's station name must be in the national set exactly when the national
                // filter is on.
                assertEquals(filter == R.id.tv_state, national.contains(text(row(list, i), R.id.tv_station)));
            }
        }
        // stations have no fine-day radio on the month page
        View month = ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).getItem(2).getView();
        // open(9) passes hasFineDay as false, and the station month page hides its fine-day radio.
        assertEquals(View.GONE, month.findViewById(R.id.radio_day).getVisibility());
    }

    @Test
    public void cityDropdownOpensTheCountyRank() {
        RankDetailActivity a = open(7);
        page(a, 0);
        RecyclerView[] pop = new RecyclerView[1];
        // The title is tapped again on each poll, and the latest popup's list is read each time,
        // until it shows the 11 cities.
        Harness.waitFor(() -> {
            a.findViewById(R.id.toolbar_title).performClick();
            android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            pop[0] = window == null ? null : window.getContentView().findViewById(R.id.recycler_pop);
            return pop[0] != null && pop[0].getChildCount() == 11;
        });
        // The first city in the dropdown opens type 8 with its region code, the same as the menu
        // grid.
        pop[0].getChildAt(0).performClick();
        Intent county = shadowOf(a).getNextStartedActivity();
        assertEquals(8, county.getIntExtra("type", 0));
        assertEquals("140100", county.getStringExtra("code"));

        RankDetailActivity detail = Robolectric.buildActivity(RankDetailActivity.class, county).setup().get();
        View page = page(detail, 0);
        LocalDateTime hour = LocalDateTime.parse(text(page, R.id.tv_time), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Map<String, double[]> counties = new HashMap<>();
        // The expected figures are the current-hour AQI of each child region of 140100.
        backend.regions.get("140100").children.forEach(c -> counties.put(c.name, new double[]{backend.readings.hour(c, hour).aqi}));
        // Each county has only one figure, so checkRows checks the rising order and values but no
        // compare column.
        checkRows(page.findViewById(R.id.recycler), true, counties, 0, v -> String.valueOf((int) v), false);
        // the average row's year-on-year change shows on the first load of the day and month pages
        assertTrue(text(page(detail, 1), R.id.tv_compare_bottom).matches("-?\\d+\\.\\d%"));
        assertTrue(text(page(detail, 2), R.id.tv_compare_bottom).matches("-?\\d+\\.\\d%"));
        // nothing searched: no row marked on the month page either
        assertEquals("[]", selected(page(detail, 2).findViewById(R.id.recycler)).toString());
    }

    static RankDetailActivity open(int type) {
        // hasFineDay is false only for the station kind (type 9). Every opened detail gets the
        // same title and the autumn-winter page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankDetailActivity.class)
                .putExtra("type", type).putExtra("title", "排名").putExtra("hasWinter", true).putExtra("hasFineDay", type != 9);
        return Robolectric.buildActivity(RankDetailActivity.class, intent).setup().get();
    }

    private static RankDetailActivity detail(Intent intent) {
        return Robolectric.buildActivity(RankDetailActivity.class, intent).setup().get();
    }

    private static String tabs(RankDetailActivity a) {
        TabLayout tabs = a.findViewById(R.id.tab_top);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles.toString();
    }

    /** selects the tab and waits for its list */
    static View page(RankDetailActivity a, int index) {
        ((TabLayout) a.findViewById(R.id.tab_top)).getTabAt(index).select();
        // The page's view is read from the fragment that the ViewPager's adapter returns for the
        // index.
        View page = ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).getItem(index).getView();
        RecyclerView list = page.findViewById(R.id.recycler);
        // A DataErrorAdapter, shown when a load fails, is a BaseQuickAdapter too, so it is ruled
        // out here, and an empty list is not taken as loaded.
        Harness.waitFor(() -> list.getAdapter() instanceof BaseQuickAdapter && !(list.getAdapter() instanceof DataErrorAdapter)
                && list.getAdapter().getItemCount() > 0);
        return page;
    }

    /** picks the date in the page's time picker and waits for the list it loads */
    private static void pick(View page, RecyclerView list, int... fields) {
        // The adapter is kept before the picker opens, so the wait at the end sees the list the
        // pick loads.
        RecyclerView.Adapter<?> before = list.getAdapter();
        click(page, R.id.tv_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        int f = 0;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(fields[f++]);
            }
        }
        // The number of wheels must equal the number of fields given, so a month picker given a
        // day, or the reverse, fails.
        assertEquals(fields.length, f);
        // Confirms with the button whose text is 确定.
        views.stream().filter(v -> v instanceof Button && "确定".contentEquals(((Button) v).getText())).findFirst().get().performClick();
        Harness.waitFor(() -> list.getAdapter() != before);
    }

    /**
     * Depth-first, each parent before its children. This order is the one pick uses to match
     * fields to wheels.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Checks that the list holds a row for each place, in rising or falling order of the figure k
     * of its expected figures, each showing that figure in the value column (k 0) or the compare
     * column (k 1); when ranked, that its rank (1 + the number of places lower) is shown, else the
     * change (%) in the compare column if expected with one.
     */
    private static void checkRows(RecyclerView list, boolean rising, Map<String, double[]> expected, int k,
                                  DoubleFunction<String> format, boolean ranked) {
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        // previous starts at the far end, so the first row always passes the order check. Equal
        // neighbours are allowed.
        double previous = rising ? -Double.MAX_VALUE : Double.MAX_VALUE;
        for (int i = 0; i < expected.size(); i++) {
            View row = row(list, i);
            // A row whose name is missing from expected gives null here and fails the test.
            double[] figures = expected.get(text(row, R.id.tv_city_name));
            double value = figures[k];
            assertEquals(format.apply(value), text(row, k == 0 ? R.id.tv_aqi_value : R.id.tv_compare));
            assertTrue(rising ? value >= previous : value <= previous);
            previous = value;
            if (ranked) {
                // The rank is 1 plus the number of places with a strictly smaller figure: for 30,
                // 30 and 50, both 30s show 1 and 50 shows 3.
                long lower = expected.values().stream().filter(f -> f[k] < value).count();
                assertEquals(String.valueOf(1 + lower), text(row, R.id.tv_rank_value));
            } else if (figures.length > 1) {
                assertEquals(String.format(Locale.ROOT, "%.1f%%", figures[1]), text(row, R.id.tv_compare));
            }
        }
    }

    /** the names of the rows shown as chosen */
    private static List<String> selected(RecyclerView list) {
        // A row counts as chosen only when its layout background is a ColorDrawable in
        // rank_green_bg; a background of another kind fails the cast.
        int green = ContextCompat.getColor(list.getContext(), R.color.rank_green_bg);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (((ColorDrawable) row.findViewById(R.id.layout).getBackground()).getColor() == green) {
                names.add(text(row, R.id.tv_city_name));
            }
        }
        return names;
    }

    /** row i as the list shows it */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created and bound for position i, so rows scrolled out of view can be
        // read too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** a tap, then the main looper runs (ButterKnife takes one tap per loop) */
    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        Harness.waitFor(() -> true);
    }

    private static int createdFrom(Drawable drawable) {
        // Robolectric's drawable shadow records the resource id a drawable was created from, so
        // backgrounds and icons are compared by resource id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(RankDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesWithoutDataTakeASearchAndACompareTap() throws Exception {
        RankDetailActivity[] a = new RankDetailActivity[1];
        // the hour page's first load fails, as with no network
        Harness.serverDown(() -> {
            a[0] = open(7);
            // The hour page is read through the pager rather than page(), because page() waits for
            // a non-error adapter, which never comes here.
            RecyclerView hour = pager(a[0]).getItem(0).getView().findViewById(R.id.recycler);
            Harness.waitFor(() -> hour.getAdapter() instanceof DataErrorAdapter);
        });
        // Logs in again before the server is used for the rest of the test.
        Harness.login("13800000000", "air2024");
        // a city picked on the month page reaches the failed hour page and the pages not loaded yet
        search(page(a[0], 2), "太原", "太原市");
        // The pick must leave no EventBus messages in the log.
        assertEquals("[]", ShadowLog.getLogsForTag("EventBus").stream().map(log -> log.msg)
                .collect(Collectors.toList()).toString());
        for (int index : new int[]{3, 4}) {
            ((TabLayout) a[0].findViewById(R.id.tab_top)).getTabAt(index).select();
            // 同比 before the page's first response
            click(pager(a[0]).getItem(index).getView(), R.id.tv_compare);
            assertEquals("[太原市]", selected(page(a[0], index).findViewById(R.id.recycler)).toString());
        }
    }

    @Test
    public void aCityPickedFromAShorterQueryIsSavedAndShared() {
        RankDetailActivity a = open(7);
        // Both pages are loaded first, so a pick on one can be seen marked on the other.
        View hour = page(a, 0);
        View day = page(a, 1);
        search(hour, "晋中", "晋中市");
        // "晋" is in the saved 晋中市, yet another city is picked
        search(hour, "晋", "晋城市");
        assertEquals("晋城市", SPUtils.getInstance().getString(Constant.SELECT_CITY));
        assertEquals("[晋城市]", selected(day.findViewById(R.id.recycler)).toString());
        search(day, "晋", "晋中市");
        assertEquals("晋中市", SPUtils.getInstance().getString(Constant.SELECT_CITY));
        assertEquals("[晋中市]", selected(hour.findViewById(R.id.recycler)).toString());
        // the month and season pages the same way
        search(page(a, 2), "晋", "晋城市");
        assertEquals("晋城市", SPUtils.getInstance().getString(Constant.SELECT_CITY));
        search(page(a, 4), "晋", "晋中市");
        // A pick on the autumn-winter page also reaches the hour page's list.
        assertEquals("[晋中市]", selected(hour.findViewById(R.id.recycler)).toString());
    }

    private static FragmentPagerAdapter pager(RankDetailActivity a) {
        // The ViewPager's adapter, whose fragments give each page's view.
        return (FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter();
    }

    /** types the query in the page's search box and taps the result of that name */
    private static void search(View page, String query, String name) {
        ((EditText) page.findViewById(R.id.et_rank_search)).setText(query);
        // Results arrive asynchronously, so the test polls until a result with the exact name
        // shows.
        RecyclerView results = page.findViewById(R.id.recycler_result);
        View[] row = new View[1];
        Harness.waitFor(() -> {
            for (int i = 0; i < results.getChildCount(); i++) {
                // Keeps the last result whose name matches exactly, so a result that only contains
                // the name is passed over.
                row[0] = name.equals(text(results.getChildAt(i), R.id.tv_city_name)) ? results.getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        row[0].performClick();
        // Lets the main looper run the work the tap posts before the test checks its effects.
        Harness.waitFor(() -> true);
    }
}
