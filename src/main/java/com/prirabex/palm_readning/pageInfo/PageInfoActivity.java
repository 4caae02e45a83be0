/*
 * Shows one information item as a list: the header holds two web pages and the rows are comments
 * fetched from the server. onCreate builds three endpoint URLs, reads the item id and the token
 * from the intent extras, wires the views, and then calls doResume() once. doResume() sends the
 * detail and comment requests. The detail response fills the shared bean field and attaches the
 * web header, and showPopupWindow() reads that same bean, so sharing does nothing until the detail
 * has loaded. putMsg() posts the text typed in the input as a comment and sends the token as a
 * header.
 */
package com.prirabex.palm_readning.pageInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eyoung.plugin.patient.Api;
import com.prirabex.palm_readning.GsonUtils;
import com.prirabex.palm_readning.R;
import com.prirabex.palm_readning.WBShareActivity;
import com.prirabex.palm_readning.WXLINEShareActivity;
import com.prirabex.palm_readning.WXShareActivity;
import com.prirabex.palm_readning.pageInfo.bean.CommonBean;
import com.prirabex.palm_readning.pageInfo.bean.MassData;
import com.prirabex.palm_readning.pageInfo.bean.PageInfoBean;
import com.prirabex.palm_readning.util.CommonUtil;
import com.prirabex.palm_readning.webview.WebActivity;
import com.prirabex.palm_readning.webview.common.CommonWebViewClient;
import com.prirabex.palm_readning.webview.views.SimpleWebPage;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class PageInfoActivity extends Activity {
    ListView listView;
    ImageView back, share;
    PageAdapter adapter;
    /**
     * Endpoint URLs, filled in onCreate; the empty defaults are overwritten before any request is
     * sent.
     */
    String detail = "";
    String id, queryComment = "";
    String token, commentAdd = "";
    EditText msg;
    TextView put;
    /**
     * Null until a detail response parses with data; both the share button and the header depend
     * on it.
     */
    PageInfoBean bean;
    SimpleWebPage detailPage;
    /**
     * Header view for the list; it is filled with the two web pages in onCreate but attached only
     * after the detail arrives.
     */
    View web;
    LinearLayout webRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitypage);
        // All three endpoints share the prefix returned for the host key, so a different host
        // changes them together; only the paths differ.
        detail = CommonUtil.fetchString(Api.Companion.getHOST_URL(), "") + "/rest/zyjx/app/information/detail";
        queryComment = CommonUtil.fetchString(Api.Companion.getHOST_URL(), "") + "/rest/zyjx/app/comment/queryComment";
        commentAdd = CommonUtil.fetchString(Api.Companion.getHOST_URL(), "") + "/rest/zyjx/app/comment/commentAdd";

        // Installs a default Kalle configuration before this activity sends any request.
        Kalle.setConfig(KalleConfig.newBuilder().build());

        // If an extra is missing, id or token stays null and is still passed to the requests
        // below.
        if (getIntent() != null && getIntent().getStringExtra("data") != null) {
            id = getIntent().getStringExtra("data");
        }
        if (getIntent() != null && getIntent().getStringExtra("token") != null) {
            token = getIntent().getStringExtra("token");
        }
        listView = findViewById(R.id.list_view);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());
        share = findViewById(R.id.share);
        msg = findViewById(R.id.edit);
        put = findViewById(R.id.put);
        put.setOnClickListener(v -> putMsg());
        share.setOnClickListener(view -> showPopupWindow(PageInfoActivity.this));
        web = LayoutInflater.from(this).inflate(R.layout.webview_foot, null);
        webRootView = web.findViewById(R.id.webview_root);
        detailPage = new SimpleWebPage(this);
        CommonWebViewClient commonWebViewClient = new CommonWebViewClient();
        commonWebViewClient.setCallback((view, url) -> {
            Intent intent = new Intent(view.getContext(), WebActivity.class);
            intent.putExtra("title", "资讯详情");
            intent.putExtra("url", url);
            intent.putExtra("showShare", 1);
            view.getContext().startActivity(intent);
        });
        // Only the detail page gets this client, so links tapped in it open in WebActivity. The
        // footer page keeps default handling.
        detailPage.getWebView().setWebViewClient(commonWebViewClient);
        SimpleWebPage footerPage = new SimpleWebPage(PageInfoActivity.this);
        webRootView.addView(detailPage);
        webRootView.addView(footerPage);
        // The footer always loads this fixed page, whatever the item is.
        footerPage.getWebView().loadUrl("http://static.example/APK/Downloads/zyjx/zyjx_webview_foot.htm");
        adapter = new PageAdapter(this);
        listView.setAdapter(adapter);
        // Data loads once per creation; onResume does not repeat it, so returning to the screen
        // does not refresh the comments.
        doResume();
    }


    /**
     * Deliberately empty; loading happens through doResume() from onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The two requests run independently, and their responses may arrive in either order. Only
     * successful responses carrying data are handled; on exception, cancel or a failed answer,
     * nothing on screen changes.
     */
    void doResume() {
        Kalle.get(detail)
                .param("id", id)
                .perform(new Callback<String, String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // The parsed bean is kept in the field so showPopupWindow() can build the
                        // share string from it later.
                        bean = GsonUtils.fromJson(response.succeed(), PageInfoBean.class);
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        detailPage.getWebView().loadUrl(bean.getData().getWebUrl());
                        // The header is added on each accepted detail response; because doResume()
                        // runs once, the list gets one header.
                        listView.addHeaderView(web);

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onException(Exception e) {

                    }


                });
        // Asks only for page 1 of type-1 comments for this item; there is no paging beyond it.
        Kalle.get(queryComment)
                .param("questionId", id)
                .param("pageNo", 1)
                .param("type", 1)
                .perform(new Callback<String, String>() {

                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {

                        MassData data = GsonUtils.fromJson(response.succeed(), MassData.class);
                        if (data == null || data.getData() == null) {
                            return;
                        }

                        // The adapter's list is replaced by this page rather than appended to.
                        adapter.setList(data.getData().getList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onException(Exception e) {

                    }
                });
    }

    /**
     * The text is sent as typed, so an empty input still goes out as an empty commentContent. The
     * comment list is not reloaded afterwards.
     */
    void putMsg() {
        Kalle.get(commentAdd)
                .addHeader("zyjxAppToken", token)
                .param("questionId", id)
                .param("commentContent", msg.getText().toString())
                .param("type", "1")
                .perform(new Callback<String, String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        CommonBean commonBean = GsonUtils.fromJson(response.succeed(), CommonBean.class);
                        if (commonBean == null) {
                            return;
                        }
                        // The keyboard is hidden and the input cleared for any response that
                        // parses, before the status is checked.
                        hideSoftInput(PageInfoActivity.this, msg);
                        msg.setText("");
                        if ("1".equals(commonBean.getStatus())) {
                            Toast.makeText(PageInfoActivity.this, commonBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PageInfoActivity.this, commonBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onException(Exception e) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    //隐藏软键盘
    public static void hideSoftInput(Context context, View view) {
        // The system is asked to hide the keyboard only when the input method manager reports
        // itself active; the view supplies the window token.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showPopupWindow(final Context context) {
        // The share button is a silent no-op until the detail response has set bean with data.
        if (bean == null || bean.getData() == null) {
            return;
        }
        PageInfoBean.Data data = bean.getData();
        String shareData = data.getImgUrl() + "|"
                + data.getWebUrl() + "|"
                + data.getAbstractContent() + "|"
                + data.getTitle() + "|"
                + data.getKeyword();
        showSharePopup(context, shareData, findViewById(R.id.main_view));
    }

    /**
     * The share choices for shareData (imageUrl|webUrl|content|title|keyword), shown at the bottom
     * of anchor's window; the in-app web page uses it too.
     */
    public static void showSharePopup(final Context context, String shareData, View anchor) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_pop, null);

        RelativeLayout wx = view.findViewById(R.id.wx_rl);
        RelativeLayout wxt = view.findViewById(R.id.wx_t_rl);
        RelativeLayout wb = view.findViewById(R.id.wb_rl);
        // Each choice starts its share activity with the same string under the "data" extra. The
        // popup is not dismissed here, so it stays open behind the started activity.
        wx.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, WXShareActivity.class);
            intent.putExtra("data", shareData);
            context.startActivity(intent);
        });
        wxt.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, WXLINEShareActivity.class);
            intent.putExtra("data", shareData);
            context.startActivity(intent);
        });
        wb.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, WBShareActivity.class);
            intent.putExtra("data", shareData);
            context.startActivity(intent);
        });
        // The popup is full width and wraps its height; focusable is true, so it takes key input
        // and the back key can close it.
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background drawable is set before showing, and the popup is placed at the bottom of
        // the anchor's window with no offset.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }


}
