/*
 * Connects a ForgetPwdActivity to its layout. The constructor finds twenty-four views by id,
 * assigns them to the activity's fields, and gives three of them debounced click listeners that
 * call the activity's onViewClicked. Those three views are also held in this object so unbind can
 * remove their listeners after clearing every activity field. unbind may run only once.
 */
package com.galvolin.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvolin.R;
import com.galvolin.widget.CountdownView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View ivBackView;
  private View countDownView;
  private View tvChangeView;

  /**
   * Uses the window's decor view as the search root, so the activity must call setContentView
   * before this runs; if it has not, the first required lookup throws.
   */
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is absent or has another type, and names the field
   * from the quoted text.
   */
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // lineOne, lineTwo, lineThree and lineFour are plain View fields, so they need no cast.
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.tipFour = Utils.findRequiredViewAsType(source, R.id.tip_four, "field 'tipFour'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // countDown is looked up once and used both as the CountdownView field and as the host of the
    // click listener. Taps on it go to the same onViewClicked as the back and change buttons.
    view = Utils.findRequiredView(source, R.id.count_down, "field 'countDown' and method 'onViewClicked'");
    target.countDown = Utils.castView(view, R.id.count_down, "field 'countDown'", CountdownView.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineFour = Utils.findRequiredView(source, R.id.line_four, "field 'lineFour'");
    target.tipOne = Utils.findRequiredViewAsType(source, R.id.tip_one, "field 'tipOne'", TextView.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.tipThree = Utils.findRequiredViewAsType(source, R.id.tip_three, "field 'tipThree'", TextView.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'etNewPwdAgain'", EditText.class);
    target.lineThree = Utils.findRequiredView(source, R.id.line_three, "field 'lineThree'");
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkboxes get no listener here; the activity attaches its own in setUpContentView.
    target.ckOne = Utils.findRequiredViewAsType(source, R.id.ck_one, "field 'ckOne'", CheckBox.class);
    target.ckTwo = Utils.findRequiredViewAsType(source, R.id.ck_two, "field 'ckTwo'", CheckBox.class);
  }

  /**
   * Nulls this.target first so that a repeat call throws IllegalStateException. It then clears
   * every field and detaches the three listeners, which captured the activity and would otherwise
   * keep it reachable from the views.
   */
  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivOne = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivShare = null;
    target.ivSetting = null;
    target.toolbar = null;
    target.tip = null;
    target.etPhone = null;
    target.lineOne = null;
    target.tipFour = null;
    target.etCode = null;
    target.countDown = null;
    target.lineFour = null;
    target.tipOne = null;
    target.etNewPwd = null;
    target.lineTwo = null;
    target.tipThree = null;
    target.etNewPwdAgain = null;
    target.lineThree = null;
    target.tvFive = null;
    target.tvChange = null;
    target.ckOne = null;
    target.ckTwo = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
