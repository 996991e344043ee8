/*
 * Callback that receives the recommended word the user clicked.
 */
package com.telriro.search.interfaces;

public interface OnItemRecommedWordClickListener {
    void onItemRecommedWordClick(String word);
}
