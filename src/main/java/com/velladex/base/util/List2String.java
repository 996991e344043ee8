/*
 * Joins list items into one string. Subclasses decide through canAdd which items to keep and
 * through addText how each one is written, and a Separator places its text only between kept
 * items.
 */
package com.velladex.base.util;

import java.util.List;

/**
 *
 * 将集合转化为字符串
 *
 * 例如：数量为5的List，输出为"a,b,c,d,e" 或者 "Group(A,B,C,D,E)"
 */
public abstract class List2String<T> {


    /**
     * 分隔符  目前只支持，str | str的格式。
     */
    public static class Separator{

        /**
         * Starts empty, so with "," successive get calls give "", ",", ",". The state persists, so
         * reusing one Separator for a second create call puts "," before the first item.
         */
        private String next = "";
        private String separator;
        public Separator(String separator){
            this.separator = separator;
        }

        public String get(){
            String c = next;
            next = separator;
            return c;
        }
    }

    private List<T> list;
    public List2String(List<T> list){
        this.list = list;
    }

    private String listToString(Separator separator){
        // A null list gives null, while an empty list, or one whose items canAdd all rejects,
        // gives "".
        if(list == null){
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for(T each : list){
            if(canAdd(each)){
                builder.append(separator.get());
                builder.append(addText(each));
            }
        }
        return builder.toString();
    }

    public String create(Separator separator){
        return listToString(separator);
    }

    /**
     * 创建添加的文本
     */
    protected abstract String addText(T item);

    /**
     * 是否能添加文本
     */
    protected abstract boolean canAdd(T item);

}
