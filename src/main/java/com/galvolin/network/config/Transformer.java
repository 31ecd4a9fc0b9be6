package com.galvolin.network.config;

import com.galvolin.bean.BaseData;
import com.galvolin.widget.LoadingDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io threads, hands its data to the main thread and turns a failure code
 * into an error carrying the server's message.
 */
public class Transformer {

    /** the code of a successful answer */
    public static final int SUCCESS = 200;
    /** the code the server answers when the account has logged in on another phone */
    public static final int RELOGIN = 15;

    public static <T> ObservableTransformer<BaseData<T>, T> switchSchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .map(Transformer::unwrap)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The same, with the dialog shown while the request runs.
     */
    public static <T> ObservableTransformer<BaseData<T>, T> switchSchedulers(final LoadingDialog dialog) {
        return upstream -> upstream
                .compose(Transformer.<T>switchSchedulers())
                .doOnSubscribe(disposable -> dialog.show())
                .doFinally(dialog::dismiss);
    }

    private static <T> T unwrap(BaseData<T> baseData) {
        if (baseData.getCode() != SUCCESS) {
            throw new ApiException(baseData.getCode(), baseData.getMsg());
        }
        return baseData.getData();
    }
}
