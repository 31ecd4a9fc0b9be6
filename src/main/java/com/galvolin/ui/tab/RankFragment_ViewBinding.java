/*
 * Looks up the six views that RankFragment uses in the given source view, stores them in its
 * fields, and clears them again on unbind.
 */
package com.galvolin.ui.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvolin.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  /**
   * Each lookup throws if its id is missing or the view has the wrong type, so the layout must
   * keep all six ids with these types.
   */
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerRankTop = Utils.findRequiredViewAsType(source, R.id.recycler_rank_top, "field 'recyclerRankTop'", RecyclerView.class);
    target.recyclerRankBottom = Utils.findRequiredViewAsType(source, R.id.recycler_rank_bottom, "field 'recyclerRankBottom'", RecyclerView.class);
    target.recyclerRankMid = Utils.findRequiredViewAsType(source, R.id.recycler_rank_mid, "field 'recyclerRankMid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvSecondTitle = null;
    target.toolbar = null;
    target.recyclerRankTop = null;
    target.recyclerRankBottom = null;
    target.recyclerRankMid = null;
  }
}
