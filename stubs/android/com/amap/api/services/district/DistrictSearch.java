/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which asks its maker's server: a search of districts by name. It answers from the rough
 * outlines in boundaries.txt beside it (lines "name<TAB>lon,lat;lon,lat;...", one per ring),
 * asynchronously on the main thread as the real one does: the district with its rings and code
 * 1000, or, for a name it lacks, no district and code 1901 (invalid parameter).
 */
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistrictSearch {

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private static Map<String, List<String>> outlines;

    private final Handler main = new Handler(Looper.getMainLooper());
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        List<String> rings = outlines().get(query.keywords);
        ArrayList<DistrictItem> found = new ArrayList<>();
        AMapException outcome;
        if (rings == null) {
            outcome = new AMapException(1901, "无效的参数");
        } else {
            found.add(new DistrictItem(query.showBoundary ? rings.toArray(new String[0]) : new String[0]));
            outcome = new AMapException(1000, "success");
        }
        DistrictResult result = new DistrictResult(found, outcome);
        main.post(() -> listener.onDistrictSearched(result));
    }

    private static synchronized Map<String, List<String>> outlines() {
        if (outlines == null) {
            outlines = new HashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    DistrictSearch.class.getResourceAsStream("boundaries.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        String[] f = line.split("\t");
                        outlines.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f[1]);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return outlines;
    }
}
