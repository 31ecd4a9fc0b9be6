package com.galvolin.network.observer;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.galvolin.APP;
import com.galvolin.constant.Constant;
import com.galvolin.network.config.ApiException;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.interf.ISubscriber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands the Observer events to ISubscriber. When the server says the account logged in on another
 * phone, the session ends and LoginActivity says so.
 */
public abstract class BaseObserver<T> implements Observer<T>, ISubscriber<T> {

    protected boolean isHideToast() {
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException && ((ApiException) e).getCode() == Transformer.RELOGIN) {
            SPUtils.getInstance().put(Constant.LOGIN, false);
            // named, not imported: the network layer does not depend on the screens
            Intent intent = new Intent().setClassName(APP.getContext(), "com.galvolin.ui.login.LoginActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isReload", Transformer.RELOGIN);
            APP.getContext().startActivity(intent);
        }
        doOnError(e.getMessage());
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }
}
