/*
 * ProductView_ViewBinding finds ProductView's five bound views by id, casting each to its field
 * type, and wires the core_dialog_other view to clickOther through a debouncing click listener.
 * unbind clears those fields and the click listener.
 */
package com.velladex.core.widget;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velladex.core.R;

public class ProductView_ViewBinding implements Unbinder {
    private ProductView target;
    private View clickOtherView;

    public ProductView_ViewBinding(ProductView target, View source) {
        this.target = target;
        target.mChartView = Utils.findRequiredViewAsType(source, R.id.core_line_chart_view, "field 'mChartView'", ProductDetailLineChartView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.core_dialog_content_root, "field 'mContentLayout'", ConstraintLayout.class);
        target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.core_flow_window_history, "field 'mHistoryLayout'", ConstraintLayout.class);
        target.mTVHistoryContent = Utils.findRequiredViewAsType(source, R.id.core_flow_act_history_content, "field 'mTVHistoryContent'", TextView.class);
        target._mContentLayout = Utils.findRequiredViewAsType(source, R.id.core_product_detail_content_layout, "field '_mContentLayout'", ConstraintLayout.class);
        // Stored so unbind can remove the listener from this exact view.
        View view = Utils.findRequiredView(source, R.id.core_dialog_other, "method 'clickOther'");
        this.clickOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOther();

            }
        });
    }

    @Override
    public void unbind() {
        ProductView target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChartView = null;
        target.mContentLayout = null;
        target.mHistoryLayout = null;
        target.mTVHistoryContent = null;
        target._mContentLayout = null;
        clickOtherView.setOnClickListener(null);
        clickOtherView = null;

    }
}
