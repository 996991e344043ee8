/*
 * Draws the login screen, shows the agreement text with two tappable links, and hands the login
 * itself to LoginPresenter. Pressing submit checks the agreement box and then calls the presenter.
 * The presenter reports back through login, loginError and showLoading/hideLoading. On success it
 * posts a sticky login event and notifies the host through ILoginActCallBack if the host
 * implements it; otherwise it finishes the host. The "noBack" argument hides the close button and
 * changes the agreement wording.
 */
package com.velberio.app.user.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.app.user.ILoginActCallBack;
import com.velberio.app.user.R;
import com.velberio.app.user.contract.ILoginContract;
import com.velberio.app.user.presenter.LoginPresenter;
import com.velberio.app.webview.UserWebViewActivity;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends CommonBaseMVPFragment implements ILoginContract.View {

    private LoginPresenter loginPresenter;
    /**
     * Stays false when no arguments are given, so the close button shows by default.
     */
    private boolean noBack = false;


    CheckBox mCBAgree;
    ImageView mIVClose;
    ImageView mIVLoading;

    ConstraintLayout mLoadingLayout;
    View mTopView;
    TextView mTVTitle;
    TextView mTVDesc;
    @Override
    protected int getLayoutRes() {
        return R.layout.user_login_layout;
    }


    @Override
    protected void bindView(View v) {
        super.bindView(v);
        mLoadingLayout = v.findViewById(R.id.user_login_loading_layout);
        mIVLoading     = v.findViewById(R.id.user_loading);
        mIVClose       = v.findViewById(R.id.user_login_act_close);
        mTVTitle       = v.findViewById(R.id.user_login_act_title);
        mTVDesc        = v.findViewById(R.id.desc);
        mCBAgree       = v.findViewById(R.id.agree_cb);
        mTopView       = v.findViewById(R.id.top_view);


        v.findViewById(R.id.user_login_act_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLogin();
            }
        });

        v.findViewById(R.id.user_login_act_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });

        addPresenter(loginPresenter = new LoginPresenter());

        if(getArguments()!=null){
            noBack = getArguments().getBoolean("noBack");
            if(noBack){
                mIVClose.setVisibility(View.GONE);
            }else{
                mIVClose.setVisibility(View.VISIBLE);
            }
        }else {
            mIVClose.setVisibility(View.VISIBLE);
        }

        ConstraintLayout.LayoutParams mlp = (ConstraintLayout.LayoutParams) mIVClose.getLayoutParams();
        // Puts the close button the status bar height plus 45dp (converted to pixels) from the
        // top.
        mlp.topMargin =  LayoutUtils.statusBarHeight(getActivity().getApplicationContext())+ LayoutUtils.dpToPx(getContext(),45.0f);
        mIVClose.setLayoutParams(mlp);

        ConstraintLayout.LayoutParams mlptop = (ConstraintLayout.LayoutParams) mTopView.getLayoutParams();
        // Pushes the top view down by exactly the status bar height.
        mlptop.topMargin = LayoutUtils.statusBarHeight(getContext());
        mTopView.setLayoutParams(mlptop);


        // Span offsets depend on title's length: with noBack false the title has 6 characters, so
        // the first link covers 6..15 (its 9-character bracketed title), the full text is 22
        // characters, and the second link covers the last 6, 16..22.
        String title =  noBack?"登录即注册并代表同意":"已阅读并同意";
        String style = title+"《优选汇用户协议》和《隐私协议》";
        SpannableString spannableString = new SpannableString(style);
        // Each link gets an underline and a ClickableSpan over the same range, so what looks like
        // a link is what responds to a tap.
        spannableString.setSpan(new UnderlineSpan(),title.length(), title.length()+9 ,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(),spannableString.length()-6 , spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), UserWebViewActivity.class);
                intent.putExtra("_web_view_title", getString(R.string.user_licence));
                intent.putExtra("_web_view_load_url", "https://m.pricecompare.example/H5/licence");
                startActivity(intent);
            }
        }, title.length(), title.length()+9 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), UserWebViewActivity.class);
                intent.putExtra("_web_view_title", getString(R.string.user_secret_licence));
                intent.putExtra("_web_view_load_url", "https://m.pricecompare.example/H5/help/licence");
                startActivity(intent);
            }
        },spannableString.length()-6 , spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Grey is laid over the whole string, the links included.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),0 , spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops a coloured box from showing on tap, and LinkMovementMethod
        // is needed for the ClickableSpans to get clicks at all.
        mTVDesc.setHighlightColor(Color.TRANSPARENT);
        mTVDesc.setText(spannableString);
        mTVDesc.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onResume() {
        super.onResume();

        StatusUtil.setStatusBarDarkMode(requireActivity(),true);
    }

    public void onLogin() {
        // Login is blocked with a toast until the agreement box is ticked.
        if(!mCBAgree.isChecked()){
            Toast.makeText(getContext(),"请先阅读并同意条款",Toast.LENGTH_SHORT).show();
            return;
        }
        if(loginPresenter!=null)
            loginPresenter.login();
    }

    public void onClose() {
        // A host that implements ILoginActCallBack decides how to close, for example
        // LoginActivity.close; any other host is just finished.
        if(getActivity() instanceof ILoginActCallBack){
            ((ILoginActCallBack)getActivity()).close();
        }else{
            getActivity().finish();
        }
    }

    @Override
    public void login(boolean isSuccess) {

        // isSuccess is not read; reaching this method is treated as success.
        Toast.makeText(getActivity().getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
        BuriedPointProvider.buriedPointByParams(getActivity(),BuriedPointProvider.BuiredPoints.UserModel.LOGIN_SUCCESS,null);
        // The event is posted sticky, so subscribers that register later still get the logged-in
        // state.
        EventBus.getDefault().postSticky(new MessageEvent("com.velberio.app.IsLogin",true,""));
        if(getActivity() instanceof ILoginActCallBack){
            ((ILoginActCallBack)getActivity()).onLogined();
        }else{
            getActivity().finish();
        }
    }

    @Override
    public void loginError(int code, String msg) {
        // For code -10086 the message passed in is shown for longer; any other code gets a generic
        // retry message.
        if (code == -10086) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "登录失败，请重试", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showLoading() {
        // The loading GIF is loaded again through Glide each time loading is shown.
        Glide.with(this)
                .asGif()
                .load(R.drawable.user_login_loading)
                .into(mIVLoading);
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected boolean needClear() {
        // Returns false while the presenter is still loading; with no presenter it returns true.
        if(loginPresenter == null )
            return true;
        else
            return !loginPresenter.isLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's receiver is removed after the base teardown, and only if a presenter was
        // created.
        if(loginPresenter!=null)
            loginPresenter.removeReceiver();
    }
}
