/*
 * Part of the backend stand-in: the monthly report of a region (EnvironmentProtectionActivity),
 * always for the calendar month before today, computed from its days' readings: the days of each
 * class, the days each pollutant was primary, each pollutant's share of the composite index, the
 * composite index against the month before and the same month last year, the eleven cities'
 * ranking, the monthly PM2.5 of this year and last, and the city's rank month by month.
 */
package backend;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ReportApi {

    /** the bean fields of the six pollutants, in the order of Air.NAMES */
    static final String[] FIELDS = {"pm25", "pm10", "so2", "no2", "co", "o3"};

    private ReportApi() {
    }

    static void register(Backend backend) {
        Regions regions = backend.regions;
        Readings readings = backend.readings;
        backend.route("GET", "api/app/monthly/getQualityPercent", r -> {
            List<Readings.Sample> days = days(readings, regions.require(r.require("regionCode")), month(), month());
            int[] counts = Readings.levelCounts(days);
            Map<String, Object> data = new LinkedHashMap<>();
            String[] keys = {"i", "ii", "iii", "iv", "v", "vi"};
            for (int i = 0; i < keys.length; i++) {
                data.put(keys[i], counts[i]);
            }
            data.put("dayCount", days.size());
            return data;
        });
        backend.route("GET", "api/app/monthly/getPollutantPercent", r -> {
            int[] counts = new int[FIELDS.length];
            for (Readings.Sample day : days(readings, regions.require(r.require("regionCode")), month(), month())) {
                for (int i = 0; i < FIELDS.length; i++) {
                    if (("," + day.primary + ",").contains("," + Air.NAMES[i] + ",")) {
                        counts[i]++;
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (int i = 0; i < FIELDS.length; i++) {
                data.put(FIELDS[i], counts[i]);
            }
            return data;
        });
        backend.route("GET", "api/app/monthly/getContributionPercent", r -> {
            Regions.Region region = regions.require(r.require("regionCode"));
            YearMonth to = month();
            YearMonth from = "year".equals(r.require("flag")) ? to.withMonth(1) : to;
            double[] figures = Readings.periodFigures(days(readings, region, from, to));
            double index = Air.compositeIndex(figures);
            double before = composite(readings, region, from.minusYears(1), to.minusYears(1));
            double sum = 0;
            for (int i = 0; i < FIELDS.length; i++) {
                sum += Air.subIndex(i, figures[i]);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("regionCode", region.code);
            data.put("regionName", region.name);
            data.put("timePoint", to.toString());
            for (int i = 0; i < FIELDS.length; i++) {
                data.put(FIELDS[i], String.format(Locale.ROOT, "%.1f", Air.subIndex(i, figures[i]) / sum * 100));
            }
            data.put("comprehensiveIndex", String.format(Locale.ROOT, "%.2f", index));
            data.put("com", String.format(Locale.ROOT, "%.1f%%", (before - index) / before * 100));
            return data;
        });
        backend.route("GET", "api/app/monthly/getComprehensiveIndex", r -> {
            Regions.Region region = regions.require(r.require("regionCode"));
            YearMonth month = month();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("month", index(readings, region, month));
            data.put("lastMonth", index(readings, region, month.minusMonths(1)));
            data.put("lastYearMonth", index(readings, region, month.minusYears(1)));
            return data;
        });
        backend.route("GET", "api/app/monthly/getShiYiRank", r -> {
            regions.require(r.require("regionCode"));
            return ranking(regions, readings, month());
        });
        backend.route("GET", "api/app/monthly/getVariationTrend", r -> {
            Regions.Region region = regions.require(r.require("regionCode"));
            YearMonth last = month();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("year", trend(readings, region, last.withMonth(1), last));
            data.put("lastYear", trend(readings, region, last.minusYears(1).withMonth(1), last.minusYears(1).withMonth(12)));
            return data;
        });
        backend.route("GET", "api/app/monthly/getCityRank", r -> {
            Regions.Region region = regions.require(r.require("regionCode"));
            List<Map<String, Object>> list = new ArrayList<>();
            if (region.level() == 1) {
                return list;
            }
            String city = region.level() == 2 ? region.code : region.parent;
            for (YearMonth m = month(); !m.isBefore(month().minusMonths(11)); m = m.minusMonths(1)) {
                for (Map<String, Object> row : ranking(regions, readings, m)) {
                    if (city.equals(row.get("regionCode"))) {
                        row.put("value", String.valueOf(row.get("rank")));
                        list.add(row);
                    }
                }
            }
            return list;
        });
    }

    /** the month the report is of: the calendar month before today */
    static YearMonth month() {
        return YearMonth.from(Readings.now()).minusMonths(1);
    }

    static List<Readings.Sample> days(Readings readings, Regions.Region region, YearMonth from, YearMonth to) {
        return readings.days(region, from.atDay(1), to.atEndOfMonth());
    }

    static double composite(Readings readings, Regions.Region region, YearMonth from, YearMonth to) {
        return Air.compositeIndex(Readings.periodFigures(days(readings, region, from, to)));
    }

    static String index(Readings readings, Regions.Region region, YearMonth month) {
        return String.format(Locale.ROOT, "%.2f", composite(readings, region, month, month));
    }

    /** the eleven cities by their composite index of the month, lowest (cleanest) first */
    static List<Map<String, Object>> ranking(Regions regions, Readings readings, YearMonth month) {
        List<Regions.Region> cities = new ArrayList<>(regions.cities());
        Map<Regions.Region, Double> indexes = new LinkedHashMap<>();
        for (Regions.Region city : cities) {
            indexes.put(city, composite(readings, city, month, month));
        }
        cities.sort(Comparator.comparing(indexes::get));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("regionCode", cities.get(i).code);
            row.put("name", cities.get(i).name);
            row.put("rank", i + 1);
            row.put("timePoint", month.toString());
            row.put("value", String.format(Locale.ROOT, "%.2f", indexes.get(cities.get(i))));
            list.add(row);
        }
        return list;
    }

    /** the region's PM2.5 of each month from from to to */
    static List<Map<String, Object>> trend(Readings readings, Regions.Region region, YearMonth from, YearMonth to) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (YearMonth m = from; !m.isAfter(to); m = m.plusMonths(1)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("regionCode", region.code);
            row.put("regionName", region.name);
            row.put("timePoint", m.toString());
            row.put("pm25", String.valueOf(Math.round(Readings.periodFigures(days(readings, region, m, m))[Air.PM25])));
            list.add(row);
        }
        return list;
    }
}
