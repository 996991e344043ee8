package com.velladex.core.ui;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;

import com.velladex.core.R;
import com.velladex.core.loader.ProductLoader;

public class CoreBActivity extends AppCompatActivity {
    private ProductLoader repository;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_core_b);
        repository = ProductLoader.getInstance();
        if (repository.getProduct() == null) {
            Log.d("CoreBActivity", "onCreate: 商品空");
        } else Log.d("CoreBActivity", "onCreate: 商品不为空");
    }
}
