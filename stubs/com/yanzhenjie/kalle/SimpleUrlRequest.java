package com.yanzhenjie.kalle;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for Kalle's GET request (see Kalle). Params go into the query, headers are sent, and
 * a null value leaves its param or header out. perform() fetches on a thread of its own and calls
 * back on the main thread: onStart, then onResponse or onException, then onEnd.
 */
public class SimpleUrlRequest {
    private final String url;
    private final StringBuilder query = new StringBuilder();
    private final Map<String, String> headers = new LinkedHashMap<>();

    SimpleUrlRequest(String url) {
        this.url = url;
    }

    public SimpleUrlRequest param(String key, String value) {
        if (value != null) {
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        return this;
    }

    public SimpleUrlRequest param(String key, int value) {
        return param(key, String.valueOf(value));
    }

    public SimpleUrlRequest addHeader(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return this;
    }

    public <S, F> void perform(final Callback<S, F> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final KalleConfig config = Kalle.getConfig();
        main.post(callback::onStart);
        new Thread(() -> {
            try {
                SimpleResponse<S, F> response = execute(config);
                main.post(() -> {
                    callback.onResponse(response);
                    callback.onEnd();
                });
            } catch (Exception e) {
                main.post(() -> {
                    callback.onException(e);
                    callback.onEnd();
                });
            }
        }, "kalle").start();
    }

    @SuppressWarnings("unchecked")
    private <S, F> SimpleResponse<S, F> execute(KalleConfig config) throws IOException {
        String target = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return new SimpleResponse<>(null);
            }
            try (InputStream in = connection.getInputStream()) {
                // The body text is cast to S as it is, whereas Kalle passes the response through
                // the Converter set in its config.
                return new SimpleResponse<>((S) new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }
}
