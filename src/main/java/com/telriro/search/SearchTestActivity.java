/*
 * Test screen that inflates the search test layout, registers no listeners, and uses intoHome to
 * open the search home route through GoRouter.
 */
package com.telriro.search;

import com.telriro.search.base.SearchBaseActivity;
import com.wyjson.router.GoRouter;

public class SearchTestActivity extends SearchBaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.search_activity_search_test;
    }

    @Override
    protected void setListener() {

    }


    public void intoHome(){
        GoRouter.getInstance().build("/bjg_search/search/home").go();
    }
}
