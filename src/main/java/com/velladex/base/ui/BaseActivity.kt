/*
 * Base activity that inflates the binding from createViewBinding, sets its root as the content
 * view, hands the status bar height to marginTopHeight when LayoutUtils asks for it, and makes any
 * view with id back finish the activity.
 */
package com.velladex.base.ui

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.velladex.base.R
import com.velladex.base.util.LayoutUtils

abstract class BaseActivity<VB : ViewBinding> : CommonBaseActivity() {

	val viewBinding: VB by lazy { createViewBinding() }
	abstract fun createViewBinding(): VB

	protected override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding.root)

		//设置状态栏相关
		if (LayoutUtils.needMarginTop()) {
			val statusBarHeight = LayoutUtils.statusBarHeight(this)
			marginTopHeight(statusBarHeight)
		}

		//设置返回键 公共方法
		viewBinding.root.findViewById<View?>(R.id.back)?.setOnClickListener {
			this.finish()
		}

	}

	/**
	 * 设置状态栏高度
	 */
	protected override fun marginTopHeight(statusBarHeight: Int) {

	}

}
