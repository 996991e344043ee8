/*
 * Turns a category tree response into CateGory objects. NetResponse skips top-level entries that
 * are null or have no sub-categories, and toCateGory recurses through sub so that nested levels
 * are converted fully. The classes are inner, not static, so their instances belong to an
 * enclosing CateGoryProvider.
 */
package com.velladex.base.provider;

import com.velladex.base.model.CateGory;

import java.util.ArrayList;
import java.util.List;

public abstract class CateGoryProvider {

    public class NetResponse {
        public List<CateGoryResponse> list;

        protected NetResponse() {}

        /**
         * Returns null when list is absent, but an empty list when every entry is filtered out.
         */
        public List<CateGory> toCateGoryList(){
            if(list == null){
                return null;
            }

            List<CateGory> cateGoryList = new ArrayList<>();
            for(CateGoryResponse item : list){
                if(item == null || item.sub==null || item.sub.isEmpty()){
                    continue;
                }
                cateGoryList.add(item.toCateGory());
            }

            return cateGoryList;
        }
    }

    protected class CateGoryResponse {
        public String cid,show,k,icon;
        public List<CateGoryResponse> sub;

        public CateGory toCateGory(){
            CateGory cateGory = new CateGory();
            cateGory.setShow(show);
            cateGory.setCid(cid);
            cateGory.setSub(toCateGoryList());
            if(icon == null){
                cateGory.setIcon("");
            }
            else {
                cateGory.setIcon(icon);
            }

            cateGory.setSearchKey(k);
            return cateGory;
        }

        /**
         * Leaf nodes, whose sub is null or empty, get a null sub list rather than an empty one.
         */
        private List<CateGory> toCateGoryList(){
            if(sub == null || sub.size() == 0){
                return null;
            }

            List<CateGory> ret = new ArrayList<>();
            for(CateGoryResponse i : sub){
                ret.add(i.toCateGory());
            }

            return ret;
        }
    }

    public class CateGoryData{
        public List<CateGory> cateGoryList;
    }
}
