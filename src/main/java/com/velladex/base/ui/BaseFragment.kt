/*
 * Base fragment that returns the root of a subclass-built view binding from onCreateView and, once
 * the view exists, hands the status bar height to marginTopHeight when LayoutUtils asks for it.
 */
package com.velladex.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.velladex.base.util.LayoutUtils

abstract class BaseFragment<VB : ViewBinding> : CommonBaseFragment() {

	private var container: ViewGroup? = null

	// 使用 lazy 来延迟初始化 viewBinding
	val viewBinding: VB by lazy { createViewBinding(container) }

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// 保存 container 以便后续使用
		this.container = container

		// This first read runs createViewBinding with the container stored above; later reads
		// return the same cached binding.
		return viewBinding.root
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		//设置状态栏相关
		if (LayoutUtils.needMarginTop()) {
			val statusBarHeight = LayoutUtils.statusBarHeight(requireContext())
			marginTopHeight(statusBarHeight)
		}
	}

	override fun marginTopHeight(statusBarHeight: Int) {
		super.marginTopHeight(statusBarHeight)
	}

	// 创建 ViewBinding 的抽象方法
	protected abstract fun createViewBinding(container: ViewGroup?): VB

	/**
	 * The view comes from viewBinding, not from a layout resource.
	 */
	override fun getLayoutRes(): Int {
		return 0
	}
}
