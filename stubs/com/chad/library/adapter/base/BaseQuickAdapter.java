/*
 * Stand-in for BaseQuickAdapter of the com.chad.library list-adapter library, which no registry
 * here serves: only the members that this app calls, on androidx's RecyclerView.Adapter.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int EMPTY_VIEW = -1;

    private final int layoutResId;
    private List<T> data;
    private int emptyLayoutResId;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one row. */
    protected abstract void convert(VH holder, T item);

    /**
     * A null list throws NullPointerException here in this stub, whereas the library's setList
     * treats null as an empty list and clears the data.
     */
    public void setList(Collection<? extends T> list) {
        this.data = new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return this.data.get(position);
    }

    public boolean hasEmptyView() {
        return this.emptyLayoutResId != 0;
    }

    /** The layout shown as the only row while the list is empty. */
    public void setEmptyView(int layoutResId) {
        this.emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private boolean showsEmptyView() {
        return this.data.isEmpty() && hasEmptyView();
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : this.data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == EMPTY_VIEW ? this.emptyLayoutResId : this.layoutResId;
        final VH holder = (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        if (viewType != EMPTY_VIEW) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, view, position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!showsEmptyView()) {
            convert(holder, this.data.get(position));
        }
    }
}
