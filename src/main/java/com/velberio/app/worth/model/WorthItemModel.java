/*
 * Implements the add-record model: checks whether a URL qualifies through JumpTypeManager's
 * regexes, validates and posts a manually entered record, sends a buy report from a detail page,
 * builds date-picker bounds, and asks IUserService.checkBindQR for the binding state. The network
 * calls share one chain: NetUtil with UserNetHelper creates the private Retrofit Api,
 * SchedulerProvider applies its schedulers, and the raw JSON string is parsed with Gson into
 * BaseJsonResopnse. Listeners may be null, and each call on one is guarded.
 */
package com.velberio.app.worth.model;

import android.text.TextUtils;

import com.velberio.app.net.BaseJsonResopnse;
import com.velberio.app.net.UserNetHelper;
import com.velberio.app.worth.contract.WorthContract;
import com.velberio.arouter.service.IUserService;
import com.velladex.base.exception.MessageException;
import com.velladex.base.model.Product;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.response.NetErrorCallback;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.regex.JumpTypeManager;
import com.velladex.base.regex.JumpTypeRegex;
import com.velladex.base.util.gson.GsonManager;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class WorthItemModel implements WorthContract.WorthEditModel {

    /**
     * Returns true only when some non-empty pattern finds a match anywhere in the url and that
     * regex also reports openWithJDSdk(); a match without that flag keeps the scan going. An empty
     * url or no regexes gives false.
     */
    @Override
    public boolean canWorthUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        List<JumpTypeRegex> regexes = JumpTypeManager.shared().toRegexs();
        if (regexes == null || regexes.isEmpty()) {
            return false;
        }
        for (JumpTypeRegex regex : regexes) {
            String pattern = regex.regex;
            if (TextUtils.isEmpty(pattern)) {
                continue;
            }
            // Each pattern is compiled on every call, and find() accepts a match on any substring,
            // not only the whole url.
            if (Pattern.compile(pattern).matcher(url).find()) {
                if (regex.openWithJDSdk()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void addWorth(Product product, String inputPrice, String createTime, String days, String buyCnt, MVPResultListener<Product> listener) {
        // A null product returns without touching the listener, so the caller gets no callback.
        if (product == null) {
            return;
        }
        String id = product.getId();
        // dp_id is always put in the query map; title, img and url go in only when non-empty.
        Map<String, String> query_map = new HashMap<>();
        query_map.put("dp_id", id);
        String title = product.getTitle();
        if (!TextUtils.isEmpty(title)) {
            query_map.put("title", title);
        }
        String imgUrl = product.getImageUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            query_map.put("img", imgUrl);
        }
        String url = product.getUrl();
        if (!TextUtils.isEmpty(url)) {
            query_map.put("url", url);
        }
        double price;
        // A null or unparsable price becomes 0, so the check below rejects it along with negative
        // prices.
        try {
            price = Double.parseDouble(inputPrice);
        } catch (NumberFormatException | NullPointerException e) {
            price = 0;
        }
        if (price <= 0) {
            if (listener != null) {
                listener.onFaile(new MessageException(-1, "当前商品无价格，请填写价格后重试~"));
            }
            return;
        }
        // days must be a whole number from 1 to 30: empty, non-numeric and zero values get the
        // greater-than-0 message, and a value such as 31 gets the at-most-30 message.
        if (TextUtils.isEmpty(days)) {
            if (listener != null) {
                listener.onFaile(new MessageException(-1, "当前商品价格保护周期需大于0天"));
            }
            return;
        }
        int daysCnt;
        try {
            daysCnt = Integer.parseInt(days);
        } catch (NumberFormatException e) {
            daysCnt = 0;
        }
        if (daysCnt <= 0) {
            if (listener != null) {
                listener.onFaile(new MessageException(-1, "当前商品价格保护周期需大于0天"));
            }
            return;
        }
        if (daysCnt > 30) {
            if (listener != null) {
                listener.onFaile(new MessageException(-1, "当前商品价格保护周期最多为30天"));
            }
            return;
        }
        Map<String, String> body = new HashMap<>();
        // The price is sent in hundredths, rounded, as a double string: 12.345 becomes 1234.5,
        // rounds to 1235, and is sent as "1235.0".
        body.put("price", String.valueOf((double) Math.round(price * 100)));
        if (!TextUtils.isEmpty(buyCnt)) {
            body.put("buy_cnt", buyCnt);
        }
        body.put("create_time", createTime);
        // days is sent as the caller's original string, not as the parsed count.
        body.put("days", days);

        NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(Api.class)
                .addWorthBuy(query_map, body)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                               @Override
                               public void acceptJson(String json) throws ApiException {
                                   // A null or unsuccessful response throws ApiException 1004; on
                                   // success the listener gets back the same product that was
                                   // passed in, not data from the server.
                                   BaseJsonResopnse response = GsonManager.getGson().fromJson(json, BaseJsonResopnse.class);
                                   if (response == null) {
                                       throw new ApiException(1004, "");
                                   }
                                   if (!response.isSuccess()) {
                                       throw new ApiException(1004, "");
                                   }
                                   if (listener != null) {
                                       listener.onSuccess(product);
                                   }
                               }
                           }
                        , new NetErrorCallback() {
                            @Override
                            public void accept(Exception e) {
                                if (listener != null) {
                                    listener.onFaile(e);
                                }
                            }
                        });
    }

    @Override
    public void addWorthByDetail(String dpId, String title, String img, String url, String pid, MVPResultListener<Boolean> listener) {
        // Sends the five values as query parameters of a GET to ReportBuyEvent; neither the JSON
        // nor an error is examined here.
        NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(Api.class)
                .addWorthByDetail(dpId, title, img, url, pid)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                               @Override
                               public void acceptJson(String json) throws ApiException {

                               }
                           }
                        , new NetErrorCallback() {
                            @Override
                            public void accept(Exception e) {

                            }
                        });
    }

    @Override
    public void selectWorthDate(Date curDate, MVPResultListener<DateModel> listener) {
        // The picker spans from midnight 29 days ago up to this moment, which is 30 calendar days
        // counting today.
        Date minDate = startCalendar(29).getTime();
        Calendar maxCal = Calendar.getInstance();
        maxCal.setTime(new Date(System.currentTimeMillis()));
        Date maxDate = maxCal.getTime();

        // Hour, minute and second are zeroed but milliseconds are kept, so the default is today's
        // midnight plus the current millisecond.
        Calendar initCal = Calendar.getInstance();
        initCal.set(Calendar.HOUR_OF_DAY, 0);
        initCal.set(Calendar.MINUTE, 0);
        initCal.set(Calendar.SECOND, 0);

        Date currentDate = (curDate == null) ? initCal.getTime() : curDate;

        DateModel dateModel = new DateModel();
        dateModel.setStartDate(minDate);
        dateModel.setEndDate(maxDate);
        dateModel.setCurrentDate(currentDate);

        // The result is delivered synchronously, before selectWorthDate returns.
        if (listener != null) {
            listener.onSuccess(dateModel);
        }
    }

    @Override
    public void checkBindWx(MVPResultListener<Boolean> listener) {
        // If GoRouter has no IUserService, the listener is never called. A failed check is
        // reported through onSuccess(false), the same way as an unbound state.
        IUserService iUserService = GoRouter.getInstance().getService(IUserService.class);
        if (iUserService != null) {
            iUserService.checkBindQR(new IUserService.OnBindQRCallback() {
                @Override
                public void onBindQRGetDone(boolean isBind, Exception e) {
                    if (e != null) {
                        if (listener != null) {
                            listener.onSuccess(false);
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.onSuccess(isBind);
                    }
                }
            });
        }
    }

    /*前多少天*/
    private Calendar startCalendar(int backDays) {
        //1.获取查询的起时间
        Calendar startCalendar = Calendar.getInstance();
        // Steps back backDays calendar days from now. If the result stays in the current month,
        // the else branch subtracts directly. Otherwise each pass of the loop moves to the last
        // day of the previous month and, when the remaining gap backDays - day is positive and
        // shorter than that month, sets the day to max - gap. For example, on 15 March with
        // backDays 29, February has 28 days and the gap is 14, so the day becomes 28 - 14 = 14,
        // giving 14 February.
        int day = startCalendar.get(Calendar.DATE);
        if (day <= backDays) {
            int year = 0;
            int month;
            while (day <= backDays) {
                month = startCalendar.get(Calendar.MONTH);
                // January wraps to 31 December of the previous year.
                if (month == Calendar.JANUARY) {
                    year = startCalendar.get(Calendar.YEAR) - 1;
                    startCalendar.set(Calendar.YEAR, year);
                    startCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
                    startCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                } else {
                    // Setting the day to 1 before decrementing the month keeps a date such as 31
                    // March from rolling over when it is moved into February.
                    startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    startCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH) - 1);
                    startCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                int max = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                int startDay;
                // A gap of zero leaves the last day, so 29 March minus 29 gives 28 February. A gap
                // at least as long as the month also leaves the last day, and adding max to day
                // makes the next pass measure the rest of the gap from there.
                if (((backDays - day) > 0) && ((backDays - day) < max)) {
                    startDay = (max - (backDays - day));
                    startCalendar.set(Calendar.DAY_OF_MONTH, startDay);
                }
                day += max;
            }
        } else {
            //直接减就好了
            startCalendar.set(Calendar.DATE, day - backDays);
        }
        //初始化系统时间的时分秒
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        // Milliseconds are not reset, so the result keeps the current millisecond.
        return startCalendar;
    }

    private interface Api {
        /**
         * The query map goes into the URL, while the body map is form-encoded in the POST.
         */
        @FormUrlEncoded
        @POST("UserExtend/ReportMonitorEvent")
        Observable<String> addWorthBuy(@QueryMap Map<String, String> options, @FieldMap Map<String, String> body);

        @GET("UserExtend/ReportBuyEvent")
        Observable<String> addWorthByDetail(@Query("dp_id") String dpId,
                                            @Query("title") String title,
                                            @Query("img") String img,
                                            @Query("url") String url,
                                            @Query("pid") String pid);
    }
}
