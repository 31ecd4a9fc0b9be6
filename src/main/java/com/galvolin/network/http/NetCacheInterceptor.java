/*
 * Adds a device-type header and the stored token to each request made while connected, saves any
 * token the server returns, and marks the response publicly cacheable with zero max age; offline
 * requests pass through unchanged.
 */
package com.galvolin.network.http;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvolin.constant.Constant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (NetworkUtils.isConnected()) {
            request = request.newBuilder()
                    .addHeader("XX-Device-Type", "android")
                    .addHeader("Authorization", SPUtils.getInstance().getString(Constant.TOKEN))
                    .build();
            // The token was read before this call, so a token saved from this response only
            // reaches later requests.
            Response response = chain.proceed(request);
            String authorizing = response.header("Authorization");
            if (!StringUtils.isEmpty(authorizing)) {
                SPUtils.getInstance().put(Constant.TOKEN, authorizing);
            }
            String updatedAuthorization = response.header("updatedAuthorization");
            // This check runs second, so when both headers are present the updatedAuthorization
            // value is the one left stored.
            if (!StringUtils.isEmpty(updatedAuthorization)) {
                SPUtils.getInstance().put(Constant.TOKEN, updatedAuthorization);
            }
            int maxAge = 0;
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        } else {
            // Offline, neither the headers nor the Cache-Control rewrite are applied.
            return chain.proceed(request);
        }
    }
}
