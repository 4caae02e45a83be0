/*
 * Shares one web link to SHARE_MEDIA.SINA through the Umeng ShareAction API as soon as the
 * activity is created. onCreate splits the "data" intent extra into the string fields, wraps them
 * in a UMWeb with a thumbnail, and passes it to ShareAction with shareListener, whose callbacks
 * close the activity.
 */
package com.prirabex.palm_readning;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WBShareActivity extends Activity {
    String data = "";
    String imageUrl = "";
    String title = "";
    String content = "";
    String webUrl = "";
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getStringExtra("data") != null) {
            data = getIntent().getStringExtra("data");
        }
        try {
            // Expects image URL, web URL, description, title and keyword joined by "|". For
            // "a|b|c", strs[3] throws, the error is toasted, title and keyword stay empty, and the
            // share still runs.
            String[] strs = data.split("\\|");
            imageUrl = strs[0];
            webUrl = strs[1];
            content = strs[2];
            title = strs[3];
            keyword = strs[4];
        } catch (Exception e) {
            Toast.makeText(WBShareActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        UMImage image;
        if (imageUrl != null && !"".equals(imageUrl)) {
            image = new UMImage(WBShareActivity.this, imageUrl);
        } else {
            // An empty image URL, as when the data extra is missing, falls back to the
            // R.mipmap.ic_launcher resource.
            image = new UMImage(WBShareActivity.this, R.mipmap.ic_launcher);
        }

        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);

        new ShareAction(WBShareActivity.this)
                .setPlatform(SHARE_MEDIA.SINA)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Success, error and cancel each show a toast and then finish, so the activity serves a
        // single share attempt.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(WBShareActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WBShareActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            finish();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WBShareActivity.this, "分享取消", Toast.LENGTH_LONG).show();
            finish();
        }
    };
}
