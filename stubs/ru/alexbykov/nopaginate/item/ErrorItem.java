// Stands in for ru.alexbykov.nopaginate.item.ErrorItem of ru.alexbykov:nopaginate (not served): the row that
// NoPaginate shows after the list while an error is shown.
package ru.alexbykov.nopaginate.item;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ru.alexbykov.nopaginate.callback.OnRepeatListener;

public interface ErrorItem {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position, OnRepeatListener onRepeatListener);
}
