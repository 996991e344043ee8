package com.velberio.share.ui;

import android.content.Intent;
import android.os.Bundle;

public class ShareProductProxyActivity extends ShareWindowActivity {

  /**
   * Set before super.onCreate, so it is already assigned while the base class reads extras and
   * registers SDKs. Cleared when this activity is destroyed.
   */
  public static ShareProductProxyActivity instance;

  @Override protected void onCreate(Bundle savedInstanceState) {
    instance = this;
    super.onCreate(savedInstanceState);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    instance = this;
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (instance == this) {
      instance = null;
    }
  }
}
