// Stand-in for RxHttp (com.github.liujingxing.rxhttp:rxhttp), which no registry here serves: only the members this app calls.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.IOException;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttpFormParam {
    private static final Gson GSON = new Gson();
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    public RxHttpFormParam add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url).post(form.build()).build();
            try (Response response = RxHttp.client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status surfaces here as a plain IOException, whereas RxHttp raises
                    // its own HttpStatusCodeException.
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                T result = GSON.fromJson(response.body().string(), type);
                if (result == null) {
                    throw new JsonParseException("Empty response body for " + url);
                }
                return result;
            }
        }).subscribeOn(Schedulers.io());
    }
}
