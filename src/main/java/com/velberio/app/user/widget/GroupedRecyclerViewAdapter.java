/*
 * Flattens grouped data into the single position list RecyclerView expects: each group contributes
 * an optional header, its children and an optional footer, in that order. The subclass supplies
 * counts, flags, layouts and binding through the abstract methods, and rebuildGroups copies those
 * answers into groupInfos. getItemKind, getGroupIndex and getChildIndex then walk that snapshot
 * rather than asking the subclass again. The snapshot is rebuilt on attach and, after any change
 * notification, lazily at the next getItemCount. getItemViewType stores its position in
 * lastPosition so onCreateViewHolder can choose a header, footer or child layout, and a subclass
 * must assign groupInfos and context before attachment and inflation.
 */
package com.velberio.app.user.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;


public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Item kinds returned by getItemKind, also used as the default view types; getItemKind returns
     * 0 when a position falls past the last group.
     */
    static final int TYPE_HEADER = 12345;
    static final int TYPE_FOOTER = 12346;
    static final int TYPE_CHILD = 12347;

    /**
     * True when a change notification has arrived since the last rebuildGroups; read by
     * getItemCount.
     */
    private boolean dirty;
    /**
     * Position passed to the most recent getItemViewType call; onCreateViewHolder uses it to find
     * the item kind, because RecyclerView hands that method only the view type.
     */
    private int lastPosition;

    /**
     * Header flag, footer flag and child count for each group, indexed by group; rebuildGroups
     * clears it in place, so it must be non-null before the first rebuild.
     */
    protected ArrayList<GroupItemInfo> groupInfos;
    protected Context context;
    private OnHeaderClickListener headerClickListener;
    private OnFooterClickListener footerClickListener;
    private OnChildClickListener childClickListener;

    /**
     * Every data notification marks the snapshot stale, so the next getItemCount rebuilds it.
     */
    public GroupedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dirty = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                dirty = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                dirty = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dirty = true;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                dirty = true;
            }
        });
    }

    /**
     * Asks the subclass for each group's header flag, footer flag and child count, stores them and
     * clears dirty; until the next rebuild, changes in the subclass's data are not seen by any
     * lookup.
     */
    private void rebuildGroups() {
        groupInfos.clear();
        for (int group = 0, count = getGroupCount(); group < count; group++) {
            GroupItemInfo groupItemInfo = new GroupItemInfo(
                    hasHeader(group), hasFooter(group), getChildCount(group));
            groupInfos.add(groupItemInfo);
        }
        dirty = false;
    }

    private int countAllItems() {
        return getItemCountInRange(0, groupInfos.size());
    }

    /**
     * Picks the subclass layout getter by the kind of the given position and passes the view type
     * through to it; returns 0 when the position maps to no kind.
     */
    private int createLayoutId(int position, int viewTypeInfo) {
        int itemKind = getItemKind(position);

        if (itemKind == TYPE_HEADER) {
            return getHeaderLayoutId(viewTypeInfo);
        }
        if (itemKind == TYPE_FOOTER) {
            return getFooterLayoutId(viewTypeInfo);
        }
        if (itemKind == TYPE_CHILD) {
            return getChildLayoutId(viewTypeInfo);
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        int kind = getItemKind(position);
        // For a position past the last group this is -1 and the kind is 0, so no branch runs and
        // nothing is bound.
        final int groupIndex = getGroupIndex(position);
        if (kind == TYPE_HEADER) {
            if (headerClickListener != null) {
                // Group and child indices are captured at bind time, so a click reports the values
                // from this holder's last bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (headerClickListener != null) {
                            headerClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, groupIndex);
                        }
                    }
                });
            }
            onBindHeaderViewHolder(holder, groupIndex);
        } else if (kind == TYPE_FOOTER) {
            if (footerClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(GroupedRecyclerViewAdapter.this, holder, groupIndex);
                        }
                    }
                });
            }
            onBindFooterViewHolder(holder, groupIndex);
        } else if (kind == TYPE_CHILD) {
            // Example with group 0 holding a header, two children and a footer: position 2 gives
            // childIndex 1 (see getChildIndex).
            final int childIndex = getChildIndex(groupIndex, position);
            if (childClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childClickListener != null) {
                            childClickListener.onChildClick(GroupedRecyclerViewAdapter.this,
                                    holder, groupIndex, childIndex);
                        }
                    }
                });
            }
            onBindChildViewHolder(holder, groupIndex, childIndex);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Relies on getItemViewType having just been called for the position being created; the
        // layout kind comes from lastPosition, not from viewType.
        View view = inflater.inflate(createLayoutId(lastPosition, viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Notifications only set dirty; the snapshot is refreshed here, before RecyclerView reads
        // the new count.
        if (dirty) {
            rebuildGroups();
        }
        return countAllItems();
    }

    /**
     * 获取组的数量
     */
    public abstract int getGroupCount();

    @Override
    public int getItemViewType(int position) {
        lastPosition = position;
        int groupIndex = getGroupIndex(position);
        int kind = getItemKind(position);

        if (kind == TYPE_HEADER) {
            return getHeaderViewType(groupIndex);
        } else if (kind == TYPE_FOOTER) {
            return getFooterViewType(groupIndex);
        } else if (kind == TYPE_CHILD) {
            // Subclasses overriding the three view-type getters may return any ints; the layout
            // getters later receive those values as viewType.
            return getChildViewType(groupIndex, getChildIndex(groupIndex, position));
        }
        return super.getItemViewType(position);
    }

    /**
     * 是否有页脚
     *
     * @param groupIndex 组
     * @return boolean
     */
    public abstract boolean hasFooter(int groupIndex);

    /**
     * param: groupIndex 组
     * 是否有页头
     *
     * @return boolean
     */
    public abstract boolean hasHeader(int groupIndex);

    /**
     * param: groupIndex 组
     * param: childIndex 子索引
     * 获取子视图类型
     *
     * @return int
     */
    public int getChildViewType(int groupIndex, int childIndex) {
        return TYPE_CHILD;
    }

    /**
     * param: groupIndex 组
     * 获取组的子Item数
     *
     * @return int
     */
    public abstract int getChildCount(int groupIndex);

    /**
     * param: viewType viewType
     * 获取页脚布局
     *
     * @return int
     */
    public abstract int getFooterLayoutId(int viewType);

    /**
     * param: groupIndex 组
     * 获取页脚视图类型
     *
     * @return int
     */
    public int getFooterViewType(int groupIndex) {
        return TYPE_FOOTER;
    }

    /**
     * 获取页头布局
     * param: viewType viewType
     *
     * @return int
     */
    public abstract int getHeaderLayoutId(int viewType);

    /**
     * param: groupIndex 组
     * 获取页头视图类型
     *
     * @return int
     */
    public int getHeaderViewType(int groupIndex) {
        return TYPE_HEADER;
    }

    /**
     * param: viewType viewType
     * 获取子Item布局
     *
     * @return int
     */
    public abstract int getChildLayoutId(int viewType);

    /**
     * 页头Item
     * param: holder ViewHolder
     * param: groupIndex 组
     */
    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupIndex);

    /**
     * param: holder ViewHolder
     * param: groupIndex 组
     * param: childIndex 子索引
     * 子Item holder
     */
    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupIndex, int childIndex);

    /**
     * param: holder ViewHolder
     * param: groupIndex 组
     * 页脚
     */
    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupIndex);

    /**
     * param: groupIndex 组
     * 获取组项数
     *
     * @return int
     */
    public int getGroupItemCount(int groupIndex) {
        // An index at or beyond the group count yields 0; a group with a header, 2 children and a
        // footer gives 1 + 2 + 1 = 4.
        int count = 0;
        if (groupIndex < groupInfos.size()) {
            GroupItemInfo grp = groupInfos.get(groupIndex);
            count = (grp.hasHeader() ? 1 : 0) + grp.getChildCount();
            if (grp.hasFooter()) count++;
        }
        return count;
    }

    /**
     * param: groupIndex 组
     * param: visibleGroupCount 组的数量
     * 获取项范围的计数
     *
     * @return int
     */
    public int getItemCountInRange(int groupIndex, int visibleGroupCount) {
        int count = 0;
        // Sums groups from groupIndex for at most visibleGroupCount groups and stops at the last
        // group, so an oversized count is clamped.
        for (int g = groupIndex, gmax = groupInfos.size(); g < gmax && g < groupIndex + visibleGroupCount; g++) {
            count += getGroupItemCount(g);
        }
        return count;
    }

    /**
     * param: groupIndex 组
     * param: position 位置
     * 获取子索引
     *
     * @return int
     */
    public int getChildIndex(int groupIndex, int position) {
        int grpcountPos = -1;
        if (groupIndex < groupInfos.size()) {
            // count is the flat position just past this group's last item, and diff is how far
            // position lies before that end; adding the footer slot back turns the result into a
            // child index.
            int count = getItemCountInRange(0, groupIndex + 1);
            GroupItemInfo grp = groupInfos.get(groupIndex);

            int grpcount = grp.getChildCount();
            int diff = count - position;
            // Example: group 0 has a header, 2 children and a footer (positions 0-3), so position
            // 2 gives count 4, diff 2 and 2 - 2 + 1 = 1. Group 1 with one child at position 4
            // gives diff 5 - 4 = 1 and 1 - 1 + 0 = 0.
            grpcountPos = grpcount - diff + (grp.hasFooter() ? 1 : 0);
            // Negative only for a header position, which the callers here never pass, and its
            // magnitude is returned; a group index out of range yields -1.
            if (grpcountPos < 0) {
                return Math.abs(grpcountPos);
            }
            return grpcountPos;
        }
        return grpcountPos;
    }

    /**
     * param: recyclerView RecyclerView
     * 重建组信息
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Builds the snapshot on attach, so counts are available even if no change notification
        // has ever been sent.
        rebuildGroups();
    }

    /**
     * param: position 位置
     * 获取组索引
     *
     * @return int
     */
    public int getGroupIndex(int position) {
        // Walks cumulative group sizes and returns the first group whose end lies past position,
        // or -1 beyond the last item.
        for (int g = 0, gmax = groupInfos.size(), pcount = 0; g < gmax; g++) {
            pcount += getGroupItemCount(g);
            if (position < pcount) return g;
        }
        return -1;
    }

    /**
     * param: position 位置
     * 获取Item类型
     *
     * @return int
     */
    public int getItemKind(int position) {
        for (int g = 0, gmax = groupInfos.size(), pcount = 0; g < gmax; g++) {
            GroupItemInfo grp = groupInfos.get(g);

            // The && short-circuits, so pcount only advances for a header or footer that exists.
            // For a header, 2 children and a footer, position 0 is the header, 1-2 are children
            // and 3 is the footer, while position 4 carries into the next group.
            if (grp.hasHeader() && position < ++pcount) return TYPE_HEADER;
            pcount += grp.getChildCount();
            if (position < pcount) return TYPE_CHILD;
            if (grp.hasFooter() && position < ++pcount) return TYPE_FOOTER;
        }
        return 0;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupIndex);
    }

    public interface OnFooterClickListener {
        void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupIndex);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupIndex, int childIndex);
    }
}
