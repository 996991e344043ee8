package com.velberio.main.ui;

import android.content.Intent;
import android.os.Bundle;

import com.velladex.base.ui.CommonMainHomeBaseActivity;

public abstract class MainHomeBaseActivity extends CommonMainHomeBaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getLayoutRes runs before initView, so subclasses may set up fields there that initView
    // needs.
    setContentView(getLayoutRes());

    initView();
    setListener();
    initData(getIntent());
  }

  @Override
  protected void initView() {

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
