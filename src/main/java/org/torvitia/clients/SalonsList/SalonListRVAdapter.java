/*
 * Binds each Salon of a list to a card row showing name, address, distance, weekday and weekend
 * hours, capacity and a photo. The adapter holds the caller's list directly, so the row count and
 * contents follow that list whenever RecyclerView asks. A photo loads through ImageLoader at a
 * 100dp size, while an empty photoUrl clears the image view with Glide. An empty distance hides
 * both the distance text and its icon.
 */
package org.torvitia.clients.SalonsList;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.torvitia.clients.LazyList.ImageLoader;
import org.torvitia.clients.R;

public class SalonListRVAdapter extends RecyclerView.Adapter<SalonListRVAdapter.SalonViewHolder> {

    /**
     * A new ImageLoader replaces this on every bind that has a photo, so only the latest one is
     * kept.
     */
    private ImageLoader imageLoader;

    /**
     * Looks up each child view once when a row is created, so each later bind only sets values.
     */
    public static class SalonViewHolder extends RecyclerView.ViewHolder{

        CardView cv;
        TextView salonName;
        TextView salonAddress;
        ImageView salonPhoto;
        TextView salonDistance;
        ImageView salonDistanceIcon;
        TextView salonWorkingTimeWeekdays;
        TextView salonWorkingTimeWeekends;
        TextView salonCapacity;

        SalonViewHolder(View itemView) {
            super(itemView);
            cv = (CardView) itemView.findViewById(R.id.cv);
            salonName = (TextView)itemView.findViewById(R.id.salon_name);
            salonAddress = (TextView) itemView.findViewById(R.id.salon_address);
            salonPhoto = (ImageView)itemView.findViewById(R.id.salon_photo);
            salonDistance = (TextView) itemView.findViewById(R.id.salon_distance);
            salonDistanceIcon = (ImageView) itemView.findViewById(R.id.salon_near_me_icon);
            salonWorkingTimeWeekdays = (TextView) itemView.findViewById(R.id.salon_working_time_weekdays);
            salonWorkingTimeWeekends = (TextView) itemView.findViewById(R.id.salon_working_time_weekends);
            salonCapacity = (TextView) itemView.findViewById(R.id.salon_capacity);
        }
    }

    /**
     * The list passed to the constructor is not copied, so the adapter shows whatever that list
     * holds.
     */
    List<Salon> salons;

    public SalonListRVAdapter(List<Salon> salons){
        this.salons = salons;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public SalonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself, and the parent is still
        // passed so layout params come from it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.salon_list_item, viewGroup, false);
        return new SalonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SalonViewHolder salonViewHolder, int i) {
        salonViewHolder.salonName.setText(salons.get(i).name);
        salonViewHolder.salonAddress.setText(salons.get(i).address);
        salonViewHolder.salonDistance.setText(salons.get(i).distance);
        salonViewHolder.salonWorkingTimeWeekdays
                .setText("Пн-Пт: " + salons.get(i).working_time_weekdays);
        salonViewHolder.salonWorkingTimeWeekends
                .setText("Сб-Вс: " + salons.get(i).working_time_weekends);
        salonViewHolder.salonCapacity.setText(salons.get(i).capacity);

        // Converts 100dp to pixels for this screen's density, e.g. 300 px at density 3.0.
        // ImageLoader receives this value as the size.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, salonViewHolder.salonPhoto.getResources().getDisplayMetrics());

        // photoUrl and distance must not be null, or equals throws. An empty photoUrl skips image
        // loading and clears the photo a recycled row showed.
        if(!salons.get(i).photoUrl.equals("")) {
            imageLoader = new ImageLoader(salonViewHolder.salonPhoto.getContext());
            imageLoader.DisplayImage(salons.get(i).photoUrl, salonViewHolder.salonPhoto, px);
        } else {
            Glide.with(salonViewHolder.salonPhoto).clear(salonViewHolder.salonPhoto);
        }
        if(salons.get(i).distance.equals("")) {
            // Rows are recycled, so visibility is set on both branches. Otherwise a row hidden for
            // one salon would stay hidden for the next.
            salonViewHolder.salonDistance.setVisibility(View.GONE);
            salonViewHolder.salonDistanceIcon.setVisibility(View.GONE);
        } else {
            salonViewHolder.salonDistance.setVisibility(View.VISIBLE);
            salonViewHolder.salonDistanceIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Read from the shared list at each call.
        return salons.size();
    }
}
