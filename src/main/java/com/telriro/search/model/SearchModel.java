/*
 * Holds the parse shapes of a search response and turns them into app models. NetWorkResult is the
 * root: its product lists, its sale list and its tag options are each mapped by one of its methods
 * into FilterItem, SaleProduct or TaoCouponProduct lists. Each of these methods calls the
 * converter on every nested entry, which copies fields and attaches a Market and, when one is
 * present, a Coupon. Every list method returns an empty list rather than null when its input is
 * absent.
 */
package com.telriro.search.model;

import androidx.annotation.Keep;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Market;
import com.velladex.base.model.TaoCouponProduct;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SearchModel {
    @Keep
    private class TagResult {
        public String tag;
        public String show_name;    //显示的中文含义
        public String cnt;          //分类的商品数量

        public FilterItem toFilterItem() {
            // The count is passed first and the display name second; tag is not carried over.
            return new FilterItem(cnt, show_name);
        }
    }

    @Keep
    private class OptionsNetResult {
        public List<TagResult> tags;
    }

    /**
     * 优惠券的信息
     */
    @Keep
    private class CouponNetResult {
        public String url;  //领取优惠券链接页面
        public Double value;//优惠券的面额
        public String detail;   //优惠券明细
        public String rate; //优惠券折扣率

        /**
         * Copies the fields one for one: value becomes the coupon's price, and rate stays a
         * string.
         */
        public Coupon toCoupon() {
            Coupon coupon = new Coupon();
            coupon.url = this.url;
            coupon.price = this.value;
            coupon.detail = this.detail;
            coupon.rate = this.rate;
            return coupon;
        }
    }

    /**
     * 淘宝网投数据
     */
    @Keep
    private class TaoBaoSaleResult {
        public String dpid; //商品唯一值
        public String title;    //商品标题
        public Double price;    //商品价格
        public String item_url; //商品页面URL
        public String img_url;  //商品图片URL
        public String site_icon;  //商品来源店铺LOGO URL
        public String site_name;    //商品来源店铺名称
        public Integer site_id; //商家唯一值
        public Integer sale_cnt;    //销量
        public String coupon_url; //优惠券链接
        public String origin_url; //商品详情链接
        public Double coupon; //优惠券面值
        public Double coupon_price; //券后价格
        public Double coupon_rate;  //优惠券折扣力度
        public String content; //优惠券信息

        /**
         * Builds the product and a Market made from the flat site fields; item_url becomes the
         * product url.
         */
        public SaleProduct toProduct() {
            SaleProduct data = new SaleProduct(this.dpid);
            data.setTitle(this.title);
            data.setPrice(this.price);
            data.setUrl(this.item_url);
            data.setImageUrl(this.img_url);
            data.setSaleCount(this.sale_cnt);
            Market market = new Market(this.site_id);
            market.setName(this.site_name);
            market.setIconUrl(this.site_icon);
            data.setMarket(market);

            // Only a non-null, positive coupon value attaches a coupon and swaps the prices: the
            // list price moves to original price and the after-coupon price becomes the price. For
            // example, price 50, coupon 10 and coupon_price 40 give original price 50 and price
            // 40, while a null or zero coupon leaves price 50 with no coupon attached.
            if (coupon != null && coupon > 0) {
                // This local shadows the coupon field, so the field has to be read as this.coupon
                // below; coupon_rate is not shadowed and still names the field.
                Coupon coupon = new Coupon();
                coupon.price = this.coupon;
                coupon.detail = this.content;
                // A null rate stays null instead of turning into the string "null".
                coupon.rate = coupon_rate == null ? null :String.valueOf(this.coupon_rate);
                coupon.url = this.coupon_url;
                data.setCoupon(coupon);
                data.setOriginalPrice(this.price);
                data.setPrice(this.coupon_price);
            }

            return data;
        }
    }

    /**
     * 淘宝商品
     */
    @Keep
    private class ProductNetResult {
        public String dp_id;    //商品唯一值
        public String title;    //商品标题
        public String brand;    //商品品牌
        public Double org_price;    //商品原价
        public Double price;    //商品价格
        public String item_url; //商品链接
        public String img_url;  //商品图片
        public Long sales_cnt;  //商品销售数量
        public Integer recent_sales_cnt; //商品近期销售数量
        public Integer site_id; //商品来源站点
        public String site_icon;    //商品来源名称的图标
        public String site_name;    //商品来源名称
        public String class_id; //商品分类编号
        public String class_name;   //商品分类名称
        public String tab;  //标签
        public CouponNetResult coupon;
        public String share_url;  //商品分享链接

        public TaoCouponProduct toProduct() {
            TaoCouponProduct data = new TaoCouponProduct(this.dp_id);
            data.setTitle(this.title);
            data.setOriginalPrice(this.org_price);
            data.setPrice(this.price);
            data.setImageUrl(this.img_url);
            data.setSalesCount(this.sales_cnt);
            Market market = new Market(this.site_id);
            market.setName(this.site_name);
            market.setIconUrl(this.site_icon);
            data.setMarket(market);
            // The nested coupon is converted only when the response carried one.
            if (coupon != null) {
                data.setCoupon(this.coupon.toCoupon());
            }
            data.setShareUrl(this.share_url);

            return data;
        }
    }

    @Keep
    private class NetWorkResult {
        public List<ProductNetResult> wool;
        public List<ProductNetResult> woolCoupon;
        public List<TaoBaoSaleResult> sale;
        public OptionsNetResult woolOptions;

        /**
         * Returns an empty list when the options or their tags are missing, so callers never
         * receive null.
         */
        public List<FilterItem> toFilterItems() {
            List<FilterItem> filterItems = new ArrayList<>();
            if (woolOptions == null) return filterItems;
            if (woolOptions.tags != null && !woolOptions.tags.isEmpty()) {
                for (TagResult result : woolOptions.tags) {
                    if (result.toFilterItem() == null) {

                        continue;
                    }
                    filterItems.add(result.toFilterItem());
                }
            }

            return filterItems;
        }

        /**
         * Maps each sale entry in source order; the result is empty when sale is absent or empty.
         */
        public List<SaleProduct> toQWProducts() {
            List<SaleProduct> products = new ArrayList<>();
            if (sale != null && !sale.isEmpty()) {
                for (TaoBaoSaleResult result : this.sale) {
                    products.add(result.toProduct());
                }
            }

            return products;
        }

        /**
         * Products from wool come first, then those from woolCoupon, each in source order; null
         * entries in woolCoupon are skipped.
         */
        public List<TaoCouponProduct> toTaoCouponProducts() {
            List<TaoCouponProduct> products = new ArrayList<>();
            if (this.wool == null && this.woolCoupon == null) {

                return products;

            }
            if (this.wool != null && !this.wool.isEmpty()) {
                for (ProductNetResult result : this.wool) {
                    if (result.toProduct() == null) {

                        continue;
                    }
                    products.add(result.toProduct());
                }

            }
            if (this.woolCoupon != null && !this.woolCoupon.isEmpty()) {
                for (ProductNetResult result : this.woolCoupon) {
                    if (result != null && result.toProduct() != null) {
                        products.add(result.toProduct());

                    }
                }
            }

            return products;

        }
    }
}
