/*
 * Drives SearchCityActivity under Robolectric against a fresh backend. It checks the header's
 * saved city, the city and county grids, how the counties change when a city is clicked, the name
 * search, and the result returned when a county is picked. The helpers turn a grid's adapter data,
 * or a region tree, into lists of names so each grid can be compared with the backend's regions.
 * click lays a grid out first so that its rows exist to be tapped.
 */
package com.galvolin.ui.tab.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvolin.Harness;
import com.galvolin.R;
import com.galvolin.bean.HotCityBean;
import com.galvolin.bean.LocationBean;
import com.galvolin.constant.Constant;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Regions;

@RunWith(RobolectricTestRunner.class)
public class SearchCityActivityTest {

    /**
     * Set anew by Harness.fresh before each test; its regions give every expected list below.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Harness.fresh();
        // The saved location whose city name the header must show after the 定位地址： prefix.
        Hawk.put(Constant.LOCATION, new LocationBean("太原市", "140105"));
    }

    @Test
    public void aCitysCountiesOpenAndThePickedOneIsReturned() {
        SearchCityActivity activity = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
        assertEquals("定位地址：太原市", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        RecyclerView cities = activity.findViewById(R.id.recycler_city);
        RecyclerView counties = activity.findViewById(R.id.recycler_county);
        List<Regions.Region> province = backend.regions.cities();
        // The grids get their adapters after setup returns, so the asserts wait until both are
        // set.
        Harness.waitFor(() -> cities.getAdapter() != null && counties.getAdapter() != null);
        assertEquals(names(province), labels(cities));
        // the first city's counties, led by the city itself
        assertEquals(names(province.get(0)), labels(counties));

        Regions.Region datong = backend.regions.get("140200");
        RecyclerView.Adapter<?> first = counties.getAdapter();
        click(cities, province.indexOf(datong));
        // The wait compares adapter references, so it ends only once the county grid holds a
        // different adapter from the one captured before the click.
        Harness.waitFor(() -> counties.getAdapter() != first);
        assertEquals(names(datong), labels(counties));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tip_county).getVisibility());

        // by name: the regions whose name holds the text
        ((EditText) activity.findViewById(R.id.et_search)).setText("阳");
        RecyclerView results = activity.findViewById(R.id.recycler_search);
        Harness.waitFor(() -> results.getAdapter() != null);
        assertEquals(names(backend.regions.byName("阳")), labels(results));

        // Position 2 is Datong's second county, children.get(1), because position 0 of the county
        // grid is the city itself, as names(Region) lists it.
        click(counties, 2);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        HotCityBean picked = (HotCityBean) shadowOf(activity).getResultIntent().getSerializableExtra("hotCity");
        assertEquals(datong.children.get(1).code, picked.getValue());
        assertEquals(datong.children.get(1).name, picked.getLabel());
    }

    private static List<String> names(List<Regions.Region> regions) {
        List<String> names = new ArrayList<>();
        for (Regions.Region region : regions) {
            names.add(region.name);
        }
        return names;
    }

    /** a city and then its counties */
    private static List<String> names(Regions.Region city) {
        List<String> names = new ArrayList<>();
        names.add(city.name);
        names.addAll(names(city.children));
        return names;
    }

    @SuppressWarnings("unchecked")
    private static List<String> labels(RecyclerView grid) {
        List<String> labels = new ArrayList<>();
        // The unchecked cast assumes the grid's adapter is a BaseQuickAdapter of HotCityBean.
        // Labels come from its data list, not from drawn rows, so items off screen still count.
        for (HotCityBean bean : ((com.chad.library.adapter.base.BaseQuickAdapter<HotCityBean, ?>) grid.getAdapter()).getData()) {
            labels.add(bean.getLabel());
        }
        return labels;
    }

    private static void click(RecyclerView grid, int position) {
        // Under Robolectric a RecyclerView has no child rows until it is measured and laid out. An
        // exact width of 1080 and an unspecified height create them, so findViewByPosition returns
        // the row rather than null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.getLayoutManager().findViewByPosition(position).performClick();
    }
}
