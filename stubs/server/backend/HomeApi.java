/*
 * Part of the backend stand-in: the home tab. A city page's figures (AQI, the six pollutants, the
 * weather), its rank lines, its fine-day summary and its stations, all computed from Readings by
 * the rules in Air; and each user's regions ("my regions"), kept in memory.
 */
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeApi {

    /** the classes 1 to 6 as the app reads them (LocalUtils.getLevel) */
    static final String[] QUALITY = {"I", "II", "III", "IV", "V", "VI"};
    /** stationType of a national and of a provincial station (the app's Constant.PROVINCE_VALUE) */
    static final String NATIONAL = "1", PROVINCIAL = "2";
    static final int MAX_REGIONS = 15;
    /** the latitude a place outside the region tree gets its weather at: China's middle, roughly */
    private static final double OUTSIDE_LATITUDE = 35;

    /** one of a user's regions */
    private static final class Mine {
        final String id;
        final String regionCode;
        final int level;
        int sort;

        Mine(String id, String regionCode, int level, int sort) {
            this.id = id;
            this.regionCode = regionCode;
            this.level = level;
            this.sort = sort;
        }
    }

    private HomeApi() {
    }

    static void register(Backend backend) {
        Regions regions = backend.regions;
        Map<String, List<Mine>> mine = new ConcurrentHashMap<>();
        AtomicInteger ids = new AtomicInteger();
        backend.route("GET", "api/app/index/getAQI", r -> aqi(backend, r.require("regionCode")));
        backend.route("GET", "api/app/index/getRankInfo", r -> rank(backend, regions.get(r.require("regionCode"))));
        backend.route("GET", "api/app/index/getFineDayInfo",
                r -> fineDays(backend, regions.require(r.require("regionCode"))));
        backend.route("GET", "api/app/index/getStationInfo",
                r -> stations(backend, regions.require(r.require("regionCode"))));
        backend.route("GET", "api/sys/userRegion/queryList",
                r -> myRegions(backend, mine.computeIfAbsent(r.userId(), k -> new ArrayList<>())));
        backend.route("POST", "api/sys/userRegion/save", r -> {
            List<Mine> list = mine.computeIfAbsent(r.userId(), k -> new ArrayList<>());
            JsonObject body = r.body().getAsJsonObject();
            String code = regions.require(body.get("regionCode").getAsString()).code;
            synchronized (list) {
                if (list.stream().noneMatch(m -> m.regionCode.equals(code))) {
                    if (list.size() >= MAX_REGIONS) {
                        throw new Backend.ApiError("最多添加" + MAX_REGIONS + "个城市");
                    }
                    list.add(new Mine(String.valueOf(ids.incrementAndGet()), code,
                            regions.get(code).level(), body.get("sort").getAsInt()));
                }
            }
            return myRegions(backend, list);
        });
        // the list as the app now orders it; a region left out of it is deleted
        backend.route("PUT", "api/sys/userRegion/update", r -> {
            List<Mine> list = mine.computeIfAbsent(r.userId(), k -> new ArrayList<>());
            List<Mine> posted = new ArrayList<>();
            for (JsonElement e : r.body().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String code = regions.require(o.get("regionCode").getAsString()).code;
                String id = o.has("id") ? o.get("id").getAsString() : String.valueOf(ids.incrementAndGet());
                posted.add(new Mine(id, code, regions.get(code).level(), o.get("sort").getAsInt()));
            }
            synchronized (list) {
                list.clear();
                list.addAll(posted);
            }
            return myRegions(backend, list);
        });
    }

    /** a user's regions in their order, each with its figures now */
    static List<Map<String, Object>> myRegions(Backend backend, List<Mine> list) {
        List<Mine> sorted;
        synchronized (list) {
            sorted = new ArrayList<>(list);
        }
        sorted.sort(Comparator.comparingInt(m -> m.sort));
        LocalDateTime now = Readings.now();
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Mine m : sorted) {
            Regions.Region region = backend.regions.get(m.regionCode);
            Readings.Sample sample = backend.readings.hour(region, now);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", m.id);
            bean.put("regionCode", m.regionCode);
            bean.put("regionName", region.name);
            bean.put("level", m.level);
            bean.put("sort", String.valueOf(m.sort));
            bean.put("indexnum", String.valueOf(sample.aqi));
            bean.put("quality", QUALITY[sample.level - 1]);
            bean.put("timePoint", now.format(Backend.TIME));
            answer.add(bean);
        }
        return answer;
    }

    /** a place's figures this hour and its weather; a place outside the tree is a site of its own */
    static Map<String, Object> aqi(Backend backend, String code) {
        LocalDateTime now = Readings.now();
        Regions.Region region = backend.regions.get(code);
        Readings.Sample sample = region == null ? backend.readings.site(code, now) : backend.readings.hour(region, now);
        Map<String, Object> bean = figures(sample);
        bean.put("regionCode", region == null ? code : region.code);
        bean.put("regionName", region == null ? "—" : region.name);
        bean.put("timePoint", now.format(Backend.TIME));
        Map<String, String> weather = Weather.at(code, region == null ? OUTSIDE_LATITUDE : region.latitude, now);
        bean.put("temperature", weather.get("temperature"));
        bean.put("humidity", weather.get("humidity"));
        bean.put("windDirection", weather.get("windDirection"));
        // the page adds "级" itself
        bean.put("windScale", weather.get("windScale").replace("级", ""));
        bean.put("weather", weather.get("weather"));
        return bean;
    }

    /** indexnum, quality, pollutant and the six concentrations, as strings */
    static Map<String, Object> figures(Readings.Sample sample) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("indexnum", String.valueOf(sample.aqi));
        bean.put("quality", QUALITY[sample.level - 1]);
        bean.put("pollutant", sample.primary);
        for (int i = 0; i < Air.KEYS.length; i++) {
            bean.put(Air.KEYS[i], Air.format(i, sample.values[i]));
        }
        return bean;
    }

    /**
     * The place ("3/11") of a city among Shanxi's cities, of a county among its counties, by this
     * hour's AQI, today's AQI and this month's composite index, lowest first; "—" for the province
     * and for places outside Shanxi.
     */
    static Map<String, Object> rank(Backend backend, Regions.Region region) {
        List<Regions.Region> peers = new ArrayList<>();
        if (region != null && region.level() == 2) {
            peers.addAll(backend.regions.cities());
        } else if (region != null && region.level() == 3) {
            for (Regions.Region city : backend.regions.cities()) {
                peers.addAll(city.children);
            }
        }
        Readings readings = backend.readings;
        LocalDateTime now = Readings.now();
        LocalDate today = now.toLocalDate();
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("hour", place(region, peers, r -> readings.hour(r, now).aqi));
        rank.put("day", place(region, peers, r -> readings.day(r, today).aqi));
        rank.put("month", place(region, peers, r -> Air.compositeIndex(
                Readings.periodFigures(readings.days(r, today.withDayOfMonth(1), today)))));
        return rank;
    }

    private static String place(Regions.Region region, List<Regions.Region> peers, ToDoubleFunction<Regions.Region> value) {
        if (peers.isEmpty()) {
            return "—";
        }
        double own = value.applyAsDouble(region);
        int place = 1;
        for (Regions.Region peer : peers) {
            if (value.applyAsDouble(peer) < own) {
                place++;
            }
        }
        return place + "/" + peers.size();
    }

    /**
     * The fine (优 and 良) days of this month and of this year so far, today included; percent is
     * the change of the fine-day share against the period of the same length just before (环比),
     * fineDayCom against the same dates a year before (同比), in percentage points.
     */
    static Map<String, Object> fineDays(Backend backend, Regions.Region region) {
        LocalDate today = Readings.now().toLocalDate();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("month", fineDays(backend.readings, region, today.withDayOfMonth(1), today));
        info.put("year", fineDays(backend.readings, region, today.withDayOfYear(1), today));
        return info;
    }

    private static Map<String, Object> fineDays(Readings readings, Regions.Region region, LocalDate from, LocalDate to) {
        long days = ChronoUnit.DAYS.between(from, to) + 1;
        double share = share(readings, region, from, to);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("fineCount", String.valueOf(Readings.fineDays(days(readings, region, from, to))));
        entity.put("percent", String.format(Locale.ROOT, "%.1f",
                share - share(readings, region, from.minusDays(days), from.minusDays(1))));
        entity.put("fineDayCom", String.format(Locale.ROOT, "%.1f",
                share - share(readings, region, from.minusYears(1), to.minusYears(1))));
        return entity;
    }

    /** the fine days' share of the days, in percent */
    private static double share(Readings readings, Regions.Region region, LocalDate from, LocalDate to) {
        List<Readings.Sample> days = days(readings, region, from, to);
        return Readings.fineDays(days) * 100.0 / days.size();
    }

    /** Readings.days, the days computed side by side: a year of them takes a while */
    private static List<Readings.Sample> days(Readings readings, Regions.Region region, LocalDate from, LocalDate to) {
        return IntStream.rangeClosed(0, (int) ChronoUnit.DAYS.between(from, to)).parallel()
                .mapToObj(i -> readings.day(region, from.plusDays(i))).collect(Collectors.toList());
    }

    /** the stations standing in the region, with their figures this hour */
    static List<Map<String, Object>> stations(Backend backend, Regions.Region region) {
        LocalDateTime now = Readings.now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Regions.Station station : stationsIn(region)) {
            Regions.Region county = backend.regions.get(station.region);
            Map<String, Object> bean = figures(backend.readings.hour(station, now));
            bean.put("id", station.code);
            bean.put("stationCode", station.code);
            bean.put("stationName", station.name);
            bean.put("stationType", station.national ? NATIONAL : PROVINCIAL);
            bean.put("regionCode", county.code);
            bean.put("regionName", county.name);
            bean.put("parentName", backend.regions.get(county.parent).name);
            bean.put("sort", list.size() + 1);
            bean.put("timePoint", now.format(Backend.TIME));
            list.add(bean);
        }
        return list;
    }

    static List<Regions.Station> stationsIn(Regions.Region region) {
        List<Regions.Station> found = new ArrayList<>(region.stations);
        for (Regions.Region child : region.children) {
            found.addAll(stationsIn(child));
        }
        return found;
    }
}
