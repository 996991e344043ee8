/*
 * Supplies one HJXBFragment per tab in a ViewPager2, with the tab list fixed when the adapter is
 * built. Only the first page is created with its flag set to true.
 */
package com.velberio.main.adapter

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velberio.main.ui.fragments.HJXBFragment
import com.velberio.main.vm.HJXBViewModel

class HJXBPagerAdapter(context: Fragment, private val dataList: List<HJXBViewModel.HotAlertResponse.HotAlertData.HJXBTab>?) :
    FragmentStateAdapter(context) {
    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        Log.d("cqxlearnfragment", "createFragment: $position")
        return HJXBFragment.newInstance(dataList?.get(position), position == 0)
    }
}
