/*
 * Connects a StanderHelperFragment to the views inside a given root view, and later lets them go.
 * The constructor finds each required view by resource id, casts it to the field's type and stores
 * it on the fragment. It also puts a debounced click handler on the tv_set view that calls the
 * fragment's onViewClicked. The binding keeps the fragment and that one clickable view so unbind
 * can null every view field and detach the handler. Call unbind only once per binding, because a
 * second call throws.
 */
package com.galvolin.ui.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvolin.R;

public class StanderHelperFragment_ViewBinding implements Unbinder {
  /**
   * The fragment is held until unbind, and null afterwards means the binding is cleared, which is
   * exactly what the guard in unbind checks.
   */
  private StanderHelperFragment target;

  /**
   * Kept on its own because it is the only view given a listener, and unbind still needs it after
   * the fragment's tvSet field has been nulled.
   */
  private View tvSetView;

  public StanderHelperFragment_ViewBinding(final StanderHelperFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the root view must contain every id listed here.
    target.tvChildTitle = Utils.findRequiredViewAsType(source, R.id.tv_child_title, "field 'tvChildTitle'", TextView.class);
    target.tvTipOne = Utils.findRequiredViewAsType(source, R.id.tv_tip_one, "field 'tvTipOne'", TextView.class);
    target.tvTipTwo = Utils.findRequiredViewAsType(source, R.id.tv_tip_two, "field 'tvTipTwo'", TextView.class);
    target.tvTipThree = Utils.findRequiredViewAsType(source, R.id.tv_tip_three, "field 'tvTipThree'", TextView.class);
    target.editSo = Utils.findRequiredViewAsType(source, R.id.edit_so, "field 'editSo'", EditText.class);
    target.tvDayTip = Utils.findRequiredViewAsType(source, R.id.tv_day_tip, "field 'tvDayTip'", TextView.class);
    target.editPm = Utils.findRequiredViewAsType(source, R.id.edit_pm, "field 'editPm'", EditText.class);
    target.tvPmTip = Utils.findRequiredViewAsType(source, R.id.tv_pm_tip, "field 'tvPmTip'", TextView.class);
    target.editFineDay = Utils.findRequiredViewAsType(source, R.id.edit_fine_day, "field 'editFineDay'", EditText.class);
    target.tvFineTip = Utils.findRequiredViewAsType(source, R.id.tv_fine_tip, "field 'tvFineTip'", TextView.class);
    // tv_set is first fetched as a plain View so the same reference can be cast into the field,
    // remembered in tvSetView and given the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    tvSetView = view;
    // The debouncing listener drops repeated taps that come right after a handled one, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTipFive = Utils.findRequiredViewAsType(source, R.id.tv_tip_five, "field 'tvTipFive'", TextView.class);
    target.tvTipSix = Utils.findRequiredViewAsType(source, R.id.tv_tip_six, "field 'tvTipSix'", TextView.class);
    target.tvTipSeven = Utils.findRequiredViewAsType(source, R.id.tv_tip_seven, "field 'tvTipSeven'", TextView.class);
    target.tvLastSo = Utils.findRequiredViewAsType(source, R.id.tv_last_so, "field 'tvLastSo'", TextView.class);
    target.tvLastPm = Utils.findRequiredViewAsType(source, R.id.tv_last_pm, "field 'tvLastPm'", TextView.class);
    target.tvLastFine = Utils.findRequiredViewAsType(source, R.id.tv_last_fine, "field 'tvLastFine'", TextView.class);
    target.tvContentPm = Utils.findRequiredViewAsType(source, R.id.tv_content_pm, "field 'tvContentPm'", TextView.class);
    target.tvNumberPm = Utils.findRequiredViewAsType(source, R.id.tv_number_pm, "field 'tvNumberPm'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    target.tvContentSo = Utils.findRequiredViewAsType(source, R.id.tv_content_so, "field 'tvContentSo'", TextView.class);
    target.tvNumberSo = Utils.findRequiredViewAsType(source, R.id.tv_number_so, "field 'tvNumberSo'", TextView.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", ConstraintLayout.class);
    target.tvContentFine = Utils.findRequiredViewAsType(source, R.id.tv_content_fine, "field 'tvContentFine'", TextView.class);
    target.tvNumberFine = Utils.findRequiredViewAsType(source, R.id.tv_number_fine, "field 'tvNumberFine'", TextView.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before any other work, so a repeated unbind fails
    // at the guard instead of touching views that were already released.
    StanderHelperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChildTitle = null;
    target.tvTipOne = null;
    target.tvTipTwo = null;
    target.tvTipThree = null;
    target.editSo = null;
    target.tvDayTip = null;
    target.editPm = null;
    target.tvPmTip = null;
    target.editFineDay = null;
    target.tvFineTip = null;
    target.tvSet = null;
    target.tvTips = null;
    target.tvTipFive = null;
    target.tvTipSix = null;
    target.tvTipSeven = null;
    target.tvLastSo = null;
    target.tvLastPm = null;
    target.tvLastFine = null;
    target.tvContentPm = null;
    target.tvNumberPm = null;
    target.layout = null;
    target.tvContentSo = null;
    target.tvNumberSo = null;
    target.layoutTwo = null;
    target.tvContentFine = null;
    target.tvNumberFine = null;
    target.layoutThree = null;

    // The anonymous listener captures the fragment, so removing it stops the view from keeping the
    // fragment reachable after unbinding.
    tvSetView.setOnClickListener(null);
    tvSetView = null;
  }
}
