package com.galvolin.network.observer;

import com.galvolin.network.http.RetrofitUtils;

import io.reactivex.disposables.Disposable;

/**
 * The observer the screens use. A request whose setTag() names a tag can be dropped with
 * RetrofitUtils.cancel(tag).
 */
public abstract class DataObserver<T> extends CommonObserver<T> {

    protected String setTag() {
        return null;
    }

    @Override
    public void doOnSubscribe(Disposable disposable) {
        RetrofitUtils.addDisposable(setTag(), disposable);
    }
}
