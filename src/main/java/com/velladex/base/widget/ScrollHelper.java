package com.velladex.base.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A back-to-top button for a list: shown once the first visible item is past the first screen's
 * worth of items, hidden at the top; a tap scrolls the list back to the top.
 */
public class ScrollHelper {

    private final RecyclerView recyclerView;
    private View topButton;

    private ScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ScrollHelper create(RecyclerView recyclerView) {
        return new ScrollHelper(recyclerView);
    }

    /**
     * Scrolls the list back to the top and hides the top button, as a tap on the button does.
     */
    public void scrollToTop(RecyclerView list) {
        list.scrollToPosition(0);
        if (topButton != null) {
            topButton.setVisibility(View.GONE);
        }
    }

    public void bindToTop(View button) {
        topButton = button;
        if (button == null || recyclerView == null) {
            return;
        }
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop(recyclerView);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (!(lm instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                int first = llm.findFirstVisibleItemPosition();
                int visible = llm.findLastVisibleItemPosition() - first + 1;
                topButton.setVisibility(first > 0 && first >= visible ? View.VISIBLE : View.GONE);
            }
        });
    }
}
