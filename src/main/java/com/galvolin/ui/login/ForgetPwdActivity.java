/*
 * Screen for resetting a password by phone number. The user enters a phone number, requests a
 * verification code, then enters the code and the new password twice. Taps arrive through
 * onViewClicked, which validates the trimmed inputs and starts one of two network requests.
 * getCode starts the countdown widget on success, while modify sends the phone, new password and
 * code, then closes the screen on success. Both requests are tied to the activity lifecycle
 * through AutoDispose, and two checkboxes pass their checked state for the two password fields to
 * LocalUtils.setEditState.
 */
package com.galvolin.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.galvolin.R;
import com.galvolin.base.BaseActivity;
import com.galvolin.bean.CodeBean;
import com.galvolin.bean.CommonBean;
import com.galvolin.bean.ForgetPwdPostBean;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.utils.LocalUtils;
import com.galvolin.widget.CountdownView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class ForgetPwdActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.tip_four)
    TextView tipFour;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.count_down)
    CountdownView countDown;
    @BindView(R.id.line_four)
    View lineFour;
    @BindView(R.id.tip_one)
    TextView tipOne;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.tip_three)
    TextView tipThree;
    @BindView(R.id.et_new_pwd_again)
    EditText etNewPwdAgain;
    @BindView(R.id.line_three)
    View lineThree;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.ck_one)
    CheckBox ckOne;
    @BindView(R.id.ck_two)
    CheckBox ckTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        ImmersionBar.setTitleBar(this, toolbar);
        tvToolbarTitle.setText("忘记密码");

        // The activity itself listens to both checkboxes, and onCheckedChanged tells them apart by
        // id.
        ckOne.setOnCheckedChangeListener(this);
        ckTwo.setOnCheckedChangeListener(this);
    }

    @Override
    protected void setUpData() {

    }

    /**
     * Bound to three views through the binding's debounced listeners. All four fields are read and
     * trimmed on every tap, so input made only of spaces counts as empty.
     */
    @OnClick({R.id.iv_back, R.id.count_down, R.id.tv_change})
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etNewPwd.getText().toString().trim();
        String pwdAgain = etNewPwdAgain.getText().toString().trim();

        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Checks run in a fixed order, and the first failure shows its toast and returns
            // without sending any request. For example, a filled phone field with an empty code
            // field stops at the code message.
            case R.id.tv_change:
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // The two lookaheads require at least one letter and one digit somewhere in the
                // input. The whole string must be 6 to 18 characters drawn from letters, digits
                // and the listed symbols. For example, "abc123" passes, "abcdef" fails for lacking
                // a digit, and "a1b2" fails for length.
                if (!RegexUtils.isMatch("(?=.*([a-zA-Z].*))(?=.*[0-9].*)[a-zA-Z0-9-*/+.~!,;:@#$%^_&*()]{6,18}$", pwd)) {
                    ToastUtils.showShort("密码不符合规则");
                    return;
                }
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("请输入新密码");
                    return;
                }
                // StringUtils.equals compares the trimmed values, so an entry with a trailing
                // space in only one field still matches.
                if (!StringUtils.equals(pwd, pwdAgain)) {
                    ToastUtils.showShort("两次输入不一致");
                    return;
                }
                // The constructor arguments are, in order, the phone, the new password and the
                // code.
                modify(new ForgetPwdPostBean(phone, pwd, code));
                break;
            // Requesting a code needs only a non-empty phone number; the number's format is not
            // checked here.
            case R.id.count_down:
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showLong("请输入手机号");
                    return;
                }
                getCode(phone);
                break;
            default:
        }
    }

    /**
     * countDown.startTime runs only in onSuccess. The error callback does nothing, so after a
     * failed request the countdown is not started.
     */
    private void getCode(String phone) {
        RetrofitUtils.getInstance()
                .getApiService()
                .getPhoneCode(phone)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CodeBean>() {
                    @Override
                    protected void onSuccess(CodeBean data) {
                        countDown.startTime();

                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    /**
     * On success, shows a confirmation toast and finishes the activity. AutoDispose disposes the
     * subscription if the activity's lifecycle ends before the response arrives.
     */
    private void modify(ForgetPwdPostBean postBean) {
        RetrofitUtils.getInstance()
                .getApiService()
                .modifyPwd(postBean)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CommonBean>() {
                    @Override
                    protected void onSuccess(CommonBean data) {
                        ToastUtils.showShort("修改成功");
                        finish();
                    }

                    // Overrides this DataObserver hook for this request only; getCode keeps the
                    // default behaviour.
                    @Override
                    protected boolean isHideToast() {
                        return false;
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    /**
     * Each checkbox controls only its own field: ckOne the new password and ckTwo the repeated
     * one. Each passes its new checked state to LocalUtils.setEditState.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.ck_one:
                LocalUtils.setEditState(isChecked, etNewPwd);
                break;
            case R.id.ck_two:
                LocalUtils.setEditState(isChecked, etNewPwdAgain);
                break;
            default:
        }
    }
}
