/*
 * Tests the home tab's city panels and its two screens against the in-process backend, checking
 * each shown figure against one computed from the same backend readings. Each test starts from a
 * fresh backend and a logged-in user in setUp. Panels are hosted alone in Host, and show() leaves
 * their root view in page. The text(), cell() and chart() helpers all read from page, so a test
 * that opens an activity instead points page at that activity's decor view. Month changes and
 * refreshes are detected by waiting for the panel to set a new adapter or to fill a cleared text
 * again.
 */
package com.galvolin.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvolin.Harness;
import com.galvolin.R;
import com.galvolin.event.RefreshEvent;
import com.galvolin.ui.home.activity.FineDayCountActivity;
import com.galvolin.ui.home.activity.ForecaseActivity;
import com.galvolin.ui.home.fragment.CalenderFragment;
import com.galvolin.ui.home.fragment.LineChartFragment;
import com.galvolin.ui.home.fragment.StanderHelperFragment;
import com.galvolin.widget.RoundRectView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Air;
import backend.Backend;
import backend.PanelApi;
import backend.Readings;
import backend.Regions;

/** The panels of a city page and the two screens the home tab opens, against the server. */
@RunWith(RobolectricTestRunner.class)
public class HomePanelsTest {

    /**
     * The region code every test reads the backend for and passes to the panels and screens.
     */
    static final String CODE = "140100";
    /**
     * Calendar day backgrounds, indexed by a sample's level minus one; levels run 1 to 6 in this
     * order.
     */
    static final int[] DAY_BG = {R.drawable.item_calendar_fine_bg, R.drawable.item_calendar_good_bg,
            R.drawable.item_calendar_mild_bg, R.drawable.item_calendar_moderate_bg,
            R.drawable.item_calendar_severe_bg, R.drawable.item_calendar_serious_bg};
    /**
     * Backgrounds of the six pollutant cells, indexed by Air.level of the pollutant's IAQI minus
     * one.
     */
    static final int[] SIX_BG = {R.drawable.item_calendar_six_fine, R.drawable.item_calendar_six_good,
            R.drawable.item_calendar_six_mild, R.drawable.item_calendar_six_moderate,
            R.drawable.item_calendar_six_server, R.drawable.item_calendar_six_serious};
    /**
     * Class labels as the panels print them, indexed by level minus one; level 3 gives CLASSES[2].
     */
    static final String[] CLASSES = {"优", "良", "轻度", "中度", "重度", "严重"};
    /**
     * Colour resources for the same six classes, in the same order as CLASSES.
     */
    static final int[] CLASS_COLORS = {R.color.color_fine, R.color.color_good, R.color.color_mild,
            R.color.color_moderate, R.color.color_severe, R.color.color_serious};

    /** a panel is a page of WeatherFragment's pager; here it is hosted alone */
    public static class Host extends FragmentActivity {
        /**
         * Static because the activity is built by Robolectric with no way to hand it a fragment.
         * show() sets this field just before each build.
         */
        static Fragment panel;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow runs the transaction at once, so the panel's view exists when setup()
            // returns to show().
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        }
    }

    /**
     * Fresh for each test. The expected figures come from its regions and readings.
     */
    private Backend backend;
    private Regions.Region region;
    /**
     * Root view that text() and cell() search. show() sets it for a panel, and the activity tests
     * set it to the decor view.
     */
    private View page;

    @Before
    public void setUp() {
        backend = Harness.fresh();
        Harness.login("13800000000", "air2024");
        region = backend.regions.get(CODE);
    }

    @Test
    public void lineChartDrawsTheDaysCurveItsFiguresAndAStation() {
        show(LineChartFragment.newInstance(CODE, ""));
        RadioGroup stations = page.findViewById(R.id.radio_station);
        // Loading is complete once the station buttons exist and the maximum figure has text.
        Harness.waitFor(() -> stations.getChildCount() > 0 && !text(R.id.tv_max).isEmpty());
        LocalDateTime now = Readings.now();
        List<Integer> aqi = new ArrayList<>();
        // Hours are collected oldest first, so index 23 is the current hour. This matches chart
        // category 23, checked below as now's HH:mm.
        for (int h = 23; h >= 0; h--) {
            aqi.add(backend.readings.hour(region, now.minusHours(h)).aqi);
        }
        // Float division, then rounding: a 24-hour sum of 1210 gives 50.42, shown as 50.
        int average = Math.round(aqi.stream().mapToInt(i -> i).sum() / 24f);
        assertEquals(String.valueOf(average), text(R.id.tv_average));
        assertEquals(String.valueOf(aqi.stream().mapToInt(i -> i).min().getAsInt()), text(R.id.tv_min));
        assertEquals(String.valueOf(aqi.stream().mapToInt(i -> i).max().getAsInt()), text(R.id.tv_max));

        JsonObject chart = chart();
        JsonArray categories = chart.getAsJsonObject("xAxis").getAsJsonArray("categories");
        assertEquals(now.format(DateTimeFormatter.ofPattern("HH:mm")), categories.get(23).getAsString());
        JsonArray series = chart.getAsJsonArray("series");
        // The expected series are the city's hourly AQI, a flat line at the average, and the
        // chosen station.
        assertEquals(3, series.size());
        for (int i = 0; i < 24; i++) {
            assertEquals((int) aqi.get(i), series.get(0).getAsJsonObject().getAsJsonArray("data").get(i).getAsInt());
            // The second series repeats the rounded average at every hour.
            assertEquals(average, series.get(1).getAsJsonObject().getAsJsonArray("data").get(i).getAsInt());
        }
        // the stations that make the city's figures, the first drawn until another is chosen
        List<Regions.Station> cityStations = backend.regions.stationsOf(region);
        // One radio button per station of the city, in the backend's order, so the second button
        // is the second station.
        assertEquals(cityStations.size(), stations.getChildCount());
        stations.getChildAt(1).performClick();
        Regions.Station second = cityStations.get(1);
        // Only the station series changes with the click; the city and average series stay as they
        // were.
        JsonObject station = chart().getAsJsonArray("series").get(2).getAsJsonObject();
        assertEquals(second.name, station.get("name").getAsString());
        assertEquals(backend.readings.hour(second, now).aqi, station.getAsJsonArray("data").get(23).getAsInt());

        // a pull to refresh on the city page reloads the panel
        ((TextView) page.findViewById(R.id.tv_max)).setText("");
        EventBus.getDefault().post(new RefreshEvent());
        Harness.waitFor(() -> !text(R.id.tv_max).isEmpty());
    }

    @Test
    public void calendarColoursTheMonthsDaysAndReloadsAnotherMonth() {
        show(CalenderFragment.newInstance(CODE, ""));
        RecyclerView days = page.findViewById(R.id.recycler_calendar);
        // The panel sets its adapter once a month's days have arrived.
        Harness.waitFor(() -> days.getAdapter() != null);
        LocalDate today = Readings.now().toLocalDate();
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(R.id.tv_month));
        // The current month is coloured only up to today; later days show as no data.
        assertMonth(days, today.withDayOfMonth(1), today);
        // the newest day is shown with its six pollutants, each in its class
        Readings.Sample newest = backend.readings.day(region, today);
        // The header line is the date, two spaces, the AQI, two spaces, then the class label for
        // the level.
        assertEquals(today + "  AQI " + newest.aqi + "  " + CLASSES[newest.level - 1], text(R.id.tv_day));
        RecyclerView six = page.findViewById(R.id.recycler_six);
        // The six cells follow this order, so each position is looked up through Air's index for
        // that pollutant.
        int[] order = {Air.PM25, Air.PM10, Air.SO2, Air.NO2, Air.CO, Air.O3};
        for (int i = 0; i < order.length; i++) {
            View item = cell(six, i);
            double value = newest.values[order[i]];
            // CO keeps its decimals and the others are rounded, so CO 0.8 shows as "0.8" and PM2.5
            // 35.6 as "36".
            assertEquals(order[i] == Air.CO ? String.valueOf(value) : String.valueOf(Math.round(value)),
                    ((TextView) item.findViewById(R.id.tv_level)).getText().toString());
            // A cell's background comes from that pollutant's own IAQI class, not from the day's
            // overall level.
            assertEquals(SIX_BG[Air.level(newest.iaqi[order[i]]) - 1], shadowOf(item.getBackground()).getCreatedFromResId());
        }

        // click() returns only after the panel has swapped in a new adapter for the month it asked
        // for.
        click(R.id.tv_last, days);
        LocalDate last = today.minusMonths(1).withDayOfMonth(1);
        assertEquals(last.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(R.id.tv_month));
        // A past month is complete, so every day up to its last one has a reading.
        assertMonth(days, last, last.plusMonths(1).minusDays(1));
        // a pull to refresh on the city page reloads the month shown
        days.setAdapter(null);
        EventBus.getDefault().post(new RefreshEvent());
        Harness.waitFor(() -> days.getAdapter() != null);
        assertMonth(days, last, last.plusMonths(1).minusDays(1));

        // a month still to come has no readings
        click(R.id.tv_next, days);
        click(R.id.tv_next, days);
        LocalDate next = today.plusMonths(1).withDayOfMonth(1);
        assertEquals(next.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(R.id.tv_month));
        assertEquals("暂无数据", text(R.id.tv_day));
        // last falls before first here, so assertMonth expects every day of that month to be
        // blank.
        assertMonth(days, next, next.minusDays(1));
    }

    @Test
    public void targetsShowTheYearAgainstTheSavedTargetsAndAreSavedOnTheServer() {
        // another city's page, open beside this one, saves its own target after this page's
        show(StanderHelperFragment.newInstance("140500", ""));
        View other = page;
        // The panel shows a loading dialog while it fetches; it is ready once the newest dialog
        // has closed.
        Harness.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        show(StanderHelperFragment.newInstance(CODE, ""));
        Harness.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) page.findViewById(R.id.edit_so)).setText("500");
        ((EditText) page.findViewById(R.id.edit_pm)).setText("1");
        // a good-day target equal to the good days reached is reached
        LocalDate today = LocalDate.now();
        // Good days from January 1 to today, the same figure the panel compares the good-day
        // target with.
        int fine = Readings.fineDays(backend.readings.days(region, today.withDayOfYear(1), today));
        ((EditText) page.findViewById(R.id.edit_fine_day)).setText(String.valueOf(fine));
        // The message updates as the field is edited, with no save needed.
        assertEquals("恭喜你！目标已完成", text(R.id.tv_content_fine));
        ((EditText) page.findViewById(R.id.edit_fine_day)).setText("366");
        // This checks the panel against the targets 500, 1 and 366 just entered.
        assertProgress();
        ((EditText) other.findViewById(R.id.edit_so)).setText("25");
        page.findViewById(R.id.tv_set).performClick();
        // The success toast appears once the server has answered the save.
        Harness.waitFor(() -> "设置成功".equals(Harness.toast()));
        // Reads back what the server stored for this region and the current year, keyed by target
        // name.
        Map<String, String> saved = PanelApi.target("1", CODE, String.valueOf(LocalDate.now().getYear()));
        assertEquals("500", saved.get("so2"));
        assertEquals("1", saved.get("pm25"));
        assertEquals("366", saved.get("niceDay"));

        // the next time the panel is shown it starts from the targets
        show(StanderHelperFragment.newInstance(CODE, ""));
        // The PM2.5 figure is filled once the saved targets and the year's data have both loaded.
        Harness.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && !text(R.id.tv_number_pm).isEmpty());
        assertEquals("500", text(R.id.edit_so));
        assertEquals("1", text(R.id.edit_pm));
        assertEquals("366", text(R.id.edit_fine_day));
        assertProgress();
    }

    @Test
    public void fineDayCountsEachClassForTheMonthAndTheYear() {
        LocalDate today = Readings.now().toLocalDate();
        // Start dates by type: 1 counts from the first of the month, 2 from January 1.
        LocalDate[] from = {today.withDayOfMonth(1), today.withDayOfYear(1)};
        for (int type = 1; type <= 2; type++) {
            // The screen reads the city name, region code and type from these extras.
            Intent intent = new Intent().putExtra("city", "太原市").putExtra("code", CODE).putExtra("type", type);
            FineDayCountActivity activity = Robolectric.buildActivity(FineDayCountActivity.class, intent).setup().get();
            RecyclerView counts = activity.findViewById(R.id.recycler_count);
            Harness.waitFor(() -> counts.getAdapter() != null);
            // page is pointed at the screen's root so that text() and cell() look inside it.
            page = activity.getWindow().getDecorView();
            List<Readings.Sample> days = backend.readings.days(region, from[type - 1], today);
            // levelCounts gives six counts, one per class in CLASSES order.
            int[] levels = Readings.levelCounts(days);
            for (int i = 0; i < 6; i++) {
                View cell = cell(counts, i);
                assertEquals(levels[i] + "天", ((TextView) cell.findViewById(R.id.tv_count)).getText().toString());
                RoundRectView round = cell.findViewById(R.id.tv_round);
                assertEquals(CLASSES[i], round.getContent());
                // RoundRectView holds a resolved colour, so the resource is resolved through the
                // activity to compare.
                assertEquals(activity.getColor(CLASS_COLORS[i]), round.getColor());
            }
            assertEquals(Readings.fineDays(days) + "天", text(R.id.tv_fine_count));
            assertEquals("共统计" + days.size() + "天", text(R.id.tv_total));
            // The same span moved back one year. For type 1 that is this month's start to today's
            // date last year.
            int lastYear = Readings.fineDays(backend.readings.days(region, from[type - 1].minusYears(1), today.minusYears(1)));
            // Plain concatenation, so a drop prints its minus sign inside the text, for example
            // -3.
            assertEquals("较去年同期" + (Readings.fineDays(days) - lastYear) + "天", text(R.id.tv_com));
            assertEquals("太原市" + (type == 1 ? "本月" : "本年") + "空气质量天数", text(R.id.tv_toolbar_title));
        }
    }

    @Test
    public void forecastShowsTheTextAndItsDate() throws IOException {
        ForecaseActivity activity = Robolectric.buildActivity(ForecaseActivity.class).setup().get();
        page = activity.getWindow().getDecorView();
        Harness.waitFor(() -> !text(R.id.tv_content).isEmpty());
        // The forecast text is a resource next to Backend. The \A delimiter makes the Scanner
        // return the whole stream as one token, trimmed before the comparison.
        try (InputStream in = Backend.class.getResourceAsStream("forecast.txt")) {
            assertEquals(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().trim(), text(R.id.tv_content));
        }
        // The release date is today's date as LocalDate.toString prints it.
        assertEquals("发布日期：" + LocalDate.now(), text(R.id.tv_date));
    }

    /** the year so far against the targets SO2 500, PM2.5 1 and 366 good days */
    private void assertProgress() {
        // The year so far, matching the span the panel measures its targets on.
        LocalDate today = LocalDate.now();
        List<Readings.Sample> year = backend.readings.days(region, today.withDayOfYear(1), today);
        double[] figures = Readings.periodFigures(year);
        int fine = Readings.fineDays(year);
        // The year's SO2 is at or below 500, so the target counts as met and its number view is
        // hidden.
        assertEquals("恭喜你！目标已完成", text(R.id.tv_content_so));
        assertEquals(View.GONE, page.findViewById(R.id.tv_number_so).getVisibility());
        // PM2.5 stays above a target of 1, so the panel shows the rounded yearly figure with an
        // interim-goal message.
        assertEquals(String.valueOf(Math.round(figures[Air.PM25])), text(R.id.tv_number_pm));
        assertTrue(text(R.id.tv_content_pm).startsWith("阶段性目标"));
        assertEquals(String.valueOf(fine), text(R.id.tv_number_fine));
        // Days still needed to reach 366 good days.
        assertEquals(String.valueOf(366 - fine), text(R.id.tv_last_fine));
    }

    /** each day of the month from first: up to last its AQI in the colour of its class */
    private void assertMonth(RecyclerView days, LocalDate first, LocalDate last) {
        // getValue runs from Monday 1 to Sunday 7, so % 7 puts Sunday at 0 and the grid starts its
        // weeks on Sunday. A 31-day month starting on a Wednesday has 3 blank cells and 34 items.
        int blanks = first.getDayOfWeek().getValue() % 7;
        assertEquals(blanks + first.lengthOfMonth(), days.getAdapter().getItemCount());
        for (int d = 1; d <= first.lengthOfMonth(); d++) {
            // Day d sits after the leading blanks, at position blanks + d - 1.
            View cell = cell(days, blanks + d - 1);
            assertEquals(String.valueOf(d), ((TextView) cell.findViewById(R.id.tv_date)).getText().toString());
            String aqi = ((TextView) cell.findViewById(R.id.tv_aqi)).getText().toString();
            int bg = shadowOf(cell.getBackground()).getCreatedFromResId();
            // The isAfter check covers a month still to come: there last is the previous month's
            // end, whose day number alone would still match early days.
            if (d <= last.getDayOfMonth() && !first.isAfter(last)) {
                Readings.Sample day = backend.readings.day(region, first.withDayOfMonth(d));
                assertEquals(String.valueOf(day.aqi), aqi);
                assertEquals(DAY_BG[day.level - 1], bg);
            } else {
                // Days with no reading have empty AQI text and the no-data background.
                assertEquals("", aqi);
                assertEquals(R.drawable.item_calendar_no_data_bg, bg);
            }
        }
    }

    private void show(Fragment panel) {
        Host.panel = panel;
        // setup() runs Host.onCreate, which attaches the panel, so its view is ready on the next
        // line.
        Robolectric.buildActivity(Host.class).setup();
        page = panel.getView();
    }

    /** taps the month button and waits for the month it asks for */
    private void click(int id, RecyclerView days) {
        // The adapter is compared by reference; the wait ends only when the panel installs a
        // different adapter object.
        RecyclerView.Adapter<?> shown = days.getAdapter();
        page.findViewById(id).performClick();
        Harness.waitFor(() -> days.getAdapter() != shown);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** the list's row at the position, laid out */
    private static View cell(RecyclerView list, int position) {
        // The list is measured 1080 wide with unlimited height and laid out at that height, so the
        // rows are laid out and findViewByPosition can return the one asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** the options the chart view last handed to its page, once the page has loaded */
    private JsonObject chart() {
        return Harness.chart(page.findViewById(R.id.chart_view));
    }
}
