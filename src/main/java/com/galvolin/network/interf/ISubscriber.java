/*
 * Callbacks for a request's result, error message, completion and subscription.
 */
package com.galvolin.network.interf;

import io.reactivex.disposables.Disposable;

public interface ISubscriber<T> {

    void doOnNext(T t);

    void doOnError(String msg);

    void doOnCompleted();

    void doOnSubscribe(Disposable disposable);
}
