/*
 * Wraps the detail_item_buy_plan_formula_layout layout in a holder that exposes its root
 * ConstraintLayout and its single FormulaView child. Both inflate overloads end in bind. bind
 * looks the child up by R.id.formula_view and either builds the holder or throws, so every
 * instance has a non-null formulaView.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;
import com.telriro.detail.widget.FormulaView;

public final class DetailItemBuyPlanFormulaLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FormulaView formulaView;

    private DetailItemBuyPlanFormulaLayoutBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull FormulaView formulaView) {
        this.rootView = rootView;
        this.formulaView = formulaView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItemBuyPlanFormulaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for it, while attaching stays under
     * this method's control. When attachToParent is true, parent must not be null, because addView
     * is called on it.
     */
    @NonNull
    public static DetailItemBuyPlanFormulaLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_item_buy_plan_formula_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItemBuyPlanFormulaLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId:
        {
            id = R.id.formula_view;
            FormulaView formulaView = ViewBindings.findChildViewById(rootView, id);
            if (formulaView == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; a root of any other
            // type fails here with ClassCastException.
            return new DetailItemBuyPlanFormulaLayoutBinding((ConstraintLayout) rootView, formulaView);
        }
        // This point is reached only through break, so id still holds the resource that was not
        // found, and its full resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
