/*
 * Shows a scrollable list of salons that arrive as JSON strings under the "salons" argument. Each
 * string is parsed with Gson into a Salon, and the list is handed to SalonListRVAdapter. A tap
 * stores the tapped salon's id in shared preferences under "selectedSalonID" and then opens
 * SalonActivity. The click handler and the adapter read the same salons list, so a row's position
 * is also its index in that list.
 */
package org.torvitia.clients.SalonsList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.torvitia.clients.R;
import org.torvitia.clients.Salons.SalonActivity;
import org.torvitia.clients.shared.RecyclerItemClickListener;

public class SalonListFragmentTwo extends Fragment {

    private RecyclerView rv;
    private List<Salon> salons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.v("PROGRESS", "FragmentTwo - onCreateView");

        // The fragment must be created with a "salons" string list in its arguments. Without the
        // arguments or the key, a null reaches initializeData and size() throws there.
        initializeData(getArguments().getStringArrayList("salons"));
        View view = inflater.inflate(R.layout.salon_list_fragment_two, container, false);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rv.setLayoutManager(llm);
        rv.setHasFixedSize(true);

        rv.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), rv ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        Log.v("PROGRESS", salons.get(position).name);
                        SharedPreferences sprefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sprefs.edit();
                        // position indexes the same list the adapter binds, so the stored id
                        // belongs to the tapped row.
                        editor.putInt("selectedSalonID", salons.get(position).id);
                        // commit writes synchronously, so the id is saved before SalonActivity
                        // starts.
                        editor.commit();
                        startActivity(new Intent(SalonListFragmentTwo.this.getContext(), SalonActivity.class));
                    }

                    // Long presses are ignored.
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );

        initializeAdapter();

        return view;
    }

    private void initializeData(ArrayList<String> salonsJsonArray){
        // A view made again (e.g. back from the back stack) starts from an empty list.
        salons.clear();
        for (int i = 0; i < salonsJsonArray.size(); i++){
            // Each string must be one JSON object whose fields map onto Salon.
            Salon salon = new Gson().fromJson(salonsJsonArray.get(i), Salon.class);
            salons.add(salon);
        }

        Log.v("PACKAGE_RECIEVED", String.valueOf(salons));
    }

    /**
     * Here we pass the data to the RecyclerView adapter
     * */
    private void initializeAdapter(){
        // The adapter keeps this same list object, so it shows exactly what initializeData just
        // filled.
        SalonListRVAdapter adapter = new SalonListRVAdapter(salons);
        rv.setAdapter(adapter);
    }

}
