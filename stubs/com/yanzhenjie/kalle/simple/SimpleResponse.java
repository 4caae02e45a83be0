package com.yanzhenjie.kalle.simple;

/**
 * Replacement for Kalle's response (see com.yanzhenjie.kalle.Kalle): succeed() is the body of a
 * 2xx answer, else null.
 */
public final class SimpleResponse<S, F> {
    private final S succeed;

    public SimpleResponse(S succeed) {
        this.succeed = succeed;
    }

    public S succeed() {
        return succeed;
    }
}
