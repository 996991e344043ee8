/*
 * Holds the settings for a list fragment and passes them between components as an Android
 * Parcelable. Each static factory builds a preset through the chained setters. getDataFromType
 * picks a preset by an int mode and falls back to a bare object with mode -1. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must be
 * changed together.
 */
package com.velberio.main.common.data;

import android.os.Parcel;
import android.os.Parcelable;

/** 列表 Fragment 的配置数据，可通过 Parcel 传递 */
public class BaseFragmentData implements Parcelable{
    public static final String TAG = "BaseFragmentData" ;

    /**
     * Final, so only the constructor and the Parcel constructor set it; the factories use 0, 1 and
     * 2.
     */
    public final int modeType;
    /** 可视区域自动请求,必须 请求数据 */
    public boolean isVisibleRequest;
    /** 下拉刷新 模式 */
    public boolean refreshEnable;
    /** 上啦加载 模式 */
    public boolean loadMoreEnable;
    /** 列表是否可以清除所有数据 */
    public boolean canClearAll;
    /** 商品上限*/
    public int productLimit;
    public boolean isRank;
    /**需要保存为搜索历史记录*/
    public boolean needAddQueryHistory;
    //是否显示列表上的浮动提示
    public boolean isVisibleListFloat;
    /**
     * Every flag starts false, and productLimit starts at -1 until setProductLimit replaces it.
     */
    public BaseFragmentData(int modeType){
        this.modeType = modeType;
        productLimit = -1;
    }
    /************************************** 实例对象保存数据******************************************************/

    public BaseFragmentData setCanClearAll(boolean canClearAll) {
        this.canClearAll = canClearAll;
        return this;
    }

    /**
     * Like every setter here, it returns this so the factories can chain calls on one new
     * instance.
     */
    public BaseFragmentData setProductLimit(int productLimit) {
        this.productLimit = productLimit;
        return this;
    }

    public BaseFragmentData setVisibleRequest(boolean visibleRequest) {
        isVisibleRequest = visibleRequest;
        return this;
    }

    public BaseFragmentData setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
        return this;
    }

    public BaseFragmentData setRank(boolean rank) {
        isRank = rank;
        return this;
    }

    public BaseFragmentData setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        return this;
    }

    public BaseFragmentData setNeedAddQueryHistory(boolean needAddQueryHistory){
        this.needAddQueryHistory=needAddQueryHistory;
        return this;
    }

    public BaseFragmentData setVisibleListFloat(boolean visibleListFloat) {
        isVisibleListFloat = visibleListFloat;
        return this;
    }
/************************************** 返回数据******************************************************/

    /** 排行榜 数据  */
    public static BaseFragmentData getSortFragmentData(){
        // Mode 0 gets productLimit 20 with refresh, rank and list float on; visible request, load
        // more, clear-all and query history stay false.
        return new BaseFragmentData(0)
                .setProductLimit(20)
                .setRefreshEnable(true)
                .setRank(true)
                .setVisibleListFloat(true);
    }
    //剪切板搜索历史记录
    public static BaseFragmentData getClipHistoryFragmentData() {
        // Mode 1 keeps refresh off but requests when visible, allows clearing everything and marks
        // entries for query history, with a limit of 10.
        return new BaseFragmentData(1)
                .setProductLimit(10)
                .setVisibleRequest(true)
                .setCanClearAll(true)
                .setNeedAddQueryHistory(true)
                .setVisibleListFloat(true) ;
    }
    //最新领券
    public static BaseFragmentData getLatestFragmentData() {
         // Mode 2 never calls setProductLimit, so productLimit stays at the constructor's -1.
         return new BaseFragmentData(2)
                .setRefreshEnable(true)
                .setVisibleListFloat(true);
    }

    /** 根据类型 获取数据 */
    public static BaseFragmentData getDataFromType(int modeType){
        // Each call builds a fresh object, so a caller can change its result without affecting
        // later presets; for example, 5 reaches default and yields mode -1 with all flags false
        // and limit -1.
        switch (modeType){
            case 0:
                return getSortFragmentData() ;
            case 1:
                return getClipHistoryFragmentData() ;
            case 2:
                return getLatestFragmentData() ;
            default:
                return new BaseFragmentData(-1) ;
        }
    }




    /**
     * Reads an int, four booleans as bytes, an int, then three boolean bytes; a new field must go
     * in the same place here and in writeToParcel, or every later value is read shifted.
     */
    protected BaseFragmentData(Parcel in) {
        modeType = in.readInt();
        isVisibleRequest = in.readByte() != 0;
        refreshEnable = in.readByte() != 0;
        loadMoreEnable = in.readByte() != 0;
        canClearAll = in.readByte() != 0;
        productLimit = in.readInt();
        isRank = in.readByte() != 0;
        needAddQueryHistory =in.readByte() != 0;
        isVisibleListFloat =in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeInt(modeType);
        dest.writeByte((byte) (isVisibleRequest ? 1 : 0));
        dest.writeByte((byte) (refreshEnable ? 1 : 0));
        dest.writeByte((byte) (loadMoreEnable ? 1 : 0));
        dest.writeByte((byte) (canClearAll ? 1 : 0));
        dest.writeInt(productLimit);
        dest.writeByte((byte) (isRank ? 1 : 0));
        dest.writeByte((byte) (needAddQueryHistory ? 1 : 0));
        dest.writeByte((byte) (isVisibleListFloat ? 1 : 0));
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding instances, so the name and the
     * public static modifiers are required.
     */
    public static final Creator<BaseFragmentData> CREATOR = new Creator<BaseFragmentData>() {
        @Override
        public BaseFragmentData createFromParcel(Parcel in) {
            return new BaseFragmentData(in);
        }

        @Override
        public BaseFragmentData[] newArray(int size) {
            return new BaseFragmentData[size];
        }
    };
}
