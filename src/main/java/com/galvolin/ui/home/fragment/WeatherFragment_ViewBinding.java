/*
 * Connects a WeatherFragment to the views of an already inflated layout. The constructor looks up
 * thirty view ids under the given root and stores each view into the matching fragment field. It
 * also attaches click handlers to five of those views, and every handler forwards the tap to the
 * fragment's onViewClicked. The five clickable views are kept in this object as well, so that
 * unbind can detach their listeners after it nulls the fragment's fields. unbind must be called at
 * most once.
 */
package com.galvolin.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galvolin.R;
import com.galvolin.widget.CircleViewM;
import com.galvolin.widget.NotExactlyViewPager;
import com.galvolin.widget.TopScrollView;

public class WeatherFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. unbind sets it to null and treats that null as the marker that the bindings
   * were already cleared.
   */
  private WeatherFragment target;

  /**
   * Clickable views are held here only so that unbind can remove their listeners once the
   * fragment's own fields have been nulled.
   */
  private View tvChildLineView;
  private View tvChildCalendarView;
  private View tvChildHelperView;
  private View tvChildReportView;
  private View ivFreshView;

  /**
   * source must be the root that holds every id below. Each required lookup throws when an id is
   * missing or the view has another type, and the quoted text names the field in that exception. A
   * layout change that drops or retypes a view therefore fails here rather than later with a null
   * or cast error.
   */
  public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because the raw View is needed for the listener as well as
    // for the cast field.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", TopScrollView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.circleM = Utils.findRequiredViewAsType(source, R.id.circle_m, "field 'circleM'", CircleViewM.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    target.layoutTemp = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'layoutTemp'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tvFirstNumber = Utils.findRequiredViewAsType(source, R.id.tv_first_number, "field 'tvFirstNumber'", TextView.class);
    target.recyclerSix = Utils.findRequiredViewAsType(source, R.id.recycler_six, "field 'recyclerSix'", RecyclerView.class);
    target.tipTwo = Utils.findRequiredViewAsType(source, R.id.tip_two, "field 'tipTwo'", TextView.class);
    target.tvHourRank = Utils.findRequiredViewAsType(source, R.id.tv_hour_rank, "field 'tvHourRank'", TextView.class);
    target.tvDayRank = Utils.findRequiredViewAsType(source, R.id.tv_day_rank, "field 'tvDayRank'", TextView.class);
    target.tvMonthRank = Utils.findRequiredViewAsType(source, R.id.tv_month_rank, "field 'tvMonthRank'", TextView.class);
    target.tipThree = Utils.findRequiredViewAsType(source, R.id.tip_three, "field 'tipThree'", TextView.class);
    target.recyclerDays = Utils.findRequiredViewAsType(source, R.id.recycler_days, "field 'recyclerDays'", RecyclerView.class);
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", RadioGroup.class);
    target.recyclerBottom = Utils.findRequiredViewAsType(source, R.id.recycler_bottom, "field 'recyclerBottom'", RecyclerView.class);
    // The lookup and the cast are done as separate steps so the same view object both fills tvLine
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_child_line, "field 'tvLine' and method 'onViewClicked'");
    target.tvLine = Utils.castView(view, R.id.tv_child_line, "field 'tvLine'", TextView.class);
    tvChildLineView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag among all such listeners and
    // resets it on the next main-thread pass. A second tap that lands before then, on this view or
    // any other debounced view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the fragment can tell the five click sources apart by id.
        // target here is the final constructor parameter, not the field that unbind clears.
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.viewpagerChild = Utils.findRequiredViewAsType(source, R.id.viewpager_child, "field 'viewpagerChild'", NotExactlyViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_child_calendar, "field 'tvChildCalendar' and method 'onViewClicked'");
    target.tvChildCalendar = Utils.castView(view, R.id.tv_child_calendar, "field 'tvChildCalendar'", TextView.class);
    tvChildCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_helper, "field 'tvChildHelper' and method 'onViewClicked'");
    target.tvChildHelper = Utils.castView(view, R.id.tv_child_helper, "field 'tvChildHelper'", TextView.class);
    tvChildHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_report, "field 'tvChildReport' and method 'onViewClicked'");
    target.tvChildReport = Utils.castView(view, R.id.tv_child_report, "field 'tvChildReport'", TextView.class);
    tvChildReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.smartHome = Utils.findRequiredViewAsType(source, R.id.smart_home, "field 'smartHome'", SmartRefreshLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_fresh, "field 'ivFresh' and method 'onViewClicked'");
    target.ivFresh = Utils.castView(view, R.id.iv_fresh, "field 'ivFresh'", ImageView.class);
    ivFreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing this.target first makes a second call throw IllegalStateException instead of running
   * against views that were already released. Afterwards the fragment holds no references into the
   * layout.
   */
  @Override
  public void unbind() {
    WeatherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.ivTop = null;
    target.tvTime = null;
    target.circleM = null;
    target.tvTemp = null;
    target.tvLevel = null;
    target.tvWind = null;
    target.tvHumidity = null;
    target.layoutTemp = null;
    target.tip = null;
    target.tvFirstNumber = null;
    target.recyclerSix = null;
    target.tipTwo = null;
    target.tvHourRank = null;
    target.tvDayRank = null;
    target.tvMonthRank = null;
    target.tipThree = null;
    target.recyclerDays = null;
    target.tabTop = null;
    target.recyclerBottom = null;
    target.tvLine = null;
    target.layoutTitle = null;
    target.viewpagerChild = null;
    target.tvChildCalendar = null;
    target.tvChildHelper = null;
    target.tvChildReport = null;
    target.ivFront = null;
    target.smartHome = null;
    target.radioGroup = null;
    target.ivFresh = null;

    // Each anonymous listener captured the fragment, so detaching them stops the bound views from
    // keeping the fragment reachable.
    tvChildLineView.setOnClickListener(null);
    tvChildLineView = null;
    tvChildCalendarView.setOnClickListener(null);
    tvChildCalendarView = null;
    tvChildHelperView.setOnClickListener(null);
    tvChildHelperView = null;
    tvChildReportView.setOnClickListener(null);
    tvChildReportView = null;
    ivFreshView.setOnClickListener(null);
    ivFreshView = null;
  }
}
