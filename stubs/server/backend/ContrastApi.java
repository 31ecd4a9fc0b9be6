/*
 * Part of the backend stand-in: the comparison of regions (the contrast tab). For each code of
 * regionCodes, a list of time points, newest first, computed from the readings: with day=day the
 * region's days, with hour=24 its hours, with week=week its weeks (the means of their days).
 */
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContrastApi {

    public static final int DAYS = 30;
    public static final int HOURS = 24;
    public static final int WEEKS = 8;
    /** the time point as the app parses it */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");

    private ContrastApi() {
    }

    static void register(Backend backend) {
        backend.route("GET", "api/app/contrast/getContrast", r -> contrast(backend, r));
    }

    static Map<String, List<Map<String, Object>>> contrast(Backend backend, Backend.Request r) {
        Map<String, List<Map<String, Object>>> answer = new LinkedHashMap<>();
        LocalDateTime now = Readings.now();
        for (String code : r.require("regionCodes").split(",")) {
            Regions.Region region = backend.regions.require(code);
            List<Map<String, Object>> points = new ArrayList<>();
            if ("24".equals(r.param("hour"))) {
                for (int i = 0; i < HOURS; i++) {
                    LocalDateTime hour = now.minusHours(i);
                    points.add(point(region, hour, backend.readings.hour(region, hour)));
                }
            } else if ("week".equals(r.param("week"))) {
                for (int i = 0; i < WEEKS; i++) {
                    LocalDate end = now.toLocalDate().minusWeeks(i);
                    LocalDate start = end.minusDays(6);
                    points.add(point(region, start.atStartOfDay(), week(backend.readings.days(region, start, end))));
                }
            } else if ("day".equals(r.param("day"))) {
                for (int i = 0; i < DAYS; i++) {
                    LocalDate day = now.toLocalDate().minusDays(i);
                    points.add(point(region, day.atStartOfDay(), backend.readings.day(region, day)));
                }
            } else {
                throw new Backend.ApiError("缺少参数 day、hour 或 week");
            }
            answer.put(code, points);
        }
        return answer;
    }

    /** a week: the means of its daily values (O3 of the daily 8 h maxima), classed as a day */
    public static Readings.Sample week(List<Readings.Sample> days) {
        double[] mean = new double[Air.NAMES.length];
        for (Readings.Sample day : days) {
            for (int i = 0; i < mean.length; i++) {
                mean[i] += day.values[i] / days.size();
            }
        }
        for (int i = 0; i < mean.length; i++) {
            mean[i] = Readings.round(i, mean[i]);
        }
        return new Readings.Sample(mean, false);
    }

    static Map<String, Object> point(Regions.Region region, LocalDateTime time, Readings.Sample s) {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("regionCode", region.code);
        point.put("regionName", region.name);
        point.put("timePoint", TIME.format(time));
        point.put("indexnum", String.valueOf(s.aqi));
        point.put("quality", Air.levelName(s.aqi));
        point.put("pollutant", s.primary);
        for (int i = 0; i < Air.KEYS.length; i++) {
            point.put(Air.KEYS[i], Air.format(i, s.values[i]));
        }
        return point;
    }
}
