/*
 * Part of the backend stand-in: the panels of a city page (its AQI curve and its stations'
 * curves, the air-quality calendar, the counts of days per class), the user's yearly targets and
 * the province's forecast. Everything but the forecast text is computed from the readings; the
 * forecast comes from an outside forecast service, so its text is a plain data file beside the
 * server (forecast.txt), published today.
 */
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public final class PanelApi {

    /** the classes as the app's quality field names them, 优 first */
    private static final String[] QUALITY = {"I", "II", "III", "IV", "V", "VI"};
    /** the curves cover the last day */
    private static final int HOURS = 24;

    /** userId/regionCode/year -> the targets saved: so2, pm25, niceDay */
    private static final Map<String, Map<String, String>> TARGETS = new ConcurrentHashMap<>();

    private PanelApi() {
    }

    static void register(Backend backend) {
        Regions regions = backend.regions;
        Readings readings = backend.readings;
        backend.route("GET", "api/app/index/getChangeCurveInfo",
                r -> curve(backend, regions.require(r.require("regionCode"))));
        backend.route("GET", "api/app/index/getStationCurveInfo", r -> {
            Map<String, Object> curves = new LinkedHashMap<>();
            LocalDateTime now = Readings.now();
            for (Regions.Station station : regions.stationsOf(regions.require(r.require("regionCode")))) {
                List<Map<String, String>> points = new ArrayList<>();
                for (int h = HOURS - 1; h >= 0; h--) {
                    LocalDateTime hour = now.minusHours(h);
                    points.add(entity(readings.hour(station, hour), station.code, station.name, hour.format(Backend.TIME)));
                }
                curves.put(station.name, points);
            }
            return curves;
        });
        backend.route("GET", "api/app/index/getCalendarInfo", r -> {
            Regions.Region region = regions.require(r.require("regionCode"));
            LocalDate first = LocalDate.of(Integer.parseInt(r.require("year")), Integer.parseInt(r.require("month")), 1);
            LocalDate last = first.plusMonths(1).minusDays(1);
            LocalDate today = Readings.now().toLocalDate();
            List<Map<String, String>> days = new ArrayList<>();
            for (LocalDate d = first; !d.isAfter(last) && !d.isAfter(today); d = d.plusDays(1)) {
                days.add(entity(readings.day(region, d), region.code, region.name, d.toString()));
            }
            return days;
        });
        backend.route("GET", "api/app/index/getFineDayStatistics", r -> {
            Regions.Region region = regions.require(r.require("regionCode"));
            LocalDate today = Readings.now().toLocalDate();
            // 1: this month, 2: this year, each up to today
            LocalDate from = "1".equals(r.require("type")) ? today.withDayOfMonth(1) : today.withDayOfYear(1);
            List<Readings.Sample> days = readings.days(region, from, today);
            int[] counts = Readings.levelCounts(days);
            int fine = Readings.fineDays(days);
            int lastYear = Readings.fineDays(readings.days(region, from.minusYears(1), today.minusYears(1)));
            Map<String, String> data = new LinkedHashMap<>();
            String[] names = {"fine", "good", "mild", "moderate", "severe", "serious"};
            for (int i = 0; i < names.length; i++) {
                data.put(names[i], String.valueOf(counts[i]));
            }
            data.put("totalCount", String.valueOf(days.size()));
            data.put("fineCount", String.valueOf(fine));
            data.put("fineCountCom", String.valueOf(fine - lastYear));
            return data;
        });
        backend.route("GET", "api/sys/userTarget/info", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("completion", completion(backend, regions.require(r.require("regionCode"))));
            return data;
        });
        backend.route("POST", "api/sys/userTarget/save", r -> {
            Map<String, String> sent = r.body(Map.class);
            Regions.Region region = regions.require(sent.get("regionCode"));
            String year = sent.get("year");
            Map<String, String> target = TARGETS.computeIfAbsent(r.userId() + "/" + region.code + "/" + year,
                    k -> new ConcurrentHashMap<>());
            for (String name : new String[]{"so2", "pm25", "niceDay"}) {
                if (sent.get(name) != null) {
                    target.put(name, sent.get(name));
                }
            }
            Map<String, String> completion = completion(backend, region);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("completion", completion);
            data.put("remainder", remainder(completion, target));
            data.put("target", target);
            return data;
        });
        backend.route("GET", "api/app/weatherForecast/getWeatherForecast", r -> {
            Regions.Region province = regions.require(r.require("provinceCode"));
            Map<String, String> forecast = new LinkedHashMap<>();
            forecast.put("provinceCode", r.require("provinceCode"));
            forecast.put("provinceName", province.name);
            forecast.put("publishDate", Readings.now().toLocalDate().toString());
            forecast.put("forecastDescription", forecastText());
            return forecast;
        });
    }

    /** the targets the user saved for the region and year, or null */
    public static Map<String, String> target(String userId, String regionCode, String year) {
        return TARGETS.get(userId + "/" + regionCode + "/" + year);
    }

    /**
     * The region's last hours, oldest first, with the hourly AQI's mean and the hours of its
     * lowest and highest; the mean takes the mean of each pollutant.
     */
    private static Map<String, Object> curve(Backend backend, Regions.Region region) {
        LocalDateTime now = Readings.now();
        List<Map<String, String>> points = new ArrayList<>();
        Map<String, String> min = null;
        Map<String, String> max = null;
        double[] sum = new double[Air.NAMES.length];
        int aqiSum = 0;
        for (int h = HOURS - 1; h >= 0; h--) {
            LocalDateTime hour = now.minusHours(h);
            Readings.Sample sample = backend.readings.hour(region, hour);
            Map<String, String> point = entity(sample, region.code, region.name, hour.format(Backend.TIME));
            points.add(point);
            if (min == null || sample.aqi < Integer.parseInt(min.get("indexnum"))) {
                min = point;
            }
            if (max == null || sample.aqi > Integer.parseInt(max.get("indexnum"))) {
                max = point;
            }
            for (int i = 0; i < sum.length; i++) {
                sum[i] += sample.values[i];
            }
            aqiSum += sample.aqi;
        }
        Map<String, String> average = new LinkedHashMap<>();
        int aqi = Math.round(aqiSum / (float) HOURS);
        average.put("indexnum", String.valueOf(aqi));
        average.put("quality", QUALITY[Air.level(aqi) - 1]);
        for (int i = 0; i < sum.length; i++) {
            average.put(Air.KEYS[i], Air.format(i, Readings.round(i, sum[i] / HOURS)));
        }
        average.put("regionCode", region.code);
        average.put("regionName", region.name);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("average", average);
        data.put("min", min);
        data.put("max", max);
        data.put("changeCurveInfo", points);
        return data;
    }

    /** the figures of a station or region at an hour or a day, as the app's beans name them */
    private static Map<String, String> entity(Readings.Sample sample, String code, String name, String timePoint) {
        Map<String, String> entity = new LinkedHashMap<>();
        entity.put("regionCode", code);
        entity.put("regionName", name);
        entity.put("timePoint", timePoint);
        entity.put("indexnum", String.valueOf(sample.aqi));
        entity.put("quality", QUALITY[sample.level - 1]);
        entity.put("pollutant", sample.primary);
        for (int i = 0; i < Air.NAMES.length; i++) {
            entity.put(Air.KEYS[i], Air.format(i, sample.values[i]));
        }
        return entity;
    }

    /** this year up to today: the means of SO2 and PM2.5 and the days of class 优 or 良 */
    private static Map<String, String> completion(Backend backend, Regions.Region region) {
        LocalDate today = Readings.now().toLocalDate();
        List<Readings.Sample> days = backend.readings.days(region, today.withDayOfYear(1), today);
        double[] figures = Readings.periodFigures(days);
        Map<String, String> completion = new LinkedHashMap<>();
        completion.put("regionCode", region.code);
        completion.put("year", String.valueOf(today.getYear()));
        completion.put("so2", Air.format(Air.SO2, figures[Air.SO2]));
        completion.put("pm25", Air.format(Air.PM25, figures[Air.PM25]));
        completion.put("niceDay", String.valueOf(Readings.fineDays(days)));
        return completion;
    }

    /**
     * What is left for the rest of the year: the mean SO2 and PM2.5 the remaining days may reach
     * with the year's mean still on target, and the good days still needed.
     */
    private static Map<String, String> remainder(Map<String, String> completion, Map<String, String> target) {
        LocalDate today = Readings.now().toLocalDate();
        int total = today.lengthOfYear();
        int passed = today.getDayOfYear();
        Map<String, String> remainder = new LinkedHashMap<>();
        for (String name : new String[]{"so2", "pm25"}) {
            if (target.get(name) != null) {
                double allowed = Double.parseDouble(target.get(name)) * total - Double.parseDouble(completion.get(name)) * passed;
                remainder.put(name, String.valueOf(Math.round(total == passed ? allowed : allowed / (total - passed))));
            }
        }
        if (target.get("niceDay") != null) {
            remainder.put("niceDay", String.valueOf(Integer.parseInt(target.get("niceDay")) - Integer.parseInt(completion.get("niceDay"))));
        }
        return remainder;
    }

    private static String forecastText() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PanelApi.class.getResourceAsStream("forecast.txt"), StandardCharsets.UTF_8))) {
            return in.lines().collect(Collectors.joining("\n")).trim();
        }
    }
}
