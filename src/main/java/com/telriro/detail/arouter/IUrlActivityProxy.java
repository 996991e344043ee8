/*
 * Reports whether UrlProductDetailProxyActivity currently holds its static instance, and clears
 * that static reference when finished is called; init and refreshConfigCookie do nothing.
 */
package com.telriro.detail.arouter;

import com.velberio.arouter.service.IProxyToActivityService;
import com.telriro.detail.ui.UrlProductDetailProxyActivity;

public class IUrlActivityProxy implements IProxyToActivityService {
    @Override
    public void init() {

    }

    @Override
    public boolean isSuccess() {
        // A null static instance is the only signal read here, so isSuccess is false until that
        // activity sets its instance field.
        if(UrlProductDetailProxyActivity.instance == null){
            return false;
        }
        return true;
    }

    @Override
    public void finished() {
        if(UrlProductDetailProxyActivity.instance == null){
            return;
        }
        UrlProductDetailProxyActivity.instance = null;
    }

    @Override
    public void refreshConfigCookie() {

    }
}
