/*
 * Holds one product's listing data: prices, market, links, coupon and rebate, price and promotion
 * histories, SKU choices, and follow and collect state. It carries that data between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order, because each reads back, in sequence, what the other wrote. The SKU data, the two
 * switches, the price analysis, the user info, current2Price and listPromoInfos are never written,
 * so a parcelled copy gets their defaults. Derived views are computed on demand from the stored
 * fields: a promotion history trimmed by page, a fallback promotion plan built from the coupon or
 * rebate, merged tip entries and a labelled title.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;

import com.velladex.base.R;
import com.velladex.base.model.plan.PromoPlan;
import com.velladex.base.provider.IProductService;
import com.velladex.base.span.RoundBackgroundColorSpan;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.List2String;
import com.velladex.base.util.gson.GsonManager;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses can read the protected fields directly, while the private fields are reachable only
 * through the accessors below.
 */
public class Product implements Parcelable {

    protected String siteShort;
    protected String id;
    protected String title;
    protected String imageUrl;
    protected Double price;
    protected Double originalPrice;
    /**
     * Second price, which getCurrent2Price hides while no SKU is set.
     */
    private Double current2Price;
    protected Market market;
    protected String url;
    protected String unionUrl;
    protected String shareUrl;
    /**
     * Starts as false, but the setter and the Parcel constructor can still store null, so callers
     * of isCollected must handle null.
     */
    protected Boolean collected = false;
    protected Coupon coupon;
    protected Rebate rebate;
    protected Currency currency;
    protected PriceTrend priceTrend;
    protected String recommend;
    protected String from;
    private Double memberPrice;
    private Double collectPrice;
    protected String collectionId;

    // 关注
    private Boolean followed = false;
    private Double followPrice;
    private Integer followMarket;

    protected List<PriceHistory> priceHistorys;
    /**
     * Plain int that defaults to 0 and is parcelled with writeInt, unlike the nullable wrapper
     * fields around it.
     */
    protected int indexOfPriceHistoryShowDefault = 0;

    private Double promoPrice;
    private Integer promotionType;
    private String promoInfo;
    // 优惠助手
    private List<PromoPlan> promoPlans;
    /**
     * Ordered entries whose lowest flag drives the paging in genPromoHistories; entry 0 is always
     * shown first.
     */
    protected List<PromoHistory> promoHistories;
    protected List<PriceHistory> promoPriceHistories;

    private String posi;
    private String p;

    /**
     * Parcelled, and cleared by resetPrices; listPromoInfos is neither.
     */
    private List<PromoHistory.Info> currentPromoInfos;
    private List<PromoHistory.Info> listPromoInfos;

    protected Map<String, Object> userInfo;

    private HashMap<String, String> skuKeyMap;
    private ArrayList<FilterItem> skuList;
    private ArrayList<FilterItem> selectedSKUList;

    /**
     * These two values gate getCurrent2Price and needCurrent2SubtractCoupon.
     */
    private String _sku;
    private Integer _skuPage;

    /**
     * Nullable switches; the needShow methods treat null as false.
     */
    protected Boolean sameImageSwitch;
    protected Boolean worthSwitch;

    protected PriceAnalysis priceAnalysis;

    public String getSiteShort() {
        return siteShort;
    }

    public void setSiteShort(String siteShort) {
        this.siteShort = siteShort;
    }

    public Product() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or moving a
     * field must change both methods, or every later field is read from the wrong bytes.
     * collectPrice and promoPrice use the flag-byte format of readDouble, while the other Doubles
     * use readValue.
     */
    protected Product(Parcel in) {
        siteShort = in.readString();
        id = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        price = (Double) in.readValue(Double.class.getClassLoader());
        originalPrice = (Double) in.readValue(Double.class.getClassLoader());
        market = (Market) in.readValue(Market.class.getClassLoader());
        url = in.readString();
        unionUrl = in.readString();
        shareUrl = in.readString();
        collected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        coupon = (Coupon) in.readValue(Coupon.class.getClassLoader());
        rebate = (Rebate) in.readValue(Rebate.class.getClassLoader());
        // Each list is allocated first because Parcel.readList fills the list it is given rather
        // than returning a new one.
        priceHistorys = new ArrayList<>();
        in.readList(priceHistorys, PriceHistory.class.getClassLoader());
        indexOfPriceHistoryShowDefault = in.readInt();
        promoHistories = new ArrayList<>();
        in.readList(promoHistories, PromoHistory.class.getClassLoader());
        promoPriceHistories = new ArrayList<>();
        in.readList(promoPriceHistories, PriceHistory.class.getClassLoader());
        currency = (Currency) in.readValue(Currency.class.getClassLoader());
        priceTrend = (PriceTrend) in.readValue(PriceTrend.class.getClassLoader());
        recommend = in.readString();
        from = in.readString();
        memberPrice = (Double) in.readValue(Double.class.getClassLoader());
        followed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        followPrice = (Double) in.readValue(Double.class.getClassLoader());
        followMarket = (Integer) in.readValue(Integer.class.getClassLoader());
        promotionType = (Integer) in.readValue(Integer.class.getClassLoader());
        promoInfo = in.readString();
        posi = in.readString();
        p = in.readString();
        promoPlans = new ArrayList<>();
        in.readList(promoPlans, PromoPlan.class.getClassLoader());
        collectPrice = readDouble(in);
        currentPromoInfos = new ArrayList<>();
        in.readList(currentPromoInfos, PromoHistory.Info.class.getClassLoader());
        promoPrice = readDouble(in);
        collectionId = in.readString();
    }

    public Product(String id) {
        this.id = id;
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public void setId(String id) {
        this.id = id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Clears only the price-related values, recommend and the current promo infos; coupon, rebate,
     * memberPrice and collectPrice are left as they are.
     */
    public void resetPrices() {
        this.originalPrice = null;
        this.price = null;
        this.promoPrice = null;
        this.recommend = null;
        this.setCurrentPromoInfos(null);
    }

    /**
     * 第二价格，只有设置了 sku 时才有效.<br/>
     *
     * @return null when no sku is set.
     */
    public Double getCurrent2Price() {
        // TextUtils.isEmpty treats both null and "" as no SKU.
        if (TextUtils.isEmpty(_sku)) {
            return null;
        }
        return current2Price;
    }

    public void setCurrent2Price(Double current2Price) {
        this.current2Price = current2Price;
    }

    public boolean needCurrent2SubtractCoupon() {
        // The null check must come first, because comparing an Integer with the int 1 unboxes it
        // and would throw NullPointerException on null.
        return !TextUtils.isEmpty(_sku) && _skuPage != null && _skuPage == 1;
    }

    public void set_sku(String _sku) {
        this._sku = _sku;
    }

    public void set_skuPage(Integer _skuPage) {
        this._skuPage = _skuPage;
    }

    public Double getCollectPrice() {
        return collectPrice;
    }

    public void setCollectPrice(Double collectPrice) {
        this.collectPrice = collectPrice;
    }

    /**
     * 设置分析数据.
     */
    public void setPriceAnalysis(PriceAnalysis priceAnalysis) {
        this.priceAnalysis = priceAnalysis;
    }

    /**
     * get for analytics data.
     */
    public PriceAnalysis getPriceAnalysis() {
        return priceAnalysis;
    }

    /**
     * Format is one flag byte, 0 for null, otherwise 1 followed by the double; it must mirror
     * writeDouble.
     */
    protected Double readDouble(Parcel in) {
        return in.readByte() == 0x00 ? null : in.readDouble();
    }

    /**
     * Writes the flag byte before the value, so readDouble can tell null apart from a stored
     * number.
     */
    protected void writeDouble(Double v, Parcel dest) {
        if (v == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(v);
        }
    }

    /**
     * Builds the visible slice of promoHistories for page showIndex and reports whether entries
     * are hidden; it returns null when there is no history. Example with 12 entries where only
     * entry 3 is lowest: showIndex 0 gives [0,3], 1 gives [0..3], 2 gives [0..8], 3 gives all 12.
     * If entry 0 is lowest, 0 gives [0] and 1 gives [0..5]. A negative showIndex yields only entry
     * 0.
     */
    public Pair<List<PromoHistory>, Boolean> genPromoHistories(int showIndex) {
        if (promoHistories == null || promoHistories.isEmpty()) {
            return null;
        }
        List<PromoHistory> list = new ArrayList<>(promoHistories.size());
        boolean hasHidden = false;
        PromoHistory first = promoHistories.get(0);
        list.add(first);
        // Page 0 with a non-lowest head adds just the first lowest entry after it, skipping the
        // entries in between.
        if (showIndex == 0 && !first.lowest) {
            for (int i = 1; i < promoHistories.size(); i++) {
                PromoHistory item = promoHistories.get(i);
                if (item.lowest) {
                    list.add(item);
                    break;
                }
            }
        }
        // Pages from 1 on show every entry up to and including the first lowest one; if no entry
        // is lowest, the loop adds all the rest.
        if (!first.lowest && showIndex >= 1) {
            int foundOneLowestIndex = -1;
            for (int i = 1; i < promoHistories.size(); i++) {
                PromoHistory item = promoHistories.get(i);
                list.add(item);
                if (item.lowest) {
                    foundOneLowestIndex = i + 1;
                    break;
                }
            }

            // Each page past the first adds five more entries after the lowest one, capped at the
            // list size so subList stays in range.
            if (showIndex > 1 && foundOneLowestIndex >= 0 && foundOneLowestIndex < promoHistories.size()) {
                int endIndex=foundOneLowestIndex + (showIndex - 1) * 5;
                if(endIndex>promoHistories.size()){
                    endIndex=promoHistories.size();
                }
                list.addAll(promoHistories.subList(foundOneLowestIndex,endIndex));
            }
        }
        // When the head is itself lowest, page n shows the head plus the next 5n entries, again
        // capped at the size.
        if (first.lowest && showIndex >= 1 && 1 < promoHistories.size()) {
            int endIndex=1 + showIndex * 5;
            if(endIndex>promoHistories.size()){
                endIndex=promoHistories.size();
            }
            list.addAll(promoHistories.subList(1, endIndex));
        }

        // hasHidden is true only when the slice is shorter than the full history; for example, 4
        // of 12 gives true.
        if (list.size() < promoHistories.size()) {
            hasHidden = true;
        }
        return new Pair<>(list, hasHidden);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract with the Parcel constructor; both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(siteShort);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeValue(price);
        dest.writeValue(originalPrice);
        dest.writeValue(market);
        dest.writeString(url);
        dest.writeString(unionUrl);
        dest.writeString(shareUrl);
        dest.writeValue(collected);
        dest.writeValue(coupon);
        dest.writeValue(rebate);
        dest.writeList(priceHistorys);
        dest.writeInt(indexOfPriceHistoryShowDefault);
        dest.writeList(promoHistories);
        dest.writeList(promoPriceHistories);
        dest.writeValue(currency);
        dest.writeValue(priceTrend);
        dest.writeString(recommend);
        dest.writeString(from);
        dest.writeValue(memberPrice);
        dest.writeValue(followed);
        dest.writeValue(followPrice);
        dest.writeValue(followMarket);
        dest.writeValue(promotionType);
        dest.writeString(promoInfo);
        dest.writeString(posi);
        dest.writeString(p);
        dest.writeList(promoPlans);
        writeDouble(collectPrice, dest);
        dest.writeList(currentPromoInfos);
        writeDouble(promoPrice, dest);
        dest.writeString(collectionId);
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setPromoPrice(Double promoPrice) {
        this.promoPrice = promoPrice;
    }

    public Double getPromoPrice() {
        return promoPrice;
    }

    /**
     * Prefers a positive promoPrice; otherwise it takes current_price of the first plan from
     * getPromoPlansCouponRebate, which may be a plan built from the coupon or rebate. It returns
     * null when neither gives a value.
     */
    public Double getPromoPrice2() {
        if (promoPrice != null && promoPrice > 0) {
            return promoPrice;
        }
        // 没有促销价，返回券的价格
        List<PromoPlan> promoPlanList = getPromoPlansCouponRebate();
        if (promoPlanList != null && !promoPlanList.isEmpty()) {
            if (promoPlanList.get(0).current_price != null) {
                return promoPlanList.get(0).current_price;
            }
        }
        return null;
    }

    public void setSKUKeyMap(HashMap<String, String> skuKeyMap) {
        this.skuKeyMap = skuKeyMap;
    }

    public void setSKUList(ArrayList<FilterItem> skuList) {
        this.skuList = skuList;
    }

    public ArrayList<FilterItem> getSKUList() {
        return skuList;
    }

    public HashMap<String, String> getSKUKeyMap() {
        return skuKeyMap;
    }

    public ArrayList<FilterItem> getSelectedSKUList() {
        return selectedSKUList;
    }

    /**
     * Joins the names of the selected SKU items with "、", skipping items whose name is empty; it
     * returns null when nothing is selected. For example, items named "Red" and "XL" give
     * "Red、XL".
     */
    public String getSelectedSKUValue() {
        if (selectedSKUList != null && !selectedSKUList.isEmpty()) {
            List2String list2String = new List2String<FilterItem>(selectedSKUList) {
                @Override
                protected boolean canAdd(FilterItem item) {
                    return !TextUtils.isEmpty(item.name);
                }

                @Override
                protected String addText(FilterItem item) {
                    return item.name;
                }
            };
            return list2String.create(new List2String.Separator("、"));
        }
        return null;
    }

    public void setSelectedSKUList(ArrayList<FilterItem> selectedSKUList) {
        this.selectedSKUList = selectedSKUList;
    }

    /**
     * Looks up IProductService through GoRouter; when no provider is registered, nothing happens
     * and the callback is never called. The request passes this product's own url and p, and the
     * inner callback forwards the product, plus the exception when one occurred, to the caller if
     * one was given.
     */
    public void requestCoupon(String oType, final IProductService.OnCouponCallback callback) {
        IProductService provider = GoRouter.getInstance().getService(IProductService.class);
        if (provider != null) {
            provider.getProductCoupon(this, this.getUrl(), null, oType, this.getP(), new IProductService.OnCouponCallback() {
                @Override
                public void onProductCouponRebateGetDone(Product product, Exception e) {
                    if (e != null) {
                        if (callback != null) {
                            callback.onProductCouponRebateGetDone(product, e);
                        }
                    } else {
                        if (callback != null) {
                            callback.onProductCouponRebateGetDone(product, null);
                        }
                    }
                }
            });
        }
    }

    public void setCurrentPromoInfos(List<PromoHistory.Info> currentPromoInfos) {
        this.currentPromoInfos = currentPromoInfos;
    }

    public List<PromoHistory.Info> getCurrentPromoInfos() {
        return currentPromoInfos;
    }

    public void setListPromoInfos(List<PromoHistory.Info> listPromoInfos) {
        this.listPromoInfos = listPromoInfos;
    }

    /**
     * @return 直接列表的信息
     */
    public List<PromoHistory.Info> getListPromoInfos() {
        return listPromoInfos;
    }

    /**
     * @return 所有的信息：券、红包 + 列表的信息
     */
    public List<PromoHistory.Info> getAllCurrentPromoInfos() {
        // Builds a new list each time and never returns null. Coupon and rebate entries come
        // first, then the list infos. A coupon entry is added only when the list infos hold no
        // entry tagged "coupon". A positive price is shown as formatted text; otherwise the detail
        // text is used, and with neither, no entry is added.
        List<PromoHistory.Info> promoInfos = getListPromoInfos();

        List<PromoHistory.Info> promoInfosArr = new ArrayList<>();
        List<PromoHistory.Info> promoInfosArr2 = new ArrayList<>();
        // 列表信息中是否已包含券
        boolean hasCouponInTips = false;
        // The duplicate check runs only when a coupon exists, because without one there is nothing
        // to skip.
        if (getCoupon() != null) {
            if (promoInfos != null) {
                for (PromoHistory.Info info : promoInfos) {
                    if ("coupon".equals(info.tag)) {
                        hasCouponInTips = true;
                        break;
                    }
                }
            }
            if (!hasCouponInTips) {
                if (getCoupon().price != null && getCoupon().price > 0) {
                    promoInfosArr2.add(new PromoHistory.Info("coupon", GWDHelper.formatPriceNum(getCoupon().price, "领0.##元券")));
                } else if (getCoupon().detail != null) {
                    promoInfosArr2.add(new PromoHistory.Info("coupon", getCoupon().detail));
                }
            }
        }
        if (getRebate() != null) {
            if (getRebate().price != null && getRebate().price > 0) {
                promoInfosArr2.add(new PromoHistory.Info("rebate", GWDHelper.formatPriceNum(getRebate().price, "0.##元红包")));
            } else if (getRebate().detail != null) {
                promoInfosArr2.add(new PromoHistory.Info("rebate", getRebate().detail));
            }
        }
        if (!promoInfosArr2.isEmpty()) {
            promoInfosArr.addAll(promoInfosArr2);
        }
        if (promoInfos != null && !promoInfos.isEmpty()) {
            promoInfosArr.addAll(promoInfos);
        }

        return promoInfosArr;

    }

    public void setSameImageSwitch(Boolean sameImageSwitch) {
        this.sameImageSwitch = sameImageSwitch;
    }

    public void setWorthSwitch(Boolean worthSwitch) {
        this.worthSwitch = worthSwitch;
    }

    public boolean needShowSameImageSwitch() {
        return sameImageSwitch != null && sameImageSwitch;
    }

    public boolean needShowWorthSwitch() {
        return worthSwitch != null && worthSwitch;
    }

    public Double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the market id as a decimal string, or null when the market or its id is missing.
     */
    public String getMarketId() {
        if (getMarket() == null) {
            return null;
        }
        Integer marketId = getMarket().getId();
        if (marketId == null) {
            return null;
        }
        return String.valueOf(marketId);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Prefixes the title with a store-type label drawn as a rounded background span. The span
     * covers only the label, which is 2 characters for the self-run case and 3 for the flagship
     * case, leaving the space and the title unstyled. Self-run is checked first, so it wins if a
     * market reports both. All colours and sizes come from resources through the shared
     * application context.
     */
    public SpannableString getTitleWithPType() {
        SpannableString spannableString = new SpannableString(TextUtils.isEmpty(title) ? "" : title);
        if (market != null) {
            if (market.isSelf()) {
                spannableString = new SpannableString("自营 " + title);
                spannableString.setSpan(new RoundBackgroundColorSpan(
                        LayoutUtils.color(AppManager.shared().sharedContext(), R.color.list_detail_title_before_label_text_color),
                        LayoutUtils.dpToPxRes(AppManager.shared().sharedContext(), R.dimen.qb_px_2),
                        LayoutUtils.dpToPxRes(AppManager.shared().sharedContext(), R.dimen.qb_px_10),
                        LayoutUtils.color(AppManager.shared().sharedContext(), R.color.list_detail_title_before_label_color)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (market.isPro()) {
                spannableString = new SpannableString("旗舰店 " + title);
                spannableString.setSpan(new RoundBackgroundColorSpan(
                        LayoutUtils.color(AppManager.shared().sharedContext(), R.color.list_detail_title_before_label_text_color),
                        LayoutUtils.dpToPxRes(AppManager.shared().sharedContext(), R.dimen.qb_px_2),
                        LayoutUtils.dpToPxRes(AppManager.shared().sharedContext(), R.dimen.qb_px_10),
                        LayoutUtils.color(AppManager.shared().sharedContext(), R.color.list_detail_title_before_label_color)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Double getPrice() {
        return price;
    }

    /**
     * Null, zero and negative prices all count as no price.
     */
    public boolean hasPrice() {
        return price != null && price > 0;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public boolean hasOriginalPrice() {
        return originalPrice != null && originalPrice > 0;
    }

    public Market getMarket() {
        return market;
    }

    public String getUrl() {
        return url;
    }

    public String getUnionUrl() {
        return unionUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Boolean isCollected() {
        return collected;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public Rebate getRebate() {
        return rebate;
    }

    public List<PriceHistory> getPriceHistorys() {
        return priceHistorys;
    }

    public int getIndexOfPriceHistoryShowDefault() {
        return indexOfPriceHistoryShowDefault;
    }

    public List<PromoHistory> getPromoHistories() {
        return promoHistories;
    }

    public List<PriceHistory> getPromoPriceHistories() {
        return promoPriceHistories;
    }

    public Currency getCurrency() {
        return currency;
    }

    public PriceTrend getPriceTrend() {
        return priceTrend;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getFrom() {
        return from;
    }

    public Boolean isFollowed() {
        return followed;
    }

    public Double getFollowPrice() {
        return followPrice;
    }

    public Integer getFollowMarket() {
        return followMarket;
    }


    public Integer getPromotionType() {
        return promotionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setMarket(Market market) {
        this.market = market;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUnionUrl(String unionUrl) {
        this.unionUrl = unionUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setCollected(Boolean collected) {
        this.collected = collected;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setRebate(Rebate rebate) {
        this.rebate = rebate;
    }

    public String getPosi() {
        return posi;
    }

    public void setPosi(String posi) {
        this.posi = posi;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setPriceHistorys(List<PriceHistory> priceHistorys) {
        this.priceHistorys = priceHistorys;
    }

    public void setIndexOfPriceHistoryShowDefault(int indexOfPriceHistoryShowDefault) {
        this.indexOfPriceHistoryShowDefault = indexOfPriceHistoryShowDefault;
    }

    /**
     * Always false here; since the method is public and not final, a subclass can override it.
     */
    public boolean skipInTimePromoAndPlan() {
        return false;
    }

    /**
     * Appends "-" and the market id when the id has no dash yet. For example, "123" with market 7
     * becomes "123-7", and a second call leaves it unchanged because the id now contains "-". It
     * returns this so the call can be chained.
     */
    public Product updateDpId() {
        // 追加商城 id 作为后缀
        if (id != null && !id.contains("-")) {
            if (market != null && market.getId() != null) {
                setId(getId() + "-" + market.getId());
            }
        }
        return this;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setPriceTrend(PriceTrend priceTrend) {
        this.priceTrend = priceTrend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public void setFollowPrice(Double followPrice) {
        this.followPrice = followPrice;
    }


    public void setFollowMarket(Integer followMarket) {
        this.followMarket = followMarket;
    }

    public void setPromotionType(Integer promotionType) {
        this.promotionType = promotionType;
    }

    public void setPromoHistories(List<PromoHistory> promoHistories) {
        this.promoHistories = promoHistories;
    }

    public void setPromoPriceHistories(List<PriceHistory> promoPriceHistories) {
        this.promoPriceHistories = promoPriceHistories;
    }

    public String getPromoInfo() {
        return promoInfo;
    }

    public void setPromoInfo(String promoInfo) {
        this.promoInfo = promoInfo;
    }

    public void setPromoPlans(List<PromoPlan> promoPlans) {
        this.promoPlans = promoPlans;
    }

    public List<PromoPlan> getPromoPlans() {
        return promoPlans;
    }

    /**
     * Returns promoPlans when that list has entries. Otherwise it builds at most one plan from the
     * coupon or rebate price. It returns an empty list when a coupon or rebate has a price but no
     * plan qualifies, and returns promoPlans as it is (null or empty) when neither has a price.
     */
    public List<PromoPlan> getPromoPlansCouponRebate() {
        if (promoPlans != null && !promoPlans.isEmpty()) {
            // 优惠计划不为空，直接返回优惠计划
            return promoPlans;
        } else {
            // 优惠计划为空的时候，计算券/红包的优惠计划
            boolean couponPlan = getCoupon() != null && getCoupon().hasPrice();
            boolean rebatePlan = getRebate() != null && getRebate().hasPrice();
            if (couponPlan || rebatePlan) {
                List<PromoPlan> promoPlanList = new ArrayList<>();
                PromoPlan fakePromoPlan = new PromoPlan();
                // The coupon takes precedence: when the coupon has a price, the rebate is not
                // tried even if the coupon plan is rejected.
                if (getCoupon() != null && getCoupon().hasPrice()) {
                    Double couponMinus = GWDHelper.subtract(getOriginalPrice(), coupon.limit);
                    // The coupon applies when the original price minus its limit is positive, or
                    // when that difference cannot be computed. For example, original 100, limit 99
                    // and coupon 20 give 1 > 0, so the plan shows current 80 with the formula 80 =
                    // 100 - 20 and the coupon label.
                    if (couponMinus == null || couponMinus > 0) {
                        Double promoPrice = GWDHelper.subtract(getOriginalPrice(), getCoupon().price);
                        if (promoPrice != null && promoPrice > 0) {
                            fakePromoPlan.current_price = GWDHelper.subtract(getOriginalPrice(), getCoupon().price);
                            fakePromoPlan.origin_price = getOriginalPrice();

                            // type 1: price, type 2: symbol
                            List<Formula> formulas = new ArrayList<>();
                            Formula item1 = new Formula(Formula.DATA, GWDHelper.getPrice(fakePromoPlan.current_price));
                            Formula item2 = new Formula(Formula.SYMBOL, "=");
                            Formula item3 = new Formula(Formula.DATA, GWDHelper.getPrice(getOriginalPrice()));
                            Formula item4 = new Formula(Formula.SYMBOL, " - ");
                            Formula item5 = new Formula(Formula.DATA, GWDHelper.getPrice(getCoupon().price));
                            Formula.Desc desc = new Formula.Desc("券");
                            desc.setTagLabel("券");
                            item5.setDesc(desc);

                            formulas.add(item1);
                            formulas.add(item2);
                            formulas.add(item3);
                            formulas.add(item4);
                            formulas.add(item5);

                            fakePromoPlan.setFormulas(formulas);

                            promoPlanList.add(fakePromoPlan);
                        }
                    }
                } else if (getRebate() != null && getRebate().hasPrice()) {
                    Double promoPrice = GWDHelper.subtract(getOriginalPrice(), getRebate().price);
                    if (promoPrice != null && promoPrice > 0) {
                        fakePromoPlan.current_price = promoPrice;
                        fakePromoPlan.origin_price = getOriginalPrice();

                        List<Formula> formulas = new ArrayList<>();
                        Formula item1 = new Formula(Formula.DATA, GWDHelper.getPrice(fakePromoPlan.current_price));
                        Formula item2 = new Formula(Formula.SYMBOL, "=");
                        Formula item3 = new Formula(Formula.DATA, GWDHelper.getPrice(getOriginalPrice()));
                        Formula item4 = new Formula(Formula.SYMBOL, " - ");
                        Formula item5 = new Formula(Formula.DATA, GWDHelper.getPrice(getRebate().price));
                        Formula.Desc desc = new Formula.Desc("红包");
                        desc.setTagLabel("红包");
                        item5.setDesc(desc);

                        formulas.add(item1);
                        formulas.add(item2);
                        formulas.add(item3);
                        formulas.add(item4);
                        formulas.add(item5);

                        fakePromoPlan.setFormulas(formulas);

                        promoPlanList.add(fakePromoPlan);
                    }
                }
                return promoPlanList;
            } else {
                return promoPlans;
            }
        }
    }

    public void setUserInfo(Map<String, Object> userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Serialises the whole object with the shared Gson instance, so the string grows with
        // every non-null field.
        return GsonManager.getGson().toJson(this);
    }

    /**
     * Posted on EventBus when a product's data changes; the name says what changed
     * ("msg_price_history_did_changed", "msg_shop_data_did_changed" ...).
     */
    public static class Message {
        /**
         * Any object may be the source; getProduct narrows it to a Product.
         */
        public final Object source;
        private final String name;

        public Message(Object source, String name) {
            this.source = source;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The product that changed, or null when the source is no product. */
        public Product getProduct() {
            return source instanceof Product ? (Product) source : null;
        }
    }

    /**
     * Posted on EventBus when product's data changes; the message says what changed.
     */
    public static class Event {
        /**
         * Public and final, so the product cannot be swapped after the event is created.
         */
        public final Product product;
        private final String message;

        public Event(Product product, String message) {
            this.product = product;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
