/*
 * Wires EnvironmentProtectionActivity's layout to its fields. The constructor looks up each view
 * by id and stores it in the activity. It also routes clicks on the back arrow, second title, year
 * and month views to the one onViewClicked(View) handler. unbind() reverses this by clearing every
 * field and listener, and it may run only once per binding.
 */
package com.galvolin.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartView;
import com.galvolin.R;
import com.galvolin.widget.DoubleCircleView;
import com.galvolin.widget.PieChart;

public class EnvironmentProtectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private EnvironmentProtectionActivity target;

  /**
   * The four clickable views are kept here so unbind() can take their listeners off after the
   * activity fields are cleared.
   */
  private View ivBackView;
  private View tvSecondTitleView;
  private View tvYearView;
  private View tvMonthView;

  public EnvironmentProtectionActivity_ViewBinding(EnvironmentProtectionActivity target) {
    // Binds against the window's decor view, so a view with the id anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EnvironmentProtectionActivity_ViewBinding(final EnvironmentProtectionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View first because the same view gets both the field and a click
    // listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler with the tapped view, so onViewClicked must
        // tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
    // Held in an ImageView field, so the tv_second_title view in the layout must be an ImageView
    // or castView throws.
    target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", ImageView.class);
    tvSecondTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nestScroll'", NestedScrollView.class);
    target.pieAir = Utils.findRequiredViewAsType(source, R.id.pie_air, "field 'pieAir'", PieChart.class);
    target.piePollutant = Utils.findRequiredViewAsType(source, R.id.pie_pollutant, "field 'piePollutant'", PieChart.class);
    target.pieSix = Utils.findRequiredViewAsType(source, R.id.pie_six, "field 'pieSix'", PieChart.class);
    target.recyclerSix = Utils.findRequiredViewAsType(source, R.id.recycler_six, "field 'recyclerSix'", RecyclerView.class);
    target.recyclerPollutant = Utils.findRequiredViewAsType(source, R.id.recycler_pollutant, "field 'recyclerPollutant'", RecyclerView.class);
    target.recyclerMonthYear = Utils.findRequiredViewAsType(source, R.id.recycler_month_year, "field 'recyclerMonthYear'", RecyclerView.class);
    target.chartMonth = Utils.findRequiredViewAsType(source, R.id.chart_month, "field 'chartMonth'", AAChartView.class);
    target.chartRank = Utils.findRequiredViewAsType(source, R.id.chart_rank, "field 'chartRank'", AAChartView.class);
    target.roundChart = Utils.findRequiredViewAsType(source, R.id.round_chart, "field 'roundChart'", AAChartView.class);
    target.circleYear = Utils.findRequiredViewAsType(source, R.id.circle_year, "field 'circleYear'", DoubleCircleView.class);
    target.circleMonth = Utils.findRequiredViewAsType(source, R.id.circle_month, "field 'circleMonth'", DoubleCircleView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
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
  }

  @Override
  public void unbind() {
    EnvironmentProtectionActivity target = this.target;
    // A second unbind() fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views of the old layout.
    target.iv = null;
    target.ivOne = null;
    target.toolbar = null;
    target.ivBack = null;
    target.toolbarTitle = null;
    target.tvSecondTitle = null;
    target.nestScroll = null;
    target.pieAir = null;
    target.piePollutant = null;
    target.pieSix = null;
    target.recyclerSix = null;
    target.recyclerPollutant = null;
    target.recyclerMonthYear = null;
    target.chartMonth = null;
    target.chartRank = null;
    target.roundChart = null;
    target.circleYear = null;
    target.circleMonth = null;
    target.tvTime = null;
    target.tvYear = null;
    target.tvMonth = null;

    // Taking the listeners off breaks the link from each view back to the activity through the
    // anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSecondTitleView.setOnClickListener(null);
    tvSecondTitleView = null;
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
  }
}
