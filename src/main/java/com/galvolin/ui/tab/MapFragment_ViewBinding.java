/*
 * Attaches MapFragment's layout views to its fields when constructed and detaches them in unbind.
 * Each clickable view goes through four steps: an untyped lookup, a cast into the fragment field,
 * a copy kept on this binding, and then a debouncing listener that forwards the clicked view. The
 * copies kept here let unbind null the fragment's fields first and still remove every listener
 * afterwards.
 */
package com.galvolin.ui.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galvolin.R;
import com.tencent.smtt.sdk.WebView;

/**
 * ButterKnife binding for MapFragment: its view fields, and clicks on the map-type toggle, the
 * station tabs, play and refresh sent to its single onViewClicked handler. findRequiredViewAsType
 * throws if an id is missing from the layout or has a different view type; unbind may run once.
 */
public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  private MapFragment target;

  /**
   * Each of these holds a view that has a listener, apart from the fragment field for the same
   * view, so unbind can detach the listener after nulling the fragment's fields.
   */
  private View tvViewView;

  private View tvCurrentView;

  private View tvLocationView;

  private View tvSituationView;

  private View tvPointView;

  private View ivPlayView;

  private View ivFreshView;

  /**
   * Fields are assigned in lookup order. If a later lookup throws, the fields set before it stay
   * on target.
   */
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.radioTop = Utils.findRequiredViewAsType(source, R.id.radio_top, "field 'radioTop'", RadioGroup.class);
    // map is typed as the com.amap MapView; this binding only assigns it and makes none of its
    // lifecycle calls.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView' and method 'onViewClicked'");
    target.tvView = Utils.castView(view, R.id.tv_view, "field 'tvView'", TextView.class);
    tvViewView = view;
    // All seven views share onViewClicked, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // DebouncingOnClickListener ignores clicks on any bound view until the re-enable it posts
        // to the main thread has run, so a rapid second tap is dropped.
        target.onViewClicked(clickedView);
      }
    });
    // webView is the com.tencent.smtt WebView class, not android.webkit.WebView, so the element at
    // web_view must be that class or the cast throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_current, "field 'tvCurrent' and method 'onViewClicked'");
    target.tvCurrent = Utils.castView(view, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    tvCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_situation, "field 'tvSituation' and method 'onViewClicked'");
    target.tvSituation = Utils.castView(view, R.id.tv_situation, "field 'tvSituation'", TextView.class);
    tvSituationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point, "field 'tvPoint' and method 'onViewClicked'");
    target.tvPoint = Utils.castView(view, R.id.tv_point, "field 'tvPoint'", TextView.class);
    tvPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivPlay and ivFresh are cast to ImageView; castView throws if their layout elements are of
    // another type.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.recyclerTime = Utils.findRequiredViewAsType(source, R.id.recycler_time, "field 'recyclerTime'", RecyclerView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", ConstraintLayout.class);
    target.spinnerItem = Utils.findRequiredViewAsType(source, R.id.spinner_item, "field 'spinnerItem'", Spinner.class);
    // Only radioAqi and radioNo2 get fields here, and neither gets a listener from this binding.
    target.radioAqi = Utils.findRequiredViewAsType(source, R.id.radio_aqi, "field 'radioAqi'", RadioButton.class);
    target.ivLegend = Utils.findRequiredViewAsType(source, R.id.iv_legend, "field 'ivLegend'", ImageView.class);
    target.radioNo2 = Utils.findRequiredViewAsType(source, R.id.radio_no2, "field 'radioNo2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_fresh, "field 'ivFresh' and method 'onViewClicked'");
    target.ivFresh = Utils.castView(view, R.id.iv_fresh, "field 'ivFresh'", ImageView.class);
    ivFreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last lookup, so a missing layout_point throws only after every other field is
    // set.
    target.layoutPoint = Utils.findRequiredViewAsType(source, R.id.layout_point, "field 'layoutPoint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so target can be cleared before the fields, which makes a repeated call
    // fail at the check.
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned; a newly bound field needs a matching null here.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.spinner = null;
    target.radioTop = null;
    target.map = null;
    target.tvView = null;
    target.webView = null;
    target.tvCurrent = null;
    target.tvLocation = null;
    target.tvSituation = null;
    target.tvPoint = null;
    target.ivPlay = null;
    target.progress = null;
    target.recyclerTime = null;
    target.layoutBottom = null;
    target.spinnerItem = null;
    target.radioAqi = null;
    target.ivLegend = null;
    target.radioNo2 = null;
    target.ivFresh = null;
    target.layoutPoint = null;

    // Runs after the fragment fields are nulled, so it uses the binding's own references. Removing
    // the listeners stops a late click from reaching onViewClicked after unbind.
    tvViewView.setOnClickListener(null);
    tvViewView = null;
    tvCurrentView.setOnClickListener(null);
    tvCurrentView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvSituationView.setOnClickListener(null);
    tvSituationView = null;
    tvPointView.setOnClickListener(null);
    tvPointView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivFreshView.setOnClickListener(null);
    ivFreshView = null;
  }
}
