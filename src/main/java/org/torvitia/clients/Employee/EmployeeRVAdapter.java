/*
 * Binds a list of Employee objects to cards in a RecyclerView, each showing a name, occupation,
 * duration, price and photo. onCreateViewHolder inflates the card layout and caches its views in
 * EmployeeViewHolder, and onBindViewHolder fills them for one position. The list is held by
 * reference, so changes made to it by the caller appear once the adapter is notified.
 */
package org.torvitia.clients.Employee;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.torvitia.clients.LazyList.ImageLoader;
import org.torvitia.clients.R;
import org.torvitia.clients.shared.Utils;

public class EmployeeRVAdapter extends RecyclerView.Adapter<EmployeeRVAdapter.EmployeeViewHolder>{
    List<Employee> employees;

    public static class EmployeeViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        TextView employeeName;
        TextView employeeExperience;
        TextView employeeNextShift;
        TextView employeeRating;
        ImageView employeePhoto;
        TextView employeeOccupation;
        ImageView employeeSecondIcon;

        EmployeeViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.cve);
            employeeName = (TextView)itemView.findViewById(R.id.employee_name);
            employeeOccupation = (TextView)itemView.findViewById(R.id.employee_occupation);
            employeeNextShift = (TextView)itemView.findViewById(R.id.employee_next_shift);
            employeeRating = (TextView)itemView.findViewById(R.id.employee_rating);
            employeePhoto = (ImageView)itemView.findViewById(R.id.employee_photo);
            // The icon placed beside the price uses the rating icon id; employeeRating shows the
            // price and employeeNextShift shows the duration.
            employeeSecondIcon = (ImageView) itemView.findViewById(R.id.employee_rating_icon);
        }
    }

    private String currency;
    private ImageLoader imageLoader;

    public EmployeeRVAdapter(List<Employee> employees){
        this.employees = employees;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.employee_item, viewGroup, false);
        return new EmployeeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EmployeeViewHolder employeeViewHolder, int i) {
        Context context = employeeViewHolder.itemView.getContext();
        SharedPreferences prefs = employeeViewHolder.employeeName.getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The currency suffix is read from the preferences file on every bind, with a default used
        // when no salon currency has been stored.
        String currency = prefs.getString("selectedSalonCurrency", " руб.");

        employeeViewHolder.employeeName.setText(employees.get(i).name);
        employeeViewHolder.employeeOccupation.setText(employees.get(i).occupation);
        // photoId is set first, but each branch below sets the image again.
        employeeViewHolder.employeePhoto.setImageResource(employees.get(i).photoId);
        // For an unknown employee both the duration and the price are prefixed with the word "От "
        // (from).
        if( employees.get(i).unknown_employee) {
            employeeViewHolder.employeeNextShift.setText("От " + Utils.formatDuration(context, employees.get(i).record_duration));
            employeeViewHolder.employeeRating.setText("От " + Utils.formatMoney(employees.get(i).record_price, currency));
        }
        else{
            employeeViewHolder.employeeNextShift.setText(Utils.formatDuration(context, employees.get(i).record_duration));
            employeeViewHolder.employeeRating.setText(Utils.formatMoney(employees.get(i).record_price, currency));
        }

        employeeViewHolder.employeeSecondIcon.setImageResource(R.drawable.ic_account_balance_wallet_black_18dp);


        // employee id 0 is a placeholder card with its own image
        if(employees.get(i).id==0){
            employeeViewHolder.employeePhoto.setImageResource(R.drawable.employee_empty);
        }else if(!employees.get(i).photo.equals("")) {
            // 100 dp converted to pixels gives the target size, so a screen with density 2.0 gets
            // 200 px.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
            imageLoader = new ImageLoader(employeeViewHolder.employeePhoto.getContext());
            // The loader gets the photo URL, the target view and the pixel size.
            imageLoader.DisplayImage(employees.get(i).photo, employeeViewHolder.employeePhoto, px);
        }else{
            // An empty photo string falls back to a generic image.
            employeeViewHolder.employeePhoto.setImageResource(R.drawable.no_image_square);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the held list.
        return employees.size();
    }
}
