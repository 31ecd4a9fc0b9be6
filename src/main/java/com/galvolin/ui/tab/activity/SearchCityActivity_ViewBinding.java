/*
 * Connects SearchCityActivity's @BindView fields to the views under a root view and forwards
 * iv_back clicks to onViewClicked. unbind undoes both.
 */
package com.galvolin.ui.tab.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvolin.R;

public class SearchCityActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target means the binding has already been released.
   */
  private SearchCityActivity target;

  /**
   * Kept only so that unbind can remove the click listener from iv_back.
   */
  private View view7f09010e;

  public SearchCityActivity_ViewBinding(SearchCityActivity target) {
    // Uses the window's decor view as the root, so the activity's content view has to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCityActivity_ViewBinding(final SearchCityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field when the id is missing from the layout or
    // the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09010e = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.recyclerCity = Utils.findRequiredViewAsType(source, R.id.recycler_city, "field 'recyclerCity'", RecyclerView.class);
    target.recyclerCounty = Utils.findRequiredViewAsType(source, R.id.recycler_county, "field 'recyclerCounty'", RecyclerView.class);
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
    target.recyclerProvince = Utils.findRequiredViewAsType(source, R.id.recycler_province, "field 'recyclerProvince'", RecyclerView.class);
    target.tipCounty = Utils.findRequiredViewAsType(source, R.id.tip_county, "field 'tipCounty'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCityActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.toolbar = null;
    target.tvCity = null;
    target.recyclerCity = null;
    target.recyclerCounty = null;
    target.recyclerSearch = null;
    target.recyclerProvince = null;
    target.tipCounty = null;

    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
  }
}
