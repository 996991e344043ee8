/*
 * Flattens sections into the single position sequence that RecyclerView uses. Subclasses report
 * the section count and each section's row count, and the total item count is their sum.
 * getIndexPath walks the sections, subtracting sizes, to turn a flat position back into a section
 * and row. By default there is one section with no rows.
 */
package com.telriro.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionAdapter extends RecyclerView.Adapter {

    /**
     * Final, so the total always equals the sum of the per-section counts that subclasses report.
     */
    @Override
    public final int getItemCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getItemCount(i);
        }
        return count;
    }

    public int getSectionCount() {
        return 1;
    }

    public int getItemCount(int section) {
        return 0;
    }

    /**
     * Example: section sizes [2, 3] and position 3: 3 ≥ 2 leaves 1, then 1 < 3 gives section 1,
     * row 1. Empty sections are skipped. A position past the end leaves section 0 with the
     * leftover count, so [2, 3] and position 7 gives (0, 2).
     */
    public IndexPath getIndexPath(int position) {
        int section = 0;
        int end;
        for (int index = 0; index < getSectionCount(); index++) {
            end = getItemCount(index);
            if (position >= end) {
                position -= end;
                continue;
            }
            section = index;
            break;
        }
        return new IndexPath(section, position);
    }

    public static class IndexPath {
        public int section;
        public int row;

        public IndexPath(int section, int row) {
            this.section = section;
            this.row = row;
        }
    }

}
