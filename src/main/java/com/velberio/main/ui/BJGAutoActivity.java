/*
 * Settings screen with two check boxes: one for the floating-window permission, and one for an
 * auto service that can only be used once the first is on. Clicks send the user to system
 * permission or service settings through the shared FloatAutoManager. Each return, through
 * onResume or onActivityResult, reads the real state back from the manager into both boxes. The
 * auto box depends on the float box's current state, so updateFloatView must run before
 * updateAutoView, and onResume then starts or stops the core service to match.
 */
package com.velberio.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velberio.main.R;
import com.velberio.main.manager.FloatAutoManager;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.util.ToastUtil;
import com.velladex.base.widget.CheckBox;

public class BJGAutoActivity extends MainHomeBaseActivity
        implements CheckBox.OnCheckedChangedListener {
  TextView      mTitleTv;
  ImageView     mBackIcon;
  CheckBox      mFloatBox;
  CheckBox      mAutoBox;
  FloatAutoManager manager;

  @Override
  protected void onRestart() {
    super.onRestart();
    manager.stopCheckFloatService();
  }

  @Override
  protected int getLayoutRes() {
    // The manager is created here because the base onCreate calls getLayoutRes before initView,
    // and initView already uses it through updateFloatView.
    manager = FloatAutoManager.getInstance(this);
    return R.layout.main_activity_bjg_home_10_auto;
  }

  @Override
  protected void initView() {
    super.initView();
    mTitleTv = findViewById(R.id.main_10_auto_title);
    mFloatBox = findViewById(R.id.main_10_auto_check_box1);
    mAutoBox = findViewById(R.id.main_10_auto_check_box2);
    mBackIcon = findViewById(R.id.main_10_auto_back_img);
    mBackIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClickBackIcon(view);
      }
    });
    findViewById(R.id.main_10_auto_check_box1).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClickCheckBox(view);
      }
    });
    findViewById(R.id.main_10_auto_check_box2).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClickCheckBox(view);
      }
    });

    StatusUtil.setStatusBarDarkMode(this, true);
    mFloatBox.setOnCheckedChangedListener(this);
    mAutoBox.setOnCheckedChangedListener(this);
    
    updateFloatView();
    updateAutoView();
  }

  public void onClickBackIcon(View view) {
    finish();
  }

  /**
   * Box states are not flipped here; the handler only opens settings screens, and the boxes are
   * refreshed from real state when the user comes back.
   */
  public void onClickCheckBox(View view){
    if (view.getId() == R.id.main_10_auto_check_box1) {
      if (!manager.hasFloatPermission()) {
        manager.applyFloatPermission(null);
      } else {
        manager.jumpPermissionWindow();
      } 
    } else if (view.getId() == R.id.main_10_auto_check_box2) {
      // Auto service setup needs the float box checked first; otherwise only a tip toast is shown.
      if (!mFloatBox.isChecked()) {
        ToastUtil.show(this, getResources().getString(R.string.main_10_auto_tip));
      } else {
        manager.openAutoServiceSetting();
      }
    }
  }

  @Override
  public void OnCheckedChanged(View view, boolean isChecked) {
    if (view.getId() == R.id.main_10_auto_check_box1) {
      // Stores the inverse, so an unchecked float box saves a closed state of true.
      manager.saveFloatCloseState(!isChecked); 
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    
    manager.onActivityResult(requestCode, resultCode, data);
    updateFloatView();
    updateAutoView();
  }

  @Override
  protected void onResume() {
    super.onResume();

    manager.onResume();
    updateFloatView();
    updateAutoView();
    updateServiceState();
  }
  
  private void updateFloatView(){
    boolean floatCheck = manager.hasFloatPermission();
    mFloatBox.setChecked(floatCheck);
  }
  
  private void updateAutoView(){
    // Checked only when the auto service is running and the float box is checked, for example a
    // running service with no float permission still shows unchecked.
    mAutoBox.setChecked(manager.isAutoServiceRunning() && mFloatBox.isChecked());

    manager.showAutoDemoIfNeed();
  }

  /**
   * The core service runs only while the float box is checked and the auto service is running; any
   * other combination stops it and returns.
   */
  private void updateServiceState() {
    if (!mFloatBox.isChecked() || !manager.isAutoServiceRunning()) {
      manager.stopCoreService();
      return;
    }

    if (mFloatBox.isChecked() && manager.isAutoServiceRunning()) {
      manager.startCoreService();
    }
  }
}
