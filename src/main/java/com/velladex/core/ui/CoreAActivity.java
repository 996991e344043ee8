package com.velladex.core.ui;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velladex.core.R;
import com.velladex.core.loader.ProductLoader;

@Route(path = "/bjg/core/test/a")
public class CoreAActivity extends AppCompatActivity {
    private ProductLoader repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_core_a);
        repository = ProductLoader.getInstance();
    }

    public void InToB(View view) {
    }
}
