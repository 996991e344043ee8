package com.velberio.arouter.service;

import android.content.Context;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 保存从KIT里边过来的搜索历史
 * <p>
 *
 */
public interface IHistoryService extends IService {

   /**
    * wholeUrl, title and search are stored together as one history entry.
    */
   void saveHistory(Context context, String wholeUrl, String title, String search);

   void saveHistoryProductTitle(Context context, String rawUrl, String productTitle);
}
