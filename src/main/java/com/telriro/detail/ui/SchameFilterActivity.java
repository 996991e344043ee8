/*
 * Relays a link: it takes the data URI of the launching intent, logs its path, asks ARouter to
 * navigate to it, and then finishes right away, so this activity shows no screen of its own.
 */
package com.telriro.detail.ui;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

public class SchameFilterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        Log.d("SchameFilterActivity", "onCreate: " + uri.getPath());
        ARouter.getInstance().build(uri).navigation();
        finish();
    }
}
