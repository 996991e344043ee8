/*
 * Sends user feedback to the server and reports the outcome through the base class's state
 * LiveData. feedBack builds a form map from the title, the optional contents and a version string
 * that describes the app build and the device. It then cancels any request still running from an
 * earlier call and subscribes to the feedback API call, which is created through the help module's
 * net helper. Success and two specific error codes each become a State value; other failures
 * change nothing.
 */
package com.velberio.help.viewmodel;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import com.velberio.help.api.FeedBackApi;
import com.velberio.help.net.HelpNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.viewmodel.CommonBaseViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class FeedBackViewModel extends CommonBaseViewModel {

    private Disposable feedbackDisposable;

    public FeedBackViewModel(Application application) {
        super(application);
    }

    /**
     * A null contents is left out of the map rather than sent; title is put as given, even when it
     * is null, which HashMap accepts.
     */
    public void feedBack(String title, String contents) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        if (contents != null) {
            params.put("contents", contents);
        }

        // 版本号
        try {
            String versionName = getApplication().getPackageManager()
                    .getPackageInfo(getApplication().getPackageName(), 0).versionName;
            int versionCode = getApplication().getPackageManager()
                    .getPackageInfo(getApplication().getPackageName(), 0).versionCode;
            String androidVersion = Build.VERSION.RELEASE;
            String deviceInfo = Build.BRAND + "-" + Build.MODEL;
            // Example: versionName 2.1, versionCode 21, release 11, brand Brand and model M1 give
            // "B/Android V/2.1 B/21 A/11 M/Brand-M1".
            String version = "B/Android V/" + versionName + " B/" + versionCode + " A/"
                    + androidVersion + " M/" + deviceInfo;

            params.put("version", version);

        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be looked up, the request still goes out, just without the
            // version field.
            e.printStackTrace();
        }

        // Disposing the previous subscription drops its result, so only the latest call can update
        // the state.
        if (feedbackDisposable != null) {
            feedbackDisposable.dispose();
        }
        feedbackDisposable = NetUtil.getInstance().setNetHelper(HelpNetHelper.create())
                .create(FeedBackApi.class)
                .feedback(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Any response body counts as success. setValue must run on the main
                        // thread, and the schedulers composed in above are what deliver this
                        // callback there.
                        getStateLiveData().setValue(new State(4));

                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        // Only 1002 and 1004 map to states; any other error code leaves the
                        // current state as it is.
                        switch (e.getCode()) {
                            case 1002:
                                getStateLiveData().setValue(new State(2));
                                break;
                            case 1004:
                                getStateLiveData().setValue(new State(1));
                                break;
                            default:
                                break;
                        }
                    }
                });
        addDisposable(feedbackDisposable);
    }
}
