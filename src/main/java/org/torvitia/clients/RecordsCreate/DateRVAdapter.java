/*
 * Binds a list of DateItem entries to date tiles in a RecyclerView, one tile per entry. Each
 * holder is inflated from the date_item layout and looks up its child views once. Every bind
 * rewrites the text, visibility and colors from the entry at that position, so a recycled tile
 * keeps nothing from its previous entry. The adapter reads the caller's list directly, so changes
 * to it show only after the caller notifies the adapter.
 */
package org.torvitia.clients.RecordsCreate;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.torvitia.clients.R;

public class DateRVAdapter extends RecyclerView.Adapter<DateRVAdapter.DateViewHolder> {
    /**
     * Holds the tile's views, found once when the tile is created, so binding does no further
     * lookups.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        CardView cvi;
        RelativeLayout bg;
        TextView itemDay;
        TextView itemDayOfWeek;
        ImageView itemIcon;

        DateViewHolder(View itemView) {
            super(itemView);
            cvi = itemView.findViewById(R.id.cvi_date);
            bg = itemView.findViewById(R.id.item_bg);
            itemDay = itemView.findViewById(R.id.item_day);
            itemDayOfWeek = itemView.findViewById(R.id.item_day_of_week);
            itemIcon = itemView.findViewById(R.id.item_icon);
        }
    }

    /**
     * The list passed to the constructor; its positions are the adapter positions.
     */
    List<DateItem> date_items;

    public DateRVAdapter(List<DateItem> date_items) {
        this.date_items = date_items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.date_item, viewGroup, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateViewHolder dateViewHolder, int i) {
        // Joins day and month with a space, so for example day 5 and month "Mar" give "5 Mar".
        dateViewHolder.itemDay.setText(date_items.get(i).day + " " + date_items.get(i).month);
        dateViewHolder.itemDayOfWeek.setText(date_items.get(i).day_of_week);

        // A nonzero icon is used as a drawable resource id and replaces both text labels with the
        // image. Zero means no icon, and a holder recycled from the icon tile shows its labels
        // again.
        if (date_items.get(i).icon != 0) {
            dateViewHolder.itemDay.setVisibility(View.GONE);
            dateViewHolder.itemDayOfWeek.setVisibility(View.GONE);
            dateViewHolder.itemIcon.setVisibility(View.VISIBLE);
            dateViewHolder.itemIcon.setImageResource(date_items.get(i).icon);
        } else {
            dateViewHolder.itemDay.setVisibility(View.VISIBLE);
            dateViewHolder.itemDayOfWeek.setVisibility(View.VISIBLE);
            dateViewHolder.itemIcon.setVisibility(View.GONE);
        }

        // Both branches set the background and both text colors, so a tile recycled from a
        // selected entry is fully reset. The selected background uses the same color value that
        // unselected tiles use for the day text.
        if (date_items.get(i).selected) {
            dateViewHolder.bg.setBackgroundColor(0xFF26B4E4);
            dateViewHolder.itemDay.setTextColor(Color.WHITE);
            dateViewHolder.itemDayOfWeek.setTextColor(Color.WHITE);
        }
        else {
            dateViewHolder.bg.setBackgroundColor(Color.WHITE);
            dateViewHolder.itemDay.setTextColor(0xFF26B4E4);
            dateViewHolder.itemDayOfWeek.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return date_items.size();
    }
}
