// Stands in for ru.alexbykov.nopaginate.callback.OnLoadMoreListener of ru.alexbykov:nopaginate (not served):
// called by NoPaginate when the list wants its next page.
package ru.alexbykov.nopaginate.callback;

public interface OnLoadMoreListener {
    void onLoadMore();
}
