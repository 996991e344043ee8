/*
 * Developer settings screen that shows the sandbox flag and app version from DeveloperManager, a
 * debug-mode switch, and a list of further switches. A toggle in the list goes through the
 * adapter's callback to the model, which saves it, and then the adapter is refilled from the
 * model's list. The toolbar's home button closes the screen.
 */
package com.telriro.detail.debug.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.ui.LivingBodyActivity;
import com.telriro.detail.R;
import com.telriro.detail.debug.DeveloperManager;
import com.telriro.detail.debug.adapter.DeveloperConfigAdapter;
import com.telriro.detail.debug.model.DeveloperConfigModel;

public class DeveloperConfigActivity extends LivingBodyActivity implements DeveloperConfigAdapter.Callback {

    Toolbar mToolbar;
    TextView mSandboxText;
    TextView mVersionText;
    SwitchCompat mDebugSwitch;
    RecyclerView mRecyclerView;
    private DeveloperConfigAdapter mAdapter;
    private DeveloperConfigModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detail_activity_developer_config);

        mToolbar = findViewById(R.id.toolbar);
        mSandboxText = findViewById(R.id.sandbox);
        mVersionText = findViewById(R.id.version);
        mDebugSwitch = findViewById(R.id.developer_debug_switch);
        mRecyclerView = findViewById(R.id.recycler_view);

        // setup dereferences every view found above, so it must run after them.
        setup();
    }

    private void setup() {

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The model is kept in a field because onSwitchCheckedChanged later updates it by row
        // index.
        DeveloperConfigModel model = new DeveloperConfigModel();
        mModel = model;

        String sandboxMessge =  "sandbox: " + DeveloperManager.shared().isSandbox();
        mSandboxText.setText(sandboxMessge);

        String versionMessage = "version: " + DeveloperManager.shared().getAppVersion();
        mVersionText.setText(versionMessage);

        // The switch is set before its listener is attached, so showing the saved value does not
        // write it back.
        mDebugSwitch.setChecked(DeveloperManager.shared().isDebug());
        mDebugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeveloperManager.shared().updateConfig(DeveloperManager.Config.DebugMode, String.valueOf(isChecked));
            }
        });

        DeveloperConfigAdapter adapter = new DeveloperConfigAdapter();
        // The activity gets each row toggle through onSwitchCheckedChanged.
        adapter.setCallback(this);
        // The adapter gets its own list, but the ConfigItem objects are shared with the model.
        adapter.setConfigItems(model.getConfigItems());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mAdapter = adapter;
    }

    //DeveloperConfigAdapter.Callback
    @Override
    public void onSwitchCheckedChanged(int index, boolean state) {
        // The adapter position matches the model position, because the adapter's list keeps the
        // model's order.
        mModel.updateConfig(index, state);
        // Refilling redraws every row, so each switch shows the value now held by the model.
        mAdapter.setConfigItems(mModel.getConfigItems());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up arrow enabled in setup arrives as android.R.id.home and closes the activity.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
