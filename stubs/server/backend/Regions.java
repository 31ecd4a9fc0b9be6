/*
 * Part of the backend stand-in: Shanxi's region tree (regions.tsv) and its monitoring stations
 * (stations.tsv), as plain data files beside it.
 */
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Regions {

    public static final String PROVINCE = "140000";

    public static final class Region {
        public final String code;
        public final String name;
        public final String parent;
        public final double latitude;
        public final double longitude;
        public final List<Region> children = new ArrayList<>();
        public final List<Station> stations = new ArrayList<>();

        Region(String[] f) {
            code = f[0];
            name = f[1];
            parent = f[2];
            latitude = Double.parseDouble(f[3]);
            longitude = Double.parseDouble(f[4]);
        }

        /** 1 province, 2 city, 3 county */
        public int level() {
            return code.endsWith("0000") ? 1 : code.endsWith("00") ? 2 : 3;
        }
    }

    public static final class Station {
        public final String code;
        public final String name;
        /** the county it stands in */
        public final String region;
        public final boolean national;
        public final double latitude;
        public final double longitude;

        Station(String[] f) {
            code = f[0];
            name = f[1];
            region = f[2];
            national = "national".equals(f[3]);
            latitude = Double.parseDouble(f[4]);
            longitude = Double.parseDouble(f[5]);
        }
    }

    private final Map<String, Region> regions = new LinkedHashMap<>();
    private final Map<String, Station> stations = new LinkedHashMap<>();

    static Regions load() throws IOException {
        Regions r = new Regions();
        for (String[] f : table("regions.tsv")) {
            Region region = new Region(f);
            r.regions.put(region.code, region);
            Region parent = r.regions.get(region.parent);
            if (parent != null) {
                parent.children.add(region);
            }
        }
        for (String[] f : table("stations.tsv")) {
            Station station = new Station(f);
            r.stations.put(station.code, station);
            r.regions.get(station.region).stations.add(station);
        }
        return r;
    }

    static List<String[]> table(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Regions.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t"));
                }
            }
        }
        return rows;
    }

    /** the region, or null; "14" is the province too */
    public Region get(String code) {
        return regions.get("14".equals(code) ? PROVINCE : code);
    }

    public Region require(String code) {
        Region region = get(code);
        if (region == null) {
            throw new Backend.ApiError("没有该地区: " + code);
        }
        return region;
    }

    public Station station(String code) {
        return stations.get(code);
    }

    public List<Region> cities() {
        return regions.get(PROVINCE).children;
    }

    public List<Station> allStations() {
        return new ArrayList<>(stations.values());
    }

    /** the regions whose name holds the text */
    public List<Region> byName(String text) {
        List<Region> found = new ArrayList<>();
        for (Region region : regions.values()) {
            if (region.name.contains(text)) {
                found.add(region);
            }
        }
        return found;
    }

    /**
     * The stations that make a region's figures: a city's national stations, a county's own, the
     * province's cities' national stations.
     */
    public List<Station> stationsOf(Region region) {
        List<Station> found = new ArrayList<>();
        if (region.level() == 3) {
            found.addAll(region.stations);
            return found;
        }
        for (Region child : region.children) {
            for (Station station : stationsOf(child)) {
                if (station.national) {
                    found.add(station);
                }
            }
        }
        return found;
    }
}
