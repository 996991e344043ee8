/*
 * Holds integer codes for tabs and states, grouped in nested interfaces, and HomeTab, a Parcelable
 * carrying a tab code, a state code and an optional string map. HomeTab writes tab, then state,
 * then the map, and its Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.velladex.base.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class PageTabManager {
    public interface FavoritesFragment {
        int DEFAULT = 0; //默认
        int DOWN = 1;      //降价
    }

    /**
     * Within this interface the non-negative codes 0 to 3 and the negative codes -1 to -3 do not
     * overlap.
     */
    public interface BJGHomeActivity {
        int FlOAT = 0; //浮动
        int COLLECTION = 1; //收藏
        int Worth = 2;      //值得买
        int MINE = 3;   //我的

        int COUPON = -1; //优惠券
        int CATEGORY = -2; //商城分类
        int MeiRi = -3;   //每日好物首页list

    }

    public static class HomeTab implements Parcelable {
        private int tab;
        private int state;

        /**
         * Stays null until put is called or the object is rebuilt from a Parcel, and get treats
         * null as an empty map.
         */
        private HashMap<String, String> userInfo;

        public void setTab(int tab) {
            this.tab = tab;
        }

        public int getTab() {
            return tab;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public HomeTab() {

        }

        public HomeTab(Parcel in) {
            tab = in.readInt();
            state = in.readInt();
            this.userInfo = new HashMap<>();
            in.readMap(userInfo, HashMap.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tab);
            dest.writeInt(state);
            dest.writeMap(userInfo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HomeTab> CREATOR = new Creator<HomeTab>() {
            @Override
            public HomeTab createFromParcel(Parcel in) {
                return new HomeTab(in);
            }

            @Override
            public HomeTab[] newArray(int size) {
                return new HomeTab[size];
            }
        };


        /**
         * Returns defaultValue when the map is absent, the key is missing or the stored value is
         * null.
         */
        public String get(String key, String defaultValue) {
            if (userInfo != null) {
                String value = userInfo.get(key);
                if (value != null) {
                    return value;
                }
            }
            return defaultValue;
        }

        public void put(String key, String value) {
            if (userInfo == null) {
                userInfo = new HashMap<>();
            }
            userInfo.put(key, value);
        }
    }

}
