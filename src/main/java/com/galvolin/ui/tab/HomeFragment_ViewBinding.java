/*
 * Binds HomeFragment's layout: the constructor fills its view fields from source and gives five
 * views debouncing listeners that forward the clicked view to onViewClicked, and unbind reverses
 * both steps. Two of those five, layout_first and tv_city, get a listener but no fragment field,
 * so the references this binding stores are the only handle unbind has on them.
 */
package com.galvolin.ui.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvolin.R;
import com.galvolin.widget.TopScrollViewPager;
import com.zhpan.indicator.DrawableIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null means the bindings were already released, and a second
   * unbind throws.
   */
  private HomeFragment target;

  /**
   * Held apart from the fragment's fields so their listeners can be removed after those fields are
   * nulled.
   */
  private View layoutFirstView;
  private View ivEditView;
  private View ivShareView;
  private View tvCityView;
  private View tvForecastView;

  /**
   * source must contain every id below. A missing id or a wrong view type throws
   * IllegalStateException, and any fields assigned before it stay set.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAdd gets a field but no listener from this binding.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", TopScrollViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", DrawableIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The tvCity field is bound to tv_title_city, not to tv_city. The tv_city view gets only the
    // click listener wired below.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_title_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forecast, "field 'tvForecast' and method 'onViewClicked'");
    target.tvForecast = Utils.castView(view, R.id.tv_forecast, "field 'tvForecast'", TextView.class);
    tvForecastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up with only a method description, so the view is stored here for unbind but never
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.layout_first, "method 'onViewClicked'");
    layoutFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'onViewClicked'");
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A repeated call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLeft = null;
    target.ivEdit = null;
    target.ivAdd = null;
    target.ivShare = null;
    target.drawer = null;
    target.viewPager = null;
    target.indicatorView = null;
    target.toolbar = null;
    target.tvCity = null;
    target.tvForecast = null;

    // Listeners are detached through the binding's own fields, since the fragment's fields were
    // just nulled.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvForecastView.setOnClickListener(null);
    tvForecastView = null;
    // layout_first and tv_city can be reached only here, because neither has a fragment field.
    layoutFirstView.setOnClickListener(null);
    layoutFirstView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
