/*
 * While the device is offline, it forces each request to the cache and adds the device-type
 * header. A 504 from that cache-only attempt is retried once with FORCE_NETWORK. Other offline
 * responses are marked as usable for 60 * 60 = 3600 seconds of staleness. Online requests pass
 * through unchanged.
 */
package com.galvolin.network.http;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoNetCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isConnected()) {
            request = request.newBuilder()
                    .addHeader("XX-Device-Type", "android")
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();

            Response response = chain.proceed(request);
            if (response.code() == 504) {
                return chain.proceed(request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build());
            }
            int maxStale = 60 * 60;
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        } else {
            return chain.proceed(request);
        }
    }
}
