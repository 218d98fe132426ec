// Stands in for ru.alexbykov.nopaginate.paginate.NoPaginate of ru.alexbykov:nopaginate (not served): paging
// of a RecyclerView. It wraps the list's adapter, asks for the next page when the list shows one of its last
// rows (or is empty), shows the loading or the error item as one extra row after the list, and asks no more
// once told there are no more items. The error item's repeat button asks for the page again.
package ru.alexbykov.nopaginate.paginate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;
import ru.alexbykov.nopaginate.callback.OnRepeatListener;
import ru.alexbykov.nopaginate.item.ErrorItem;
import ru.alexbykov.nopaginate.item.LoadingItem;

public class NoPaginate {

    private static final int LOADING_VIEW_TYPE = Integer.MIN_VALUE;
    private static final int ERROR_VIEW_TYPE = Integer.MIN_VALUE + 1;

    private final RecyclerView recyclerView;
    private final OnLoadMoreListener onLoadMoreListener;
    private final ErrorItem errorItem;
    private final LoadingItem loadingItem;
    private final int loadingTriggerThreshold;
    private final RecyclerView.Adapter adapter;
    private final WrapperAdapter wrapperAdapter = new WrapperAdapter();
    private boolean loading;
    private boolean error;
    private boolean noMoreItems;

    private final OnRepeatListener onRepeatListener = new OnRepeatListener() {
        @Override
        public void onClickRepeat() {
            showError(false);
            onLoadMoreListener.onLoadMore();
        }
    };

    public static NoPaginateBuilder with(RecyclerView recyclerView) {
        return new NoPaginateBuilder(recyclerView);
    }

    NoPaginate(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener, ErrorItem errorItem,
               LoadingItem loadingItem, int loadingTriggerThreshold) {
        this.recyclerView = recyclerView;
        this.onLoadMoreListener = onLoadMoreListener;
        this.errorItem = errorItem;
        this.loadingItem = loadingItem;
        this.loadingTriggerThreshold = loadingTriggerThreshold;
        adapter = recyclerView.getAdapter();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                wrapperAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        });
        recyclerView.setAdapter(wrapperAdapter);
        // onScrolled also comes after a layout that changed the visible rows. The check is posted because
        // the page it may ask for changes the list, which a scroll or layout pass must not do.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerView.post(checkLoadMore);
            }
        });
        // Posted as well: the caller is still assigning the paginator being built when the first page of an
        // empty list is asked for.
        recyclerView.post(checkLoadMore);
    }

    private final Runnable checkLoadMore = new Runnable() {
        @Override
        public void run() {
            if (loading || error || noMoreItems) {
                return;
            }
            View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            int lastVisible = lastChild == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(lastChild);
            if (adapter.getItemCount() - 1 - lastVisible <= loadingTriggerThreshold) {
                onLoadMoreListener.onLoadMore();
            }
        }
    };

    public void showLoading(boolean show) {
        setExtraRow(show, error);
    }

    public void showError(boolean show) {
        setExtraRow(loading, show);
    }

    public void setNoMoreItems(boolean noMoreItems) {
        this.noMoreItems = noMoreItems;
    }

    /**
     * The error item wins over the loading item while both are shown.
     */
    private void setExtraRow(boolean loading, boolean error) {
        boolean before = this.loading || this.error;
        this.loading = loading;
        this.error = error;
        boolean after = loading || error;
        int position = adapter.getItemCount();
        if (before && !after) {
            wrapperAdapter.notifyItemRemoved(position);
        } else if (!before && after) {
            wrapperAdapter.notifyItemInserted(position);
        } else if (after) {
            wrapperAdapter.notifyItemChanged(position);
        }
    }

    /**
     * The list's own rows at their own positions, then the extra row.
     */
    private class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (loading || error ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < adapter.getItemCount()) {
                return adapter.getItemViewType(position);
            }
            return error ? ERROR_VIEW_TYPE : LOADING_VIEW_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ERROR_VIEW_TYPE) {
                return errorItem.onCreateViewHolder(parent, viewType);
            }
            if (viewType == LOADING_VIEW_TYPE) {
                return loadingItem.onCreateViewHolder(parent, viewType);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == ERROR_VIEW_TYPE) {
                errorItem.onBindViewHolder(holder, position, onRepeatListener);
            } else if (holder.getItemViewType() == LOADING_VIEW_TYPE) {
                loadingItem.onBindViewHolder(holder, position);
            } else {
                adapter.onBindViewHolder(holder, position);
            }
        }
    }
}
