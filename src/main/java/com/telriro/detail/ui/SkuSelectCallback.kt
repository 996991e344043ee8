/*
 * Handles SKU dialog results for the activity. A confirmed or emptied selection stores the new SKU
 * list (or null) on the current product and clears its prices. It then pushes the product to the
 * view model and requests fresh prices.
 */
package com.telriro.detail.ui

import com.velladex.base.model.FilterItem
import com.velladex.base.util.BuriedPointProvider
import com.telriro.detail.widget.SKUDialog

internal class SkuSelectCallback constructor(
    private val activity: UrlProductActivity
) : SKUDialog.Callback {

    override fun onClickSureOfSKU(list: java.util.ArrayList<FilterItem>) {
        // An empty confirmed list does nothing: it sends no tracking event and no price request.
        if (list.isNotEmpty()) {
            BuriedPointProvider.buriedPointByParams(
                activity,
                BuriedPointProvider.BuiredPoints.History_Price.SelectSKU
            )
            // Nothing happens while the activity has no product yet.
            activity.product?.let {
                it.selectedSKUList = list
                it.resetPrices()
                activity.viewModel.setProduct(it)
                activity.viewModel.requestPrices()
            }
        }
    }

    override fun onSKUSelectEmpty() {
        activity.product?.let {
            it.selectedSKUList = null
            it.resetPrices()
            activity.viewModel.setProduct(it)
            activity.viewModel.requestPrices()
        }
    }
}
