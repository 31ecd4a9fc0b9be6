/*
 * Tests the city's monthly environment report screen against figures computed from the same
 * backend readings. open() starts the screen, hands each chart view a finished page load, and
 * waits until every grid, circle and chart has its data. The checks then read three things: the
 * text of grid cells; the options each AAChartView last sent to its page, parsed back by series();
 * and what a view draws, recorded by the Drawn canvas. The days, index, ranking, shares and pm25
 * helpers rebuild the expected values from the backend's daily samples with the same Readings and
 * Air functions.
 */
package com.galvolin.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartView;
import com.galvolin.Harness;
import com.galvolin.R;
import com.galvolin.ui.more.activity.ShareActivity;
import com.galvolin.widget.DoubleCircleView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Air;
import backend.Backend;
import backend.Readings;
import backend.Regions;

/**
 * The pies and circles are checked by drawing them onto Drawn, whose overridden drawText and
 * drawArc only record their arguments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class EnvironmentProtectionActivityTest {

    /**
     * The chart views whose page load open() completes by hand and whose options series() reads.
     */
    private static final int[] CHARTS = {R.id.round_chart, R.id.chart_month, R.id.chart_rank};

    private Backend backend;
    /** the month the report is of */
    private final YearMonth month = YearMonth.now().minusMonths(1);

    @Before
    public void setUp() {
        backend = Harness.fresh();
        Harness.login("13800000000", "air2024");
    }

    @Test
    public void theReportShowsTheCitysPreviousMonth() {
        // The report for a region is the month before the current one, taken from the month field.
        EnvironmentProtectionActivity activity = open("140100", "太原市");
        Regions.Region taiyuan = backend.regions.get("140100");
        List<Readings.Sample> days = days(taiyuan, month, month);
        assertEquals("太原市  " + month.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(activity, R.id.tv_time));

        // the days of each class, in the grid and the pie
        int[] levels = Readings.levelCounts(days);
        assertEquals(dayCells(levels), cells(activity, R.id.recycler_six));
        // The pie's slices must match the grid's counts, with classes that have no days left out.
        assertSlices(levels, drawn(activity.findViewById(R.id.pie_air)).sweeps);

        // the days each pollutant was primary
        int[] primary = new int[Air.NAMES.length];
        for (Readings.Sample day : days) {
            for (int i = 0; i < primary.length; i++) {
                // primary is a comma-separated list of names, so a day with two primary pollutants
                // adds one to each.
                primary[i] += Arrays.asList(day.primary.split(",")).contains(Air.NAMES[i]) ? 1 : 0;
            }
        }
        assertEquals(dayCells(primary), cells(activity, R.id.recycler_pollutant));
        assertSlices(primary, drawn(activity.findViewById(R.id.pie_pollutant)).sweeps);

        // each pollutant's share of the composite index, for the month then the year
        assertEquals(shares(taiyuan, month), cells(activity, R.id.recycler_month_year));
        double index = index(taiyuan, month, month);
        double lastYear = index(taiyuan, month.minusYears(1), month.minusYears(1));
        // Percentage change against the same month last year; positive means the index fell. For
        // example 5.00 last year and 4.50 now gives 10.0, shown as a decrease.
        double fall = (lastYear - index) / lastYear * 100;
        // Only the presence of these texts among those drawn on the pie is checked, not their
        // positions.
        assertTrue(drawn(activity.findViewById(R.id.pie_six)).texts.keySet().containsAll(Arrays.asList("综合指数：",
                format(index), String.format(Locale.ROOT, fall < 0 ? "同比增加%.1f%%" : "同比减少%.1f%%", Math.abs(fall)))));
        activity.findViewById(R.id.tv_year).performClick();
        // The year view covers January through the report month.
        List<String> year = shares(taiyuan, month.withMonth(1));
        // The grid refills after the tab change, so the test waits for the year's shares instead
        // of reading at once.
        Harness.waitFor(() -> cells(activity, R.id.recycler_month_year).equals(year));
        assertTrue(activity.findViewById(R.id.tv_year).isSelected());

        // the composite index against the same month last year and the month before
        circle(activity.findViewById(R.id.circle_year), index, lastYear);
        // The second circle compares the report month with the month before it.
        circle(activity.findViewById(R.id.circle_month), index, index(taiyuan, month.minusMonths(1), month.minusMonths(1)));

        // the eleven cities, cleanest first
        List<Regions.Region> cities = ranking(month);
        JsonArray bars = series(activity, R.id.round_chart, 0).getAsJsonArray("data");
        // The ranking chart has one bar per city.
        assertEquals(11, bars.size());
        for (int i = 0; i < cities.size(); i++) {
            assertEquals(cities.get(i).name, bars.get(i).getAsJsonArray().get(0).getAsString());
            // Each bar is a [name, value] pair; the value is compared to within 0.001.
            assertEquals(index(cities.get(i), month, month), bars.get(i).getAsJsonArray().get(1).getAsDouble(), 0.001);
        }

        // PM2.5 month by month, last year's and this year's
        assertEquals(pm25(taiyuan, month.minusYears(1).withMonth(1), 12), values(series(activity, R.id.chart_month, 0)));
        assertEquals(pm25(taiyuan, month.withMonth(1), month.getMonthValue()), values(series(activity, R.id.chart_month, 1)));

        // the city's rank over the last twelve months, newest first
        List<Double> ranks = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Rank is 1-based and kept as a double because values() reads chart data as doubles.
            // Index 0 is the report month.
            ranks.add(ranking(month.minusMonths(i)).indexOf(taiyuan) + 1.0);
        }
        assertEquals("太原市", series(activity, R.id.chart_rank, 0).get("name").getAsString());
        assertEquals(ranks, values(series(activity, R.id.chart_rank, 0)));
    }

    @Test
    public void aCountysReportRanksItsCity() {
        EnvironmentProtectionActivity activity = open("140105", "小店区");
        JsonObject rank = series(activity, R.id.chart_rank, 0);
        assertEquals("太原市", rank.get("name").getAsString());
        // For a county the rank series still names the city and ranks it; only its first, newest
        // value is checked here.
        assertEquals(ranking(month).indexOf(backend.regions.get("140100")) + 1.0, values(rank).get(0), 0);
        assertEquals(dayCells(Readings.levelCounts(days(backend.regions.get("140105"), month, month))),
                cells(activity, R.id.recycler_six));
    }

    @Test
    public void shareSavesTheScreenshotAndOpensShareActivity() {
        EnvironmentProtectionActivity activity = open("140100", "太原市");
        activity.findViewById(R.id.tv_second_title).performClick();
        // The screenshot is taken after a delay on the main looper, so 500 ms of looper time is
        // run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("截取成功", Harness.toast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The path extra names the saved image file, which must not be empty.
        File saved = new File(next.getStringExtra("path"));
        assertTrue(saved.length() > 0);

        // a screenshot that can't be saved (a folder holds its name) says so and passes no path
        assertTrue(saved.delete() && saved.mkdir());
        activity.findViewById(R.id.tv_second_title).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("截取失败", Harness.toast());
        // On failure ShareActivity is still started, but with an empty path.
        assertEquals("", shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
        saved.delete();
    }

    /** Starts the report as WeatherFragment does and waits for all of it. */
    private EnvironmentProtectionActivity open(String code, String city) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnvironmentProtectionActivity.class)
                .putExtra("city", city).putExtra("code", code);
        EnvironmentProtectionActivity activity = Robolectric.buildActivity(EnvironmentProtectionActivity.class, intent).setup().get();
        for (int id : CHARTS) {
            // the chart page is loaded, so each chart's options reach it
            AAChartView chart = activity.findViewById(id);
            // Robolectric's WebView loads no page, so the client is told the page finished. The
            // chart then evaluates its draw call with the options.
            shadowOf(chart).getWebViewClient().onPageFinished(chart, shadowOf(chart).getLastLoadedUrl());
        }
        // Ready means the month circle has a contrast text, each of the three grids has six cells,
        // and every chart has evaluated its script.
        Harness.waitFor(() -> ((DoubleCircleView) activity.findViewById(R.id.circle_month)).getContrastPercent() != null
                && cells(activity, R.id.recycler_six).size() == 6 && cells(activity, R.id.recycler_pollutant).size() == 6
                && cells(activity, R.id.recycler_month_year).size() == 6
                && Arrays.stream(CHARTS).allMatch(id -> shadowOf((AAChartView) activity.findViewById(id)).getLastEvaluatedJavascript() != null));
        // the pies' animations end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private List<Readings.Sample> days(Regions.Region region, YearMonth from, YearMonth to) {
        // From the first day of from to the last day of to, both months inclusive.
        return backend.readings.days(region, from.atDay(1), to.atEndOfMonth());
    }

    private double index(Regions.Region region, YearMonth from, YearMonth to) {
        // Composite index of the period's averaged figures, as the report computes it.
        return Air.compositeIndex(Readings.periodFigures(days(region, from, to)));
    }

    private static String format(double index) {
        // Two decimals with Locale.ROOT, so the decimal mark is always a point, matching the
        // report's text.
        return String.format(Locale.ROOT, "%.2f", index);
    }

    private List<Regions.Region> ranking(YearMonth m) {
        // Copied, so sorting leaves the backend's list untouched.
        List<Regions.Region> cities = new ArrayList<>(backend.regions.cities());
        // Lowest index first, that is cleanest first. List.sort is stable, so equal indices keep
        // the backend's order.
        cities.sort((a, b) -> Double.compare(index(a, m, m), index(b, m, m)));
        return cities;
    }

    private List<String> shares(Regions.Region region, YearMonth from) {
        // Figures from the first month given through the report month.
        double[] figures = Readings.periodFigures(days(region, from, month));
        double sum = 0;
        for (int i = 0; i < figures.length; i++) {
            sum += Air.subIndex(i, figures[i]);
        }
        List<String> shares = new ArrayList<>();
        for (int i = 0; i < figures.length; i++) {
            // Each pollutant's sub-index as a percentage of their sum, one decimal: sub-indices 2,
            // 1 and 1 give 50.0, 25.0 and 25.0.
            shares.add(String.format(Locale.ROOT, "%.1f", Air.subIndex(i, figures[i]) / sum * 100));
        }
        return shares;
    }

    private List<Double> pm25(Regions.Region region, YearMonth from, int months) {
        List<Double> values = new ArrayList<>();
        for (int i = 0; i < months; i++) {
            // Each month's average PM2.5, rounded and kept as a double to compare with the chart's
            // data.
            values.add((double) Math.round(Readings.periodFigures(days(region, from.plusMonths(i), from.plusMonths(i)))[Air.PM25]));
        }
        return values;
    }

    /** The circle shows both months and the change, red when it rose, green when it fell. */
    private static void circle(DoubleCircleView view, double now, double before) {
        assertEquals("本月" + format(now), view.getCurrentMonthText());
        assertEquals("同期" + format(before), view.getPerMonthText());
        // Red when the index rose, green when it fell, white when unchanged.
        int colour = now > before ? Color.parseColor("#F05F3D") : now < before ? Color.parseColor("#00FF00") : Color.WHITE;
        Drawn drawn = drawn(view);
        // The change text is drawn in the trend colour, while the month text is always white.
        assertEquals(colour, (int) drawn.texts.get(view.getContrastPercent()));
        assertEquals(Color.WHITE, (int) drawn.texts.get(view.getCurrentMonthText()));
    }

    private static List<String> dayCells(int[] counts) {
        List<String> cells = new ArrayList<>();
        for (int count : counts) {
            // Each count rendered as the grid shows it, followed by the day unit.
            cells.add(count + "天");
        }
        return cells;
    }

    /** the pie has one slice for each count that isn't 0, its share of the circle */
    private static void assertSlices(int[] counts, List<Float> sweeps) {
        // Slices are shares of the total count, so the pie spans 360 degrees whatever the counts
        // are.
        int sum = Arrays.stream(counts).sum();
        List<Float> expected = new ArrayList<>();
        for (int count : counts) {
            if (count != 0) {
                // Counts 10 and 20 with four zeros give sweeps of 120 and 240. Zero counts are
                // skipped, and order follows the counts.
                expected.add((float) count / sum * 360);
            }
        }
        assertEquals(expected.size(), sweeps.size());
        for (int i = 0; i < sweeps.size(); i++) {
            assertEquals(expected.get(i), sweeps.get(i), 0.01);
        }
    }

    private static String text(EnvironmentProtectionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the counts of a grid's cells as shown */
    private static List<String> cells(EnvironmentProtectionActivity activity, int id) {
        RecyclerView grid = activity.findViewById(id);
        List<String> cells = new ArrayList<>();
        // Only attached children are read, which is why open() waits for six of them.
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_count)).getText().toString());
        }
        return cells;
    }

    /** a series of the options the chart handed to its page */
    private static JsonObject series(EnvironmentProtectionActivity activity, int id, int index) {
        String js = shadowOf((AAChartView) activity.findViewById(id)).getLastEvaluatedJavascript();
        // The evaluated script is aaDraw(<json>); dropping the prefix and the final parenthesis
        // leaves the options object.
        JsonObject options = JsonParser.parseString(js.substring("aaDraw(".length(), js.length() - 1)).getAsJsonObject();
        return options.getAsJsonArray("series").get(index).getAsJsonObject();
    }

    private static List<Double> values(JsonObject series) {
        List<Double> values = new ArrayList<>();
        // Every point is read as a double, so integer data compares equal to whole-number doubles.
        series.getAsJsonArray("data").forEach(value -> values.add(value.getAsDouble()));
        return values;
    }

    private static Drawn drawn(View view) {
        Drawn canvas = new Drawn();
        // The view draws onto the recording canvas, so its texts and arcs can be inspected without
        // pixels.
        view.draw(canvas);
        return canvas;
    }

    /** A canvas that keeps the texts drawn on it with their colours, and the arcs' sweeps. */
    private static final class Drawn extends Canvas {
        /**
         * Keyed by text, so a text drawn twice keeps only its last colour.
         */
        final Map<String, Integer> texts = new HashMap<>();
        /**
         * Sweep angles in drawing order, compared in turn with the expected slices.
         */
        final List<Float> sweeps = new ArrayList<>();

        Drawn() {
            // A 600 by 600 bitmap gives the canvas something to draw on, though the overrides draw
            // nothing.
            super(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // super is not called, so the text is only recorded and never rendered.
            texts.put(text, paint.getColor());
        }

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            sweeps.add(sweepAngle);
        }
    }
}
