/*
 * Part of the backend stand-in: the rank tab's rankings (cityRank), computed from the readings.
 * The kind (stationTypes) names the places ranked: 1 Shanxi's counties, 7 its cities, 8 the
 * counties of the city "code", 9 all stations, 10 the national ones, 11 the provincial ones.
 * The period: the newest hour, the day "time", the month or year starting at "time" up to
 * yesterday, or (getAutumnAndWinter) the autumn-winter season, Oct 1 to Mar 31. Each place gets
 * its figures and its rank for each of them (1 the lowest); for a day or longer the change on the
 * same period a year earlier (%) and its rank; for a month or longer the good (优良) days. The
 * figures of an hour or a day are the AQI and the concentrations, those of a longer period the
 * composite index and the period figures. bottom holds the places' averages.
 */
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RankApi {

    /** a ranked place: a region, or a station as a region of its own, with its parent's name */
    private static final class Place {
        final String code;
        final String name;
        final String parent;
        final Regions.Region region;
        final Regions.Station station;

        Place(String code, String name, String parent, Regions.Region region, Regions.Station station) {
            this.code = code;
            this.name = name;
            this.parent = parent;
            this.region = region;
            this.station = station;
        }
    }

    /** a place's figures for a period */
    private static final class Figures {
        double[] values;
        double index;
        String primary;
        int good;
        int days;
        /** the good days' share in % */
        double percent;
    }

    private final Regions regions;
    private final Readings readings;
    /** each station as a county of its own, so that Readings.day gives its days */
    private final Map<String, Regions.Region> stationRegions = new HashMap<>();

    private RankApi(Backend backend) {
        regions = backend.regions;
        readings = backend.readings;
        for (Regions.Station station : regions.allStations()) {
            Regions.Region region = new Regions.Region(new String[]{station.code, station.name, station.region,
                    String.valueOf(station.latitude), String.valueOf(station.longitude)});
            region.stations.add(station);
            stationRegions.put(station.code, region);
        }
    }

    static void register(Backend backend) {
        RankApi api = new RankApi(backend);
        backend.route("GET", "api/app/cityRank/getPoint", api::point);
        backend.route("GET", "api/app/cityRank/getAutumnAndWinter", api::autumnAndWinter);
    }

    private Object point(Backend.Request r) {
        List<Place> places = places(Integer.parseInt(r.require("stationTypes")), r.param("code"));
        String flag = r.require("flag");
        String time = r.param("time");
        LocalDate date = time == null || time.isEmpty() ? LocalDate.now() : LocalDate.parse(time.substring(0, 10));
        LocalDate yesterday = LocalDate.now().minusDays(1);
        switch (flag) {
            case "hour":
                return hour(places);
            case "day":
                return day(places, date);
            case "month":
                LocalDate month = date.withDayOfMonth(1);
                return period(places, month, min(month.plusMonths(1).minusDays(1), yesterday));
            case "year":
                LocalDate year = date.withDayOfYear(1);
                return period(places, year, min(year.plusYears(1).minusDays(1), yesterday));
            default:
                throw new Backend.ApiError("没有该时段: " + flag);
        }
    }

    /** the season holding yesterday, or the last one ended */
    private Object autumnAndWinter(Backend.Request r) {
        List<Place> places = places(Integer.parseInt(r.require("stationTypes")), null);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        LocalDate start = LocalDate.of(yesterday.getMonthValue() >= 10 ? yesterday.getYear() : yesterday.getYear() - 1, 10, 1);
        return period(places, start, min(LocalDate.of(start.getYear() + 1, 3, 31), yesterday));
    }

    private List<Place> places(int type, String code) {
        List<Place> places = new ArrayList<>();
        switch (type) {
            case 1:
                for (Regions.Region city : regions.cities()) {
                    for (Regions.Region county : city.children) {
                        places.add(new Place(county.code, county.name, city.name, county, null));
                    }
                }
                break;
            case 7:
                for (Regions.Region city : regions.cities()) {
                    places.add(new Place(city.code, city.name, regions.get(Regions.PROVINCE).name, city, null));
                }
                break;
            case 8:
                if (code == null) {
                    throw new Backend.ApiError("缺少参数 code");
                }
                Regions.Region city = regions.require(code);
                for (Regions.Region county : city.children) {
                    places.add(new Place(county.code, county.name, city.name, county, null));
                }
                break;
            case 9:
            case 10:
            case 11:
                for (Regions.Station station : regions.allStations()) {
                    if (type == 9 || station.national == (type == 10)) {
                        String parent = regions.get(station.region.substring(0, 4) + "00").name;
                        places.add(new Place(station.code, station.name, parent, stationRegions.get(station.code), station));
                    }
                }
                break;
            default:
                throw new Backend.ApiError("没有该排名: " + type);
        }
        return places;
    }

    private Map<String, Object> hour(List<Place> places) {
        LocalDateTime now = Readings.now();
        List<Figures> figures = new ArrayList<>();
        for (Place place : places) {
            figures.add(of(place.station != null ? readings.hour(place.station, now) : readings.hour(place.region, now)));
        }
        return answer(places, figures, null, now.format(Backend.TIME), true, false);
    }

    private Map<String, Object> day(List<Place> places, LocalDate date) {
        List<Figures> figures = new ArrayList<>();
        List<Figures> last = new ArrayList<>();
        for (Place place : places) {
            figures.add(of(readings.day(place.region, date)));
            last.add(of(readings.day(place.region, date.minusYears(1))));
        }
        return answer(places, figures, last, date.atStartOfDay().format(Backend.TIME), false, false);
    }

    private Map<String, Object> period(List<Place> places, LocalDate from, LocalDate to) {
        if (to.isBefore(from)) {
            return answer(new ArrayList<>(), new ArrayList<>(), null, "", false, true);
        }
        List<Figures> figures = new ArrayList<>();
        List<Figures> last = new ArrayList<>();
        for (Place place : places) {
            figures.add(of(readings.days(place.region, from, to)));
            last.add(of(readings.days(place.region, from.minusYears(1), to.minusYears(1))));
        }
        return answer(places, figures, last, to.atStartOfDay().format(Backend.TIME), false, true);
    }

    private static Figures of(Readings.Sample sample) {
        Figures f = new Figures();
        f.values = sample.values;
        f.index = sample.aqi;
        f.primary = sample.primary;
        return f;
    }

    private static Figures of(List<Readings.Sample> days) {
        Figures f = new Figures();
        f.values = Readings.periodFigures(days);
        f.index = Air.compositeIndex(f.values);
        f.primary = main(f.values);
        f.good = Readings.fineDays(days);
        f.days = days.size();
        f.percent = f.good * 100.0 / f.days;
        return f;
    }

    /** the pollutant with the largest part of the composite index */
    private static String main(double[] figures) {
        int main = 0;
        for (int i = 1; i < figures.length; i++) {
            if (Air.subIndex(i, figures[i]) > Air.subIndex(main, figures[main])) {
                main = i;
            }
        }
        return Air.NAMES[main];
    }

    /** the places' averages, as one more set of figures */
    private static Figures average(List<Figures> list, boolean hourly, boolean period) {
        double[] mean = new double[Air.NAMES.length];
        double good = 0;
        double percent = 0;
        for (Figures f : list) {
            for (int i = 0; i < mean.length; i++) {
                mean[i] += f.values[i];
            }
            good += f.good;
            percent += f.percent;
        }
        for (int i = 0; i < mean.length; i++) {
            mean[i] = Readings.round(i, mean[i] / list.size());
        }
        if (!period) {
            return of(new Readings.Sample(mean, hourly));
        }
        Figures f = new Figures();
        f.values = mean;
        f.index = Air.compositeIndex(mean);
        f.primary = main(mean);
        f.good = (int) Math.round(good / list.size());
        f.percent = percent / list.size();
        return f;
    }

    private static Map<String, Object> answer(List<Place> places, List<Figures> now, List<Figures> last,
                                              String timePoint, boolean hourly, boolean period) {
        int n = places.size();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("top", new ArrayList<>());
        answer.put("bottom", new LinkedHashMap<>());
        if (n == 0) {
            return answer;
        }
        double[][] values = new double[Air.NAMES.length + 1][n];
        double[][] changes = new double[Air.NAMES.length + 1][n];
        double[] good = new double[n];
        double[] percent = new double[n];
        for (int p = 0; p < n; p++) {
            Figures f = now.get(p);
            values[0][p] = f.index;
            for (int i = 0; i < Air.NAMES.length; i++) {
                values[i + 1][p] = f.values[i];
            }
            if (last != null) {
                Figures l = last.get(p);
                changes[0][p] = change(f.index, l.index);
                for (int i = 0; i < Air.NAMES.length; i++) {
                    changes[i + 1][p] = change(f.values[i], l.values[i]);
                }
            }
            good[p] = -f.good;
            percent[p] = -f.percent;
        }
        List<Map<String, Object>> top = new ArrayList<>();
        for (int p = 0; p < n; p++) {
            Place place = places.get(p);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("stationCode", place.code);
            row.put("stationName", place.name);
            row.put("parentName", place.parent);
            row.put("timePoint", timePoint);
            row.put("rank", rank(values[0], p));
            put(row, now.get(p), period);
            row.put("indexnumRank", rank(values[0], p));
            for (int i = 0; i < Air.NAMES.length; i++) {
                row.put(Air.KEYS[i] + "Rank", rank(values[i + 1], p));
            }
            if (last != null) {
                row.put("indexnumInc", percentText(changes[0][p]));
                row.put("indexnumIncRank", rank(changes[0], p));
                for (int i = 0; i < Air.NAMES.length; i++) {
                    row.put(Air.KEYS[i] + "Inc", percentText(changes[i + 1][p]));
                    row.put(Air.KEYS[i] + "IncRank", rank(changes[i + 1], p));
                }
            }
            if (period) {
                Figures f = now.get(p);
                row.put("goodDay", f.good);
                row.put("countDay", f.days);
                row.put("goodDayPercent", text(f.percent));
                row.put("goodDayComSub", text(f.percent - last.get(p).percent));
                row.put("goodDayRank", rank(good, p));
                row.put("goodDayPercentRank", rank(percent, p));
            }
            top.add(row);
        }
        answer.put("top", top);
        answer.put("bottom", bottom(now, last, hourly, period));
        return answer;
    }

    private static Map<String, Object> bottom(List<Figures> now, List<Figures> last, boolean hourly, boolean period) {
        Figures f = average(now, hourly, period);
        Map<String, Object> bottom = new LinkedHashMap<>();
        put(bottom, f, period);
        if (last != null) {
            Figures l = average(last, hourly, period);
            bottom.put("indexnumIncAvg", percentText(change(f.index, l.index)));
            for (int i = 0; i < Air.NAMES.length; i++) {
                bottom.put(Air.KEYS[i] + "IncAvg", percentText(change(f.values[i], l.values[i])));
            }
            if (period) {
                bottom.put("goodDay", f.good);
                bottom.put("goodDayPercent", text(f.percent));
                bottom.put("goodDayComSub", text(f.percent - l.percent));
            }
        }
        return bottom;
    }

    /** the figures: the index, the six pollutants and the primary pollutant */
    private static void put(Map<String, Object> map, Figures f, boolean period) {
        map.put("indexnum", period ? String.format(Locale.ROOT, "%.2f", f.index) : String.valueOf((int) f.index));
        for (int i = 0; i < Air.NAMES.length; i++) {
            map.put(Air.KEYS[i], Air.format(i, f.values[i]));
        }
        map.put("pollutant", f.primary);
    }

    /** 1 for the lowest; equal values share a rank, a missing one (NaN) comes last */
    static int rank(double[] values, int p) {
        int rank = 1;
        for (double v : values) {
            if (v < values[p] || Double.isNaN(values[p]) && !Double.isNaN(v)) {
                rank++;
            }
        }
        return rank;
    }

    /** the change on the earlier value in %, NaN when there is none */
    static double change(double now, double earlier) {
        return earlier == 0 ? Double.NaN : (now - earlier) / earlier * 100;
    }

    private static String percentText(double change) {
        return Double.isNaN(change) ? "—" : text(change);
    }

    private static String text(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private static LocalDate min(LocalDate a, LocalDate b) {
        return a.isBefore(b) ? a : b;
    }
}
