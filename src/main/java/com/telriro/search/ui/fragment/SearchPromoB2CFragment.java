package com.telriro.search.ui.fragment;

/**
 * 搜索：B类搜索
 * 注意：此类不再使用
 */

@Deprecated
public class SearchPromoB2CFragment extends SearchB2CFragment {


}
