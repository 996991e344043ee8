/*
 * Acts as a 54dp grey footer for pull-up loading and turns each load-more event into a state of a
 * logo progress ring. While the user drags, onMove turns the pull distance into a fill level.
 * Release fills the ring, loading makes the arc spin, and completion stops it. Start and reset
 * clear it. A separate 35dp loading icon is centred in the footer and loaded through Glide.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velladex.base.R;
import com.velladex.base.util.LayoutUtils;
import com.bumptech.glide.Glide;

public class LoadMoreFooterView extends RelativeLayout implements LoadMoreEvent {
    private static final String TAG = "LoadMoreFooterView";

    private GWDLogoView mLogoView;

    private ImageView lodingIcon;
    private Animation rotate;

    public LoadMoreFooterView(Context context) {
        this(context,null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public void recycle(){
        if (mLogoView != null){
            mLogoView.recycle();
            mLogoView =null;
        }
    }

    private void setup(){
        // The footer is full width and a fixed 54dp tall.
        ViewGroup.LayoutParams layoutParams= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,LayoutUtils.dpToPx(getContext(),54));
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        setLayoutParams(layoutParams);

        // Assigned to the field at the end of setup.
        GWDLogoView logoView = new GWDLogoView(getContext());
        // The logo's own 34dp size is copied into RelativeLayout parameters so that the centring
        // rule can be added without changing its size.
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(logoView.getLayoutParams().width,logoView.getLayoutParams().height);
        logoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        logoView.setLayoutParams(logoLayoutParams);

        lodingIcon = new ImageView(getContext());
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(LayoutUtils.dpToPx(getContext(),35),LayoutUtils.dpToPx(getContext(),35));
        iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        lodingIcon.setLayoutParams(iconLayoutParams);
        lodingIcon.setImageResource(R.drawable.loading);
        addView(lodingIcon);
        // The rotation is a full turn about the icon's centre, lasting 1s and repeating without
        // end at a constant speed.
        rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//RELATIVE_TO_SELF相对自身
        LinearInterpolator lin = new LinearInterpolator();//为了保证匀速转动，需要创建LinearInterpolator（线性加速器）
        rotate.setInterpolator(lin);
        rotate.setDuration(1000);//设置时间
        rotate.setRepeatMode(Animation.RESTART);//重新开始
        rotate.setRepeatCount(Animation.INFINITE);//无限播放
        rotate.setFillAfter(true);//设置动画结束后，保持动画状态
        // Glide loads the same drawable into the icon a second time, replacing the image set just
        // above.
        Glide.with(getContext())
                .load(R.drawable.loading)
                .into(lodingIcon);


        this.mLogoView = logoView;
    }

    public int loadMoreReleaseOffset(){
        // This is the pull distance, 64dp, at which the ring reaches full progress.
        return LayoutUtils.dpToPx(getContext(),64);
    }

    /** 开始 */
    public void onStart(){
        //重置进度
        mLogoView.setProgress(0);
    }

    /**
     *移动
     * @param y 记录当前的位置
     * @param isComplete
     * @param automatic
     */
    public void onMove(int y, boolean isComplete, boolean automatic){
        if(!isComplete){//如果没有结束
            if(!automatic){//如果没有释放
                // Progress is 0 up to 44dp of pull, then rises linearly to 1 at 64dp. At 2x
                // density the base is 88px and the full point is 128px, so y = 108 gives 20 / 40 =
                // 0.5. setProgress clamps any pull past 128px to 1.
                final int base = LayoutUtils.dpToPx(getContext(),44);
                if(y > base){
                    float offset = (y - base) * 1f / (loadMoreReleaseOffset() - base) * 1F;
                    mLogoView.setProgress(offset);
                }else {
                    mLogoView.setProgress(0);
                }
            }
        }
    }

    /** 加载更多 */
    public void onLoadMore() {
        // This switches the logo from a fill level to a spinning arc until onComplete calls
        // endAnimating.
        mLogoView.startAnimating();
    }

    /** 释放 */
    public void onRelease() {
        mLogoView.setProgress(1.0f);
    }

    /** 完毕 */
    public void onComplete() {
        mLogoView.endAnimating();
    }

    /** 重置 */
    public void onReset() {
        mLogoView.setProgress(0);
    }

    /**
     * This method has an empty body.
     */
    public void animating(){

    }
}
