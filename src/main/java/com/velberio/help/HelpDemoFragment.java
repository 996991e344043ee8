/*
 * Shows one of three help pages, chosen by an integer type passed in the fragment arguments.
 * onCreate reads the type. The fragment lifecycle runs onCreate before initView, so the type is
 * set by the time initView calls showHelpType. showHelpType then sets three step images, three
 * step captions and one bottom image to match that type. Each of the three switches acts only on
 * types 0, 1 and 2; any other value leaves every view as the layout defines it.
 */
package com.velberio.help;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velladex.base.ui.ButterKnifeFragment;

public class HelpDemoFragment extends ButterKnifeFragment {

    @BindView(R.id.help_vp_fragment_01)
    ImageView mIV1;
    @BindView(R.id.help_vp_fragment_02)
    ImageView mIV2;
    @BindView(R.id.help_vp_fragment_03)
    ImageView mIV3;

    @BindView(R.id.help_sub_title1)
    TextView mTV1;
    @BindView(R.id.help_sub_title2)
    TextView mTV2;
    @BindView(R.id.help_sub_title3)
    TextView mTV3;

    @BindView(R.id.help_iv_image)
    ImageView mIVBottom;


    /**
     * Stays 0 when no argument is supplied, so a fragment created without arguments shows the type
     * 0 page.
     */
    int helpType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments may be absent entirely, so the bundle is null-checked before the key lookup.
        if(bundle!=null&&bundle.containsKey("_help_type")){
            this.helpType = bundle.getInt("_help_type");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.help_home_demo_fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Runs here rather than in onCreate because the bound image and text fields are needed,
        // and helpType has already been read by this point.
        showHelpType(helpType);
    }

    /**
     * The three updates are independent and each reads only the type, so their order does not
     * matter; an out-of-range type changes nothing in any of them.
     */
    private void showHelpType(int helpType){
        //更新图片
        updateImages(helpType);
        //更新说明文字
        updateTexts(helpType);
        //更新底图
        updateBottomImage(helpType);
    }

    //更新图片
    private void updateImages(int type){
        // Each type maps to a drawable set with a matching prefix; for example, type 1 loads
        // help_link_01, help_link_02 and help_link_03 into the three step images in order.
        switch (type){
            case 0:
                mIV1.setImageResource(R.drawable.help_touch_ball_01);
                mIV2.setImageResource(R.drawable.help_touch_ball_02);
                mIV3.setImageResource(R.drawable.help_touch_ball_03);
                break;
            case 1:
                mIV1.setImageResource(R.drawable.help_link_01);
                mIV2.setImageResource(R.drawable.help_link_02);
                mIV3.setImageResource(R.drawable.help_link_03);
                break;
            case 2:
                mIV1.setImageResource(R.drawable.help_keywords_01);
                mIV2.setImageResource(R.drawable.help_keywords_02);
                mIV3.setImageResource(R.drawable.help_keywords_03);
                break;
        }
    }

    /**
     * The captions are indexed the same way as the images, so mTV1 labels mIV1, and so on; types 0
     * and 1 differ only in the second step.
     */
    private void updateTexts(int type){
        switch (type){
            case 0:
                mTV1.setText("复制商品链接");
                mTV2.setText("点击悬浮球");
                mTV3.setText("自动呈现比价结果");
                break;
            case 1:
                mTV1.setText("复制商品链接");
                mTV2.setText("返回比价狗APP");
                mTV3.setText("自动呈现比价结果");
                break;
            case 2:
                mTV1.setText("输入关键词");
                mTV2.setText("呈现查券结果");
                mTV3.setText("点击领券");
                break;
        }
    }

    /**
     * The bottom image uses the same prefix as the step images, without a number suffix.
     */
    private void updateBottomImage(int type){
        switch (type){
            case 0:
                mIVBottom.setImageResource(R.drawable.help_touch_ball);
                break;
            case 1:
                mIVBottom.setImageResource(R.drawable.help_link);
                break;
            case 2:
                mIVBottom.setImageResource(R.drawable.help_keywords);
                break;
        }
    }
}
