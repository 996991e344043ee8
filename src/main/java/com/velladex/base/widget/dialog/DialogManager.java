/*
 * Sends dialogs through one lazily created singleton so that only one is current at a time, while
 * the rest wait in a FIFO queue. Dialog.hide calls back into showNextIfNeed, which shows the next
 * queued dialog on the current top activity. When the top activity changes, the current dialog is
 * put back at the head of the queue and hidden. Its own hide then re-shows it on the new top
 * activity.
 */
package com.velladex.base.widget.dialog;

import android.app.Activity;

import com.velladex.base.util.AppManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogManager {
    private static DialogManager manager;
    private List<Dialog> queue;
    private Dialog current;

    private DialogManager() {
        queue = new ArrayList<>(5);
        // Registering in the constructor means the singleton receives EventBus events from the
        // first call to shared() onward.
        EventBus.getDefault().register(this);
    }

    public static DialogManager shared() {
        if (manager == null) {
            manager = new DialogManager();
        }
        return manager;
    }

    public void show(Dialog dialog) {
        Activity context = AppManager.shared().getTopActivity();
        // If another dialog is current or there is no top activity, the new dialog goes to the end
        // of the queue instead.
        if (current == null && context != null) {
            current = dialog;
            dialog.show(context);
            // A dialog that did not go on screen (no content view, or the window is gone) never
            // hides, so it must not stay current: the next one in the queue comes instead.
            if (dialog.contentView == null || dialog.contentView.getParent() == null) {
                showNextIfNeed(dialog);
            }
        } else {
            queue.add(dialog);
        }
    }

    public void showNextIfNeed(Dialog dialog) {
        // Only the matching dialog clears current, so a hide from some other dialog leaves the
        // current one in place.
        if (current == dialog) {
            current = null;
        }
        if (queue.isEmpty()) {
            return;
        }
        // Takes the head of the queue; show puts it back at the tail if it cannot become current.
        show(queue.remove(0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppManagerEventMessagePost(AppManager.EventMessage eventMessage) {
        if ("_event_top_activity_changed".equals(eventMessage.event)) {
            if (current != null) {
                // Re-queue before hiding: with current A and queue [B], the queue becomes [A, B].
                // A.hide then clears current and pops A, so A reappears on the new top activity
                // ahead of B.
                queue.add(0, current);
                current.hide();
            }
        }
    }

    /**
     * Hiding goes through the normal path, so the next queued dialog is shown afterwards; the
     * queue itself is not cleared.
     */
    public void destroyCurrent() {
        if (current != null) {
            current.hide();
        }
    }
}
