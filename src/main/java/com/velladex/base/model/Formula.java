/*
 * Models a pricing formula as a tree of terms, each tagged as a number, a money amount or a
 * symbol, with an optional description. Callers classify a term with the is-methods. getData
 * returns the term's own text or, when sub-formulas exist, joins their texts through List2String.
 * Parceling writes type, data, desc and sub-formulas in that order, and the nested Desc carries
 * only its name across a Parcel.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velladex.base.util.List2String;
import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 计算公式
 */
public class Formula implements Parcelable {

    /**
     * Type codes stored in type, with NUM as the default.
     */
    public static final int NUM = 0;
    public static final int DATA = 1;
    public static final int SYMBOL = 2;

    private int type = NUM;
    private String data;    // 数值
    private Desc desc;      // 描述
    private List<Formula> subFormulas;      // 子类

    /**
     * A source-only marker for the type parameter, which leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    public boolean isMoney() {
        return type == DATA;
    }

    // 是否有货币符号 通过匹配首位是否为数字 1-9
    public boolean hasMoneySymbol() {
        // For a money term, returns true when its text does not start with 1 to 9: ¥12 gives true,
        // and 12 gives false.
        if (!isMoney()) return false;
        Pattern pattern = Pattern.compile("^[1-9]");
        return !pattern.matcher(data).find();
    }

    public boolean isNum() {
        return type == NUM;
    }

    // 是否是公式符号
    public boolean isFormulaSymbol() {
        return type == SYMBOL;
    }

    // 是否是 等号
    public boolean isEqualSymbol() {
        // Checks only the text, whatever the type, so any term containing = counts.
        return !TextUtils.isEmpty(data) && data.contains("=");
    }

    // 是否是 公式内括号
    public boolean isBracketsSymbol() {
        // Also ignores the type: any ( or ) in the text counts.
        return !TextUtils.isEmpty(data) && (data.contains("(") || data.contains(")"));
    }

    protected Formula(Parcel in) {
        type = in.readInt();
        data = in.readString();
        // desc is written as a generic value and read back with Desc's class loader.
        desc = (Desc) in.readValue(Desc.class.getClassLoader());
        subFormulas = in.createTypedArrayList(CREATOR);
    }

    public Formula(@Type int type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(data);
        dest.writeValue(desc);
        dest.writeTypedList(subFormulas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Formula> CREATOR = new Creator<Formula>() {
        @Override
        public Formula createFromParcel(Parcel in) {
            return new Formula(in);
        }

        @Override
        public Formula[] newArray(int size) {
            return new Formula[size];
        }
    };


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        // Joins only one level: each sub-formula contributes its own data field, not its getData
        // result, so deeper sub-formulas are not expanded. canAdd drops items that are null or
        // have empty data. addText yields the data text as is in every branch, and the empty
        // Separator puts nothing between parts.
        if (subFormulas != null && !subFormulas.isEmpty()){
            return new List2String<Formula>(subFormulas) {
                @Override
                protected boolean canAdd(Formula item) {
                    return item != null && !TextUtils.isEmpty(item.data);
                }

                @Override
                protected String addText(Formula item) {
                    String data = item.data;
                    if (data == null) return "";

                    Pattern pattern = Pattern.compile("-|\\+");
                    if (pattern.matcher(data).find()){
                        return "" + data;
                    }
                    if (item.isFormulaSymbol()){
                        return "" + data;
                    }
                    return data;
                }
            } .create(new List2String.Separator(""));
        }
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<Formula> getSubFormulas() {
        return subFormulas;
    }

    public void setSubFormulas(List<Formula> subFormulas) {
        this.subFormulas = subFormulas;
    }

    /**
     * Returns the Desc object itself, whereas getDesc returns only its name, or null.
     */
    public Desc getOrgDesc() {
        return desc;
    }

    public String getDesc(){
        return desc == null ? null : desc.name;
    }

    public void setDesc(Desc desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Serializes through a new Gson instance on each call.
        return new Gson().toJson(this);
    }

    public static class Desc implements Parcelable {

        private String name;
        private String link;
        private String id;
        private String tag;
        private String tagLabel; //商品详情，中括号内的内容

        public String getName() {
            return name;
        }

        public Desc(String name) {

            this.name = name;
        }

        /**
         * Restores only name, because writeToParcel writes only name; link, id, tag and tagLabel
         * stay null after unparceling.
         */
        protected Desc(Parcel in) {
            name = in.readString();
        }

        public static final Creator<Desc> CREATOR = new Creator<Desc>() {
            @Override
            public Desc createFromParcel(Parcel in) {
                return new Desc(in);
            }

            @Override
            public Desc[] newArray(int size) {
                return new Desc[size];
            }
        };

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTagLabel(String tagLabel) {
            this.tagLabel = tagLabel;
        }

        public String getTagLabel() {
            return tagLabel;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
