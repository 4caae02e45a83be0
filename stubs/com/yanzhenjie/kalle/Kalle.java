package com.yanzhenjie.kalle;

/**
 * Replacement for the Kalle HTTP client, which no registry here serves: only the members this app
 * calls. Requests are real GETs over HttpURLConnection (see SimpleUrlRequest).
 */
public final class Kalle {
    private static KalleConfig config = KalleConfig.newBuilder().build();

    private Kalle() {
    }

    public static void setConfig(KalleConfig config) {
        Kalle.config = config;
    }

    static KalleConfig getConfig() {
        return config;
    }

    public static SimpleUrlRequest get(String url) {
        return new SimpleUrlRequest(url);
    }
}
