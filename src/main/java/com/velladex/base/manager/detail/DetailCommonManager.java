/*
 * Adds nothing to BasePageManager, so subclasses must still supply the route path.
 */
package com.velladex.base.manager.detail;

import com.velladex.base.manager.BasePageManager;

public abstract class DetailCommonManager extends BasePageManager {
}
