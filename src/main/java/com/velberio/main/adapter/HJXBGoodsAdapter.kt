/*
 * Shows a list of products in a RecyclerView, one card per item of the product list, and opens a
 * detail screen when a card is tapped. Setting dataList replaces the whole list and redraws it,
 * while addData appends a page onto the existing list. Each card is filled by its view holder,
 * which calls a helper for each area of the card: the tag image, the labels, the price, and the
 * shop and time. The label and time helpers in the adapter turn raw label texts and timestamps
 * into short display strings, reading the current clock on every bind.
 */
package com.velberio.main.adapter

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.main.R
import com.velberio.main.ui.HJXBDetailActivity
import com.velberio.main.vm.HJXBViewModel
import com.velladex.base.util.BuriedPointProvider
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HJXBGoodsAdapter(val context: Context) : RecyclerView.Adapter<HJXBGoodsAdapter.HJXBGoodsViewHolder>() {
    /**
     * The backing list, read by getItemCount and bindView; assigning it redraws every row, and
     * addData later appends into this same list.
     */
    var dataList : ArrayList<HJXBViewModel.HotAlertResponse.HotAlertData.HJXBProduct>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Appends only onto a list that already holds items. With a null or empty dataList the call
     * does nothing, so the first page has to be set through dataList.
     */
    fun addData(data: ArrayList<HJXBViewModel.HotAlertResponse.HotAlertData.HJXBProduct>?) {
        if (dataList.isNullOrEmpty()) return
        val start = dataList!!.size
        val addSize = data?.size ?: 0
        data?.let { dataList!!.addAll(it) }
        notifyItemRangeInserted(start, addSize)
    }


    /**
     * Looks up its views once at creation. Each bind sets every view's visibility both ways, so a
     * recycled card does not keep state from its previous product.
     */
    inner class HJXBGoodsViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        private val tvGoodName: TextView = itemView.findViewById(R.id.tvGoodName)!!
        private val tvGoodPrice: TextView = itemView.findViewById(R.id.tvGoodPrice)!!
        private val tvGoodTab : ImageView = itemView.findViewById(R.id.tvGoodTab)!!
        private val ivGood : ImageView = itemView.findViewById(R.id.ivGood)!!
        private val tvBuyCondition : TextView = itemView.findViewById(R.id.tvBuyCondition)!!
        private val tvPriceTag : TextView = itemView.findViewById(R.id.tvPriceTag)!!
        private val tvCouponTag : TextView = itemView.findViewById(R.id.tvCouponTag)!!
        private val labelLayout : LinearLayout = itemView.findViewById(R.id.labelLayout)!!
        private val tvShopName : TextView = itemView.findViewById(R.id.tvShopName)!!
        private val tvPublishTime : TextView = itemView.findViewById(R.id.tvPublishTime)!!

        fun bindView(position: Int) {
            // Prefers show_title and falls back to title when show_title is blank, showing an
            // empty name if both are missing.
            dataList?.get(position)?.let { data ->
                tvGoodName.text = when {
                    !data.show_title.isNullOrBlank() -> data.show_title
                    else -> data.title.orEmpty()
                }
                Glide.with(itemView.context)
                    .load(data.img_url)
                    .placeholder(com.velladex.base.R.mipmap.icon_price_trend_data_empty)
                    .into(ivGood)

                bindPtag(data.ptag)
                bindLabels(data.labels)
                bindPrice(data.price, data.prisuf)
                bindShopAndTime(data)

                // Passes the bound product as a Parcelable extra under "data" to the detail
                // screen, then records a click event.
                itemView.setOnClickListener {  view->
                    val intent = Intent(context, HJXBDetailActivity::class.java)
                    intent.putExtra("data", data as Parcelable)
                    Log.d("cqxxx___hotFlter","HJXBDetailActivity")
                    context.startActivity(intent)
                    BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.HJXB.ClickHjxbGood)
                }
            }
        }

        /**
         * Maps the two known ptag values to their tag images; any other value, including null,
         * hides the tag.
         */
        private fun bindPtag(ptag: String?) {
            val tagRes = when (ptag) {
                "shenjia" -> R.mipmap.main_shenjia
                "new_lowest" -> R.mipmap.main_xd
                else -> 0
            }
            if (tagRes == 0) {
                tvGoodTab.visibility = View.GONE
            } else {
                tvGoodTab.visibility = View.VISIBLE
                tvGoodTab.setImageResource(tagRes)
            }
        }

        private fun bindLabels(labels: List<HJXBViewModel.HotAlertResponse.HotAlertData.HJXBProduct.Label>?) {
            // Trims each label text and drops null or empty ones, so later matching sees only real
            // texts.
            val labelTexts = labels?.mapNotNull { it.text?.trim()?.ifEmpty { null } } ?: emptyList()
            val priceTag = selectLowPriceLabel(labelTexts)
            if (priceTag.isNotBlank()) {
                tvPriceTag.visibility = View.VISIBLE
                tvPriceTag.text = priceTag
            } else {
                tvPriceTag.visibility = View.GONE
            }

            // Uses the first label that contains any of the three coupon characters. The exact
            // full coupon word is replaced with a shorter display text.
            val couponText = labelTexts.firstOrNull { it.contains("券") || it.contains("满") || it.contains("减") }
                ?.let { if (it == "优惠券") "有券" else it }
            if (!couponText.isNullOrBlank()) {
                tvCouponTag.visibility = View.VISIBLE
                tvCouponTag.text = couponText
            } else {
                tvCouponTag.visibility = View.GONE
            }

            // Must run after both tags are set, because the row's visibility is derived from
            // theirs. The row hides only when both tags are gone.
            labelLayout.visibility = if (tvPriceTag.visibility != View.GONE || tvCouponTag.visibility != View.GONE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        private fun bindPrice(price: String?, prisuf: String?) {
            // The currency sign is added only when there is a price, so a blank price hides the
            // view instead of showing a bare sign.
            val priceText = if (!price.isNullOrBlank()) "¥$price" else ""
            tvGoodPrice.text = priceText
            tvGoodPrice.visibility = if (priceText.isBlank()) View.GONE else View.VISIBLE

            val conditionText = prisuf?.trim().orEmpty()
            if (conditionText.isBlank()) {
                tvBuyCondition.visibility = View.GONE
            } else {
                tvBuyCondition.visibility = View.VISIBLE
                tvBuyCondition.text = conditionText
            }
        }

        private fun bindShopAndTime(data: HJXBViewModel.HotAlertResponse.HotAlertData.HJXBProduct) {
            // Three fixed siteId groups map to fixed site names; any other id uses siteName from
            // the data.
            val siteNameRaw = when (data.siteId) {
                3 -> "京东"
                8, 83, 123 -> "淘宝"
                else -> data.siteName.orEmpty()
            }
            val shopName = data.shopName?.trim().orEmpty()
            // Joins site and shop with a dash when both exist, e.g. site "A" and shop "B" give
            // "A-B"; otherwise whichever one is present is shown.
            val shopDisplay = when {
                siteNameRaw.isNotBlank() && shopName.isNotBlank() -> "$siteNameRaw-$shopName"
                shopName.isNotBlank() -> shopName
                else -> siteNameRaw
            }
            tvShopName.text = shopDisplay
            tvShopName.visibility = if (shopDisplay.isBlank()) View.GONE else View.VISIBLE

            val publishText = formatUpdateTime(data.update_time)
            tvPublishTime.text = publishText
            tvPublishTime.visibility = if (publishText.isNotBlank()) View.VISIBLE else View.GONE
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HJXBGoodsViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.main_item_hjxb_good, parent, false)
        return HJXBGoodsViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: HJXBGoodsViewHolder,
        position: Int
    ) {
        holder.bindView(position)
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * Normalizes labels by removing spaces before matching. With no promotion label, the first
     * "N天低价" label from a non-flagship shop is used only when N is at least 30. For example, "45
     * 天低价" becomes "45天低价", then 45, giving "45 天低价"; "20天低价" gives "".
     */
    private fun selectLowPriceLabel(labelTexts: List<String>): String {
        if (labelTexts.isEmpty()) return ""
        val normalized = labelTexts.map { normalizeLabel(it) }
        val has618 = normalized.any { it == "低于618" }
        val hasDouble11 = normalized.any { it == "低于双11" }
        return when {
            // When both promotion labels are present, only the one whose date is nearer to now is
            // shown.
            has618 && hasDouble11 -> nearestPromoLabel()
            has618 -> "低于 618"
            hasDouble11 -> "低于双 11"
            else -> {
                val dayLabel = normalized.firstOrNull { it.endsWith("天低价") && !it.contains("旗舰店") }
                val dayCount = dayLabel?.substringBefore("天低价")?.trim()?.toIntOrNull()
                if (dayCount != null && dayCount >= 30) "$dayCount 天低价" else ""
            }
        }
    }

    private fun nearestPromoLabel(): String {
        val now = System.currentTimeMillis()
        val d618 = nearestAnnualPromotionDistance(now, Calendar.JUNE, 18)
        val d11 = nearestAnnualPromotionDistance(now, Calendar.NOVEMBER, 11)
        // Ties go to the June label.
        return if (d618 <= d11) "低于 618" else "低于双 11"
    }

    private fun normalizeLabel(label: String): String {
        return label.replace(" ", "")
    }

    /**
     * Builds the promotion date at local midnight in the previous, current and next year and
     * returns the smallest absolute gap to now. For example, in August the June date is about two
     * months back and the November date about three months ahead, so the June label wins.
     */
    private fun nearestAnnualPromotionDistance(now: Long, month: Int, day: Int): Long {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        var minDistance = Long.MAX_VALUE
        for (year in currentYear - 1..currentYear + 1) {
            val target = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val distance = kotlin.math.abs(target - now)
            if (distance < minDistance) minDistance = distance
        }
        return minDistance
    }

    /**
     * Returns an empty string for blank input. Returns the raw text when parsing fails or returns
     * null, so the view still shows something.
     */
    private fun formatUpdateTime(updateTime: String?): String {
        if (updateTime.isNullOrBlank()) return ""
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val time = sdf.parse(updateTime) ?: return updateTime
            val timeMillis = time.time
            val nowMillis = System.currentTimeMillis()
            // A time in the future is clamped to zero and shows as "just now".
            val diff = (nowMillis - timeMillis).coerceAtLeast(0)
            val oneMinute = 60_000L
            val halfHour = 30 * oneMinute
            val nowCal = Calendar.getInstance().apply { timeInMillis = nowMillis }
            val updateCal = Calendar.getInstance().apply { timeInMillis = timeMillis }

            return when {
                diff < oneMinute -> "刚刚"
                // Minutes are rounded down, e.g. a gap of 330000 ms gives 5.
                diff < halfHour -> "${diff / oneMinute}分钟前"
                // Past the half hour, the text is a clock time for the same calendar day and a
                // month-day date for any other day.
                nowCal.get(Calendar.YEAR) == updateCal.get(Calendar.YEAR) &&
                        nowCal.get(Calendar.DAY_OF_YEAR) == updateCal.get(Calendar.DAY_OF_YEAR) -> {
                    SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(timeMillis))
                }
                else -> SimpleDateFormat("MM月dd日", Locale.CHINA).format(Date(timeMillis))
            }
        } catch (_: Exception) {
            updateTime
        }
    }
}
