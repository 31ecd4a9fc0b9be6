/*
 * Binds the views of a ranking fragment's layout to fields on a RankThirdFragment and later
 * releases them, following ButterKnife's Unbinder contract. The constructor looks up each view
 * under the given root by resource id, casts it to the field's type and stores it on the fragment.
 * Six of those views also get a debounced click listener that forwards to the fragment's single
 * onViewClicked handler. Those six are kept in this object's own fields so unbind can detach their
 * listeners after the fragment's fields have been nulled. The constructor needs the inflated
 * layout, and unbind succeeds only once.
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

public class RankThirdFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private RankThirdFragment target;

  /**
   * References to the six clickable views. They are held here, not read back from the fragment,
   * because unbind clears the fragment's fields before it removes the listeners.
   */
  private View tvTimeClick;
  private View tvAqiClick;
  private View tvCompareClick;
  private View tvProvinceClick;
  private View tvStateClick;
  private View tvAllClick;

  /**
   * source must be a root that contains every id used below. A missing id or a view of the wrong
   * type makes the Utils lookups throw IllegalStateException naming the field, so binding fails at
   * once instead of leaving a null field behind.
   */
  public RankThirdFragment_ViewBinding(final RankThirdFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is fetched untyped first so that
    // one reference can be cast for the field, saved for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeClick = view;
    // DebouncingOnClickListener drops rapid repeat taps. All six listeners pass the clicked view
    // to the same onViewClicked, so the fragment has to tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are fetched and cast in one step, with no saved reference,
    // because there is no listener to remove later.
    target.etRankSearch = Utils.findRequiredViewAsType(source, R.id.et_rank_search, "field 'etRankSearch'", EditText.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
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
    target.tvAqiValue = Utils.findRequiredViewAsType(source, R.id.tv_aqi_value, "field 'tvAqiValue'", TextView.class);
    target.tvCompareBottom = Utils.findRequiredViewAsType(source, R.id.tv_compare_bottom, "field 'tvCompareBottom'", TextView.class);
    target.tvMainValue = Utils.findRequiredViewAsType(source, R.id.tv_main_value, "field 'tvMainValue'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.tvStationBottom = Utils.findRequiredViewAsType(source, R.id.tv_station_bottom, "field 'tvStationBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceClick = view;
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
    // The refresh layout is cast to SmartRefreshLayout, so the layout must declare that exact
    // widget (or a subclass) under smart_first.
    target.smartFirst = Utils.findRequiredViewAsType(source, R.id.smart_first, "field 'smartFirst'", SmartRefreshLayout.class);
    // lineAqi and lineCompare are bound as plain View with no cast, so any widget type under these
    // ids is accepted.
    target.lineAqi = Utils.findRequiredView(source, R.id.line_aqi, "field 'lineAqi'");
    target.lineCompare = Utils.findRequiredView(source, R.id.line_compare, "field 'lineCompare'");
    target.recyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'recyclerResult'", RecyclerView.class);
    target.radioDay = Utils.findRequiredViewAsType(source, R.id.radio_day, "field 'radioDay'", RadioButton.class);
    target.radioGroupT = Utils.findRequiredViewAsType(source, R.id.radio_group_t, "field 'radioGroupT'", RadioGroup.class);
    // frame is cast to FrameLayout here; a different container under this id would fail the cast
    // at bind time.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.radioPm25 = Utils.findRequiredViewAsType(source, R.id.radio_pm25, "field 'radioPm25'", RadioButton.class);
    target.radioPm10 = Utils.findRequiredViewAsType(source, R.id.radio_pm10, "field 'radioPm10'", RadioButton.class);
    target.radioSo2 = Utils.findRequiredViewAsType(source, R.id.radio_so2, "field 'radioSo2'", RadioButton.class);
    target.radioNo2 = Utils.findRequiredViewAsType(source, R.id.radio_no2, "field 'radioNo2'", RadioButton.class);
    target.radioCo = Utils.findRequiredViewAsType(source, R.id.radio_co, "field 'radioCo'", RadioButton.class);
    target.radioO3 = Utils.findRequiredViewAsType(source, R.id.radio_o3, "field 'radioO3'", RadioButton.class);
    target.layoutCompare = Utils.findRequiredViewAsType(source, R.id.layout_compare, "field 'layoutCompare'", LinearLayout.class);
    target.frameCompare = Utils.findRequiredViewAsType(source, R.id.frame_compare, "field 'frameCompare'", FrameLayout.class);
  }

  /**
   * Throws if called a second time, since the first call leaves target null.
   */
  @Override
  public void unbind() {
    // Copying target into a local and clearing the field first means that a repeated call stops at
    // the null check before touching the fragment again.
    RankThirdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the fragment no longer holds on to a view hierarchy it no
    // longer shows. Fragment code that reads these fields after unbind will get null.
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
    target.smartFirst = null;
    target.lineAqi = null;
    target.lineCompare = null;
    target.recyclerResult = null;
    target.radioDay = null;
    target.radioGroupT = null;
    target.frame = null;
    target.radioPm25 = null;
    target.radioPm10 = null;
    target.radioSo2 = null;
    target.radioNo2 = null;
    target.radioCo = null;
    target.radioO3 = null;
    target.layoutCompare = null;
    target.frameCompare = null;

    // Each anonymous listener captures target, so clearing it breaks the path from the view back
    // to the fragment; the saved reference is dropped afterwards.
    tvTimeClick.setOnClickListener(null);
    tvTimeClick = null;
    tvAqiClick.setOnClickListener(null);
    tvAqiClick = null;
    tvCompareClick.setOnClickListener(null);
    tvCompareClick = null;
    tvProvinceClick.setOnClickListener(null);
    tvProvinceClick = null;
    tvStateClick.setOnClickListener(null);
    tvStateClick = null;
    tvAllClick.setOnClickListener(null);
    tvAllClick = null;
  }
}
