/*
 * Node of a filter tree: each item has a key, a name, optional icon and teaching images, optional
 * children, and a list of selected children that singleToggleChild keeps to at most one entry.
 */
package com.velberio.main.vm

import androidx.annotation.DrawableRes

class MarketFilterItem(val key:String,val name:String) {

    @DrawableRes
    var iconRes:Int? = null

    @DrawableRes
    var useTeachingImageRes:Int? = null

    var subItems:ArrayList<MarketFilterItem>? = null

    val selectItems:ArrayList<MarketFilterItem> = ArrayList()

    fun isSelectedOfChild(child: MarketFilterItem?): Boolean {
        return selectItems.contains(child)
    }

    /**
     * A child not found in subItems is ignored, while deselecting clears the selection whichever
     * listed child is passed.
     */
    fun singleToggleChild(child: MarketFilterItem?, isSelected: Boolean) {
        if(subItems?.contains(child) != true){
            return
        }
        if(isSelected){
            if(!selectItems.contains(child)){
                selectItems.clear()
                selectItems.add(child!!)
            }
        }else{
            selectItems.clear()
        }
    }
}
