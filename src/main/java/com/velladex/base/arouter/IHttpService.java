/*
 * ARouter provider type that declares no methods beyond those inherited from IProvider.
 */
package com.velladex.base.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IHttpService extends IProvider {
}
