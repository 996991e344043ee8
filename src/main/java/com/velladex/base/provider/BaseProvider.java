/*
 * Maps product-list JSON into QWProduct models. HistoryDataResponse and LatestNetResponse each
 * hold a list of ProductResponse records and call toProduct on every one, keeping only non-null
 * results. toProduct copies the basic fields and a Market, and picks sales and comment counts by
 * the isAD flag. It then applies coupon data and after that promo data, so promo values overwrite
 * the coupon-adjusted price and any coupon-only promo history. The two type adapters let ptype
 * accept numbers and let the promo prices accept numeric strings.
 */
package com.velladex.base.provider;

import android.util.Log;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.Market;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.QWProduct;
import com.velladex.base.util.GWDHelper;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BaseProvider {
    private static final String TAG = "BaseProvider";

    /**
     * Raw product record whose field names are the JSON keys; boxed types stay null when a key is
     * absent, which the null checks in toProduct rely on.
     */
    protected static class ProductResponse{
        public String dp_id;
        public String title;
        public String img;
        public Double price;
        public String origin_url;
        public String url;
        public String site_icon;
        public String site_name;
        public Integer site_id;
        public String class_id;
        public Integer f_detail_show;
        public Integer stkout;
        public String stock;
        public String _posi;
        public Integer sales_cnt;
        public Integer sale_cnt;
        public Integer review_cnt;
        /**
         * Accepts either a JSON string or an integer, so 3 arrives as "3".
         */
        @JsonAdapter(StringTypeAdapter.class)
        public String ptype;
        public String price_tag;
        public Double plus_price;
        public String price_tag_str;
        public String promo_price;
        public String coupon_tag;
        public String promoprice_tag;
        public PromoResponse promo;
        public CouponResponse coupon;
        public String url_crc;
        public String search_tip;

        /**
         * Returns null when dp_id is missing, which both toProducts callers use to drop the
         * record; isAD selects how the sales and comment counts are filled.
         */
        public QWProduct toProduct(boolean isAD){
            if(this.dp_id == null){
                return null;
            }

            QWProduct product = new QWProduct(this.dp_id);
            product.setTitle(this.title);
            Log.d(TAG, "toProduct: dp_id:"+this.dp_id+",title:"+this.title);
            product.setPrice(this.price);
            product.setImageUrl(this.img);
            // origin_url wins over url whenever it is present.
            product.setUrl(this.origin_url==null?this.url:this.origin_url);
            product.setMemberPrice(this.plus_price);
            product.setPosi(this._posi);
            // A missing f_detail_show becomes 0 rather than null.
            product.setF_detail_show(this.f_detail_show==null?0:this.f_detail_show);

            Market market = new Market(site_id);
            market.setIconUrl(this.site_icon);
            market.setShopName(this.site_name);
            product.setMarket(market);

            //优惠信息
            if(this.price_tag_str==null){
                product.setPriceTagStr(null);
            }
            else{
                product.setPriceTagStr(this.price_tag_str);
            }

            // Ad records only receive a comment count, taken from review_cnt or 0; the sales count
            // is left unset.
            if(isAD){
                long comments = this.review_cnt==null?0:Long.valueOf(this.review_cnt);
                product.setCommentsCount(comments);
            }
            else {
                // Sales fall back in the order sales_cnt, sale_cnt, review_cnt, then 0; with
                // sales_cnt null and sale_cnt 12 the result is 12.
                long sales = this.sales_cnt==null? (this.sale_cnt!=null?this.sale_cnt:(this.review_cnt==null?0: Long.valueOf(this.review_cnt))):this.sales_cnt;
                product.setSalesCount(sales);

                // Comments use a different preference: review_cnt, then sales_cnt, then sale_cnt,
                // then 0; with review_cnt null and sales_cnt 30 the result is 30.
                long comments = this.review_cnt==null? ( this.sales_cnt!=null?this.sales_cnt:(this.sale_cnt==null?0: Long.valueOf(this.sale_cnt))):this.review_cnt;
                product.setCommentsCount(comments );
            }

            // A coupon keeps the listed price as the original and lowers the shown price by the
            // discount, so price 99.0 with discount 10.0 gives 89.0; if either value is null the
            // price stays unchanged.
            if(this.coupon != null){
                Coupon coupon = new Coupon();
                coupon.price = this.coupon.discount;
                coupon.url = this.coupon.click_url;
                coupon._pid = this.coupon._pid;

                product.setOriginalPrice(this.price);
                if(this.price != null && coupon.price != null){
                    product.setPrice(this.price - coupon.price);
                }
                product.setCoupon(coupon);

                // Without promo data the coupon alone becomes a single PromoHistory with id 0 and
                // one "coupon" entry, whose text is the discount run through
                // GWDHelper.formatPriceNum with the given pattern.
                if(promo == null){
                    List<PromoHistory> histories = new ArrayList<>();
                    PromoHistory couponHistory = new PromoHistory(0L);
                    List<PromoHistory.Info> infos = new ArrayList<>();
                    PromoHistory.Info info = new PromoHistory.Info("coupon", GWDHelper.formatPriceNum(coupon.price, "领0.##元券"));
                    infos.add(info);
                    couponHistory.infos = infos;

                    histories.add(couponHistory);
                    product.setPromoHistories(histories);
                }
            }

            // Runs after the coupon step, so a non-null promo history replaces any coupon history
            // and resets the price to origin_price, discarding the coupon discount.
            if(this.promo != null){
                if((this.promo.toPromo() != null)){
                    List<PromoHistory> promos = new ArrayList<>();
                    promos.add(this.promo.toPromo());
                    product.setPromoHistories( promos );
                    product.setPrice(this.promo.origin_price);
                }

                // List infos are set only when there is at least one entry; otherwise any earlier
                // value is left alone.
                List<PromoHistory.Info> info = this.promo.toPromoInfos();
                if(info != null && !info.isEmpty()){
                    product.setListPromoInfos( info );
                }

                // current_price is copied even when it is null.
                product.setPromoPrice(this.promo.current_price);
            }

            product.setSearch_tip(search_tip);

            Log.d(TAG, "toProduct: product");

            return product;
        }
    }

    //通用返回类型
    public static class ErrorResponse{
        public int code;
        public String msg;

        protected ErrorResponse() {}
    }

    /**
     * Outer envelope holding code and msg alongside the product data and an error object.
     */
    public static class HistoryNetResponse{
        public Integer code;
        public String msg;
        public HistoryDataResponse data;
        public ErrorResponse error;

        protected HistoryNetResponse() {}
    }
    public static class HistoryDataResponse{
        public List<ProductResponse> list;
        public ErrorResponse error;

        protected HistoryDataResponse() {}

        /**
         * Expects list to be non-null; every record goes through toProduct with the same isAD
         * flag, and null results are skipped.
         */
        public List<QWProduct> toProducts(boolean isAD){
            List<QWProduct> products = new ArrayList<>();
            for(ProductResponse remote : list){
                QWProduct p = remote.toProduct(isAD);
                if( p!= null) {
                    products.add(p);
                }
            }

            return products;
        }
    }
    public static class LatestNetResponse{
        public List<ProductResponse> list;
        public ErrorResponse error;

        protected LatestNetResponse() {}

        /**
         * A null or empty list gives a new empty list; records are always converted as non-ad
         * entries.
         */
        public List<QWProduct> toProducts(){
            if(list == null || list.isEmpty()){
                return new ArrayList<>();
            }

            List<QWProduct> products = new ArrayList<>();
            for(ProductResponse p : list){
                QWProduct product = p.toProduct(false);
                if(product != null){
                    products.add(product );
                }
            }

            return products;
        }
    }
    /**
     * Coupon block; toProduct reads discount, click_url and _pid from it.
     */
    protected static class CouponResponse{
        public Double discount;
        public Double price;
        public String click_url;
        public String _pid;
    }
    protected static class PromoResponse {
        public String change_price;
        public String promo_text;
        /**
         * Both prices go through DoubleTypeAdapter, so the server may send them as numbers or
         * numeric strings.
         */
        @JsonAdapter(DoubleTypeAdapter.class)
        public Double origin_price,current_price;
        public List<PromoListResponse> promo_list;

        /**
         * Returns null for a missing or empty promo_list; otherwise it returns one Info per entry
         * carrying tag, text, id and url.
         */
        public List<PromoHistory.Info> toPromoInfos(){
            if(promo_list == null){
                return null;
            }
            if(promo_list .isEmpty()){
                return null;
            }

            List<PromoHistory.Info> infos = new ArrayList<>();
            for(PromoListResponse i : promo_list){
                infos.add(i.toItemInfo());
            }
            return infos;
        }

        /**
         * Builds the history from promo_list when it has entries, otherwise from change_price, and
         * returns null when neither applies; both shapes use id 0 and copy origin_price and
         * current_price.
         */
        public PromoHistory toPromo(){
            if(promo_list != null && !promo_list.isEmpty()){
                PromoHistory promo = new PromoHistory(0L);
                List<PromoHistory.Info> infos = new ArrayList<>();
                for(PromoListResponse i : promo_list){
                    Log.d(TAG, "toPromo: "+i.tag+"_"+i.text);
                    PromoHistory.Info info = new PromoHistory.Info(i.tag, i.text);
                    infos.add(info );
                }
                promo.infos = infos;
                promo.originalPrice = origin_price;
                promo.price = current_price;

                return promo;
            }

            // change_price is only tested for presence and its value is not read; the info list
            // stays empty when promo_text is null.
            if(change_price != null){
                PromoHistory promo = new PromoHistory(0L);
                List<PromoHistory.Info> infos = new ArrayList<>();

                if(promo_text != null){
                    PromoHistory.Info info = new PromoHistory.Info(PromoListResponse.COUPON, promo_text);
                    infos.add(info );
                }
                promo.originalPrice = origin_price;
                promo.price = current_price;
                promo.infos = infos;

                return promo;
            }

            return null;
        }
    }
    protected static class PromoListResponse {
        /**
         * Tag values; COUPON labels the single entry that toPromo builds from promo_text.
         */
        public static final String PROMO = "promo";
        public static final String COUPON = "coupon";
        public String id,text,tag,url;

        public PromoHistory.Info toItemInfo(){
            PromoHistory.Info info = new PromoHistory.Info(tag, text);
            info.setId(id);
            info.setUrl( url );

            return info;
        }
    }

    /**
     * Writes strings unchanged, and reads strings, nulls or integers.
     */
    protected static class StringTypeAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch (peek) {
                case STRING:
                    return in.nextString();
                case NULL:
                    in.nextNull();
                    return null;
                case NUMBER:
                    // nextInt converts the number, so a value such as 3.5, or one beyond int
                    // range, throws NumberFormatException instead.
                    return String.valueOf(in.nextInt());
                default:
                    // Booleans, objects and arrays end parsing with JsonParseException.
                    throw new JsonParseException("Expected " + JsonToken.BOOLEAN + " or " + JsonToken.NUMBER + " but was " + peek);
            }
        }
    }

    protected static class DoubleTypeAdapter extends TypeAdapter<Double> {

        @Override
        public void write(JsonWriter out, Double value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value);
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch (peek) {
                case STRING:
                    // Double.valueOf parses the text, so "12.50" gives 12.5 and a non-numeric
                    // string throws NumberFormatException.
                    return Double.valueOf(in.nextString());
                case NULL:
                    in.nextNull();
                    return null;
                case NUMBER:
                    return in.nextDouble();
                default:
                    throw new JsonParseException("Expected " + JsonToken.BOOLEAN + " or " + JsonToken.NUMBER + " but was " + peek);
            }
        }
    }
}
