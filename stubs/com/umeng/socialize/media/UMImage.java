package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the share SDK's image (see com.umeng.socialize.ShareAction): an image URL or an
 * app resource, shown by its name.
 */
public class UMImage {
    private final String source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = context.getResources().getResourceName(resId);
    }

    @Override
    public String toString() {
        return source;
    }
}
