/*
 * Holds the string values sent as the posi request parameter, and maps a PidManager.FromType
 * source code to one of them.
 */
package com.velladex.base.net;

import com.velladex.base.common.PidManager;

public interface NetPosition {

	public static final String COLLECTION = "collect";
	public static final String SEACH_HISTORY = "search_history";
	public static final String LATEST = "latest";
	public static final String HISTORY = "history";
	public static final String DEFAULT = "default";
	public static final String SORT = "history_rank";
	public static final String AUTO = "auto";
	public static final String FLOAT = "float";
	public static final String SEARCH = "search";
	public static final String SEARCH_TITLE = "search_title";


	/** 按来源编号取 posi 参数值 */
	static String getPosiFrom(int from){
		// Any source code without a case, including unknown ones, yields "default".
		String posiValue = NetPosition.DEFAULT;
		// Case labels require each FromType value to be a distinct compile-time int constant; for
		// example FROM_BALL maps to "float" and FROM_SEARCH_TITLE_COUPON to "search_title".
		switch (from){
			case PidManager.FromType.FROM_BALL_AUTO:
				posiValue = NetPosition.AUTO;
				break;
			case PidManager.FromType.FROM_INDEX_LATEST:
				posiValue = NetPosition.LATEST;
				break;
			case PidManager.FromType.FROM_BALL:
				posiValue = NetPosition.FLOAT;
				break;
			case PidManager.FromType.FROM_COLLECTION:
				posiValue = NetPosition.COLLECTION;
				break;
			case PidManager.FromType.FROM_HISTORY:
				posiValue = NetPosition.HISTORY;
				break;
			case PidManager.FromType.FROM_INDEX_SORT:
				posiValue = NetPosition.SORT;
				break;
			case PidManager.FromType.FROM_INDEX_SEARCH_HISTORY:
				posiValue = NetPosition.SEACH_HISTORY;
				break;
			case PidManager.FromType.FROM_SEARCH:
				posiValue = NetPosition.SEARCH;
				break;
			case PidManager.FromType.FROM_SEARCH_TITLE_COUPON:
				posiValue = NetPosition.SEARCH_TITLE;
				break;
		}
		return posiValue;
	}

}
