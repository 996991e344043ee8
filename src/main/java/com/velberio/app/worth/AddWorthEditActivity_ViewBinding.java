/*
 * Binds AddWorthEditActivity's date, title, market name, price and monitor views, the product
 * image and the WeChat bind layout, then attaches listeners. The price and monitor fields forward
 * focus changes to the activity. The submit, back, date layout and WeChat bind views forward
 * clicks through debounced listeners. A view that is both a field and a listener target is looked
 * up once and then cast, so a failure message names both uses.
 */
package com.velberio.app.worth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.user.R;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddWorthEditActivity_ViewBinding implements Unbinder {
    @UiThread
    public AddWorthEditActivity_ViewBinding(final AddWorthEditActivity target, View source) {
        target.mTVWorthDate = Utils.findRequiredViewAsType(source, R.id.worth_date_tv, "field 'mTVWorthDate'", TextView.class);
        target.mAppBar = Utils.findRequiredView(source, R.id.appbar, "field 'mAppBar'");
        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTVTitle'", TextView.class);
        target.mTVMarketName = Utils.findRequiredViewAsType(source, R.id.market_name, "field 'mTVMarketName'", TextView.class);
        View view;
        // One lookup feeds both the field cast and the focus listener, and castView checks that
        // the view is an EditText.
        view = Utils.findRequiredView(source, R.id.ed_price, "field 'mETPrice' and method 'onEditPriceFocusChanged'");
        target.mETPrice = Utils.castView(view, R.id.ed_price, "field 'mETPrice'", EditText.class);
        // Focus changes are not debounced: both gaining and losing focus reach
        // onEditPriceFocusChanged with the matching flag.
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onEditPriceFocusChanged(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.etMonitor, "field 'mETMonitor' and method 'onMonitorFocusChanged'");
        target.mETMonitor = Utils.castView(view, R.id.etMonitor, "field 'mETMonitor'", EditText.class);
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onMonitorFocusChanged(v, hasFocus);
            }
        });
        target.mBindWeChatLayout = Utils.findRequiredViewAsType(source, R.id.bind_wechat_layout, "field 'mBindWeChatLayout'", ViewGroup.class);
        // The submit view is kept as a TextView field and also triggers onClickSubmit.
        view = Utils.findRequiredView(source, R.id.submit, "field 'mTVSubmit' and method 'onClickSubmit'");
        target.mTVSubmit = Utils.castView(view, R.id.submit, "field 'mTVSubmit'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // The date layout and WeChat bind views are only click targets and get no field.
        view = Utils.findRequiredView(source, R.id.worth_set_date_layout, "method 'onClickSetDateLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSetDateLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_notify_bind, "method 'onClickBindWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBindWechat();
            }
        });
    }

    /**
     * No references are held, so unbind is empty and the bound fields and listeners remain.
     */
    @Override
    public void unbind() {
    }
}
