/*
 * Builds one request and runs it asynchronously on a shared OkHttp client: a content body makes it
 * a JSON POST, and no body makes it a GET. execute parses the answer on OkHttp's thread using the
 * callback's own parse, then hands the result or the error to the main thread.
 */
package com.hfd.common.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends a request on OkHttp; the system property api.base, when set, replaces each URL's scheme, host and port. */
public class HttpBuiler
{
    /**
     * Shared by every builder, so all calls use one dispatcher and one connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final HttpUrl.Builder url;
    private String content;

    private HttpBuiler(String url) {
        this.url = HttpUrl.get(url).newBuilder();
        String base = System.getProperty("api.base");
        if (base != null) {
            HttpUrl baseUrl = HttpUrl.get(base);
            // Path and query are kept; a base with no explicit port supplies its scheme's default,
            // such as 443 for https.
            this.url.scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port());
        }
    }

    public static HttpBuiler getBuilder(String url, Map<String, String> params) {
        return new HttpBuiler(url);
    }

    public static HttpBuiler postStringBuilder(String url) {
        // An empty body still makes execute send a POST.
        return new HttpBuiler(url).content("");
    }

    public HttpBuiler content(String json) {
        content = json;
        return this;
    }

    public HttpBuiler build() {
        return this;
    }

    public <T> void execute(GenericsCallback<T> callback) {
        Request.Builder request = new Request.Builder().url(url.build());
        if (content != null) {
            request.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), content));
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    // A non-2xx status becomes an IOException so that it reaches onError the same
                    // way a network failure does; try-with-resources closes the response either
                    // way.
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code());
                    }
                    // Parsing here keeps Gson off the main thread, and a parse exception also goes
                    // to onError.
                    T model = callback.parse(answer.body().string());
                    mainHandler.post(() -> callback.onResponse(model, 0));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
