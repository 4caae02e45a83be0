package com.yanzhenjie.kalle;

/**
 * Replacement for Kalle's configuration (see Kalle): the connect and read timeouts.
 */
public final class KalleConfig {
    final int connectTimeout;
    final int readTimeout;

    private KalleConfig(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int connectTimeout = 10000;
        private int readTimeout = 10000;

        private Builder() {
        }

        /**
         * This builder has no setters, unlike Kalle's, so every config keeps the 10000 ms
         * timeouts.
         */
        public KalleConfig build() {
            return new KalleConfig(this);
        }
    }
}
