// Stands in for vlayout's DelegateAdapter (com.alibaba.android.vlayout), over androidx RecyclerView: shows several adapters one after another.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Adapter> mAdapters = new ArrayList<>();
    /** Global view type i stands for {adapter index, the adapter's own view type}. */
    private final List<int[]> mViewTypes = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
    }

    /** Appends a section below the sections added before. */
    public void addAdapter(Adapter adapter) {
        mAdapters.add(adapter);
        adapter.registerAdapterDataObserver(mObserver);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /** {adapter index, position inside that adapter} of a global position. */
    private int[] locate(int position) {
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            if (position < count) {
                return new int[]{i, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        int localType = mAdapters.get(place[0]).getItemViewType(place[1]);
        for (int i = 0; i < mViewTypes.size(); i++) {
            if (mViewTypes.get(i)[0] == place[0] && mViewTypes.get(i)[1] == localType) {
                return i;
            }
        }
        mViewTypes.add(new int[]{place[0], localType});
        return mViewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] type = mViewTypes.get(viewType);
        return mAdapters.get(type[0]).onCreateViewHolder(parent, type[1]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        mAdapters.get(place[0]).onBindViewHolder(holder, place[1]);
    }

    /** One section of a DelegateAdapter. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
