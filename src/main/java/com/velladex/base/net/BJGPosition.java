/*
 * Holds an empty marker annotation retained only in source, so it has no effect at run time.
 */
package com.velladex.base.net;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BJGPosition {

	@Retention(RetentionPolicy.SOURCE)
	@Documented
	public @interface Position{

	}

}
