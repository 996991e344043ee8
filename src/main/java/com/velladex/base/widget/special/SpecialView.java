/*
 * Lazily created, process-wide instance that forwards attach, detach and isAdded to a
 * DefaultSpecialView. That view is built from the context given on the first call, and contexts
 * passed later are ignored.
 */
package com.velladex.base.widget.special;

import android.content.Context;

import com.velladex.base.util.permission.rom.RomIdentifier;
import com.velladex.base.widget.special.room.DefaultSpecialView;

public class SpecialView implements ISpecailView {

    private ISpecailView iSpecailView;

    private static volatile SpecialView specialView;

    private Context context;

    /**
     * Double-checked locking on the volatile field ensures only the first caller creates the
     * instance.
     */
    public static SpecialView getInstance(Context context) {
        if (specialView == null) {
            synchronized (SpecialView.class) {
                if (specialView == null) {
                    specialView = new SpecialView(context);
                }
            }
        }
        return specialView;
    }

    /**
     * The constructor is public, so calling it directly creates a separate instance outside the
     * shared one.
     */
    public SpecialView(Context context) {
        this.context = context;
        if (iSpecailView != null)
            iSpecailView.detachFromWindow();
        RomIdentifier.getRom();
        iSpecailView = new DefaultSpecialView(context);
    }

    @Override
    public void attachToWindow() {
        if (iSpecailView != null)
            iSpecailView.attachToWindow();
    }

    @Override
    public void detachFromWindow() {
        if (iSpecailView != null)
            iSpecailView.detachFromWindow();
    }

    @Override
    public boolean isAdded() {
        // Reports false when there is no delegate.
        if (iSpecailView == null) return false;
        return iSpecailView.isAdded();
    }

}
