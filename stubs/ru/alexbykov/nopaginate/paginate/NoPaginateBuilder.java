// Stands in for the builder of ru.alexbykov.nopaginate.paginate.NoPaginate of ru.alexbykov:nopaginate
// (not served): collects what NoPaginate.with(recyclerView)...build() sets.
package ru.alexbykov.nopaginate.paginate;

import android.support.v7.widget.RecyclerView;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;
import ru.alexbykov.nopaginate.item.ErrorItem;
import ru.alexbykov.nopaginate.item.LoadingItem;

public class NoPaginateBuilder {

    private final RecyclerView recyclerView;
    private OnLoadMoreListener onLoadMoreListener;
    private ErrorItem errorItem;
    private LoadingItem loadingItem;
    private int loadingTriggerThreshold;

    NoPaginateBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public NoPaginateBuilder setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        return this;
    }

    public NoPaginateBuilder setCustomErrorItem(ErrorItem errorItem) {
        this.errorItem = errorItem;
        return this;
    }

    public NoPaginateBuilder setCustomLoadingItem(LoadingItem loadingItem) {
        this.loadingItem = loadingItem;
        return this;
    }

    /**
     * How many rows may still follow the last visible one when the next page is asked for.
     */
    public NoPaginateBuilder setLoadingTriggerThreshold(int loadingTriggerThreshold) {
        this.loadingTriggerThreshold = loadingTriggerThreshold;
        return this;
    }

    public NoPaginate build() {
        return new NoPaginate(recyclerView, onLoadMoreListener, errorItem, loadingItem, loadingTriggerThreshold);
    }
}
