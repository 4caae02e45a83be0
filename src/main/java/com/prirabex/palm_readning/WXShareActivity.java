/*
 * Sends a web link to SHARE_MEDIA.WEIXIN through the Umeng ShareAction API straight from onCreate.
 * The pipe-separated "data" intent extra is split into the string fields, which fill a UMWeb with
 * a thumbnail. ShareAction then shares it, and shareListener closes the activity when the share
 * succeeds, fails or is cancelled.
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

public class WXShareActivity extends Activity {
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
            // The order is image URL, web URL, description, title, keyword. Given "img|url",
            // strs[2] throws, the message is toasted, description, title and keyword remain empty,
            // and the share is still attempted.
            String[] strs = data.split("\\|");
            imageUrl = strs[0];
            webUrl = strs[1];
            content = strs[2];
            title = strs[3];
            keyword = strs[4];
        } catch (Exception e) {
            Toast.makeText(WXShareActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        UMImage image;
        if (imageUrl != null && !"".equals(imageUrl)) {
            image = new UMImage(WXShareActivity.this, imageUrl);
        } else {
            // An empty image URL, which a missing data extra also produces, makes the thumbnail
            // fall back to the R.mipmap.ic_launcher resource.
            image = new UMImage(WXShareActivity.this, R.mipmap.ic_launcher);
        }

        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);

        new ShareAction(WXShareActivity.this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // The success, error and cancel callbacks each toast and finish, ending the activity after
        // one attempt.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(WXShareActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WXShareActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            finish();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WXShareActivity.this, "分享取消", Toast.LENGTH_LONG).show();
            finish();
        }
    };
}
