/*
 * Binds the views of a WinterFragment layout to the fragment's fields and releases them on unbind.
 * As in the ranking binding, each id is looked up under the root view, cast to the field's type
 * and assigned. Five views also get a debounced click listener that forwards to the fragment's
 * onViewClicked. Here tvTime is bound without a listener and frame is cast to LinearLayout, so the
 * layout behind each id must match these types. The five clickable views are kept in this object
 * so unbind can detach their listeners after the fragment's fields are nulled.
 */
package com.galvolin.ui.tab.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galvolin.R;

public class WinterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it, and a later unbind call then fails its null check.
   */
  private WinterFragment target;

  /**
   * Saved clickable views, needed by unbind because the fragment's matching fields are already
   * null by the time the listeners are removed.
   */
  private View tvProvinceClick;
  private View tvStateClick;
  private View tvAllClick;
  private View tvAqiClick;
  private View tvCompareClick;

  /**
   * Every id must exist under source with a compatible type. Otherwise the Utils call throws
   * IllegalStateException with the quoted field description, and no partial binding is left
   * usable.
   */
  public WinterFragment_ViewBinding(final WinterFragment target, View source) {
    this.target = target;

    View view;
    // tvTime is only looked up and cast here; it gets no click listener in this binding, so it has
    // no saved reference and nothing to detach in unbind.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceClick = view;
    // The debounced listener ignores rapid repeat taps. Each of the five listeners hands the
    // tapped view to one shared onViewClicked, which must distinguish them by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    tvStateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in a single call.
    target.etRankSearch = Utils.findRequiredViewAsType(source, R.id.et_rank_search, "field 'etRankSearch'", EditText.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_aqi, "field 'tvAqi' and method 'onViewClicked'");
    target.tvAqi = Utils.castView(view, R.id.tv_aqi, "field 'tvAqi'", TextView.class);
    tvAqiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compare, "field 'tvCompare' and method 'onViewClicked'");
    target.tvCompare = Utils.castView(view, R.id.tv_compare, "field 'tvCompare'", TextView.class);
    tvCompareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainPull = Utils.findRequiredViewAsType(source, R.id.tv_main_pull, "field 'tvMainPull'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvRankValue = Utils.findRequiredViewAsType(source, R.id.tv_rank_value, "field 'tvRankValue'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvStationBottom = Utils.findRequiredViewAsType(source, R.id.tv_station_bottom, "field 'tvStationBottom'", TextView.class);
    target.tvAqiValue = Utils.findRequiredViewAsType(source, R.id.tv_aqi_value, "field 'tvAqiValue'", TextView.class);
    target.tvCompareBottom = Utils.findRequiredViewAsType(source, R.id.tv_compare_bottom, "field 'tvCompareBottom'", TextView.class);
    target.tvMainValue = Utils.findRequiredViewAsType(source, R.id.tv_main_value, "field 'tvMainValue'", TextView.class);
    // frameMainPull and radioZz are bound only in this fragment, and the radio group id here is
    // radio_group_w, so this layout and the ranking layout are not interchangeable.
    target.frameMainPull = Utils.findRequiredViewAsType(source, R.id.frame_main_pull, "field 'frameMainPull'", FrameLayout.class);
    target.radioZz = Utils.findRequiredViewAsType(source, R.id.radio_zz, "field 'radioZz'", RadioButton.class);
    target.radioDay = Utils.findRequiredViewAsType(source, R.id.radio_day, "field 'radioDay'", RadioButton.class);
    target.radioGroupW = Utils.findRequiredViewAsType(source, R.id.radio_group_w, "field 'radioGroupW'", RadioGroup.class);
    target.smartFirst = Utils.findRequiredViewAsType(source, R.id.smart_first, "field 'smartFirst'", SmartRefreshLayout.class);
    // Bound as plain View without a cast, so any widget type is accepted for these divider ids.
    target.lineAqi = Utils.findRequiredView(source, R.id.line_aqi, "field 'lineAqi'");
    target.lineCompare = Utils.findRequiredView(source, R.id.line_compare, "field 'lineCompare'");
    target.recyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'recyclerResult'", RecyclerView.class);
    // frame must be a LinearLayout (or subclass) in this layout; a FrameLayout under this id would
    // throw at bind time.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
    target.radioPm25 = Utils.findRequiredViewAsType(source, R.id.radio_pm25, "field 'radioPm25'", RadioButton.class);
    target.radioPm10 = Utils.findRequiredViewAsType(source, R.id.radio_pm10, "field 'radioPm10'", RadioButton.class);
    target.radioSo2 = Utils.findRequiredViewAsType(source, R.id.radio_so2, "field 'radioSo2'", RadioButton.class);
    target.radioNo2 = Utils.findRequiredViewAsType(source, R.id.radio_no2, "field 'radioNo2'", RadioButton.class);
    target.radioCo = Utils.findRequiredViewAsType(source, R.id.radio_co, "field 'radioCo'", RadioButton.class);
    target.radioO3 = Utils.findRequiredViewAsType(source, R.id.radio_o3, "field 'radioO3'", RadioButton.class);
  }

  /**
   * Succeeds only once; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before any other work makes a repeated
    // call fail fast instead of clearing the fragment twice.
    WinterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the view hierarchy be released while the fragment lives on.
    // Fragment code that runs after unbind must expect these fields to be null.
    target.tvTime = null;
    target.tvProvince = null;
    target.tvState = null;
    target.tvAll = null;
    target.etRankSearch = null;
    target.tvRank = null;
    target.tvCity = null;
    target.tvStation = null;
    target.tvAqi = null;
    target.tvCompare = null;
    target.tvMainPull = null;
    target.recycler = null;
    target.tvRankValue = null;
    target.tvCityName = null;
    target.tvStationBottom = null;
    target.tvAqiValue = null;
    target.tvCompareBottom = null;
    target.tvMainValue = null;
    target.frameMainPull = null;
    target.radioZz = null;
    target.radioDay = null;
    target.radioGroupW = null;
    target.smartFirst = null;
    target.lineAqi = null;
    target.lineCompare = null;
    target.recyclerResult = null;
    target.frame = null;
    target.radioPm25 = null;
    target.radioPm10 = null;
    target.radioSo2 = null;
    target.radioNo2 = null;
    target.radioCo = null;
    target.radioO3 = null;

    // The listeners capture target, so each is removed from its view before the saved reference is
    // dropped. This keeps the view from reaching the fragment through them.
    tvProvinceClick.setOnClickListener(null);
    tvProvinceClick = null;
    tvStateClick.setOnClickListener(null);
    tvStateClick = null;
    tvAllClick.setOnClickListener(null);
    tvAllClick = null;
    tvAqiClick.setOnClickListener(null);
    tvAqiClick = null;
    tvCompareClick.setOnClickListener(null);
    tvCompareClick = null;
  }
}
