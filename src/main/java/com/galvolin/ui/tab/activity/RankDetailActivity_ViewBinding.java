/*
 * Binds RankDetailActivity's six views from a source view into its fields, and routes clicks on
 * the back icon, the title and the share icon to onViewClicked. References to those three
 * clickable views are kept so that unbind can detach their listeners. unbind also sets every bound
 * field to null and may only be called once.
 */
package com.galvolin.ui.tab.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvolin.R;

public class RankDetailActivity_ViewBinding implements Unbinder {
  private RankDetailActivity target;

  private View ivBackView;

  private View toolbarTitleView;

  private View tvSecondTitleView;

  public RankDetailActivity_ViewBinding(RankDetailActivity target) {
    // Without an explicit source view, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RankDetailActivity_ViewBinding(final RankDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and castView throws on a type mismatch, so
    // each id must exist in the layout with the declared type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession
    // before passing one on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onViewClicked'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    toolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
    target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", ImageView.class);
    tvSecondTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
  }

  @Override
  public void unbind() {
    RankDetailActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbarTitle = null;
    target.tvSecondTitle = null;
    target.toolbar = null;
    target.viewPager = null;
    target.tabTop = null;

    // Listeners are removed through the stored view references, since the target's fields were
    // already set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
    tvSecondTitleView.setOnClickListener(null);
    tvSecondTitleView = null;
  }
}
