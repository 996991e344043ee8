/*
 * Hosts two child fragments in one container and, each time the fragment resumes, decides which of
 * them to show. It first loads settings, and the flag from SettingProvider must be exactly 1
 * before the hot-alert service is queried at all. The home fragment is shown only when that flag
 * is 1 and the response has products or tabs; any other outcome, including a network error, shows
 * the empty fragment. A single disposable is shared by every request: each new check cancels the
 * previous one, and destroying the view cancels the last.
 */
package com.velberio.main.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velberio.main.R
import com.velberio.main.databinding.FragmentHomeContainerBinding
import com.velberio.main.model.SettingProvider
import com.velberio.main.vm.HJXBViewModel
import com.velladex.base.net.http.NetUtil
import com.velladex.base.net.http.response.ConsumerJson
import com.velladex.base.net.http.response.NetErrorCallback
import com.velladex.base.net.http.scheduler.SchedulerProvider
import com.velladex.base.ui.BaseFragment
import com.velladex.base.util.gson.GsonManager
import com.velladex.base.widget.StatePageView
import com.telriro.detail.net.ProductDetailNetHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import retrofit2.http.GET
import retrofit2.http.Query

class HomeContainerFragment : BaseFragment<FragmentHomeContainerBinding>() {
    /**
     * Created lazily on first access and kept for the life of this fragment instance, so a
     * recreated view reuses the same child.
     */
    private val homeFragment: Fragment by lazy {
        HomeFragment()
    }
    private val emptyHomeFragment: Fragment by lazy {
        EmptyHomeFragment()
    }
    private var disposable: Disposable? = null

    override fun createViewBinding(container: ViewGroup?): FragmentHomeContainerBinding =
        FragmentHomeContainerBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The children outlive a recreated view, so this check keeps them from being added to the
        // container a second time.
        if (!homeFragment.isAdded && !emptyHomeFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.home_fragment_container, homeFragment, "home_fragment")
                .add(R.id.home_fragment_container, emptyHomeFragment, "empty_home_fragment")
                .commit()
        }
        // Every new view starts on the empty fragment until the resume-time check says otherwise.
        childFragmentManager.beginTransaction().show(emptyHomeFragment).commit()
        childFragmentManager.beginTransaction().hide(homeFragment).commit()
    }

    override fun onResume() {
        super.onResume()
        checkIfShowHjxb()
    }

    private fun checkIfShowHjxb() {
        // Cancels any request still pending, so an older response cannot override the result of
        // this check.
        disposable?.dispose()
        disposable = null
        // The callback's two arguments are ignored; the flag is read from SettingProvider's static
        // getter instead.
        SettingProvider().load { _, _ ->
            val show = SettingProvider.getShowHjxb()
            // For example, a flag of 0 or 2 shows the empty fragment at once with no request made.
            if (show != 1) {
                updateFragmentState(0, false)
                return@load
            }
            requestHotAlertState(show)
        }
    }

    private fun requestHotAlertState(state: Int) {
        disposable?.dispose()
        // Asks for pg 1 and ps 20 with filter "options"; Retrofit leaves the null tab out of the
        // query.
        disposable = NetUtil.getInstance().setNetHelper(ProductDetailNetHelper()).create(HotAlertApi::class.java)
            .requestHotAlert(1, 20, null, "options")
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(object : ConsumerJson() {
                override fun acceptJson(json: String) {
                    val response: HJXBViewModel.HotAlertResponse? =
                        GsonManager.getGson().fromJson(json, HJXBViewModel.HotAlertResponse::class.java)
                    // A null response or null data counts as no data. An empty product list with
                    // three tabs still counts as data.
                    val hasTabData = response?.data?.productList?.isNotEmpty() == true ||
                            response?.data?.tabList?.isNotEmpty() == true
                    updateFragmentState(state, hasTabData)
                }
            }, object : NetErrorCallback() {
                override fun accept(t: java.lang.Exception?) {
                    updateFragmentState(state, false)
                }
            })
    }

    /**
     * @param state  1 场景化体现  0 普通体验
     * @param hasData 是否有数据返回，如果无数据，不进行场景化体现
     */
    fun updateFragmentState(state: Int, hasData: Boolean = false) {
        // Only the combination of state 1 and data shows home; state 1 without data falls back to
        // the empty fragment.
        if (1 == state && hasData) {
            childFragmentManager.beginTransaction().hide(emptyHomeFragment).show(homeFragment).commit()
        } else {
            childFragmentManager.beginTransaction().hide(homeFragment).show(emptyHomeFragment).commit()
        }
        // Runs in both branches, so the state page is set to empty whatever is shown.
        viewBinding.statePageView.show(StatePageView.State.empty)
    }

    /**
     * The body comes back as a raw String, which acceptJson parses with Gson.
     */
    private interface HotAlertApi {
        @GET("service/hotAlert")
        fun requestHotAlert(
            @Query("pg") pg: Int,
            @Query("ps") ps: Int,
            @Query("tab") tab: String?,
            @Query("filter") filter: String?
        ): Observable<String>
    }

    override fun onDestroyView() {
        // Disposed before super so that a late response cannot call updateFragmentState, which
        // uses the view binding, once the view is gone.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }
}
