package com.velladex.base.router.navigator;

import android.util.Patterns;

import com.wyjson.router.GoRouter;

import java.util.regex.Matcher;

/**
 * Opens the product page for a text: the first link in it, or the whole text when it holds none
 * (a shared product text carries its link among other words).
 */
public class Navigator {

    public static class Params {
        public String text;
    }

    public void navigate(Params params) {
        Matcher matcher = Patterns.WEB_URL.matcher(params.text);
        String url = matcher.find() ? matcher.group() : params.text;
        GoRouter.getInstance().build("/bjg_detail/product/all")
                .withString("_product_url", url)
                .go();
    }
}
