/*
 * Hosts LoginFragment and reacts to its callbacks through ILoginActCallBack: close simply
 * finishes, while onLogined sets RESULT_OK first. When the screen was opened from the floating
 * ball with a product, finishing posts a sticky login event and asks IFloatBallService to show
 * that product's detail. The static instance lets other code reach the live screen.
 */
package com.velberio.app.user.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velberio.app.user.ILoginActCallBack;
import com.velberio.app.user.R;
import com.velberio.arouter.service.IClipService;
import com.velberio.arouter.service.IFloatBallService;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.model.Product;
import com.velladex.base.util.StatusUtil;
import com.wyjson.router.GoRouter;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends UserBaseActivity implements ILoginActCallBack {

    /**
     * Points at the most recent LoginActivity once getLayoutRes has run, and is cleared when
     * that activity is destroyed.
     */
    public static LoginActivity instance;
    private boolean isBall;
    public Product product;

    @Override
    protected int getLayoutRes() {
        instance = this;
        // The product comes from the "_product" extra and is null when the caller sent none.
        product = getIntent().getParcelableExtra("_product");
        return R.layout.user_activity_login;
    }

    IClipService iClipService;

    @Override
    protected void initView() {
        super.initView();
        StatusUtil.setStatusBarDarkMode(this, true);
        isBall = getIntent().getBooleanExtra("isBall",false);
        iClipService = GoRouter.getInstance().getService(IClipService.class);
    }

    @Override
    protected void setListener() {
        super.setListener();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        LoginFragment loginFragment = new LoginFragment();

        transaction.replace(R.id.user_login_framelayout, loginFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // iClipService is looked up in initView and is hidden only for launches flagged "isBall".
        if(isBall){
            iClipService.hide();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Only the activity still held in instance clears it, so an older screen being destroyed
        // does not wipe the reference to a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Both the ball flag and a product are needed, because the detail call takes that product.
        if(isBall&&product!=null){
            EventBus.getDefault().postSticky(new MessageEvent("Login",product,""));
            GoRouter.getInstance().getService(IFloatBallService.class).onShowProductDetail(product);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onLogined() {
        // The result is set before finish so the caller gets RESULT_OK; close leaves the default
        // result.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
