/*
 * Base for home-style activities that fixes the creation order: set the layout from getLayoutRes,
 * bind views with ButterKnife in initView, then call setListener and initData with the launch
 * intent. Subclasses that override initView must therefore call super before using bound views.
 * The class also routes runtime permission requests into the onPermissionGranted and
 * onPermissionDenied callbacks.
 */
package com.velberio.main.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.velladex.base.ui.CommonMainHomeBaseActivity;

public abstract class MainHomeBaseActivity extends CommonMainHomeBaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutRes());

    initView();
    setListener();
    initData(getIntent());
  }

  @Override
  protected void initView() {
    ButterKnife.bind(this);
  }

  /**
   * Full-screen activities keep the transparent status bar of the base.
   */
  protected boolean isFullScreen() {
    return true;
  }

  @Override
  public void setStatusBar() {
    if (isFullScreen()) {
      super.setStatusBar();
    }
  }

  public void requestPermission(String[] permissions, int requestCode) {
    // One missing permission is enough to request the whole array with requestCode; if all are
    // already held, onPermissionGranted runs at once with no dialog.
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
        return;
      }
    }
    onPermissionGranted(requestCode);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Any single denial reports onPermissionDenied; an empty grantResults array falls through to
    // onPermissionGranted.
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        onPermissionDenied(requestCode);
        return;
      }
    }
    onPermissionGranted(requestCode);
  }

  public void onPermissionGranted(int requestCode) {
  }

  public void onPermissionDenied(int requestCode) {
  }


  protected void setListener() {
    // to override
  }

  @Override
  protected abstract int getLayoutRes();

  protected void initData(Intent intent) {
    // to override
  }

}
