/*
 * Shows the clip history by hosting a BJGHomeSubFragment, set up with
 * BaseFragmentData.getClipHistoryFragmentData, in the cl_fragment container, with a back button
 * that finishes the activity.
 */
package com.velberio.main.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velberio.main.R;
import com.velberio.main.common.data.BaseFragmentData;
import com.velberio.main.ui.fragments10.BJGHomeSubFragment;
import com.velladex.base.ui.CommonBaseActivity;

public class SearchHistoryActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        findViewById(R.id.bt_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BJGHomeSubFragment baseFragment = new BJGHomeSubFragment();
        // The data is set before the fragment is added, so it is in place before the fragment
        // attaches.
        baseFragment.setData(BaseFragmentData.getClipHistoryFragmentData());
        // replace removes any fragment already in the container, so a recreated activity ends up
        // with one fresh fragment rather than two stacked ones.
        transaction.replace(R.id.cl_fragment,baseFragment);
        transaction.commit();
    }



}
