/*
 * Part of the backend stand-in: users and their sessions, the SMS codes (the SMS gateway is an
 * outside service, so the code is only kept here, where tests read it with pendingCode), passwords,
 * feedback and the app version record.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {

    public static final class User {
        public final String userId;
        public final String phone;
        public volatile String password;
        public final String name;

        User(String[] f) {
            userId = f[0];
            phone = f[1];
            password = f[2];
            name = f[3];
        }
    }

    private final Backend backend;
    private final Map<String, User> byPhone = new LinkedHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** feedback as it came: userId and content */
    public final List<String[]> feedback = Collections.synchronizedList(new ArrayList<>());
    /** the newest version: code, name, necessary, file, remarks */
    public volatile String[] version;

    Accounts(Backend backend) throws IOException {
        this.backend = backend;
        for (String[] f : Regions.table("users.tsv")) {
            User user = new User(f);
            byPhone.put(user.phone, user);
        }
        version = Regions.table("app_version.tsv").get(0);
    }

    /** the SMS code the phone was last sent, or null */
    public String pendingCode(String phone) {
        return codes.get(phone);
    }

    public User user(String phone) {
        return byPhone.get(phone);
    }

    void register() {
        backend.openRoute("POST", "api/app/login", r -> {
            JsonObject body = r.body().getAsJsonObject();
            User user = byPhone.get(string(body, "username"));
            if (user == null || !user.password.equals(string(body, "password"))) {
                throw new Backend.ApiError("账号或密码错误");
            }
            r.giveToken(backend.newToken(user.userId));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", user.userId);
            data.put("username", user.phone);
            data.put("name", user.name);
            return data;
        });
        backend.openRoute("GET", "api/app/getMobileVerifyCode", r -> {
            String phone = r.require("phone");
            if (!byPhone.containsKey(phone)) {
                throw new Backend.ApiError("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            return new LinkedHashMap<>();
        });
        backend.openRoute("PUT", "api/app/updatePassword", r -> {
            JsonObject body = r.body().getAsJsonObject();
            String phone = string(body, "phone");
            String captcha = string(body, "captcha");
            User user = byPhone.get(phone);
            if (user == null || captcha == null || !captcha.equals(codes.get(phone))) {
                throw new Backend.ApiError("验证码错误");
            }
            codes.remove(phone);
            user.password = string(body, "password");
            return new LinkedHashMap<>();
        });
        backend.route("POST", "api/sys/logout", r -> {
            backend.dropToken(r.token());
            return new LinkedHashMap<>();
        });
        backend.route("PUT", "api/sys/user/modifyPassword", r -> {
            JsonObject body = r.body().getAsJsonObject();
            User user = userById(r.userId());
            if (!user.password.equals(string(body, "oldPassword"))) {
                throw new Backend.ApiError("原密码错误");
            }
            user.password = string(body, "newPassword");
            return new LinkedHashMap<>();
        });
        backend.route("POST", "api/sys/feedback/save", r -> {
            String content = string(r.body().getAsJsonObject(), "content");
            if (content == null || content.trim().isEmpty()) {
                throw new Backend.ApiError("请输入反馈内容");
            }
            feedback.add(new String[]{r.userId(), content});
            return new LinkedHashMap<>();
        });
        backend.openRoute("GET", "api/sys/appVersion/getByCondition", r -> {
            String[] v = version;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version", v[0]);
            data.put("name", v[1]);
            data.put("necessary", v[2]);
            data.put("url", "http://" + backend.address() + "/files/" + v[3]);
            data.put("remarks", v[4]);
            return data;
        });
        // The body is a short text rather than an installable package, so a download of it
        // completes but the saved file is not a valid APK.
        backend.rawRoute("files/update.apk", r -> new Backend.Raw("application/vnd.android.package-archive",
                ("update package of version " + version[4]).getBytes(StandardCharsets.UTF_8)));
    }

    User userById(String userId) {
        for (User user : byPhone.values()) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        throw new Backend.ApiError(Backend.UNAUTHORIZED, "请先登录");
    }

    static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
