/*
 * Shows one shared, centered consent dialog whose two cancel views, confirm view and two tappable
 * links in the message all report to a ProgressMessageImp callback. show() reuses a static
 * instance and builds the content only when that instance is not already on screen. Key events and
 * outside touches are swallowed, and no listener here closes the dialog, so it stays up until the
 * caller invokes dismiss(). dismiss() clears the static instance, so the next show() builds a new
 * dialog with that call's context and callback.
 */
package com.prirabex.palm_readning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.prirabex.palm_readning.R;

public class AgreementDialog extends Dialog {
    /**
     * The single shared instance; it stays non-null from the first show() until dismiss() clears
     * it.
     */
    private static AgreementDialog dialog;
    /**
     * Only dismiss() reads this; show() styles the text with its own context parameter.
     */
    private Context context;

    public AgreementDialog(Context context) {
        super(context);
        this.context = context;
    }

    public AgreementDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * If the shared dialog is already showing, it is returned as is, and the cancel passed here is
     * not bound, so the earlier callback stays in effect.
     */
    public static AgreementDialog show(Context context, final ProgressMessageImp cancel) {
        if (dialog == null) {
            dialog = new AgreementDialog(context, R.style.ProgressMessage);
        }
        if (!dialog.isShowing()) {
            dialog.setContentView(R.layout.agreement_dialog);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.setCanceledOnTouchOutside(false);
            // Returning true consumes every key, including back, so the keyboard cannot close the
            // dialog.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            // Both cancel views call the same callback method, so either can be removed from the
            // layout's behaviour without changing the other.
            dialog.findViewById(R.id.tv_cancel_1744).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancel != null) {
                        cancel.cancel();
                    }
                }

            });
            dialog.findViewById(R.id.tv_cancel_1745).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancel != null) {
                        cancel.cancel();
                    }
                }
            });
            dialog.findViewById(R.id.tv_1744).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (cancel != null) {
                        cancel.confirm();

                    }
                }

            });
            TextView tv_content_1744 = dialog.findViewById(R.id.tv_content_1744);
            // The underline is removed here; the link colour comes from the separate
            // ForegroundColorSpan over the same range.
            ClickableSpan serviceAgreementSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);  // 去除下划线。
                }

                @Override
                public void onClick(View widget) {
                    //服务协议

                    if (cancel != null) {
                        cancel.confirmFuwu();
                    }
                }

            };

            ClickableSpan privacyPolicySpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);  // 去除下划线。
                }

                @Override
                public void onClick(View widget) {
                    //隐私政策

                    if (cancel != null) {
                        cancel.confirmYisi();
                    }
                }

            };

            // The span ranges are fixed character offsets into this literal, so any edit to the
            // text must recompute them or the links will cover the wrong characters.
            SpannableString spannableString = new SpannableString("感谢您的信任并使用掌阅鸡西！我们根据最新法律要求，更新了隐私政策与用户协议，特地向您推送本提示。我们一直采取严格的安全防护措施来保护您的信息安全。我们会根据您使用服务的具体功能需要收集使用信息(可能涉及设备信息、操作日志等)。您可以阅读我们完整的《服务协议》和《隐私政策》了解详情信息。");
            // 注意是加到文本框中，可滑动的
            spannableString.setSpan(serviceAgreementSpan, 123, 129, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 添加点击事件
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cF4B20C)), 123, 129, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(privacyPolicySpan, 130, 136, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 添加点击事件
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cF4B20C)), 130, 136, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans,
            // and the two links would do nothing.
            tv_content_1744.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content_1744.setText(spannableString);
            dialog.show();
        }
        return dialog;
    }

    /**
     * The shared reference is cleared even when context is null and super.dismiss() is skipped.
     */
    @Override
    public void dismiss() {
        if (context != null) {
            super.dismiss();
        }
        dialog = null;
    }

    /**
     * Callback for the dialog: cancel for both cancel views, confirm for the confirm view,
     * confirmFuwu and confirmYisi for the two links in the message text.
     */
    public interface ProgressMessageImp {
        void cancel();

        void confirm();

        void confirmYisi();

        void confirmFuwu();
    }
}
