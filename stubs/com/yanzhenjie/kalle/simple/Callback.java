package com.yanzhenjie.kalle.simple;

/**
 * Replacement for Kalle's request callback (see com.yanzhenjie.kalle.Kalle), called on the main
 * thread.
 */
public abstract class Callback<S, F> {
    public abstract void onStart();

    public abstract void onResponse(SimpleResponse<S, F> response);

    public abstract void onException(Exception e);

    public abstract void onCancel();

    public abstract void onEnd();
}
