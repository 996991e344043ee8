/*
 * Abstract fragment that adds nothing to CommonBaseMVPFragment; subclasses inherit its behaviour
 * unchanged.
 */
package com.velladex.base.ui;

import com.velladex.base.mvp.CommonBaseMVPFragment;

@Deprecated
public abstract class CommonBaseListMVPFragment extends CommonBaseMVPFragment {
}
