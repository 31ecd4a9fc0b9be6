/*
 * Part of the backend stand-in. The monitoring stations are devices, so their hourly readings come
 * from a deterministic simulator: each station's six concentrations at an hour follow the season,
 * the time of day and multi-day pollution episodes shared by a city, with a station's own noise.
 * Everything the server answers is computed from these readings: regions average their stations
 * (Regions.stationsOf), days average their hours, by the rules in Air.
 */
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Readings {

    /** The figures of a station or a region for an hour or a day. */
    public static final class Sample {
        /** concentrations in the order of Air.NAMES: µg/m³, CO in mg/m³ */
        public final double[] values;
        public final int[] iaqi;
        public final int aqi;
        public final String primary;
        /** 1 (优) to 6 (严重) */
        public final int level;

        Sample(double[] values, boolean hourly) {
            this.values = values;
            iaqi = Air.iaqis(values, hourly);
            aqi = Air.aqi(iaqi);
            primary = Air.primary(iaqi);
            level = Air.level(aqi);
        }
    }

    private final Regions regions;
    private final Map<String, Sample> days = new ConcurrentHashMap<>();

    Readings(Regions regions) {
        this.regions = regions;
    }

    /** the newest hour with readings */
    public static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
    }

    /** one station's readings */
    public Sample hour(Regions.Station station, LocalDateTime hour) {
        return new Sample(simulate(station.code, station.region.substring(0, 4) + "00", hour), true);
    }

    /** a region's readings: the mean of its stations */
    public Sample hour(Regions.Region region, LocalDateTime hour) {
        return new Sample(regionValues(region, hour), true);
    }

    /**
     * A place outside the region tree (another province's city on the map): simulated as one
     * site of its own.
     */
    public Sample site(String code, LocalDateTime hour) {
        return new Sample(simulate(code, code, hour), true);
    }

    /**
     * A region's day: the means of its hourly values, O3 the highest 8 h mean of the day. Today
     * counts the hours up to now.
     */
    public Sample day(Regions.Region region, LocalDate date) {
        LocalDateTime now = now();
        boolean complete = date.isBefore(now.toLocalDate());
        String key = region.code + date;
        Sample cached = complete ? days.get(key) : null;
        if (cached != null) {
            return cached;
        }
        int hours = complete ? 24 : now.getHour() + 1;
        double[] sum = new double[Air.NAMES.length];
        double[] o3 = new double[hours];
        for (int h = 0; h < hours; h++) {
            double[] v = regionValues(region, date.atTime(h, 0));
            for (int i = 0; i < sum.length; i++) {
                sum[i] += v[i];
            }
            o3[h] = v[Air.O3];
        }
        double[] mean = new double[sum.length];
        for (int i = 0; i < sum.length; i++) {
            mean[i] = round(i, sum[i] / hours);
        }
        mean[Air.O3] = round(Air.O3, maxEightHourMean(o3));
        Sample sample = new Sample(mean, false);
        if (complete) {
            days.put(key, sample);
        }
        return sample;
    }

    /** the days from from to to, both included */
    public List<Sample> days(Regions.Region region, LocalDate from, LocalDate to) {
        List<Sample> list = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            list.add(day(region, d));
        }
        return list;
    }

    /**
     * The figures of a period in the order of Air.NAMES: the means of the daily values, but CO
     * the 95th percentile of daily means and O3 the 90th of daily 8 h maxima, as the composite
     * index takes them.
     */
    public static double[] periodFigures(List<Sample> days) {
        double[] figures = new double[Air.NAMES.length];
        for (int i = 0; i < figures.length; i++) {
            double[] v = new double[days.size()];
            for (int d = 0; d < v.length; d++) {
                v[d] = days.get(d).values[i];
            }
            if (i == Air.CO) {
                figures[i] = round(i, percentile(v, 95));
            } else if (i == Air.O3) {
                figures[i] = round(i, percentile(v, 90));
            } else {
                figures[i] = round(i, Arrays.stream(v).average().orElse(0));
            }
        }
        return figures;
    }

    /** how many of the days were of each class: [0] 优 to [5] 严重 */
    public static int[] levelCounts(List<Sample> days) {
        int[] counts = new int[6];
        for (Sample day : days) {
            counts[day.level - 1]++;
        }
        return counts;
    }

    /** the days of class 优 or 良 */
    public static int fineDays(List<Sample> days) {
        int[] counts = levelCounts(days);
        return counts[0] + counts[1];
    }

    private double[] regionValues(Regions.Region region, LocalDateTime hour) {
        List<Regions.Station> stations = regions.stationsOf(region);
        double[] sum = new double[Air.NAMES.length];
        for (Regions.Station station : stations) {
            double[] v = simulate(station.code, station.region.substring(0, 4) + "00", hour);
            for (int i = 0; i < sum.length; i++) {
                sum[i] += v[i];
            }
        }
        for (int i = 0; i < sum.length; i++) {
            sum[i] = round(i, sum[i] / stations.size());
        }
        return sum;
    }

    static double maxEightHourMean(double[] hourly) {
        if (hourly.length < 8) {
            return Arrays.stream(hourly).average().orElse(0);
        }
        double best = 0;
        for (int start = 0; start + 8 <= hourly.length; start++) {
            double sum = 0;
            for (int h = start; h < start + 8; h++) {
                sum += hourly[h];
            }
            best = Math.max(best, sum / 8);
        }
        return best;
    }

    static double percentile(double[] values, int p) {
        if (values.length == 0) {
            return 0;
        }
        double[] sorted = values.clone();
        Arrays.sort(sorted);
        double rank = 1 + (sorted.length - 1) * p / 100.0;
        int k = (int) Math.floor(rank);
        return k >= sorted.length ? sorted[sorted.length - 1] : sorted[k - 1] + (rank - k) * (sorted[k] - sorted[k - 1]);
    }

    /** whole µg/m³, CO to one decimal of mg/m³ */
    static double round(int pollutant, double value) {
        return pollutant == Air.CO ? Math.round(value * 10) / 10.0 : Math.round(value);
    }

    /** the simulator: one site's six concentrations at an hour */
    static double[] simulate(String site, String city, LocalDateTime hour) {
        long t = hour.toEpochSecond(java.time.ZoneOffset.ofHours(8)) / 3600;
        double doy = hour.getDayOfYear();
        int h = hour.getHour();
        double winter = Math.cos(2 * Math.PI * (doy - 15) / 365.25);
        double cityBase = 0.7 + 0.6 * noise(city, 0);
        double episode = Math.exp(2.4 * (smooth(city, t, 60) - 0.5)) * Math.exp(1.2 * (smooth("14", t, 120) - 0.5));
        double pm25 = 48 * cityBase * (1 + 0.55 * winter) * episode
                * (1 + 0.15 * Math.cos(2 * Math.PI * (h - 22) / 24)) * (0.85 + 0.3 * noise(site, t));
        double pm10 = pm25 * (1.5 + 0.5 * noise(site + "pm10", t));
        double so2 = 16 * cityBase * (1 + 0.8 * winter) * Math.sqrt(episode) * (0.8 + 0.4 * noise(site + "so2", t));
        double no2 = 30 * cityBase * (1 + 0.25 * Math.cos(2 * Math.PI * (h - 8) / 12)) * Math.sqrt(episode)
                * (0.8 + 0.4 * noise(site + "no2", t));
        double co = (0.3 + 0.012 * pm25) * (0.85 + 0.3 * noise(site + "co", t));
        double daylight = h >= 7 && h <= 21 ? Math.sin(Math.PI * (h - 7) / 14) : 0;
        double o3 = 110 * (1 - 0.45 * winter) * (0.3 + 0.7 * daylight) * (0.85 + 0.3 * noise(site + "o3", t));
        double[] v = {pm25, pm10, so2, no2, co, o3};
        for (int i = 0; i < v.length; i++) {
            v[i] = round(i, v[i]);
        }
        return v;
    }

    /** a number in [0, 1) fixed by the key and the step */
    static double noise(String key, long step) {
        long x = key.hashCode() * 0x9E3779B97F4A7C15L + step * 0xC2B2AE3D27D4EB4FL;
        x ^= x >>> 33;
        x *= 0xFF51AFD7ED558CCDL;
        x ^= x >>> 33;
        x *= 0xC4CEB9FE1A85EC53L;
        x ^= x >>> 33;
        return (x >>> 11) / (double) (1L << 53);
    }

    /** noise that drifts smoothly over periods of the given hours */
    static double smooth(String key, long hour, int period) {
        long k = Math.floorDiv(hour, period);
        double f = (hour - k * period) / (double) period;
        double w = (1 - Math.cos(Math.PI * f)) / 2;
        return noise(key + "smooth", k) * (1 - w) + noise(key + "smooth", k + 1) * w;
    }
}
