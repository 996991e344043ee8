/*
 * Adapter for a sectioned product-detail list: getIndexPath maps a flat position to a section and
 * row of dataSource. getItemViewType picks a type constant from the class of each row, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder fills Info, Shop
 * and ImagePage rows itself and passes every other row to ProductAdapter. The product given to
 * setProduct is shared state that only shop rows read. Shop rows spread up to three evaluations
 * across fixed left, center and right slots.
 */
package com.telriro.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.ImagePage;
import com.velladex.base.model.Market;
import com.velladex.base.model.Product;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.Shop;
import com.velladex.base.model.Size;
import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.LayoutUtils;
import com.telriro.detail.R;
import com.telriro.detail.databinding.DetailItemTaocouponShopBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品数据源 ProductAdapter 的子类.<p>
 * 实现聚合商品详情布局方式.
 */
public class TaoCouponProductAdapter extends ProductAdapter {
    /**
     * View-type ids shared by getItemViewType and onCreateViewHolder; each class mapped in one
     * must have a branch in the other. The values must stay distinct so RecyclerView never hands
     * one layout's holder to another type.
     */
    private final static int TYPE_IMAGES = 0;
    private final static int TYPE_INFO = 1;
    private final static int TYPE_COUPON = 2;
    private final static int TYPE_PRICE_HISTORY = 3;
    private final static int TYPE_HEADER = 4;
    private final static int TYPE_PROMO_HISTORY = 5;
    private final static int TYPE_PROMO_HISTORY_FOOTER = 6;
    private final static int TYPE_SHOP = 7;
    private final static int TYPE_DESC_HEADER = 8;
    private final static int TYPE_IMAGE_PAGE = 9;
    // 用于决定店铺项的商城图标
    private Product product;

    public TaoCouponProductAdapter(Context context) {
        super(context);
    }

    /**
     * Read only when a Shop row is bound, so rows already on screen keep their icon until rebound.
     * While it is null, the shop's own isTmall flag chooses the icon instead.
     */
    public void setProduct(Product product){
        this.product = product;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // The same section and row lookup is used in getItemViewType, so the holder created for
        // this position matches the cast taken below.
        SectionAdapter.IndexPath indexPath = getIndexPath(position);
        Object data = dataSource.get(indexPath.section).get(indexPath.row);
        if (data instanceof Info) {
            InfoViewHolder qvh = (InfoViewHolder) holder;
            // Info rows in this adapter must wrap a TaoCouponProduct, or this cast throws
            // ClassCastException.
            TaoCouponProduct tq = (TaoCouponProduct) ((Info) data).product;

            qvh.setTitle(tq.getTitle());

            Market market = tq.getMarket();
            // A market id of 83 picks the first icon and a label formatted from the market's shop
            // name, so a shop name X gives "X价: ". A null market or any other id gets the fixed
            // label and the other icon.
            if (market != null && market.getId() == 83) {
                qvh.marketIcon.setImageResource(R.mipmap.detail_icon_tmall);
                qvh.marketNameText.setText(String.format("%s价: ", market.getShopName()));
            } else {
                qvh.marketIcon.setImageResource(R.mipmap.detail_icon_taobao);
                qvh.marketNameText.setText("淘宝价: ");
            }

            Double orgPrice = tq.getOriginalPrice();
            // Each nullable field is checked on its own; a null value skips the setter, so the
            // view keeps the text it already has.
            if (orgPrice != null) {
                qvh.orgPriceText.setText(String.format("¥%s", GWDHelper.formatPriceNum(orgPrice, "0.00")));
            }
            Double price = tq.getPrice();
            if (price != null) {
                // Both sizes are turned into pixels for the current display density before
                // getStylePrice receives them.
                qvh.priceText.setText(GWDHelper.getStylePrice(
                        price,
                        LayoutUtils.dpToPx(context, 12),
                        LayoutUtils.dpToPx(context, 20)));
            }

            Long sales = tq.getSalesCount();
            if (sales != null) {
                qvh.salesText.setText(String.format("销量: %s", String.valueOf(sales)));
            }

        } else if (data instanceof Shop) {
            ShopViewHolder svh = (ShopViewHolder) holder;
            Shop shop = (Shop) data;

            ImageUtil.getInstance().setImageUrl(svh.viewBinding.detailImageView, shop.icon);
            svh.viewBinding.detailMarketNameText.setText(shop.name);

            // With a product set, its market decides the small icon, and a set product with no
            // market leaves the icon unchanged. Without a product, shop.isTmall decides.
            if (null != product){
                if (null != product.getMarket()) {
                    if (83 == product.getMarket().getId()) {
                        // 天猫
                        svh.viewBinding.detailMarketIcon.setImageResource(R.mipmap.detail_icon_tmall_small);
                    } else {
                        // 淘宝
                        svh.viewBinding.detailMarketIcon.setImageResource(R.mipmap.detail_icon_taobao_small);
                    }
                }
            } else {
                if (shop.isTmall) {
                    // 天猫
                    svh.viewBinding.detailMarketIcon.setImageResource(R.mipmap.detail_icon_tmall_small);
                } else {
                    // 淘宝
                    svh.viewBinding.detailMarketIcon.setImageResource(R.mipmap.detail_icon_taobao_small);
                }
            }

            svh.showEvaluate(shop.evaluates);

        } else if (data instanceof ImagePage) {
            ImagePageViewHolder ivh = (ImagePageViewHolder) holder;
            ImagePage imagePage = (ImagePage) data;
            // The height is overridden only when both dimensions are present and positive.
            // Otherwise the height from the inflated layout or an earlier bind stays, and the
            // positive width also keeps setSize from dividing by zero.
            Size size = imagePage.size;
            Integer width = null;
            Integer height = null;
            if (size != null) {
                width = size.width;
                height = size.height;
            }

            if (width != null && width > 0 && height != null && height > 0) {
                ivh.setSize(size);
            }

            ImageUtil.getInstance().setImageUrl(ivh.imageView, imagePage.url);

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type){
        // Every layout is inflated with attachToRoot false so RecyclerView attaches the item view
        // itself. A type outside these constants returns null.
        if (type == TYPE_IMAGES) {
            return new ProductAdapter.ImagesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_multiimage, parent, false));
        } else if (type == TYPE_INFO) {
            return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_taocoupon_info, parent, false));
        } else if (type == TYPE_COUPON) {
            return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_url_product_coupon, parent, false));
        } else if (type == TYPE_PRICE_HISTORY) {
            return new PriceHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_product_price_history, parent, false));
        } else if (type == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_header, parent, false));
        } else if (type == TYPE_PROMO_HISTORY) {
            return new PromoHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_promohistory, parent, false));
        } else if (type == TYPE_PROMO_HISTORY_FOOTER) {
            return new PromoHistoryFooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_promohistory_footer, parent, false));
        } else if (type == TYPE_SHOP) {
            return new ShopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_taocoupon_shop, parent, false));
        } else if (type == TYPE_DESC_HEADER) {
            return new DescHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_taocoupon_desc_header, parent, false));
        } else if (type == TYPE_IMAGE_PAGE) {
            return new ImagePageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_taocoupon_imagepage, parent, false));
        }

        return null;
    }

    @Override
    public int getItemViewType(int position){
        SectionAdapter.IndexPath indexPath = getIndexPath(position);
        Object data = dataSource.get(indexPath.section).get(indexPath.row);
        // Each row's class picks the constant that onCreateViewHolder turns into a holder. Any
        // class not listed yields -1.
        if (data instanceof ProductAdapter.Images) {
            return TYPE_IMAGES;
        } else if (data instanceof ProductAdapter.Info) {
            return TYPE_INFO;
        } else if (data instanceof Coupon) {
            return TYPE_COUPON;
        } else if (data instanceof ProductAdapter.PriceHistorys) {
            return TYPE_PRICE_HISTORY;
        } else if (data instanceof ProductAdapter.Header) {
            return TYPE_HEADER;
        } else if (data instanceof PromoHistory) {
            return TYPE_PROMO_HISTORY;
        } else if (data instanceof ProductAdapter.PromoHistoryFooter) {
            return TYPE_PROMO_HISTORY_FOOTER;
        } else if (data instanceof Shop) {
            return TYPE_SHOP;
        } else if (data instanceof DescHeader) {
            return TYPE_DESC_HEADER;
        } else if (data instanceof ImagePage) {
            return TYPE_IMAGE_PAGE;
        }

        return -1;
    }

    /**
     * 信息 ViewHolder.<p>
     * 显示聚合商品标题, 价格等信息的 ViewHolder.
     */
    public static class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView orgPriceText;
        TextView priceText;
        TextView salesText;
        ImageView marketIcon;
        TextView marketNameText;

        public InfoViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.detail_title_text);
            marketIcon = view.findViewById(R.id.detail_market_icon);
            marketNameText = view.findViewById(R.id.detail_market_name_text);
            orgPriceText = view.findViewById(R.id.detail_org_price_text);
            priceText = view.findViewById(R.id.detail_price_text);
            salesText = view.findViewById(R.id.detail_sales_text);

            // setFlags replaces every paint flag, which also clears anti-aliasing, so the next
            // line turns it back on.
            orgPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            orgPriceText.getPaint().setAntiAlias(true);//抗锯齿
        }

        /**
         * LeadingMarginSpan.Standard(first, rest) indents only the first line by 40dp and leaves
         * later lines at 0. The span covers the whole title.
         */
        public void setTitle(String title) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(title);
            ssb.setSpan(new LeadingMarginSpan.Standard(LayoutUtils.dpToPx(titleText.getContext(), 40), 0), 0, ssb.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            titleText.setText(ssb);
        }
    }

    /**
     * 商品详情描述信息中的多图显示项对应的 ViewHolder.<p>
     * 适配图片高度可变的显示效果. 并没有实现懒加载的功能.
     */
    public static class ImagePageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImagePageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.detail_image_view);
        }

        /**
         * Keeps the aspect ratio at full screen width using integer math; for example, 750x1000 on
         * a 1080px screen gives 1080*1000/750 = 1440px. The width must be non-zero, which
         * onBindViewHolder checks, and the existing params object is changed in place.
         */
        public void setSize(Size size) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            int screenWidth = LayoutUtils.screenWidth(imageView.getContext());

            layoutParams.height = screenWidth * size.height / size.width;
        }
    }

    /**
     * 商品描述信息的头部标识 ViewHolder.
     */
    public static class DescHeaderViewHolder extends RecyclerView.ViewHolder {
        public DescHeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Marker row with no data; placing an instance in dataSource makes getItemViewType return
     * TYPE_DESC_HEADER for it.
     */
    public static class DescHeader {

    }

    /**
     * 店铺信息对应的 ViewHolder.
     */
    public static class ShopViewHolder extends RecyclerView.ViewHolder{
        private DetailItemTaocouponShopBinding viewBinding;
        private List<TextView> titleTexts;
        private List<TextView> scoreTexts;
        private List<ImageView> levelIcons;

        public ShopViewHolder(View view) {
            super(view);
            viewBinding = DetailItemTaocouponShopBinding.bind(view);

            // All three slot lists are filled left, center, right, so index i of evaluates always
            // lands in the same column of each list.
            titleTexts = new ArrayList<>(3);
            titleTexts.add(viewBinding.detailLeftTitleText);
            titleTexts.add(viewBinding.detailCenterTitleText);
            titleTexts.add(viewBinding.detailRightTitleText);

            scoreTexts = new ArrayList<>(3);
            scoreTexts.add(viewBinding.detailLeftScoreText);
            scoreTexts.add(viewBinding.detailCenterScoreText);
            scoreTexts.add(viewBinding.detailRightScoreText);

            levelIcons = new ArrayList<>(3);
            levelIcons.add(viewBinding.detailLeftLevelIcon);
            levelIcons.add(viewBinding.detailCenterLevelIcon);
            levelIcons.add(viewBinding.detailRightLevelIcon);
        }

        /**
         * 显示店铺商品和服务的评星.
         *
         * @param evaluates   最多显示前三个, 可以少于 3 个. 如果是 NULL 或空则不显示任何数据.
         */
        public void showEvaluate(List<Shop.Evaluate> evaluates) {
            if (evaluates == null || evaluates.isEmpty()) {
                // 不显示任何星标信息
                return;
            }

            // count is min(size, 3). Five evaluates fill all three slots; two fill left and center
            // and leave the right slot untouched.
            int count = 3;
            if (evaluates.size() <= 3) {
                count = evaluates.size();
            }

            Shop.Evaluate shopEvaluate;
            for(int i = 0; i < count; i++) {
                // Calling equals on the string literal lets a null level fall through to the flat
                // branch.
                shopEvaluate = evaluates.get(i);
                titleTexts.get(i).setText(shopEvaluate.title);
                scoreTexts.get(i).setText(shopEvaluate.score);
                // level 分三级: 1: 高; -1: 低; 其它: 平
                if ("1".equals(shopEvaluate.level)) {
                    scoreTexts.get(i).setTextColor(Color.parseColor("#31C3B2"));
                    levelIcons.get(i).setImageResource(R.mipmap.detail_icon_score_level_high);
                } else if ("-1".equals(shopEvaluate.level)) {
                    scoreTexts.get(i).setTextColor(Color.parseColor("#FF6132"));
                    levelIcons.get(i).setImageResource(R.mipmap.detail_icon_score_level_low);
                } else {
                    scoreTexts.get(i).setTextColor(Color.parseColor("#FFA600"));
                    levelIcons.get(i).setImageResource(R.mipmap.detail_icon_score_level_flat);
                }
            }
        }
    }
    
}
