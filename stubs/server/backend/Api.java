/*
 * Part of the backend stand-in: every group of paths it serves. A handler returns the data of
 * the envelope, never null (the app's RxJava can't emit null): an empty map where there is none.
 */
package backend;

final class Api {

    private Api() {
    }

    static void registerAll(Backend backend) {
        backend.accounts.register();
        RegionApi.register(backend);
        ReportApi.register(backend);
        PanelApi.register(backend);
        RankApi.register(backend);
        MapApi.register(backend);
        ContrastApi.register(backend);
        HomeApi.register(backend);
        backend.rawRoute("", r -> new Backend.Raw("text/plain", "ok".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        backend.rawRoute("privacy", r -> new Backend.Raw("text/html;charset=utf-8",
                "<html><body><h1>隐私协议</h1></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }
}
