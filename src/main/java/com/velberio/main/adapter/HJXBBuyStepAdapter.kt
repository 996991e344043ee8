/*
 * Renders a two-level list of purchase steps: each outer row shows a 1-based step number, the step
 * name, optional tag chips split from `suf`, and a nested list of sub-steps. Assigning `dataList`
 * rebinds every outer row. Each outer holder owns one sub adapter and passes it the parent step
 * name and position on every bind, because sub rows need both to pick their icon and decide their
 * click action. A sub row with a URL either calls `buy()` or `coupon(url)` on the hosting
 * `HJXBDetailActivity` or opens the URL through `RouteUtils`, depending on the exact parent name.
 */
package com.velberio.main.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velberio.main.R
import com.velberio.main.ui.HJXBDetailActivity
import com.velberio.main.vm.HJXBViewModel.HotAlertResponse.HotAlertData
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.RouteUtils

class HJXBBuyStepAdapter(private val context: Context) :
    RecyclerView.Adapter<HJXBBuyStepAdapter.HJXBBuyStepViewHolder>() {

    /**
     * Any assignment, including null, rebinds the whole list; null gives zero rows.
     */
    var dataList: List<HotAlertData.HJXBProduct.BuySetp>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HJXBBuyStepViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.main_item_hjxb_buy_step,
            parent,
            false,
        )
        return HJXBBuyStepViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HJXBBuyStepViewHolder, position: Int) {
        holder.bindView(position)
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    // ====================================================================================
    // 步骤父级列表
    // ====================================================================================
    inner class HJXBBuyStepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvBuyStepNum: AppCompatTextView = itemView.findViewById(R.id.buy_step_num)!!
        private val tvBuyStepName: AppCompatTextView = itemView.findViewById(R.id.buy_step_name)!!
        private val sufContainer: LinearLayout = itemView.findViewById(R.id.buy_step_suf_container)!!
        private val rvSub: RecyclerView = itemView.findViewById(R.id.rv_sub)!!
        /**
         * Each outer holder keeps its own sub adapter for its lifetime, so it must be given fresh
         * items on every bind or a recycled row would still show the previous step's sub-steps.
         */
        private val subAdapter = HJXBBuyStepSubAdapter()

        init {
            rvSub.layoutManager = LinearLayoutManager(itemView.context)
            rvSub.adapter = subAdapter
            // The sub-list sits inside the outer list, so it does not scroll on its own, and with
            // no item animator its full refreshes redraw without change animations.
            rvSub.isNestedScrollingEnabled = false
            rvSub.itemAnimator = null
        }

        fun bindView(position: Int) {
            val data = dataList?.get(position)
            val pre = data?.pre
            tvBuyStepName.text = pre
            // The number comes from the row position, not the data; position 0 shows "1".
            tvBuyStepNum.text = (position + 1).toString()

            val suf = data?.suf
            // 【实现说明】: 只在购买步骤把 suf 按空格拆成小标签展示；其他步骤隐藏。
            if (pre?.contains("购买") == true && !suf.isNullOrBlank()) {
                sufContainer.visibility = View.VISIBLE
                // Holders are recycled, so the old chips are cleared first; otherwise labels from
                // earlier rows would pile up.
                sufContainer.removeAllViews()
                // Splitting on single spaces can yield empty pieces; for example "a  b" splits
                // into "a", "", "b", and the filter keeps only "a" and "b".
                suf.split(" ").filter { it.isNotBlank() }.forEach { label ->
                    sufContainer.addView(
                        TextView(itemView.context).apply {
                            text = label
                            setTextColor(Color.parseColor("#999999"))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
                            setBackgroundResource(R.drawable.main_hjxb_buy_step_suf_bg)
                            setPadding(
                                resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_2),
                                resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_1),
                                resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_2),
                                resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_1)
                            )
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                marginEnd = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_4)
                            }
                        }
                    )
                }
            } else {
                // Hidden, not cleared: stale chips stay in the container but are not shown until a
                // later bind rebuilds them.
                sufContainer.visibility = View.GONE
            }
            // A null `sub` still goes through `submitList` as an empty list, so the recycled sub
            // adapter drops old items.
            val subList = data?.sub ?: emptyList()
            rvSub.visibility = if (subList.isNotEmpty()) View.VISIBLE else View.GONE
            subAdapter.submitList(pre, position, subList)
        }

    }

    // ====================================================================================
    // 步骤子级列表
    // ====================================================================================
    private inner class HJXBBuyStepSubAdapter : RecyclerView.Adapter<HJXBBuyStepSubAdapter.HJXBBuyStepSubViewHolder>() {
        /**
         * Set only by `submitList` and read during binding; every sub row of one step shares these
         * values.
         */
        private var parentStepName: String? = null
        private var parentPosition: Int = 0
        private var subList: List<HotAlertData.HJXBProduct.BuySetp.Sub> = emptyList()

        fun submitList(parentStepName: String?, parentPosition: Int, list: List<HotAlertData.HJXBProduct.BuySetp.Sub>) {
            this.parentStepName = parentStepName
            this.parentPosition = parentPosition
            this.subList = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): HJXBBuyStepSubViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.main_item_hjxb_buy_step_sub,
                parent,
                false,
            )
            return HJXBBuyStepSubViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: HJXBBuyStepSubViewHolder, position: Int) {
            // The index is in range because `getItemCount` reports `subList.size`.
            holder.bindView(parentStepName, parentPosition, subList[position])
        }

        override fun getItemCount(): Int {
            return subList.size
        }

        // 子级视图
        inner class HJXBBuyStepSubViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val ivIcon: ImageView = itemView.findViewById(R.id.iv_sub_icon)!!
            private val subContentLayout: View = itemView.findViewById(R.id.sub_content_layout)!!
            private val tvContent: AppCompatTextView = itemView.findViewById(R.id.tv_sub_content)!!
            private val tvAction: AppCompatTextView = itemView.findViewById(R.id.tv_sub_action)!!

            fun bindView(parentStepName: String?, parentPosition: Int, data: HotAlertData.HJXBProduct.BuySetp.Sub) {
                // 【实现说明】: 子级步骤使用父级步骤的图标。
                ivIcon.setImageResource(getStepIconRes(parentStepName, parentPosition))
                // A null `n` shows empty text instead of keeping the recycled row's old text.
                tvContent.text = data.n ?: ""
                // Null or padded values become trimmed strings, so one whitespace-only URL counts
                // as having no URL.
                val action = data.s?.trim().orEmpty()
                val url = data.u?.trim().orEmpty()
                val hasUrl = url.isNotBlank()
                // 子步骤没有右侧文案时隐藏右侧区域。
                tvAction.text = action
                tvAction.isVisible = action.isNotBlank()
                // Resource 0 removes the background, so a recycled row without a URL loses the
                // clickable look.
                subContentLayout.setBackgroundResource(if (hasUrl) R.drawable.main_hjxb_buy_step_sub_clickable_bg else 0)
                // 右侧有文案时，正文右侧留出间距。
                val contentRightPadding = if (action.isBlank()) {
                    0
                } else {
                    itemView.resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_8)
                }
                tvContent.setPadding(0, 0, contentRightPadding, 0)

                // The old listener is removed first so a recycled row with no URL does not keep
                // the previous row's click action.
                itemView.setOnClickListener(null)
                if (hasUrl) {
                    itemView.setOnClickListener {
                        val activity = itemView.context as? Activity
                        // This uses exact equality on the raw name, unlike `getStepIconRes`, which
                        // strips spaces and checks containment; a name such as "去购买" gets the
                        // step-3 icon but falls through to `openUrl` here.
                        if (activity != null && parentStepName == "购买") {
                            (context as HJXBDetailActivity).buy()
                            BuriedPointProvider.buriedPointByParams(
                                context,
                                BuriedPointProvider.BuiredPoints.HJXB.ClickHjxbDetailBuyStep,
                            )
                        } else if (activity != null && parentStepName == "领券") {
                            (context as HJXBDetailActivity).coupon(url)
                        } else {
                            // This branch runs when the parent name is neither exact value or the
                            // view's context is not an `Activity`; in the latter case `activity`
                            // is null when passed on.
                            RouteUtils.openUrl(activity, url)
                        }
                    }
                }
            }
        }
    }

    // 根据步骤名称取对应的图标，名称无法匹配时按位置取。
    private fun getStepIconRes(stepName: String?, position: Int): Int {
        // Removes every space, then trims, so "领 券" becomes "领券"; a null name becomes an empty
        // string and falls through to the position rule.
        val normalizedStepName = stepName?.replace(" ", "")?.trim().orEmpty()
        // Checks run in order and the first match wins; a name containing both "领券" and "购买" gets
        // the step-2 icon.
        return when {
            normalizedStepName.contains("叠加优惠") -> com.velladex.core.R.mipmap.main_buy_step1
            normalizedStepName.contains("领券") -> com.velladex.core.R.mipmap.main_buy_step2
            normalizedStepName.contains("购买") -> com.velladex.core.R.mipmap.main_buy_step3
            normalizedStepName.contains("下单") -> com.velladex.core.R.mipmap.main_buy_step4
            else -> when (position) {
                0 -> com.velladex.core.R.mipmap.main_buy_step1
                1 -> com.velladex.core.R.mipmap.main_buy_step2
                2 -> com.velladex.core.R.mipmap.main_buy_step3
                else -> com.velladex.core.R.mipmap.main_buy_step4
            }
        }
    }
}
