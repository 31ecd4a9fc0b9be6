/*
 * Fills ContrastFragment's view fields from an inflated layout at construction and undoes that in
 * unbind. The constructor looks up every id in source and assigns the matching fragment field.
 * Eight of those views also get a debouncing click listener that forwards the clicked view to the
 * fragment's onViewClicked, and the binding keeps its own reference to each of them. unbind clears
 * the target, nulls every fragment field, and then removes the listeners through those kept
 * references.
 */
package com.galvolin.ui.tab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartView;
import com.galvolin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for ContrastFragment. The city labels, the period tabs and the share icon
 * all go to onViewClicked; unbind drops their listeners.
 */
public class ContrastFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means unbind has already run.
   */
  private ContrastFragment target;
  /**
   * Each view that has a listener is also held here, apart from the fragment field, so unbind can
   * still detach the listener after nulling the fragment's fields.
   */
  private View tvSecondTitleView;
  private View tvHalfDayView;
  private View tvAllDayView;
  private View tvMonthView;
  private View tvYearView;
  private View tvFirstCityView;
  private View tvSecondCityView;
  private View tvThirdCityView;

  /**
   * source must contain every id below, or a lookup or cast throws IllegalStateException. Fields
   * are assigned in order, so a throw part-way leaves the earlier ones already set on target.
   */
  public ContrastFragment_ViewBinding(final ContrastFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up untyped, cast into the fragment field, stored for
    // unbind, then given a listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.AAChartView = Utils.findRequiredViewAsType(source, R.id.AAChartView, "field 'AAChartView'", AAChartView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The description string only feeds the exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
    // Cast to ImageView, so the layout must use an ImageView or a subclass at this id, or the cast
    // throws.
    target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", ImageView.class);
    tvSecondTitleView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // runs the re-enable it posts after the first click, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, so all eight bound views reach the same method, each
        // passing its own instance.
        target.onViewClicked(p0);
      }
    });
    // Views with no method binding are only assigned; this class sets and removes no listener on
    // them.
    target.recyclerBottom = Utils.findRequiredViewAsType(source, R.id.recycler_bottom, "field 'recyclerBottom'", RecyclerView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.smartContrast = Utils.findRequiredViewAsType(source, R.id.smart_contrast, "field 'smartContrast'", SmartRefreshLayout.class);
    // The four period tabs use the same lookup, cast, store and listen sequence as above.
    view = Utils.findRequiredView(source, R.id.tv_half_day, "field 'tvHalfDay' and method 'onViewClicked'");
    target.tvHalfDay = Utils.castView(view, R.id.tv_half_day, "field 'tvHalfDay'", TextView.class);
    tvHalfDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_day, "field 'tvAllDay' and method 'onViewClicked'");
    target.tvAllDay = Utils.castView(view, R.id.tv_all_day, "field 'tvAllDay'", TextView.class);
    tvAllDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three city labels follow the same pattern, and their clicks also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_first_city, "field 'tvFirstCity' and method 'onViewClicked'");
    target.tvFirstCity = Utils.castView(view, R.id.tv_first_city, "field 'tvFirstCity'", TextView.class);
    tvFirstCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_city, "field 'tvSecondCity' and method 'onViewClicked'");
    target.tvSecondCity = Utils.castView(view, R.id.tv_second_city, "field 'tvSecondCity'", TextView.class);
    tvSecondCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_city, "field 'tvThirdCity' and method 'onViewClicked'");
    target.tvThirdCity = Utils.castView(view, R.id.tv_third_city, "field 'tvThirdCity'", TextView.class);
    tvThirdCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons and groups, here and in the *Hide set below, get fields only. Nothing in
    // this binding links a button to its Hide counterpart or listens for checked changes.
    target.radioSo2 = Utils.findRequiredViewAsType(source, R.id.radio_so2, "field 'radioSo2'", RadioButton.class);
    target.radioNo2 = Utils.findRequiredViewAsType(source, R.id.radio_no2, "field 'radioNo2'", RadioButton.class);
    target.radioPm10 = Utils.findRequiredViewAsType(source, R.id.radio_pm10, "field 'radioPm10'", RadioButton.class);
    target.radioPm25 = Utils.findRequiredViewAsType(source, R.id.radio_pm25, "field 'radioPm25'", RadioButton.class);
    target.radioO3 = Utils.findRequiredViewAsType(source, R.id.radio_o3, "field 'radioO3'", RadioButton.class);
    target.radioCo = Utils.findRequiredViewAsType(source, R.id.radio_co, "field 'radioCo'", RadioButton.class);
    target.radioAqi = Utils.findRequiredViewAsType(source, R.id.radio_aqi, "field 'radioAqi'", RadioButton.class);
    // radioGroup gets no check listener from this binding, so any selection handling has to be set
    // up outside it.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvFirstHide = Utils.findRequiredViewAsType(source, R.id.tv_first_hide, "field 'tvFirstHide'", TextView.class);
    target.tvSecondHide = Utils.findRequiredViewAsType(source, R.id.tv_second_hide, "field 'tvSecondHide'", TextView.class);
    target.tvThirdHide = Utils.findRequiredViewAsType(source, R.id.tv_third_hide, "field 'tvThirdHide'", TextView.class);
    target.layoutHide = Utils.findRequiredViewAsType(source, R.id.layout_hide, "field 'layoutHide'", ConstraintLayout.class);
    target.radioAqiHide = Utils.findRequiredViewAsType(source, R.id.radio_aqi_hide, "field 'radioAqiHide'", RadioButton.class);
    target.radioCoHide = Utils.findRequiredViewAsType(source, R.id.radio_co_hide, "field 'radioCoHide'", RadioButton.class);
    target.radioNo2Hide = Utils.findRequiredViewAsType(source, R.id.radio_no2_hide, "field 'radioNo2Hide'", RadioButton.class);
    target.radioO3Hide = Utils.findRequiredViewAsType(source, R.id.radio_o3_hide, "field 'radioO3Hide'", RadioButton.class);
    target.radioPm10Hide = Utils.findRequiredViewAsType(source, R.id.radio_pm10_hide, "field 'radioPm10Hide'", RadioButton.class);
    target.radioPm25Hide = Utils.findRequiredViewAsType(source, R.id.radio_pm25_hide, "field 'radioPm25Hide'", RadioButton.class);
    target.radioSo2Hide = Utils.findRequiredViewAsType(source, R.id.radio_so2_hide, "field 'radioSo2Hide'", RadioButton.class);
    target.radioGroupHide = Utils.findRequiredViewAsType(source, R.id.radio_group_hide, "field 'radioGroupHide'", RadioGroup.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvDayHide = Utils.findRequiredViewAsType(source, R.id.tv_day_hide, "field 'tvDayHide'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", ConstraintLayout.class);
    // This is the last lookup, so a missing layout_visible id throws only after every earlier
    // field has been assigned.
    target.layoutVisible = Utils.findRequiredViewAsType(source, R.id.layout_visible, "field 'layoutVisible'", ConstraintLayout.class);
  }

  /**
   * May run only once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copied to a local and the field cleared before any other work, so a repeated call fails at
    // the check instead of touching the views again.
    ContrastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the fragment keeps no view references once
    // unbound. A field added to the constructor needs a matching line here.
    target.scrollView = null;
    target.AAChartView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvSecondTitle = null;
    target.recyclerBottom = null;
    target.spinner = null;
    target.smartContrast = null;
    target.tvHalfDay = null;
    target.tvAllDay = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvFirstCity = null;
    target.tvSecondCity = null;
    target.tvThirdCity = null;
    target.radioSo2 = null;
    target.radioNo2 = null;
    target.radioPm10 = null;
    target.radioPm25 = null;
    target.radioO3 = null;
    target.radioCo = null;
    target.radioAqi = null;
    target.radioGroup = null;
    target.ivBack = null;
    target.tvFirstHide = null;
    target.tvSecondHide = null;
    target.tvThirdHide = null;
    target.layoutHide = null;
    target.radioAqiHide = null;
    target.radioCoHide = null;
    target.radioNo2Hide = null;
    target.radioO3Hide = null;
    target.radioPm10Hide = null;
    target.radioPm25Hide = null;
    target.radioSo2Hide = null;
    target.radioGroupHide = null;
    target.iv = null;
    target.tvDayHide = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.layout = null;
    target.frame = null;
    target.tvDay = null;
    target.tvTip = null;
    target.layoutTop = null;
    target.layoutVisible = null;

    // Detached through the binding's own references, since the fragment fields are already null.
    // This stops a late click from calling onViewClicked on a fragment whose view fields are gone.
    tvSecondTitleView.setOnClickListener(null);
    tvSecondTitleView = null;
    tvHalfDayView.setOnClickListener(null);
    tvHalfDayView = null;
    tvAllDayView.setOnClickListener(null);
    tvAllDayView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    tvFirstCityView.setOnClickListener(null);
    tvFirstCityView = null;
    tvSecondCityView.setOnClickListener(null);
    tvSecondCityView = null;
    tvThirdCityView.setOnClickListener(null);
    tvThirdCityView = null;
  }
}
