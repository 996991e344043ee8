package com.telriro.detail.ui;

import android.content.Intent;
import android.os.Bundle;

public class UrlProductDetailProxyActivity extends UrlProductActivity {

    /**
     * Points at the latest instance created or re-delivered an intent; cleared when that instance is destroyed.
     */
    public static UrlProductDetailProxyActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is already set during the parent's setup.
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        instance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
