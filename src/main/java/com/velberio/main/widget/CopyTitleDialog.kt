/*
 * Shows a dialog with a title text, a three-column grid of platform search links and a user-help
 * link, and reports each tap to the caller through Callback. show(text) stores the text and opens
 * the dialog. The first show runs onCreate, which sets the content view, builds the link list and
 * wires the listeners. Each listener reads callback when it is clicked, so callback can be set at
 * any time before the user taps.
 */
package com.velberio.main.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.velberio.main.adapter.LinkItemAdapter
import com.velberio.main.databinding.MainClipTitleWindowLayoutBinding
import com.velladex.base.R
import com.velladex.base.common.ConfigManager
import com.velladex.base.model.HomeLink

class CopyTitleDialog(
    context: Context
) : Dialog(context, R.style.bijiagou_dialog_style) {

    /**
     * Inflated at construction, so tvTitle can be written even though the layout becomes the
     * content only in onCreate.
     */
    private val viewBinding = MainClipTitleWindowLayoutBinding.inflate(layoutInflater)

    private var text: String? = null
    private var linkItemAdapter: LinkItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Dismisses first, then hands back the text stored by show.
        viewBinding.ivCancel.setOnClickListener {
            this.dismiss()
            this.callback?.onClickCancel(text)
        }

        // Six entries fill two rows of the three-column grid: one built with empty fields, then
        // one per platform.
        val data = arrayListOf<HomeLink>()
        data.add(HomeLink("","",""))
        // Each platform's label is this format with its configured site name substituted by
        // String.format. The icon and url come from that platform's own config keys.
        val searchFormat = context.getString(com.velberio.main.R.string.serach_plat)
        data.add(HomeLink(
            String.format(searchFormat, ConfigManager.shared().configString(ConfigManager.Config.JDSITENAME)),
            ConfigManager.shared().configString(ConfigManager.Config.JDSITEICON),
            ConfigManager.shared().configString(ConfigManager.Config.JDSITEURL)
        ))

        data.add(HomeLink(
            String.format(searchFormat, ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITENAME)),
            ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEICON),
            ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEURL)
        ))

        data.add(HomeLink(
            String.format(searchFormat, ConfigManager.shared().configString(ConfigManager.Config.PDDSITENAME)),
            ConfigManager.shared().configString(ConfigManager.Config.PDDSITEICON),
            ConfigManager.shared().configString(ConfigManager.Config.PDDSITEURL)
        ))

        data.add(HomeLink(
            String.format(searchFormat, ConfigManager.shared().configString(ConfigManager.Config.DYSITENAME)),
            ConfigManager.shared().configString(ConfigManager.Config.DYSITEICON),
            ConfigManager.shared().configString(ConfigManager.Config.DYSITEURL)
        ))

        data.add(HomeLink(
            String.format(searchFormat, ConfigManager.shared().configString(ConfigManager.Config.XhsSITENAME)),
            ConfigManager.shared().configString(ConfigManager.Config.XhsSITEICON),
            ConfigManager.shared().configString(ConfigManager.Config.XhsSITEURL)
        ))

        linkItemAdapter = LinkItemAdapter(data)
        // Passes the tapped entry's url and its adapter position straight to callback.
        linkItemAdapter?.setOnItemClickListener(object : LinkItemAdapter.OnItemClickListener{
            override fun onItemClick(url_android: String, position: Int) {
                callback?.onClickSearch(url_android,position)
            }
        })

        val recyclerView = viewBinding.rvLinkItem
        val layoutManager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = linkItemAdapter

        viewBinding.tvUserHelp.setOnClickListener {
            callback?.gotoUserHelp()
        }
    }

    /**
     * On the first call, show() runs onCreate before the title and the underlined help text are
     * written. Both are rewritten on every call.
     */
    fun show(text: String?) {
        this.text = text
        this.show()
        viewBinding.tvTitle.text = text

        val content = SpannableString(context.getString(com.velberio.main.R.string.user_help))
        // Underlines the whole help string, from index 0 to its length.
        content.setSpan(UnderlineSpan(), 0, content.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        viewBinding.tvUserHelp.text = content
    }

    var callback: Callback? = null

    interface Callback {
        fun onClickSubmit(text: String?)
        fun onClickCancel(text: String?)
        fun gotoUserHelp( )
        fun onClickSearch(text: String,position: Int)
    }
}
