/*
 * Fills a fragment's view fields from its inflated layout and routes taps on four text views to
 * the fragment's onViewClicked method, then undoes that wiring on request. The constructor looks
 * up each view by resource ID under the given source view, and it fails if a view is absent or of
 * the wrong type. It also keeps the four clickable views in this object so unbind can detach their
 * listeners. unbind may run only once per instance; afterwards every view field it set on the
 * fragment is null.
 */
package com.galvolin.ui.tab.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galvolin.R;

/**
 * The fragment whose fields are filled. unbind sets this to null, and that is how a second unbind
 * call is detected.
 */
public class RankFirstFragment_ViewBinding implements Unbinder {
  private RankFirstFragment target;

  /**
   * Clickable views are also kept here, not only on the fragment, so unbind can still remove their
   * listeners after it has nulled the fragment's fields.
   */
  private View tvProvinceView;

  private View tvStateView;

  private View tvAllView;

  private View tvAqiView;

  /**
   * source is the root that every ID is searched under. A missing or mistyped view throws partway
   * through, so the fields assigned before the failure stay set on the fragment.
   */
  public RankFirstFragment_ViewBinding(final RankFirstFragment target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The same local holds each clickable view in turn. It is found once, cast for the typed
    // field, remembered for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    // All four listeners forward to the same onViewClicked, so the fragment must tell the views
    // apart from the view passed in, for example by its ID. The debouncing base class drops a
    // click that follows another too quickly.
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
    // Views with no click handling are found and cast in a single call, which throws if the ID is
    // missing or the view is not the stated class.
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
    target.tvMainPull = Utils.findRequiredViewAsType(source, R.id.tv_main_pull, "field 'tvMainPull'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvRankValue = Utils.findRequiredViewAsType(source, R.id.tv_rank_value, "field 'tvRankValue'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvAqiValue = Utils.findRequiredViewAsType(source, R.id.tv_aqi_value, "field 'tvAqiValue'", TextView.class);
    target.tvMainValue = Utils.findRequiredViewAsType(source, R.id.tv_main_value, "field 'tvMainValue'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", ConstraintLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.tvStationBottom = Utils.findRequiredViewAsType(source, R.id.tv_station_bottom, "field 'tvStationBottom'", TextView.class);
    target.frameAqi = Utils.findRequiredViewAsType(source, R.id.frame_aqi, "field 'frameAqi'", FrameLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.smartFirst = Utils.findRequiredViewAsType(source, R.id.smart_first, "field 'smartFirst'", SmartRefreshLayout.class);
    target.recyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'recyclerResult'", RecyclerView.class);
    target.frameBottom = Utils.findRequiredViewAsType(source, R.id.frame_bottom, "field 'frameBottom'", FrameLayout.class);
    // The seven radio buttons are bound only as fields. No checked-change listener is attached
    // here, so reacting to a selection is left to the fragment's own code.
    target.radioAqi = Utils.findRequiredViewAsType(source, R.id.radio_aqi, "field 'radioAqi'", RadioButton.class);
    target.radioPm25 = Utils.findRequiredViewAsType(source, R.id.radio_pm25, "field 'radioPm25'", RadioButton.class);
    target.radioPm10 = Utils.findRequiredViewAsType(source, R.id.radio_pm10, "field 'radioPm10'", RadioButton.class);
    target.radioSo2 = Utils.findRequiredViewAsType(source, R.id.radio_so2, "field 'radioSo2'", RadioButton.class);
    target.radioNo2 = Utils.findRequiredViewAsType(source, R.id.radio_no2, "field 'radioNo2'", RadioButton.class);
    target.radioCo = Utils.findRequiredViewAsType(source, R.id.radio_co, "field 'radioCo'", RadioButton.class);
    target.radioO3 = Utils.findRequiredViewAsType(source, R.id.radio_o3, "field 'radioO3'", RadioButton.class);
  }

  /**
   * Releases the fragment's references to the layout's views, typically when its view is destroyed
   * while the fragment itself may live on.
   */
  @Override
  public void unbind() {
    RankFirstFragment target = this.target;
    // The first call clears target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the detached view tree be garbage-collected even while the fragment
    // object is still reachable.
    target.tvTime = null;
    target.tvProvince = null;
    target.tvState = null;
    target.tvAll = null;
    target.etRankSearch = null;
    target.tvRank = null;
    target.tvCity = null;
    target.tvAqi = null;
    target.tvMainPull = null;
    target.recycler = null;
    target.tvRankValue = null;
    target.tvCityName = null;
    target.tvAqiValue = null;
    target.tvMainValue = null;
    target.layoutBottom = null;
    target.frame = null;
    target.tvStation = null;
    target.tvStationBottom = null;
    target.frameAqi = null;
    target.radioGroup = null;
    target.smartFirst = null;
    target.recyclerResult = null;
    target.frameBottom = null;
    target.radioAqi = null;
    target.radioPm25 = null;
    target.radioPm10 = null;
    target.radioSo2 = null;
    target.radioNo2 = null;
    target.radioCo = null;
    target.radioO3 = null;

    // Each listener captures target, so a listener left in place would keep the fragment reachable
    // through the view. Clearing the listener and then the stored reference breaks that link in
    // both directions.
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvAqiView.setOnClickListener(null);
    tvAqiView = null;
  }
}
