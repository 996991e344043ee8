/*
 * Shows a product's price history as a chart in a single row of a vlayout delegate list. Assigning
 * `product` refreshes the row. The row exists only while the product has at least one price
 * history entry. Binding turns each entry into one ChartData and passes the list, a default index
 * and the site's currency symbol to the chart view.
 */
package com.telriro.detail.adapter.tw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.velladex.base.model.Product
import com.velladex.base.util.NumberHelper
import com.velladex.base.widget.chartnew.ChartData
import com.telriro.detail.R
import com.telriro.detail.databinding.DetailTwAdapterPriceTrendBinding

import java.lang.ref.WeakReference

class PriceTrendAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    var product: Product? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_tw_adapter_price_trend, parent, false)
        return PriceTrendViewHolder(this, view)
    }

    /**
     * Returns 0 for a null product or for null or empty `priceHistorys`, so `bindView` only runs
     * when there is data to chart. Otherwise it returns 1.
     */
    override fun getItemCount(): Int {
        if (product == null) {
            return 0
        }
        if (product?.priceHistorys.isNullOrEmpty()) {
            return 0
        }
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PriceTrendViewHolder) {
            holder.bindView()
        }
    }

    private class PriceTrendViewHolder(adapter: PriceTrendAdapter, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private var viewBinding: DetailTwAdapterPriceTrendBinding = DetailTwAdapterPriceTrendBinding.bind(itemView)
        private var weakReference : WeakReference<PriceTrendAdapter> = WeakReference(adapter)
        //绑定View
        fun bindView() {
            // Returns early if the adapter has been collected or its product has been cleared.
            val adapter = weakReference.get()?:return
            val product: Product = adapter.product?:return

            // This stays null when there is no history, and in that case the chart receives null
            // data sources.
            var datas: ArrayList<ChartData>? = null

            if (!product.priceHistorys.isNullOrEmpty()) {
                datas = ArrayList()
                // Produces one chart entry per history entry. For example, three histories give
                // three ChartData objects, and each shares the same `promoHistories`, currency
                // symbol and `priceAnalysis`.
                product.priceHistorys?.forEach { priceHistory ->
                    val chartData = ChartData()
                    // The second argument is passed as null for every entry.
                    chartData.setPriceHistories(
                        priceHistory,
                        null,
                        product.promoHistories,
                        NumberHelper.getSymbolFromSite(
                            viewBinding.root.context, product.market?.id?.toString()
                        )
                    )
                    chartData.analysis = product.priceAnalysis
                    datas.add(chartData)
                }
            }
            // Sets the default index and symbol on the chart view before `dataSources` is
            // assigned, using the same market id lookup as each entry.
            viewBinding.priceDetailLineChartView.defaultSelectedIndex = product.indexOfPriceHistoryShowDefault
            viewBinding.priceDetailLineChartView.symbol = 
                NumberHelper.getSymbolFromSite(
                    viewBinding.root.context, product.market?.id?.toString()
                )
            
            viewBinding.priceDetailLineChartView.dataSources = datas
        }

    }
}
