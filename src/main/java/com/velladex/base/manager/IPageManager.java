/*
 * Defines how a page is started, with or without data. Data carries a tag that implementations can
 * use as its key.
 */
package com.velladex.base.manager;

/**
 * Describe:
 * 页面的管理类，统一对每个页面的跳转
 */
public interface IPageManager {

    void onStart();

    void onStart( Data data );

    /**
     * Abstract, so each page defines its own subclass for what it passes.
     */
    abstract class Data {
        private String tag;

        public Data(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }
}
