/*
 * Runs a WeChat login in two stages. login registers a broadcast receiver, then asks the model for
 * auth parameters and sends a WeChat auth request with them. The receiver, built in attachView,
 * gets the code that comes back and passes it, with the saved auth state, to the model's login
 * request. Each terminal error or success path unregisters the receiver once, guarded by
 * isRegistered, and detachView unregisters it too if it is still registered. isLoading follows the
 * loading indicator so callers can query it.
 */
package com.velberio.app.user.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velberio.app.receiver.WXLoginBroadcastReceiver;
import com.velberio.app.user.contract.ILoginContract;
import com.velberio.app.user.db.UserManager;
import com.velberio.app.user.interfaces.ILoginAuthListener;
import com.velberio.app.user.interfaces.ILoginDataListener;
import com.velberio.app.user.model.LoginModel;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.manager.UPushManager;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.receiver.ReceiverManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends CommonBasePresenter<ILoginContract.View> implements ILoginContract.Presenter {

    /**
     * Static, so every LoginPresenter shares it. onGetAuth writes it and the receiver callback
     * reads it when it sends the code to requestLogin.
     */
    private static String AuthState;
    /**
     * Set true whenever the loading indicator is shown. Cleared on each error, success and finish
     * path and in detachView.
     */
    private boolean isLoading;
    private boolean isRegistered;

    private ILoginContract.Model model;
    private WXLoginBroadcastReceiver mWeChatLoginRespReceiver;
    private IWXAPI mWXApi;

    public LoginPresenter() {
        model = new LoginModel();
    }

    @Override
    public void login() {
        // The receiver is created in attachView, so login must run after attachView.
        // isRegistered true marks that the receiver still needs unregistering. Every unregister
        // path clears it, so the receiver is unregistered at most once.
        ReceiverManager.registerReceiver(getMvpView().getContext(),mWeChatLoginRespReceiver,"_wechat_login_resp");
        isRegistered=true;
        if (isViewAttached()) {
            isLoading = true;
            getMvpView().showLoading();
        }
        // This first instance, built from a fixed id string, is used only to test whether WeChat
        // is installed. onGetAuth replaces it with one built from the app id the server sends.
        mWXApi = WXAPIFactory.createWXAPI(getMvpView().getContext(), "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        if (mWXApi.isWXAppInstalled()) {
            model.requestAuth(new ILoginAuthListener() {
                @Override
                public void onGetAuth(String appId, String scope, String state) {
                    // Saved so that the later login request can send the same state that went out
                    // with this auth request.
                    AuthState=state;
                    mWXApi=WXAPIFactory.createWXAPI(getMvpView().getContext(),appId, true);
                    mWXApi.registerApp(appId);
                    if (mWXApi.isWXAppInstalled()) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = scope;
                        req.state = state;
                        mWXApi.sendReq(req);
                        // Loading ends once the request is handed to WeChat. It starts again in
                        // onStarted when the receiver delivers a code.
                        if (isViewAttached()) {
                            isLoading = false;
                            getMvpView().hideLoading();
                        }
                    } else {
                        // WeChat was found before the auth request but not now. A toast is shown
                        // instead of loginError, and the receiver stays registered until
                        // removeReceiver or detachView.
                        isLoading = false;
                        Toast.makeText(getMvpView().getContext(),"未安装微信",Toast.LENGTH_SHORT).show();
                        getMvpView().hideLoading();
                    }

                }

                @Override
                public void onAuthError(int code, String msg) {
                    if (isViewAttached()) {
                        getMvpView().loginError(code, msg);
                        // No WeChat reply is expected after an auth error, so the receiver is
                        // released here.
                        if(isRegistered){
                            ReceiverManager.unregisterReceiver(getMvpView().getContext(),mWeChatLoginRespReceiver);
                            isRegistered=false;
                        }
                        isLoading = false;
                        getMvpView().hideLoading();
                    }
                }
            });

        } else {

            // When WeChat is not installed the view gets loginError with code -10086. isRegistered
            // stays true, so the receiver is only released later by removeReceiver or detachView.
            if (isViewAttached()) {
                isLoading = false;
                getMvpView().loginError(-10086, "未安装微信");
                getMvpView().hideLoading();
            }
        }
    }

    @Override
    public void attachView(ILoginContract.View view) {
        super.attachView(view);
        // A new receiver is built on every attach. login uses the latest one, so login must not
        // run before the first attach.
        mWeChatLoginRespReceiver = new WXLoginBroadcastReceiver(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // TextUtils.isEmpty is true for both null and "", so a missing code starts no
                // login request and the receiver stays registered.
                if(!TextUtils.isEmpty(s)){
                    model.requestLogin(s,AuthState, new ILoginDataListener() {
                        @Override
                        public void onStarted() {
                            if (isViewAttached()) {
                                isLoading = true;
                                getMvpView().showLoading();
                            }
                        }

                        @Override
                        public void onLoginError(int code, String message) {
                            if (isViewAttached()) {
                                getMvpView().loginError(code, message);
                                getMvpView().hideLoading();
                                isLoading = false;
                                if(isRegistered){
                                    ReceiverManager.unregisterReceiver(getMvpView().getContext(),mWeChatLoginRespReceiver);
                                    isRegistered=false;
                                }
                            }
                        }

                        @Override
                        public void onLoginSuccess() {
                            if (isViewAttached()) {
                                isLoading = false;
                                // The push alias is set to the uid that UserManager holds at this
                                // point, before the view learns that login succeeded.
                                UPushManager.shared().setAlias(UserManager.getInstance().getUid());
                                getMvpView().login(true);
                                getMvpView().hideLoading();
                                if(isRegistered){
                                    ReceiverManager.unregisterReceiver(getMvpView().getContext(),mWeChatLoginRespReceiver);
                                    isRegistered=false;
                                }
                            }
                        }

                        @Override
                        public void onFinished() {
                            // Cleared even when the view has detached, unlike the other callbacks,
                            // so isLoading is false after any finished request.
                            isLoading = false;
                        }
                    });
                }
                // A Java implementation of Kotlin's Function1<String, Unit> has to return a value,
                // and here it returns null.
                return null;
            }
        });
    }
    /**
     * When a sticky "_wechat_login_resp" MessageEvent is delivered on the main thread, it is
     * removed from the sticky store so later subscribers do not get it again.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void wechatLogin(MessageEvent event){
        if(event.doMain != null && event.doMain.equals("_wechat_login_resp")) {
            Log.d("BasePresenter", "wechatLogin");
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    public void removeReceiver(){
        // Unregistering needs the view's Context. Once the view is detached this returns early and
        // isRegistered stays true.
        if (!isViewAttached()) return;
        if(isRegistered){
            ReceiverManager.unregisterReceiver(getMvpView().getContext(),mWeChatLoginRespReceiver);
            isRegistered=false;
        }
    }

    @Override
    public void detachView() {
        isLoading = false;
        // Must run before super.detachView, because after detaching removeReceiver returns early
        // and the receiver would stay registered.
        removeReceiver();
        super.detachView();
    }

    public boolean isLoading() {
        return isLoading;
    }
}
