/*
 * Shows a two-column grid of sample products supplied by SameImageViewModel and records tracking
 * events on entry and on clicks. The search icon routes to the search page, and the bottom button
 * opens a deeplink. Whenever the view model's LiveData emits a list, that list is handed to the
 * adapter, which redraws the whole grid. Each item holder reads its product from the adapter's
 * current list at bind time. It keeps only weak references to the activity and the adapter, and a
 * tap on an item calls back into the activity to open the product detail route.
 */
package com.velberio.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.main.R
import com.velberio.main.databinding.MainSameImageHomeAdapterItemBinding
import com.velberio.main.databinding.MainSameImageHomeBinding
import com.velberio.main.vm.SameImageViewModel
import com.velladex.base.model.Product
import com.velladex.base.ui.BaseActivity
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.ImageUtil
import com.velladex.base.util.RouteUtils
import com.velladex.base.util.StatusUtil
import com.wyjson.router.GoRouter
import java.lang.ref.WeakReference

class SameImageHomeActivity : BaseActivity<MainSameImageHomeBinding>() {
    /**
     * ViewModelProvider scoped to this activity, so the same view model survives configuration
     * changes.
     */
    private val viewModel: SameImageViewModel by lazy {
        ViewModelProvider(this).get(SameImageViewModel::class.java)
    }
    private val adapter: SameImageAdapter by lazy {
        SameImageAdapter(this)
    }

    override fun createViewBinding(): MainSameImageHomeBinding =
        MainSameImageHomeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusUtil.setStatusBarDarkMode(this, true)
        // Records entry to this screen once per onCreate.
        BuriedPointProvider.buriedPointByParams(
            this,
            BuriedPointProvider.BuiredPoints.SameImage.IntoSameImageHome
        )

        viewBinding.ivSearch.setOnClickListener {
            GoRouter.getInstance().build("/bjg_search/search/home").go()
        }
        viewBinding.tvSubmit.setOnClickListener {
            // Opens the deeplink first, then records the click, so the event is logged whatever
            // the deeplink does.
            RouteUtils.openDeeplink(this, "taobao://www.taobao.com/")
            BuriedPointProvider.buriedPointByParams(
                this@SameImageHomeActivity,
                BuriedPointProvider.BuiredPoints.SameImage.ClickSameImageHomeBottomButton
            )
        }

        // Two products per row.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        viewBinding.recyclerView.adapter = adapter

        // The observer is bound to this activity's lifecycle, and each emission replaces the
        // adapter's list wholesale.
        viewModel.sameImageProductListLiveData.observe(this, Observer { list ->
            adapter.list = list
        })
        // Triggers the load whose result reaches the adapter through the observer above.
        viewModel.refreshList()
    }

    private fun onClickItemProduct(product: Product) {
        BuriedPointProvider.buriedPointByParams(
            this,
            BuriedPointProvider.BuiredPoints.SameImage.ClickSameImageSample
        )
        // The product is passed as a Parcelable under the key "_product_item" to the detail route.
        GoRouter.getInstance()
            .build("/bjg_detail/same_image/product")
            .withParcelable("_product_item", product)
            .go()
    }

    private class SameImageAdapter(activity: SameImageHomeActivity) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Every assignment triggers notifyDataSetChanged, so the whole grid rebinds; null leaves
         * the grid with zero items.
         */
        var list: ArrayList<Product>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        /**
         * Held weakly so that the adapter does not keep the activity alive on its own.
         */
        private val weakActivity = WeakReference(activity)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val activity = weakActivity.get()!!
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.main_same_image_home_adapter_item,
                    parent, false
                )
            // Each holder gets both the activity and this adapter and keeps them weakly.
            return ItemViewHolder(activity, this, view)
        }

        override fun getItemCount(): Int {
            return list?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only ItemViewHolder instances are ever created, so this check simply narrows the
            // type for the call.
            if (holder is ItemViewHolder) {
                holder.bindView(position)
            }
        }

        private class ItemViewHolder(
            activity: SameImageHomeActivity,
            adapter: SameImageAdapter,
            itemView: View
        ) : RecyclerView.ViewHolder(itemView) {
            private val weakActivity = WeakReference(activity)
            private val weakAdapter = WeakReference(adapter)
            private val viewBinding = MainSameImageHomeAdapterItemBinding.bind(itemView)

            /**
             * Looks up the product at bind time rather than storing it with the holder, so a
             * recycled holder always shows its current position. It returns without binding if the
             * adapter is gone or the list is null.
             */
            fun bindView(position: Int) {
                val product = weakAdapter.get()?.list?.get(position) ?: return
                ImageUtil.getInstance().setImageUrl(viewBinding.imageView, product.imageUrl)
                viewBinding.tvTitle.text = product.title
                // The listener is replaced on every bind and captures this bind's product, so a
                // tap opens what the item currently displays.
                viewBinding.content.setOnClickListener {
                    // The tap is ignored if the activity has already been collected.
                    val activity = weakActivity.get() ?: return@setOnClickListener
                    activity.onClickItemProduct(product)
                }
            }
        }
    }
}
