/*
 * Shows the main share layout and, on creation, asks PermissionUtil for external storage read and
 * write permission with request code 0. The framework's permission result is forwarded back to
 * PermissionUtil, and the outcome reported through permissionSuccess or permissionFail is kept in
 * a flag.
 */
package com.velberio.share;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.velladex.base.util.PermissionUtil;

/**
 * 分享组件的所有分享
 */
public class ShareMainActivity extends AppCompatActivity
        implements PermissionUtil.PermissionListener {
    private PermissionUtil permissionUtil;
    /**
     * Set by the two permission callbacks and false until a grant is reported.
     */
    private boolean isPermissionSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity_main);
        permissionUtil = new PermissionUtil(this);
        permissionUtil.requestPermission(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                0, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to PermissionUtil together with the request code, so it can
        // match them to the request made in onCreate.
        permissionUtil.permissionCallBack(requestCode, grantResults);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        isPermissionSuccess = true;
    }

    @Override
    public void permissionFail(int requestCode) {
        isPermissionSuccess = false;
    }

    /**
     * 进入分享
     * @param view
     */
    public void onIntoShare(View view) {
    }
}
