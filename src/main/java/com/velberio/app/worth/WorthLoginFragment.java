/*
 * Shows a login screen with a terms checkbox and two tappable agreement links, and only starts
 * LoginPresenter.login once the box is checked. On a successful login it posts a Message with the
 * LoginSuccess code on the default EventBus, which the list fragment receives to leave its login
 * overlay. The presenter is created in onCreate and its receiver is removed in onDestroy.
 */
package com.velberio.app.worth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.app.user.R;
import com.velberio.app.user.contract.ILoginContract;
import com.velberio.app.user.presenter.LoginPresenter;
import com.velberio.app.webview.UserWebViewActivity;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;

import org.greenrobot.eventbus.EventBus;

public class WorthLoginFragment extends CommonBaseMVPFragment implements ILoginContract.View {
    TextView mTVDesc;
    CheckBox mCB;
    private LoginPresenter mLoginPresenter;
    View mTopView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginPresenter = new LoginPresenter();
        addPresenter(mLoginPresenter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.user_worth_fragment_login_layout;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        mTopView = view.findViewById(R.id.top_view);
        mTVDesc = view.findViewById(R.id.desc);
        mCB = view.findViewById(R.id.cb);
        SpannableString spannableString = new SpannableString("登录即注册并代表同意《本应用用户协议》和《隐私协议》");
        // The text has 26 characters; indices 10 to 19 cover the first bracketed agreement title,
        // and length minus 6 (20 to 26) covers the second one together with its brackets.
        spannableString.setSpan(new UnderlineSpan(), 10, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each clickable span opens UserWebViewActivity with a title string resource and a page
        // URL passed as extras.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), UserWebViewActivity.class);
                intent.putExtra("_web_view_title", getString(com.velberio.app.user.R.string.user_licence));
                intent.putExtra("_web_view_load_url", "https://m.app.example/H5/licence");
                startActivity(intent);
            }
        }, 10, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), UserWebViewActivity.class);
                intent.putExtra("_web_view_title", getString(com.velberio.app.user.R.string.user_secret_licence));
                intent.putExtra("_web_view_load_url", "https://m.app.example/H5/help/licence");
                startActivity(intent);
            }
        }, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the tap highlight on the links, and LinkMovementMethod is
        // required for the ClickableSpans to receive taps.
        mTVDesc.setHighlightColor(Color.TRANSPARENT);
        mTVDesc.setText(spannableString);
        mTVDesc.setMovementMethod(LinkMovementMethod.getInstance());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTopView.getLayoutParams();
        // Pushes the top view below the status bar by its height.
        params.topMargin = LayoutUtils.statusBarHeight(getContext());
        mTopView.setLayoutParams(params);
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSubmit();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusUtil.setStatusBarDarkModeNew(this, true);
    }

    void onClickSubmit() {
        // Login starts only after the checkbox is ticked; otherwise a toast asks the user to
        // accept the terms.
        if (!mCB.isChecked()) {
            Toast.makeText(getContext(), "请先阅读并同意条款", Toast.LENGTH_SHORT).show();
        } else {
            if (mLoginPresenter != null) {
                mLoginPresenter.login();
            }
        }
    }

    @Override
    public void login(boolean success) {
        if (success) {
            // A failed login posts nothing.
            EventBus.getDefault().post(new Message(MessageCode.LoginSuccess));
        }
    }

    @Override
    public void loginError(int errorCode, String errorMessage) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoginPresenter != null) {
            // Releases the presenter's receiver when the fragment is destroyed.
            mLoginPresenter.removeReceiver();
        }
    }

    @Override
    public void showLoading() {
        Log.d(TAG, "showLoading: ");
    }

    @Override
    public void hideLoading() {
        Log.d(TAG, "hideLoading: ");
    }

    @Override
    protected boolean needClear() {
        // Returns true when there is no presenter or the presenter is not loading; the base class
        // decides what this result clears.
        if (mLoginPresenter == null) return true;
        return !mLoginPresenter.isLoading();
    }

    /**
     * Non-static inner class, so instances can only be created from a WorthLoginFragment instance,
     * as login does.
     */
    public class Message {
        private int code;

        public Message(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The code is compared by subscribers such as the list fragment's onLoginStateChanged.
     */
    public interface MessageCode {
        int LoginSuccess = 1001;
    }
}
