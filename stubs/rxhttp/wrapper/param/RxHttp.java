// Stand-in for RxHttp (com.github.liujingxing.rxhttp:rxhttp), which no registry here serves: only the members this app calls.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public final class RxHttp {
    static OkHttpClient client;
    private static String domain = "";

    private RxHttp() {
    }

    public static void init(OkHttpClient okHttpClient, String baseUrl) {
        client = okHttpClient;
        domain = baseUrl == null ? "" : baseUrl;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url.startsWith("http") ? url : domain + url);
    }
}
