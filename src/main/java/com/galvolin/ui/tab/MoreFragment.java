/*
 * Runs the three actions of the more tab: a password change, a feedback post and a logout, each
 * sent through the same Retrofit chain. initView binds the three EditTexts and the click handlers.
 * Each handler builds a request bean from trimmed field text and passes it to one of the private
 * request methods. Logout first goes through UnregisterDialog. On success, the password and
 * feedback requests show a toast and clear their fields, while logout wipes the stored session and
 * posts LogoutEvent.
 */
package com.galvolin.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvolin.R;
import com.galvolin.base.BaseFragment;
import com.galvolin.bean.CommonBean;
import com.galvolin.bean.FeedBackPostBean;
import com.galvolin.bean.ModifyPwdBean;
import com.galvolin.constant.Constant;
import com.galvolin.event.LogoutEvent;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.widget.UnregisterDialog;
import com.orhanobut.hawk.Hawk;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * 更多: change the password, send feedback, log out.
 */
public class MoreFragment extends BaseFragment {

    /**
     * Keys under which newInstance stores its two strings in the argument Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Bound in initView, then read by the click handlers and cleared by the success callbacks.
     */
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etFeedback;

    public MoreFragment() {
        // Required empty public constructor
    }

    /**
     * The same factory as the other tabs; nothing here reads the two values.
     */
    public static MoreFragment newInstance(String param1, String param2) {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutRes() {
        // The ids looked up in initView must exist in this layout, or findViewById returns null.
        return R.layout.fragment_more;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        etOldPwd = mRootView.findViewById(R.id.et_old_pwd);
        etNewPwd = mRootView.findViewById(R.id.et_new_pwd);
        etFeedback = mRootView.findViewById(R.id.et_feedback);
        mRootView.findViewById(R.id.tv_modify_pwd).setOnClickListener(v -> {
            // Both values are trimmed, so a field holding only spaces counts as empty and gets the
            // toast below instead of a request.
            String oldPwd = etOldPwd.getText().toString().trim();
            String newPwd = etNewPwd.getText().toString().trim();
            if (StringUtils.isEmpty(oldPwd) || StringUtils.isEmpty(newPwd)) {
                ToastUtils.showShort("请输入原密码和新密码");
                return;
            }
            // The ModifyPwdBean constructor takes the new password first and the old one second.
            modifyPwd(new ModifyPwdBean(newPwd, oldPwd));
        });
        // Feedback has no empty check, so an empty trimmed string is posted as it is.
        mRootView.findViewById(R.id.tv_feedback).setOnClickListener(v ->
                postFeedback(new FeedBackPostBean(etFeedback.getText().toString().trim())));
        mRootView.findViewById(R.id.tv_logout).setOnClickListener(v -> {
            // A new dialog is built on each tap, and only a true answer leads to loginOut; false
            // just closes the dialog.
            UnregisterDialog dialog = UnregisterDialog.newInstance();
            dialog.setOnItemSelect(unregister -> {
                dialog.dismiss();
                if (unregister) {
                    loginOut();
                }
            });
            // The child fragment manager makes the dialog belong to this fragment rather than to
            // the activity.
            dialog.show(getChildFragmentManager());
        });
    }

    private void modifyPwd(ModifyPwdBean modifyPwdBean) {
        // switchSchedulers sets the threads, and AutoDispose ties the subscription to this
        // fragment's lifecycle, so a reply arriving after the fragment goes away is dropped.
        RetrofitUtils.getInstance().getApiService()
                .modifyPwd(modifyPwdBean)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CommonBean>() {
                    @Override
                    protected void onSuccess(CommonBean data) {
                        ToastUtils.showShort("修改成功");
                        // Both fields are cleared, so tapping again without typing hits the empty
                        // check instead of resending.
                        etOldPwd.setText("");
                        etNewPwd.setText("");
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    private void postFeedback(FeedBackPostBean feedBackPostBean) {
        RetrofitUtils.getInstance().getApiService()
                .postFeedback(feedBackPostBean)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CommonBean>() {
                    @Override
                    protected void onSuccess(CommonBean data) {
                        ToastUtils.showShort("提交成功");
                        // The field is cleared, so the same text is not sent twice by a second
                        // tap.
                        etFeedback.setText("");
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    /**
     * Ends the session on the server, then here: the login flag, token and user are cleared,
     * LoginActivity opens and MainActivity closes on LogoutEvent.
     */
    private void loginOut() {
        RetrofitUtils.getInstance().getApiService()
                .loginOut()
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CommonBean>() {
                    @Override
                    protected void onSuccess(CommonBean data) {
                        // The flag, token and user are cleared before LoginActivity is started, so
                        // the new screen finds no session left.
                        SPUtils.getInstance().put(Constant.LOGIN, false);
                        SPUtils.getInstance().remove(Constant.TOKEN);
                        Hawk.delete(Constant.USER_INFO);
                        // named, not imported, as in BaseObserver: LoginActivity joins the build
                        // with MainActivity
                        startActivity(new Intent().setClassName(requireContext(), "com.galvolin.ui.login.LoginActivity"));
                        EventBus.getDefault().post(new LogoutEvent());
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }
}
