package com.velberio.share.contract;

import com.velberio.share.widget.ShareModel;
import com.velladex.base.mvp.MVPView;

import java.io.File;

/**
 * 分享操作
 *
 */
public interface IShareContract {

    /**
     * Exactly one of shareImage and shareImagePath is expected to carry data, depending on the
     * share target.
     */
    interface View extends MVPView {
        /**
         * 如果分享图片，回调的是byte[]
         * 如果分享的是图片文件，回调的是shareImagePath
         */
        void onShareSuccess(ShareModel.ShareAction action, byte[] shareImage, File shareImagePath);

        /**
         * 分享出现错误
         *
         * @param code
         * @param errorMsg
         */
        void onShareError(int code, String errorMsg);

        /**
         * 保存成功
         */
        void onSaveSuccess(File saveImageFile);

        /**
         * 保存错误
         */
        void onSaveError(int code, String errorMsg);
    }

    /**
     * The passed view is the layout that gets captured as the shared or saved image.
     */
    interface Presenter {
        /**
         * 如果分享图片或者链接
         *
         * @param shareAction   选择分享哪里
         * @param view          需要截图的View
         */
        void onShared(ShareModel.ShareAction shareAction, android.view.View view);

        /**
         * 进行图片保存操作
         *
         * @param view          需要要截图的View
         */
        void onSave(android.view.View view);
    }

    interface Model {
        /**
         * 获取数据
         * @param shareAction       选择分享哪里
         * @param view              需要截图的View
         * @param shareDataListener 数据
         */
        void onShared(ShareModel.ShareAction shareAction, android.view.View view,
                      IShareDataListener shareDataListener);

        /**
         * 保存图片
         *
         * @param view             需要截图的View
         * @param saveDataListener 数据
         */
        void onSave(android.view.View view, ISaveDataListener saveDataListener);
    }

    /**
     * In SharesModel, success is always followed by onCompeleted, while a failure ends with
     * onSharedError and no onCompeleted; onStart is never called there.
     */
    interface IShareDataListener {
        void onStart();

        /**
         * 分享成功
         *
         * @param shareImage 需要分享的图标
         */
        void onSharedSuccess(ShareModel.ShareAction shareAction, byte[] shareImage, File shareImagePath);

        /**
         * 分享失败
         *
         * @param code 状态码
         */
        void onSharedError(int code, String message);

        void onCompeleted();
    }

    /**
     * Same contract as the share listener: onSave then onCompeleted on success, only onSaveError
     * on failure.
     */
    interface ISaveDataListener {

        void onStart();

        /**
         * 成功保存了
         *
         * @param file 地址
         */
        void onSave(File file);

        /**
         * @param code 状态码
         */
        void onSaveError(int code, String message);

        void onCompeleted();
    }
}
