/*
 * Binds a list of TimeItem entries to time tiles in a RecyclerView. Each tile is inflated from the
 * time_item layout and its views are looked up once in the holder. Each bind sets the label and
 * both colors from the entry, so recycled tiles carry nothing over.
 */
package org.torvitia.clients.RecordsCreate;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.torvitia.clients.R;

public class TimeRVAdapter extends RecyclerView.Adapter<TimeRVAdapter.TimeViewHolder> {
    public static class TimeViewHolder extends RecyclerView.ViewHolder {
        CardView cvi;
        RelativeLayout bg;
        TextView itemTime;

        TimeViewHolder(View itemView) {
            super(itemView);
            cvi = itemView.findViewById(R.id.cvi_date);
            bg = itemView.findViewById(R.id.item_bg);
            itemTime = itemView.findViewById(R.id.item_time);
        }
    }

    /**
     * List given by the caller; getItemCount and binding read it by position, so after changing it
     * the caller must notify the adapter.
     */
    List<TimeItem> time_items;

    public TimeRVAdapter(List<TimeItem> time_items) {
        this.time_items = time_items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.time_item, viewGroup, false);
        return new TimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeViewHolder timeViewHolder, int i) {
        timeViewHolder.itemTime.setText(time_items.get(i).time);
        // Both branches set the background and the text color, which resets a tile recycled from a
        // selected slot.
        if (time_items.get(i).selected) {
            timeViewHolder.bg.setBackgroundColor(0xFF26B4E4);
            timeViewHolder.itemTime.setTextColor(Color.WHITE);
        }
        else {
            timeViewHolder.bg.setBackgroundColor(Color.WHITE);
            timeViewHolder.itemTime.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return time_items.size();
    }
}
