/*
 * Adds nothing to CommonBaseViewModel except passing the Application through, serving as the base
 * that SearchViewModel extends.
 */
package com.telriro.search.viewmodel;

import android.app.Application;

import com.velladex.base.viewmodel.CommonBaseViewModel;

public class SearchBaseViewModel extends CommonBaseViewModel {
    public SearchBaseViewModel(Application application) {
        super(application);
    }
}
