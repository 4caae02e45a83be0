/*
 * Shares a web link to SHARE_MEDIA.WEIXIN_CIRCLE with the Umeng ShareAction API as soon as the
 * activity starts. onCreate turns the "data" intent extra into title, description, link and
 * thumbnail, builds a UMWeb from them, and starts the share with shareListener as the callback.
 * That callback ends the activity once the share is resolved.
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

public class WXLINEShareActivity extends Activity {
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
            // The fields must come in the order image URL, web URL, description, title, keyword,
            // separated by "|". With fewer parts, the first missing index throws, a toast shows
            // the message, the later fields stay empty, and sharing continues anyway.
            String[] strs = data.split("\\|");
            imageUrl = strs[0];
            webUrl = strs[1];
            content = strs[2];
            title = strs[3];
            keyword = strs[4];
        } catch (Exception e) {
            Toast.makeText(WXLINEShareActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        UMImage image;
        if (imageUrl != null && !"".equals(imageUrl)) {
            image = new UMImage(WXLINEShareActivity.this, imageUrl);
        } else {
            // When no image URL was parsed, for example because data stayed "", the
            // R.mipmap.ic_launcher resource is used as the thumbnail.
            image = new UMImage(WXLINEShareActivity.this, R.mipmap.ic_launcher);
        }

        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);

        new ShareAction(WXLINEShareActivity.this)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Every outcome except onStart shows a toast and calls finish, so each launch handles one
        // share.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(WXLINEShareActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WXLINEShareActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            finish();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WXLINEShareActivity.this, "分享取消", Toast.LENGTH_LONG).show();
            finish();
        }
    };
}
