package com.galvolin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.galvolin.constant.Constant;
import com.galvolin.network.http.RetrofitUtils;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * What the tests share: the backend replacement, started once in-process on a free port with the
 * app's setting pointed at it, and a wait that runs the main looper while requests are answered.
 */
public final class Harness {

    private static Backend backend;

    private Harness() {
    }

    /** The running backend; call it before the app first reads Constant. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("galvolin.server", backend.address());
            System.setProperty("galvolin.privacy", "http://" + backend.address() + "/privacy");
        }
        return backend;
    }

    /**
     * Starts each test clean: the backend up, no client, bus subscribers or stored login left by
     * an earlier test.
     */
    public static Backend fresh() {
        Backend server = backend();
        setStatic(RetrofitUtils.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        SPUtils.getInstance().clear();
        Hawk.deleteAll();
        return server;
    }

    /** Logs the user in on the server and keeps the session as LoginActivity does. */
    public static void login(String phone, String password) {
        try (okhttp3.Response response = loginElsewhere(phone, password)) {
            SPUtils.getInstance().put(Constant.TOKEN, response.header("Authorization"));
            String data = com.google.gson.JsonParser.parseString(response.body().string())
                    .getAsJsonObject().get("data").toString();
            Hawk.put(Constant.USER_INFO, com.blankj.utilcode.util.GsonUtils.fromJson(data,
                    com.galvolin.bean.LoginDataBean.class));
            SPUtils.getInstance().put(Constant.LOGIN, true);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the user in as another phone would, which the app's session doesn't see. */
    public static okhttp3.Response loginElsewhere(String phone, String password) throws java.io.IOException {
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://" + backend().address() + "/api/app/login")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"),
                        "{\"username\":\"" + phone + "\",\"password\":\"" + password + "\"}"))
                .build()).execute();
    }

    /** Runs the step while nothing answers at the server's address, then starts it again there. */
    public static synchronized void serverDown(Runnable step) throws java.io.IOException {
        int port = Integer.parseInt(backend().address().substring(backend.address().indexOf(':') + 1));
        backend.stop();
        try {
            step.run();
        } finally {
            backend = Backend.start(port);
        }
    }

    /**
     * The text of the newest toast: ToastUtils puts its message in a view of its own, so it is
     * read from that view's TextView.
     */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = text(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * The options a chart view last handed to its page (AAChartView calls the page's aaDraw with
     * them once the page has loaded, which is signalled here).
     */
    public static com.google.gson.JsonObject chart(android.webkit.WebView chart) {
        org.robolectric.shadows.ShadowWebView web = shadowOf(chart);
        web.getWebViewClient().onPageFinished(chart, web.getLastLoadedUrl());
        String js = web.getLastEvaluatedJavascript();
        return com.google.gson.JsonParser.parseString(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')))
                .getAsJsonObject();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
