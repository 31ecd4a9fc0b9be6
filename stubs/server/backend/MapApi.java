/*
 * Part of the backend stand-in: the map tab. getAQI gives the markers: Shanxi's cities, or its
 * stations at level 10, or the places of a region group (map_groups.tsv; its cities outside
 * Shanxi are in cities.tsv and read as sites of their own). getChangeCurveAndWeather gives a
 * place's last 24 hours (newest first), their average and its weather now. situationMap/list gives
 * the situation images of the last 24 hours (newest first), which situationMap/image draws from
 * the readings: Shanxi's class at that hour for the type, one solid colour per class.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

final class MapApi {

    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyyMMddHH");
    /** the situation types: AQI, then the pollutants in the order of Air.NAMES, as the app sends them */
    private static final List<String> TYPES = Arrays.asList("AQI", "PM25", "PM10", "SO2", "NO2", "CO", "O3");
    /** the colours of the classes 优 to 严重 */
    private static final int[] COLORS = {0x00E400, 0xFFFF00, 0xFF7E00, 0xFF0000, 0x99004C, 0x7E0023};

    /** a place on the map: a region of Shanxi, a station, or a city outside Shanxi */
    static final class Place {
        final String code;
        final String name;
        /** 2 city, 3 county, 4 station */
        final String level;
        /** HomeApi.NATIONAL or PROVINCIAL, for a station */
        final String stationType;
        final double latitude;
        final double longitude;
        /** where its weather is taken: a station's is its city's */
        final String weatherCode;
        final Function<LocalDateTime, Readings.Sample> readings;

        Place(String code, String name, String level, String stationType, double latitude, double longitude,
              String weatherCode, Function<LocalDateTime, Readings.Sample> readings) {
            this.code = code;
            this.name = name;
            this.level = level;
            this.stationType = stationType;
            this.latitude = latitude;
            this.longitude = longitude;
            this.weatherCode = weatherCode;
            this.readings = readings;
        }
    }

    private final Backend backend;
    /** cities outside Shanxi, by code */
    private final Map<String, Place> cities = new LinkedHashMap<>();
    /** typeId ("-" for none) -> its places */
    private final Map<String, List<Place>> groups = new HashMap<>();

    private MapApi(Backend backend) {
        this.backend = backend;
        try {
            Map<String, Place> byName = new HashMap<>();
            for (String[] f : Regions.table("cities.tsv")) {
                Place city = new Place(f[0], f[1], "2", null, Double.parseDouble(f[2]), Double.parseDouble(f[3]), f[0],
                        hour -> backend.readings.site(f[0], hour));
                cities.put(city.code, city);
                byName.put(city.name, city);
            }
            for (String[] f : Regions.table("map_groups.tsv")) {
                List<Place> places = new ArrayList<>();
                for (String name : f[2].split("\\|")) {
                    places.add(byName.containsKey(name) ? byName.get(name) : place(shanxi(name)));
                }
                groups.put(f[0], places);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void register(Backend backend) {
        MapApi api = new MapApi(backend);
        backend.route("GET", "api/app/map/getAQI", api::aqi);
        backend.route("GET", "api/app/map/getChangeCurveAndWeather", api::detail);
        backend.route("GET", "api/app/situationMap/list", api::situations);
        backend.rawRoute("api/app/situationMap/image", api::image);
    }

    /** the markers: typeId 14 is Shanxi, by level; any other typeId, or none, a region group */
    private Object aqi(Backend.Request r) {
        String typeId = r.param("typeId");
        List<Place> places;
        if ("14".equals(typeId)) {
            places = new ArrayList<>();
            String level = r.param("level");
            if (level != null && Integer.parseInt(level) >= 10) {
                for (Regions.Station station : backend.regions.allStations()) {
                    places.add(place(station));
                }
            } else {
                for (Regions.Region city : backend.regions.cities()) {
                    places.add(place(city));
                }
            }
        } else {
            places = groups.get(typeId == null || typeId.isEmpty() ? "-" : typeId);
            if (places == null) {
                throw new Backend.ApiError("没有该区域: " + typeId);
            }
        }
        LocalDateTime now = Readings.now();
        List<Map<String, Object>> markers = new ArrayList<>();
        for (Place place : places) {
            Map<String, Object> marker = figures(place, now, place.readings.apply(now));
            marker.put("regionLevel", place.level);
            marker.put("stationType", place.stationType);
            marker.put("latitude", String.valueOf(place.latitude));
            marker.put("longitude", String.valueOf(place.longitude));
            markers.add(marker);
        }
        return markers;
    }

    /** a place's weather now with its figures, and its last 24 hours with their average */
    private Object detail(Backend.Request r) {
        Place place = find(r.require("regionCode"));
        LocalDateTime now = Readings.now();
        Readings.Sample current = place.readings.apply(now);
        Map<String, Object> weather = figures(place, now, current);
        Map<String, String> sky = Weather.at(place.weatherCode, place.latitude, now);
        weather.put("temperature", sky.get("temperature"));
        weather.put("humidity", sky.get("humidity"));
        weather.put("weather", sky.get("weather"));
        weather.put("windDirection", sky.get("windDirection"));
        // the dialog writes the unit itself
        weather.put("windScale", sky.get("windScale").replace("级", ""));

        List<Map<String, Object>> hours = new ArrayList<>();
        double[] sum = new double[Air.NAMES.length];
        double aqiSum = 0;
        for (int i = 0; i < 24; i++) {
            LocalDateTime hour = now.minusHours(i);
            Readings.Sample sample = i == 0 ? current : place.readings.apply(hour);
            hours.add(figures(place, hour, sample));
            for (int p = 0; p < sum.length; p++) {
                sum[p] += sample.values[p];
            }
            aqiSum += sample.aqi;
        }
        Map<String, Object> average = new LinkedHashMap<>();
        average.put("regionCode", place.code);
        average.put("regionName", place.name);
        average.put("indexnum", String.valueOf(Math.round(aqiSum / 24)));
        for (int p = 0; p < sum.length; p++) {
            average.put(Air.KEYS[p], Air.format(p, Readings.round(p, sum[p] / 24)));
        }
        Map<String, Object> curve = new LinkedHashMap<>();
        curve.put("average", average);
        curve.put("changeCurveInfo", hours);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("weather", weather);
        detail.put("changeCurve", curve);
        return detail;
    }

    /** the situation images of the last 24 hours, newest first */
    private Object situations(Backend.Request r) throws IOException {
        String type = r.require("type");
        if (!TYPES.contains(type)) {
            throw new Backend.ApiError("没有该类型: " + type);
        }
        LocalDateTime now = Readings.now();
        List<Map<String, Object>> images = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            LocalDateTime hour = now.minusHours(i);
            String key = hour.format(HOUR);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("id", type + "-" + key);
            image.put("type", type);
            image.put("timePoint", hour.format(Backend.TIME));
            image.put("file", type + "-" + key + ".png");
            image.put("situationMapUrl", "http://" + backend.address() + "/api/app/situationMap/image?type="
                    + URLEncoder.encode(type, "UTF-8") + "&time=" + key);
            images.add(image);
        }
        return images;
    }

    /** a solid PNG in the colour of Shanxi's class for the type at the hour */
    private Backend.Raw image(Backend.Request r) throws IOException {
        String type = r.param("type");
        String time = r.param("time");
        if (!TYPES.contains(type) || time == null) {
            return null;
        }
        LocalDateTime hour = LocalDateTime.parse(time + "0000", DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int color = COLORS[situationLevel(backend, type, hour) - 1];
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Backend.Raw("image/png", png.toByteArray());
    }

    /** Shanxi's class 1 (优) to 6 (严重) at the hour, by its AQI or by one pollutant's index */
    static int situationLevel(Backend backend, String type, LocalDateTime hour) {
        Readings.Sample sample = backend.readings.hour(backend.regions.get(Regions.PROVINCE), hour);
        return "AQI".equals(type) ? sample.level : Air.level(sample.iaqi[TYPES.indexOf(type) - 1]);
    }

    private Place find(String code) {
        Regions.Station station = backend.regions.station(code);
        if (station != null) {
            return place(station);
        }
        Regions.Region region = backend.regions.get(code);
        if (region != null) {
            return place(region);
        }
        Place city = cities.get(code);
        if (city == null) {
            throw new Backend.ApiError("没有该地区: " + code);
        }
        return city;
    }

    private Place place(Regions.Region region) {
        return new Place(region.code, region.name, String.valueOf(region.level()), null, region.latitude,
                region.longitude, region.code, hour -> backend.readings.hour(region, hour));
    }

    private Place place(Regions.Station station) {
        return new Place(station.code, station.name, "4", station.national ? HomeApi.NATIONAL : HomeApi.PROVINCIAL,
                station.latitude, station.longitude, station.region.substring(0, 4) + "00",
                hour -> backend.readings.hour(station, hour));
    }

    private Regions.Region shanxi(String name) {
        for (Regions.Region region : backend.regions.byName(name)) {
            if (region.name.equals(name)) {
                return region;
            }
        }
        throw new IllegalStateException("no place " + name);
    }

    /** a place's figures at an hour, as the beans read them */
    private static Map<String, Object> figures(Place place, LocalDateTime hour, Readings.Sample sample) {
        Map<String, Object> figures = new LinkedHashMap<>();
        figures.put("id", place.code);
        figures.put("regionCode", place.code);
        figures.put("regionName", place.name);
        figures.put("timePoint", hour.format(Backend.TIME));
        figures.put("indexnum", String.valueOf(sample.aqi));
        for (int p = 0; p < Air.NAMES.length; p++) {
            figures.put(Air.KEYS[p], Air.format(p, sample.values[p]));
        }
        figures.put("pollutant", sample.primary);
        figures.put("quality", Air.LEVELS[sample.level - 1]);
        return figures;
    }
}
