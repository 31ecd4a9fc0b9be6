/*
 * Turns BaseObserver callbacks into two hooks: errors may show a long toast and then reach
 * onError, each value goes to onSuccess, and completion and subscription do nothing.
 */
package com.galvolin.network.observer;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> extends BaseObserver<T> {
    @Override
    public void doOnError(String msg) {
        // When isHideToast() is true or msg is null or empty, only onError runs.
        if (!isHideToast() && !TextUtils.isEmpty(msg)) {
            ToastUtils.showLong(msg);
        }
        onError(msg);
    }

    protected abstract void onError(String msg);

    protected abstract void onSuccess(final T t);

    @Override
    public void doOnCompleted() {

    }

    @Override
    public void doOnNext(T t) {
        onSuccess(t);
    }

    @Override
    public void doOnSubscribe(Disposable disposable) {

    }


}
