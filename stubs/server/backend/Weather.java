/*
 * Part of the backend stand-in: a city's weather (temperature, humidity, wind, sky), which the
 * real server takes from an outside weather service. Here it is a deterministic stand-in data
 * source that follows the season, the time of day and the place.
 */
package backend;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Weather {

    private static final String[] DIRECTIONS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    private Weather() {
    }

    /**
     * The weather of a place at an hour: temperature (°C), humidity (%), windDirection,
     * windScale ("3级") and weather (晴, 多云, 阴, 小雨 or 小雪), all as strings.
     */
    public static Map<String, String> at(String code, double latitude, LocalDateTime hour) {
        long t = hour.toEpochSecond(java.time.ZoneOffset.ofHours(8)) / 3600;
        double winter = Math.cos(2 * Math.PI * (hour.getDayOfYear() - 15) / 365.25);
        double daily = Math.cos(2 * Math.PI * (hour.getHour() - 15) / 24);
        double temperature = 11 - 14 * winter + 5 * daily - (latitude - 37) * 1.2
                + 6 * (Readings.smooth(code + "temp", t, 48) - 0.5);
        double wet = Readings.smooth(code + "wet", t, 36);
        int humidity = (int) Math.round(30 + 45 * wet - 10 * daily);
        String sky = wet < 0.4 ? "晴" : wet < 0.65 ? "多云" : wet < 0.85 ? "阴" : temperature < 0 ? "小雪" : "小雨";
        int scale = 1 + (int) (4 * Readings.smooth(code + "wind", t, 24));
        Map<String, String> weather = new LinkedHashMap<>();
        weather.put("temperature", String.valueOf(Math.round(temperature)));
        weather.put("humidity", String.valueOf(humidity));
        weather.put("windDirection", DIRECTIONS[(int) (8 * Readings.noise(code + "dir", t / 6))]);
        weather.put("windScale", scale + "级");
        weather.put("weather", sky);
        return weather;
    }
}
