// Stands in for ru.alexbykov.nopaginate.item.LoadingItem of ru.alexbykov:nopaginate (not served): the row that
// NoPaginate shows after the list while a page loads.
package ru.alexbykov.nopaginate.item;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface LoadingItem {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
