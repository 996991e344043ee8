package com.velladex.base.ui;

import com.velladex.base.mvp.CommonBaseMVPActivity;

/**
 * Base of the home activities: an MVP activity whose presenters follow the home page's lifecycle.
 */
public abstract class CommonMainHomeBaseActivity extends CommonBaseMVPActivity {
}
