/*
 * Lazily creates a single shared manager that holds BJGToast instances in a LinkedHashSet, which
 * keeps insertion order and ignores duplicates. clearAll hides each toast and then empties the
 * set, and recycle also drops the instance so the next shared() call builds a new one.
 */
package com.velberio.share.widget;

import java.util.LinkedHashSet;
import java.util.Set;

public class ToastManager {
    private Set<BJGToast> queue;

    private static ToastManager manager;

    private ToastManager(){
        queue = new LinkedHashSet<>();
    }

    public static ToastManager shared(){
        if (manager == null){
            manager = new ToastManager();
        }
        return manager;
    }

    public void add(BJGToast t){
        queue.add(t);
    }

    public void remove(BJGToast t){
        queue.remove(t);
    }

    public void clearAll(){
        for(BJGToast toast : queue){
            toast.hide();
        }
        queue.clear();
    }

    public void recycle(){
        clearAll();
        manager = null;
    }
}
