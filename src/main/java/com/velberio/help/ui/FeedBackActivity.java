/*
 * Feedback screen: the user types a suggestion and an optional contact, and submit checks them and
 * passes them to FeedBackViewModel. The screen observes the view model's state LiveData and
 * answers each state with a toast, a log line, or a success tip that also clears both fields. A
 * second entry opens a chat with the support number from resources when that app is installed, and
 * it records analytics events for the click and for a successful jump. The activity is the tip's
 * listener, and its onDismiss finishes the screen.
 */
package com.velberio.help.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velberio.help.R;
import com.velberio.help.viewmodel.FeedBackViewModel;
import com.velberio.help.widget.BJGTopTip;
import com.velladex.base.ui.CommonBaseActivity;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.RouteUtils;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.viewmodel.CommonBaseViewModel;

public class FeedBackActivity extends CommonBaseActivity implements BJGTopTip.OnTipListener{


    TextView mTVToQQ;
    TextView mTVQQText;
    EditText mETContent;
    EditText mETContact;
    Button mBtnSubmit;
    TextView mTVTitle;

    private FeedBackViewModel viewModel;
    private BJGTopTip bjgTopTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_activity_feed_back);

        mTVToQQ = findViewById(R.id.help_feed_back_to_qq);
        mTVQQText = findViewById(R.id.help_feed_back_qq_text);
        mETContent = findViewById(R.id.help_feed_back_et_content);
        mETContact = findViewById(R.id.help_feed_back_et_contact);
        mBtnSubmit = findViewById(R.id.help_feed_back_submit);
        mTVTitle = findViewById(R.id.help_feed_back_title);

        mTVToQQ.setOnClickListener(v -> {
            toQQ();
        });

        mBtnSubmit.setOnClickListener(v -> {
            submit();
        });

        findViewById(R.id.back).setOnClickListener(v -> {
            onBack();
        });

        StatusUtil.setStatusBarDarkMode(this,true);

        // The view model must exist before the observer is attached, and before submit posts
        // states to it.
        viewModel = ViewModelProviders.of(this).get(FeedBackViewModel.class);

        viewModel.getStateLiveData().observe(this, getStateObserver());

        // Pushes the title below the status bar by setting its top margin to 34 dp plus the status
        // bar height. For example, if dpToPx returns 102 and the status bar is 72 px, topMargin
        // becomes 174 px.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)mTVTitle.getLayoutParams();
        params.topMargin = LayoutUtils.dpToPx(this, 34f) + LayoutUtils.statusBarHeight(getApplicationContext());
        mTVTitle.setLayoutParams(params);

        mTVQQText.setText("(QQ:" + getString(R.string.help_qq_num) + ")");

        // The tip is built last, and only the success state shows it.
        bjgTopTip = new BJGTopTip(this);
        bjgTopTip.setTopTipView(this);
    }

    /**
     * Returns a new observer on each call. It ignores null states and acts only on codes 2, 3 and
     * 4; any other code does nothing.
     */
    private Observer<CommonBaseViewModel.State> getStateObserver() {
        return new Observer<CommonBaseViewModel.State>() {
            @Override
            public void onChanged(CommonBaseViewModel.State state) {
                if( state == null ){
                    return;
                }

                // 2: failed, 3: uploading, 4: succeeded
                if( state.state == 2 ){
                    Toast.makeText(FeedBackActivity.this,"暂时无法提交意见反馈，请检查网络",Toast.LENGTH_LONG).show();
                }else if( state.state == 3 ){
                    Log.d(TAG, "onChanged: 正在上传意见反馈");
                }else if( state.state == 4 ){
                    // Shows the tip and calls dismiss with 1000, then empties both inputs. With
                    // the content empty, a second tap hits the empty-content check instead of
                    // sending the same text again.
                    bjgTopTip.show();
                    bjgTopTip.dismiss(1000);

                    mETContact.setText(null);
                    mETContent.setText(null);
                }

            }
        };
    }

    public void onBack(){
        onBackPressed();
    }

    /**
     * Only the content is required, and the contact may be empty. TextUtils.isEmpty checks only
     * the length, so text made only of spaces passes.
     */
    public void submit(){

        if( TextUtils.isEmpty(mETContent.getText().toString()) ){
            Toast.makeText(this,"请填写意见与建议",Toast.LENGTH_SHORT).show();
            return;
        }

        // Posting state 3 first makes the observer log the upload before the view model's request
        // starts. setValue must run on the main thread, and a click handler does.
        viewModel.getStateLiveData().setValue(new CommonBaseViewModel.State(3));
        viewModel.feedBack(mETContent.getText().toString(),mETContact.getText().toString());


        BuriedPointProvider.buriedPointByParams(this,
                BuriedPointProvider.BuiredPoints.HelperModel.SUBMIT_FEED_BACK,
                null);
    }

    /**
     * Records the click event every time, but records the success event only when the app is
     * available and the jump was started.
     */
    public void toQQ(){

        BuriedPointProvider.buriedPointByParams(this,
                BuriedPointProvider.BuiredPoints.HelperModel.CLICK_QQ,
                null);

        if( RouteUtils.isQQAvailable(this) ){
            RouteUtils.jumpToQQContract(this,getString(R.string.help_qq_num));

            BuriedPointProvider.buriedPointByParams(this,
                    BuriedPointProvider.BuiredPoints.HelperModel.CLICK_QQ_SUCCESS,
                    null);
        }else{
            Toast.makeText(this,"请先安装QQ",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDismiss() {
        finish();
    }
}
