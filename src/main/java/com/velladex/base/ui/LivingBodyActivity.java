/*
 * Forwards every touch on the window to the shared LivingBody instance and, when the shared
 * app-config LiveData emits a non-empty link, shows a VDialog that loads that link. Only the
 * activity whose simple class name was last written as the shared tag reacts, and only while it is
 * not stopped; each handled value is cleared by posting null. A flag from BJGCompatViewModel
 * decides whether the dialog may be shown at all. The dialog reports back through
 * WeakSlideCallback: success reloads data and turns that flag off, and closing reports failure.
 */
package com.velladex.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velladex.base.livingbody.LivingBody;
import com.velladex.base.vm.BJGAppConfigViewModel;
import com.velladex.base.vm.BJGCompatViewModel;
import com.velladex.base.widget.VDialog;

import java.lang.ref.WeakReference;

public class LivingBodyActivity extends AppCompatActivity implements IUIConfig {

    private static final String TAG = "LivingBodyActivity";

    private LivingBody livingBody;

    private VDialog vDialog;
    private BJGCompatViewModel compatViewModel;

    /**
     * Set in onStop and cleared only in onResume, so a value delivered after a restart but before
     * resume is skipped by the observer.
     */
    private boolean isStop;
    /**
     * Starts true; afterwards it mirrors the last non-null value of the show-VDialog LiveData.
     */
    private boolean needReload = true;

    public interface Callback{

        /**
         * 当需要重新加载数据
         */
        void onNeedReLoadData();
    }
    private Callback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        livingBody = LivingBody.getInstance();
        vDialog = new VDialog(this);
        vDialog.setCallback(new WeakSlideCallback(this));
        // Each created activity overwrites the shared tag, so only the most recently created one
        // passes the tag check in onChanged.
        BJGAppConfigViewModel.shared().setTag(getClass().getSimpleName());
        BJGAppConfigViewModel.shared().getDataMutableLiveData().observe(this, new Observer<BJGAppConfigViewModel.Data>() {
            @Override
            public void onChanged(BJGAppConfigViewModel.Data data) {
                String tag = BJGAppConfigViewModel.shared().getTag();
                // A subclass compares its own simple name, so it answers only to the tag it wrote
                // itself.
                if (!LivingBodyActivity.this.getClass().getSimpleName().equals(tag)) {
                    return;
                }

                if (isStop)
                    return;

                if (null != data) {
                    String link = data.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        vDialog.dismiss();

                        if (!needReload) {
                            // Clearing the value keeps LiveData from replaying the same link to an
                            // observer that becomes active again.
                            BJGAppConfigViewModel.shared().getDataMutableLiveData().postValue(null);

                            onReLoadDataFailed();

                            return;
                        }

                        vDialog.show();
                        vDialog.load(link);

                        BJGAppConfigViewModel.shared().getDataMutableLiveData().postValue(null);
                    }
                }
            }
        });

        // ViewModelProviders scopes the model to this activity, so the flag survives configuration
        // changes.
        if (null == compatViewModel){
            compatViewModel = ViewModelProviders.of(this).get(BJGCompatViewModel.class);
        }

        compatViewModel.getShowVDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (null == aBoolean)
                    return;

                // Null values are skipped above, so needReload keeps its previous value.
                needReload = aBoolean;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    /**
     * Returns null when there is no window or the decor view is not a ViewGroup; that null is
     * still passed on to LivingBody.
     */
    private ViewGroup getRootView(){
        if (null == getWindow())
            return null;

        View view = getWindow().getDecorView();
        if (!(view instanceof ViewGroup))
            return null;

        return (ViewGroup) view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (null != livingBody){
            livingBody.dispatchTouchEvent(getRootView(), ev);
        }

        // The event always continues to normal dispatch, whatever LivingBody does with it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public BJGFragment getCurrentFragment() {
        return null;
    }

    @Override
    public void onReLoadData() {
        BJGFragment fragment = getCurrentFragment();
        if (null != fragment){
            fragment.onReLoadData();
        }

        // Posting false sets needReload to false once observed, so a later link is cleared and
        // reported as failed instead of showing the dialog again.
        compatViewModel.getShowVDialogLiveData().postValue(false);
    }

    @Override
    public void onReLoadDataFailed() {
        BJGFragment fragment = getCurrentFragment();
        if (null != fragment){
            fragment.onReLoadDataFailed();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private class WeakSlideCallback implements VDialog.Callback{

        private WeakReference<LivingBodyActivity> weakThis;
        public WeakSlideCallback(LivingBodyActivity activity) {
            weakThis = new WeakReference<>(activity);
        }

        @Override
        public void onSlideSuccess(){
            // Returns quietly once the activity has been collected.
            if (null == weakThis || null == weakThis.get())
                return;

            // The reload runs before the external callback, so the current fragment is told first.
            weakThis.get().onReLoadData();

            if (null != weakThis.get().callback){
                weakThis.get().callback.onNeedReLoadData();
            }
        }

        @Override
        public void onSlideClickClosed(){
            if (null == weakThis || null == weakThis.get())
                return;

            weakThis.get().onReLoadDataFailed();
        }
    }
}
