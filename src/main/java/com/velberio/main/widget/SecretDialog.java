/*
 * Builds the content of a consent dialog with two buttons and a paragraph in which two agreement
 * titles are clickable links. Confirming stores a read flag in shared preferences, then notifies
 * the callback and hides the dialog. Cancelling sends the app home through the application
 * instance and hides the dialog. Tapping either title reports which agreement was chosen to the
 * callback and also hides the dialog. The callback may be null; every use of it is null-checked.
 */
package com.velberio.main.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.R;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.widget.dialog.Dialog;
import com.velladex.base.widget.dialog.DialogContentView;

public class SecretDialog extends Dialog {

    public interface OnClickCallBack {
        void onClickUserSecret(int type);

        default void onClickSure() {

        }
    }

    private OnClickCallBack callBack;

    public SecretDialog(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected DialogContentView getContentView(Activity activity) {

        // The two %s placeholders take the bracketed agreement titles, so those titles appear in
        // the text and later indexOf calls can find them to place the spans.
        String content = String.format("1.安全可靠：我们竭尽全力通过合理有效的信息安全技术及管理流程，防止您的信息泄露、损毁、丢失。\n" +
                "2.自主选择：我们为您提供便利的信息管理选项，以便您做出合适的选择，管理您的个人信息。\n" +
                "3.保护通信秘密：我们严格遵照%s和%s，保护您的通信秘密，为您提供安全的通信服务。\n" +
                "4.合理必要：为了向您和其他用户提供更好的服务，我们仅收集必要的信息。\n" +
                "5.清晰透明：我们努力使用简明易懂的表述，向您介绍隐私政策，以便您清晰地了解我们的信息处理方式。\n" +
                "6. 将隐私保护融入产品设计：我们在产品或服务开发的各个环节，综合法律、产品、设计等多方因素，融入隐私保护的理念。", "《用户使用协议》", "《用户隐私协议》");

        DialogContentView contentView = new DialogContentView(activity);
        View view = View.inflate(activity, R.layout.base_secret_layout, null);

        Button btSure = view.findViewById(R.id.button_sure);
        btSure.setOnClickListener(v -> {
            // The flag is saved before the callback runs, so code in onClickSure already sees the
            // dialog as read.
            SharedPreferenceUtil.getInstance(activity).saveBoolean("_read_secret", true);
            if (callBack != null) {
                callBack.onClickSure();
            }
            hide();
        });

        // This id comes from the main module's resources, while the other views use the base
        // module's resources, though all of them are looked up in the same inflated layout.
        Button btCancel = view.findViewById(com.velberio.main.R.id.button_cancel);
        btCancel.setOnClickListener(v -> {
            // Cancelling saves nothing, so the read flag stays unset.
            CommonBaseApplication.instance.backHome();
            hide();
        });

        TextView textView = view.findViewById(R.id.text_view);
        SpannableString string = new SpannableString(content);
        //用户使用协议
        ClickableSpan usageSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callBack != null) {
                    // 0 opens the usage agreement; privacySpan passes 1 for the privacy agreement.
                    callBack.onClickUserSecret(0);
                }
                hide();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#007AC3"));
                ds.setUnderlineText(false);
            }
        };
        // The span length of 8 is the number of characters in the bracketed title, two brackets
        // plus six characters; indexOf finds its first occurrence, at item 3.
        string.setSpan(usageSpan, content.indexOf("《用户使用协议》"), content.indexOf("《用户使用协议》") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //用户隐私协议
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callBack != null) {
                    callBack.onClickUserSecret(1);
                }
                hide();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#007AC3"));
                ds.setUnderlineText(false);
            }
        };
        // Same span rule as above, so the second title covers its own 8 characters starting where
        // indexOf finds it.
        string.setSpan(privacySpan, content.indexOf("《用户隐私协议》"), content.indexOf("《用户隐私协议》") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
        // neither title would respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(string);

        // The inflated layout fills the content view in both directions.
        contentView.addView(view, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return contentView;
    }
}
