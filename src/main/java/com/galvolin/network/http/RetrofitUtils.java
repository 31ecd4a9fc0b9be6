/*
 * Builds the app's single Retrofit ApiService lazily on the first getInstance() call and keeps a
 * static table of running requests grouped by tag. DataObserver files each subscription under its
 * tag through addDisposable, and cancel(tag) disposes them all at once. Both methods touch the
 * shared map only under the class lock.
 */
package com.galvolin.network.http;

import com.galvolin.APP;
import com.galvolin.constant.Constant;
import com.galvolin.network.interf.ApiService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, pointed at Constant.BASE_URL.
 */
public class RetrofitUtils {

    /**
     * volatile, so a thread that sees a non-null instance also sees the fully built apiService
     * inside it.
     */
    private static volatile RetrofitUtils instance;
    /**
     * Shared by every caller; it is read and written only inside the two synchronized static
     * methods below.
     */
    private static final Map<String, List<Disposable>> TAGGED = new HashMap<>();

    private final ApiService apiService;

    private RetrofitUtils() {
        // Responses are cached on disk in an "http" folder of the app cache, up to 10 × 1024 ×
        // 1024 bytes. The two interceptors run in the order they are added.
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(new File(APP.getContext().getCacheDir(), "http"), 10 * 1024 * 1024))
                .addInterceptor(new NoNetCacheInterceptor())
                .addInterceptor(new NetCacheInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static RetrofitUtils getInstance() {
        if (instance == null) {
            synchronized (RetrofitUtils.class) {
                // Checked again under the lock, so two threads that both pass the first check
                // still build only one client.
                if (instance == null) {
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Keeps the request under its tag; untagged requests are not kept.
     */
    public static synchronized void addDisposable(String tag, Disposable disposable) {
        if (tag == null) {
            return;
        }
        List<Disposable> list = TAGGED.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            TAGGED.put(tag, list);
        }
        list.add(disposable);
    }

    /**
     * Drops every request running under the tag.
     */
    public static synchronized void cancel(String tag) {
        // The list is removed before disposing, so a later cancel of the same tag finds nothing.
        // New requests under that tag start a fresh list.
        List<Disposable> list = TAGGED.remove(tag);
        if (list != null) {
            for (Disposable disposable : list) {
                disposable.dispose();
            }
        }
    }
}
