/*
 * Gives other modules the worth features through IWorthService: a persisted flag for the mask tip,
 * a launcher for WorthHelperActivity, and a detail-page buy report handed to WorthItemPresenter.
 * init() must run first, because it creates mWorthConfig and mPresenter and attaches this object
 * as the presenter's view; until then both fields are null.
 */
package com.velberio.app.worth.arouter;

import android.content.Context;
import android.content.Intent;

import com.velberio.app.worth.WorthHelperActivity;
import com.velberio.app.worth.contract.WorthContract;
import com.velberio.app.worth.presenter.WorthItemPresenter;
import com.velberio.arouter.service.IWorthService;
import com.velladex.base.model.Product;
import com.velladex.base.util.KeyValueService;

public class WorthService implements IWorthService, WorthContract.WorthItemView {

    /**
     * True until hideWorthMaskTip() has stored the hide flag; the flag lives in the
     * "velberio_worth" store.
     */
    @Override
    public boolean needShowWorthMaskTip() {
        return mWorthConfig.needShowMaskTip();
    }

    @Override
    public void hideWorthMaskTip() {
        mWorthConfig.setHideMaskTip(true);
    }

    @Override
    public void intoWorthInfo(Context context) {
        Intent intent = new Intent(context, WorthHelperActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void buyProductWithWorth(String id, String title, String image, String url, String price) {
        // Passes the five strings to the presenter unchanged and in the same order; any result
        // comes back through the two callbacks below.
        mPresenter.addWorthByDetail(id, title, image, url, price);
    }

    private WorthConfig mWorthConfig;

    /**
     * The add result is not acted on here.
     */
    @Override
    public void onAddWorthGetDone(Product result, Exception e) {

    }

    @Override
    public void onBindWXGetDone(boolean isBind) {

    }

    @Override
    public void init() {
        // The null checks let init() be called more than once without replacing the config or the
        // presenter, though attachView runs on every call.
        if (mWorthConfig == null) {
            mWorthConfig = new WorthConfig();
        }
        if (mPresenter == null) {
            mPresenter = new WorthItemPresenter();
        }
        mPresenter.attachView(this);
    }

    private WorthItemPresenter mPresenter;

    public class WorthConfig extends KeyValueService {

        public static final String NeedHideMaskTip = "com.velberio.app.Person.Worth:NeedHideMaskTip";

        @Override
        protected String spName() {
            return "velberio_worth";
        }


        /**
         * decodeBoolean yields null when the key was never written, and that counts as show; a
         * stored true means hide, so the result is its negation.
         */
        public boolean needShowMaskTip() {
            Boolean hide = decodeBoolean(NeedHideMaskTip);
            if (hide == null) {
                return true;
            }
            return !hide;
        }

        public void setHideMaskTip(boolean hide) {
            encode(NeedHideMaskTip, hide);
        }
    }
}
