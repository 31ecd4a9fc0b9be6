/*
 * Part of the backend stand-in: the region tree as the app asks for it (children of a region,
 * the hot regions, regions by name).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RegionApi {

    private RegionApi() {
    }

    static void register(Backend backend) {
        Regions regions = backend.regions;
        backend.openRoute("GET", "api/sys/regionInfo/findListByParentCode",
                r -> nodes(regions.require(r.require("parentCode")).children));
        backend.openRoute("GET", "api/sys/regionInfo/findHotRegionList", r -> nodes(regions.cities()));
        // the drawer's search field asks with an empty name when it is cleared: no regions, no error
        backend.openRoute("GET", "api/sys/regionInfo/findRegionListByName", r -> {
            String name = r.param("regionName");
            return nodes(name == null || name.isEmpty() ? new ArrayList<>() : regions.byName(name));
        });
    }

    static List<Map<String, Object>> nodes(List<Regions.Region> list) {
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Regions.Region region = list.get(i);
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("id", region.code);
            node.put("label", region.name);
            node.put("value", region.code);
            // the app names the province "14" (SearchCityActivity opens a city's counties when its parent is "14")
            node.put("parentCode", Regions.PROVINCE.equals(region.parent) ? "14" : region.parent);
            node.put("level", region.level());
            node.put("isLeaf", region.children.isEmpty());
            node.put("latitude", String.valueOf(region.latitude));
            node.put("longitude", String.valueOf(region.longitude));
            node.put("isHot", region.level() == 2 ? 1 : 0);
            node.put("sort", i + 1);
            nodes.add(node);
        }
        return nodes;
    }
}
