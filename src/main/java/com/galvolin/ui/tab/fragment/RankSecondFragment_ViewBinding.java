/*
 * Fills a fragment's view fields from its inflated layout and routes taps on six text views to the
 * fragment's single onViewClicked method, then undoes that wiring on request. The constructor
 * resolves each resource ID under the given source view and fails on the first one that is missing
 * or of the wrong class. Each clickable view is also kept in a field here so unbind can remove its
 * listener. unbind must be called at most once; it clears the fragment's view fields and the
 * listeners.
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

/**
 * The fragment whose fields are filled. unbind sets this to null, which is what makes a repeated
 * unbind call throw.
 */
public class RankSecondFragment_ViewBinding implements Unbinder {
  private RankSecondFragment target;

  /**
   * These six views get click listeners. They are stored apart from the fragment's fields because
   * unbind nulls those fields before it removes the listeners.
   */
  private View tvTimeView;

  private View tvAqiView;

  private View tvCompareView;

  private View tvProvinceView;

  private View tvStateView;

  private View tvAllView;

  /**
   * source is the root searched for every ID. If any lookup or cast throws, the fields assigned
   * earlier in this constructor remain set on the fragment.
   */
  public RankSecondFragment_ViewBinding(final RankSecondFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: looked up, cast into the typed field,
    // remembered for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // Every listener in this class calls the same onViewClicked with the tapped view, so the
    // fragment distinguishes the six sources from that argument. The debouncing base class ignores
    // a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling need only a combined find-and-cast, which throws if the ID is
    // absent or the view has a different class.
    target.etRankSearch = Utils.findRequiredViewAsType(source, R.id.et_rank_search, "field 'etRankSearch'", EditText.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_aqi, "field 'tvAqi' and method 'onViewClicked'");
    target.tvAqi = Utils.castView(view, R.id.tv_aqi, "field 'tvAqi'", TextView.class);
    tvAqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvCompare is clickable, while tvCompareBottom below is bound only as a plain field with no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_compare, "field 'tvCompare' and method 'onViewClicked'");
    target.tvCompare = Utils.castView(view, R.id.tv_compare, "field 'tvCompare'", TextView.class);
    tvCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMainPull = Utils.findRequiredViewAsType(source, R.id.tv_main_pull, "field 'tvMainPull'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvRankValue = Utils.findRequiredViewAsType(source, R.id.tv_rank_value, "field 'tvRankValue'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvAqiValue = Utils.findRequiredViewAsType(source, R.id.tv_aqi_value, "field 'tvAqiValue'", TextView.class);
    target.tvCompareBottom = Utils.findRequiredViewAsType(source, R.id.tv_compare_bottom, "field 'tvCompareBottom'", TextView.class);
    target.tvMainValue = Utils.findRequiredViewAsType(source, R.id.tv_main_value, "field 'tvMainValue'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.tvStationBottom = Utils.findRequiredViewAsType(source, R.id.tv_station_bottom, "field 'tvStationBottom'", TextView.class);
    // The province, state and all views are wired in exactly the same way as the three clickable
    // views above, with the same shared handler.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field is named radioGroupSecond but is looked up with the radio_group resource ID.
    target.radioGroupSecond = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroupSecond'", RadioGroup.class);
    target.smartFirst = Utils.findRequiredViewAsType(source, R.id.smart_first, "field 'smartFirst'", SmartRefreshLayout.class);
    // lineAqi and lineCompare are found without a type check, so the fragment's fields can hold
    // any View subclass.
    target.lineAqi = Utils.findRequiredView(source, R.id.line_aqi, "field 'lineAqi'");
    target.lineCompare = Utils.findRequiredView(source, R.id.line_compare, "field 'lineCompare'");
    target.recyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'recyclerResult'", RecyclerView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    // The seven radio buttons are bound as fields only. This class attaches no checked-change
    // listener, so selection handling rests with the fragment.
    target.radioAqi = Utils.findRequiredViewAsType(source, R.id.radio_aqi, "field 'radioAqi'", RadioButton.class);
    target.radioPm25 = Utils.findRequiredViewAsType(source, R.id.radio_pm25, "field 'radioPm25'", RadioButton.class);
    target.radioPm10 = Utils.findRequiredViewAsType(source, R.id.radio_pm10, "field 'radioPm10'", RadioButton.class);
    target.radioSo2 = Utils.findRequiredViewAsType(source, R.id.radio_so2, "field 'radioSo2'", RadioButton.class);
    target.radioNo2 = Utils.findRequiredViewAsType(source, R.id.radio_no2, "field 'radioNo2'", RadioButton.class);
    target.radioCo = Utils.findRequiredViewAsType(source, R.id.radio_co, "field 'radioCo'", RadioButton.class);
    target.radioO3 = Utils.findRequiredViewAsType(source, R.id.radio_o3, "field 'radioO3'", RadioButton.class);
    // layoutCompare and frameCompare are the last lookups, so a missing compare layout fails only
    // after every earlier field has been assigned.
    target.layoutCompare = Utils.findRequiredViewAsType(source, R.id.layout_compare, "field 'layoutCompare'", LinearLayout.class);
    target.frameCompare = Utils.findRequiredViewAsType(source, R.id.frame_compare, "field 'frameCompare'", FrameLayout.class);
  }

  /**
   * Clears what the constructor set up, so the fragment no longer holds views from a layout that
   * has been torn down.
   */
  @Override
  public void unbind() {
    RankSecondFragment target = this.target;
    // Because target is cleared right after this check, a second call throws instead of silently
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor assigned lets the old view tree be collected while the
    // fragment itself may still be alive.
    target.tvTime = null;
    target.etRankSearch = null;
    target.tvRank = null;
    target.tvCity = null;
    target.tvAqi = null;
    target.tvCompare = null;
    target.tvMainPull = null;
    target.recycler = null;
    target.tvRankValue = null;
    target.tvCityName = null;
    target.tvAqiValue = null;
    target.tvCompareBottom = null;
    target.tvMainValue = null;
    target.tvStation = null;
    target.tvStationBottom = null;
    target.tvProvince = null;
    target.tvState = null;
    target.tvAll = null;
    target.radioGroupSecond = null;
    target.smartFirst = null;
    target.lineAqi = null;
    target.lineCompare = null;
    target.recyclerResult = null;
    target.frame = null;
    target.radioAqi = null;
    target.radioPm25 = null;
    target.radioPm10 = null;
    target.radioSo2 = null;
    target.radioNo2 = null;
    target.radioCo = null;
    target.radioO3 = null;
    target.layoutCompare = null;
    target.frameCompare = null;

    // Each anonymous listener holds target, so it is removed from its view before the stored
    // reference is dropped. Otherwise the view could keep the fragment reachable.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvAqiView.setOnClickListener(null);
    tvAqiView = null;
    tvCompareView.setOnClickListener(null);
    tvCompareView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
