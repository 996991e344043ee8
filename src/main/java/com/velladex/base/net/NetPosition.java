package com.velladex.base.net;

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
		String posiValue = NetPosition.DEFAULT;
		switch (from){
			case 5:
				posiValue = NetPosition.AUTO;
				break;
			case 12:
				posiValue = NetPosition.LATEST;
				break;
			case 1:
				posiValue = NetPosition.FLOAT;
				break;
			case 3:
				posiValue = NetPosition.COLLECTION;
				break;
			case 2:
				posiValue = NetPosition.HISTORY;
				break;
			case 10:
				posiValue = NetPosition.SORT;
				break;
			case 11:
				posiValue = NetPosition.SEACH_HISTORY;
				break;
			case 6:
				posiValue = NetPosition.SEARCH;
				break;
			case 9:
				posiValue = NetPosition.SEARCH_TITLE;
				break;
		}
		return posiValue;
	}

}
