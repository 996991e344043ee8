/*
 * Second step of adding a price-protection entry: shows the Product stored under "Product", lets
 * the user edit the purchase price, purchase date and monitor duration, and submits them through
 * WorthItemPresenter.addWorth. The presenter holds the chosen date: setDate writes it, submit
 * reads it, and the picker opens when the presenter calls back selectWorthDate. Each onResume asks
 * the presenter to check WeChat binding, and onBindWXGetDone shows or hides the bind prompt.
 * Submitting disables the button until onAddWorthGetDone re-enables it on failure, or on success
 * posts an event, shows a notification and schedules the screen to finish; onStart also re-enables
 * it.
 */
package com.velberio.app.worth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.app.user.R;
import com.velberio.app.worth.contract.WorthContract;
import com.velberio.app.worth.presenter.WorthItemPresenter;
import com.velberio.app.worth.widget.PushNotification;
import com.velberio.app.worth.widget.dialog.DateWheelDialog;
import com.velberio.arouter.service.IClipService;
import com.velberio.arouter.service.IUserService;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.exception.MessageException;
import com.velladex.base.model.Product;
import com.velladex.base.mvp.CommonBaseMVPActivity;
import com.velladex.base.provider.IProductService;
import com.velladex.base.ui.IUIConfig;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.KeyboardUtil;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.util.param.IntentParamManager;
import com.velladex.base.widget.BJGToast;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wyjson.router.GoRouter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AddWorthEditActivity extends CommonBaseMVPActivity implements DateWheelDialog.CallBack, WorthContract.WorthItemView {

    private boolean isChangedDuration;

    TextView mTVWorthDate;
    SimpleDraweeView mProductImage;
    TextView mTVTitle, mTVMarketName;
    EditText mETPrice, mETMonitor;
    TextView mTVSubmit;
    ViewGroup mBindWeChatLayout;

    private DateWheelDialog mWheelDialog;
    /**
     * Kept in a field so onDestroy can dismiss a notification still showing when the screen
     * closes.
     */
    private PushNotification pushNotification;

    private Product product;
    private WorthItemPresenter mWorthPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setStatusBarDarkModeNew(this, true);
        mTVWorthDate = findViewById(R.id.worth_date_tv);
        mProductImage = findViewById(R.id.image);
        mTVTitle = findViewById(R.id.title);
        mTVMarketName = findViewById(R.id.market_name);
        mETPrice = findViewById(R.id.ed_price);
        mETMonitor = findViewById(R.id.etMonitor);
        mBindWeChatLayout = findViewById(R.id.bind_wechat_layout);
        mTVSubmit = findViewById(R.id.submit);

        mETPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onEditPriceFocusChanged(v, hasFocus);
            }
        });
        mETMonitor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onMonitorFocusChanged(v, hasFocus);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.worth_set_date_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSetDateLayout();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSubmit();
            }
        });
        findViewById(R.id.wechat_notify_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBindWechat();
            }
        });

        // Must come before setDate below, because setDate calls mWorthPresenter directly and would
        // throw if the presenter were still null.
        addPresenter(mWorthPresenter = new WorthItemPresenter());

        // Null when nothing was stored under the key; the image, title, shop name and price then
        // stay unfilled.
        product = (Product) IntentParamManager.shared().getValue("Product");

        if (product != null) {
            ImageUtil.getInstance().setImageUrl(mProductImage, product.getImageUrl());
            mTVTitle.setText(product.getTitle());
            mTVMarketName.setText(product.getMarket() == null ? null : product.getMarket().getShopName());
            initProductPrice();

            IProductService productService = GoRouter.getInstance().getService(IProductService.class);
            if (productService != null) {
                // A successful history callback calls initProductPrice again, which reads this
                // activity's product field, not the callback's parameter. It rewrites the price
                // box and replaces anything typed before the callback arrives. On error the first
                // price stays.
                productService.getProductPriceHistory(product, false, null, null, new IProductService.OnPriceHistoryCallback() {
                    @Override
                    public void onProductPriceHistoryGetDone(Product product, Exception e) {
                        if (e != null) {
                            return;
                        }
                        initProductPrice();
                    }
                });
            }
        }

        // Defaults: today as the purchase date and "7" as the monitor duration. The user can
        // change both before submitting.
        setDate(new Date());
        mETMonitor.setText("7");
    }

    /**
     * Logs only when the field loses focus, so one edit session counts once rather than once per
     * keystroke.
     */
    void onEditPriceFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.InputPrice, null);
        }
    }

    void onMonitorFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.ChangedWorthDuration, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the QR binding screen refreshes the bind prompt
        // through onBindWXGetDone.
        if (mWorthPresenter != null) {
            mWorthPresenter.checkBindWx();
        }
    }

    private void initProductPrice() {
        Double priceD = product.getPrice();
        // A null price is formatted as 0 with the "0.00" pattern rather than leaving the field
        // blank.
        String priceStr = GWDHelper.formatPriceNum(priceD == null ? 0D : priceD, "0.00");
        mETPrice.setText(priceStr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.user_activity_add_worth_edit;
    }

    @Override
    protected void marginTopHeight(int topMargin) {
        super.marginTopHeight(topMargin);
        View appbar = findViewById(R.id.appbar);
        // Here the app bar must sit in a ConstraintLayout; the cast throws for any other parent.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) appbar.getLayoutParams();
        params.topMargin = topMargin;
        appbar.setLayoutParams(params);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-enables submit when the screen becomes visible again, so a button disabled by an
        // unanswered request does not stay locked after leaving and returning.
        mTVSubmit.setClickable(true);
    }

    void onClickSetDateLayout() {
        mWorthPresenter.selectWorthDate();
    }

    /**
     * Checks the price first, then the duration, and stops at the first empty field with a toast
     * and the keyboard on it. Only emptiness is checked; both values go to the presenter as raw
     * text.
     */
    void onClickSubmit() {
        String priceStr = mETPrice.getText().toString();
        if (TextUtils.isEmpty(priceStr)) {
            BJGToast.make(this, "输入购买价格").show();
            KeyboardUtil.showSoftInput(mETPrice);
            return;
        }
        String monitor = mETMonitor.getText().toString();
        if (TextUtils.isEmpty(monitor)) {
            BJGToast.make(this, "请输入价监控时长").show();
            KeyboardUtil.showSoftInput(mETMonitor);
            return;
        }
        KeyboardUtil.hideSoftInput(getContext());

        // Blocks repeat taps while the request is in flight; onAddWorthGetDone re-enables it only
        // on failure.
        mTVSubmit.setClickable(false);

        Date worthDate = mWorthPresenter.getCurrentDate();

        // Sent in the server-style yyyy-MM-dd form, while setDate shows the same date in the
        // localized label format. A null presenter date is passed as null.
        String dateText = worthDate == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(worthDate);
        mWorthPresenter.addWorth(product, priceStr, dateText, monitor, null);
    }

    /**
     * A null selection is ignored and leaves the date unchanged. Both paths return false.
     */
    @Override
    public boolean onDateGetDone(View v, Date selectedDate) {
        if (selectedDate == null) {
            return false;
        }
        isChangedDuration = true;
        setDate(selectedDate);

        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.InputBuyedTime, null);
        return false;
    }

    /**
     * The presenter is updated even for null, but the label is not, so after a null date the label
     * still shows the previous date.
     */
    private void setDate(Date date) {
        mWorthPresenter.setCurrentDate(date);

        if (date == null) {
            return;
        }

        mTVWorthDate.setText(new SimpleDateFormat("yyyy年MM月dd日").format(date));
    }

    @Override
    public void selectWorthDate(Date selectedDate, Date leastDate, Date mostDate) {
        // Dismisses any earlier picker so only one dialog is ever open. It is then shown, bounded
        // to leastDate through mostDate and set to selectedDate.
        if (mWheelDialog != null) {
            mWheelDialog.dismiss();
        }
        mWheelDialog = new DateWheelDialog(this);
        mWheelDialog.show();
        mWheelDialog.setCallBack(this);
        mWheelDialog.setDateArea(leastDate, mostDate, false);
        mWheelDialog.updateSelectedDate(selectedDate);
    }

    @Override
    public void onAddWorthGetDone(Product product, Exception e) {
        if (e != null) {
            mTVSubmit.setClickable(true);
            // Network errors get a connectivity message. MessageException errors show their own
            // display text, which the cast relies on isMessageError to guarantee. Anything else
            // gets a generic failure message.
            if (ExceptionManager.isNetError(e)) {
                BJGToast.make(AddWorthEditActivity.this, "网络状态不佳，请检查您的网络").show();
            } else if (ExceptionManager.isMessageError(e)) {
                BJGToast.make(AddWorthEditActivity.this, ((MessageException)e).getDisplayMsg()).show();
            } else {
                BJGToast.make(AddWorthEditActivity.this, "添加价保监控失败，请稍后重试~").show();
            }
            return;
        } else {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.BuyedOrderSubmit, null);
            // Broadcasts an AddWorth message on the default EventBus so other screens listening
            // for it can react to the new entry.
            EventBus.getDefault().post(new WorthContract.WorthEditModel.Message(WorthContract.WorthEditModel.Message.AddWorth));
        }

        // 推送提醒
        String text = String.format("您添加的商品 %s 成功加入价格保护", product.getTitle());
        pushNotification = new PushNotification(getContext());
        pushNotification.setTitle("商品加入价格保护成功")
                .setContent(text)
                .setImageUrl(product.getImageUrl())
                .show();
        // The screen closes itself 2000L after success, leaving time for the notification to be
        // seen.
        delayFinished(2000L);
    }

    @Override
    public void onBindWXGetDone(boolean isBinded) {
        // A bound account hides the bind prompt; an unbound one shows it.
        mBindWeChatLayout.setVisibility(isBinded ? View.GONE : View.VISIBLE);
    }

    @Override
    public IUIConfig.UIType getUIType() {
        return IUIConfig.UIType.Worth;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the notification and picker here keeps their windows from outliving the
        // activity.
        if (pushNotification != null) {
            pushNotification.dismiss();
        }
        if (mWheelDialog != null) {
            mWheelDialog.dismiss();
        }
        IClipService clipService = GoRouter.getInstance().getService(IClipService.class);
        if (clipService != null) {
            clipService.clearClip();
        }
    }

    void onClickBindWechat() {
        IUserService userService = GoRouter.getInstance().getService(IUserService.class);
        if (userService != null) {
            userService.intoBindQRActivity(AddWorthEditActivity.this);
        }
        // Logged on every tap, even when no IUserService is registered and no screen opens.
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.BindWechatQr, null);
    }
}
