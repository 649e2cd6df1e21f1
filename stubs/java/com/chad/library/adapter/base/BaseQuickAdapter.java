/*
 * Stand-in for the BaseQuickAdapter RecyclerView helper library, which no registry here serves:
 * a small working replacement with only the members the app calls. It shows a header, an empty
 * view and a loading row, asks for the next page when the loading row shows, and appends it.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int EMPTY_VIEW = 0x555;

    protected final List<T> mData;
    private final int layoutResId;
    private View headerView;
    private View emptyView;
    private View loadingView;
    private int pageSize = -1;
    private boolean nextLoadEnable;
    private boolean loadingMore;
    private RequestLoadMoreListener loadMoreListener;
    private OnRecyclerViewItemClickListener itemClickListener;
    private OnRecyclerViewItemChildClickListener itemChildClickListener;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void addHeaderView(View header) {
        if (headerView != header) {
            headerView = header;
            notifyDataSetChanged();
        }
    }

    public void openLoadMore(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        this.nextLoadEnable = enable;
        this.loadingMore = false;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        nextLoadEnable = isNextLoad;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mData.addAll(data);
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    public int getHeaderLayoutCount() {
        return headerView == null ? 0 : 1;
    }

    private boolean showEmpty() {
        return emptyView != null && mData.isEmpty();
    }

    private boolean showLoading() {
        return loadingView != null && loadMoreListener != null && nextLoadEnable
                && pageSize != -1 && mData.size() >= pageSize;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + (showEmpty() ? 1 : mData.size()) + (showLoading() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        int index = position - getHeaderLayoutCount();
        if (showEmpty()) {
            return index == 0 ? EMPTY_VIEW : LOADING_VIEW;
        }
        return index < mData.size() ? 0 : LOADING_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseViewHolder(this, detach(headerView));
            case EMPTY_VIEW:
                return new BaseViewHolder(this, detach(emptyView));
            case LOADING_VIEW:
                return new BaseViewHolder(this, detach(loadingView));
        }
        final BaseViewHolder holder = new BaseViewHolder(this,
                LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            if (!loadingMore) {
                loadingMore = true;
                loadMoreListener.onLoadMoreRequested();
            }
        } else if (viewType == 0) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    void onChildClick(BaseViewHolder holder, View view) {
        if (itemChildClickListener != null) {
            itemChildClickListener.onItemChildClick(this, view, holder.getLayoutPosition() - getHeaderLayoutCount());
        }
    }
}
