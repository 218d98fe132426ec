/*
 * Carries one salon's data in public fields, which the list activity fills and turns into JSON
 * with Gson and the map fragment reads back. The constructor gives every field an empty, zero or
 * false default, so no field starts out null. init or initFull then overwrites a set of fields on
 * that same object and returns it for chaining.
 */
package org.torvitia.clients.SalonsList;

import android.content.Context;

import org.torvitia.clients.R;

public class Salon {
    public int id;
    public String name;
    public String address;
    public String photoUrl;
    public String working_time_weekdays;
    public String working_time_weekends;
    public String distance;
    public String capacity;
    public double lat;
    public double lon;
    public String phone;
    public String website;
    public boolean wifi;
    public boolean accept_cards;
    public String how_far;
    public String description;
    public String[] photos;
    public String phone_mask;
    public String currency;

    public Salon() {
        this.id = 0;
        this.name = "";
        this.address = "";
        this.photoUrl = "";
        this.working_time_weekdays = "";
        this.working_time_weekends = "";
        this.distance = "";
        this.capacity = "";
        this.lat = 0;
        this.lon = 0;

        this.phone = "";
        this.website = "";
        this.wifi = false;
        this.accept_cards = false;
        this.how_far = "";
        this.description = "";
        this.photos = new String[]{};
        // Only phone_mask and currency start with non-empty values. init leaves both as set here,
        // while initFull replaces them with its arguments.
        this.phone_mask = "+7 (###) ###-##-##";
        this.currency = " руб.";
    }

    /**
     * Sets only the ten fields the list screen uses. Phone, website, the two flags, description,
     * photos, mask and currency keep what they held, which on a fresh object are the constructor
     * defaults.
     */
    public Salon init(int id, String name, String address, String photoUrl,
                        String working_time_weekdays, String working_time_weekends,
                        String distance, String capacity, double lat, double lon) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.photoUrl = photoUrl;
        this.working_time_weekdays = working_time_weekdays;
        this.working_time_weekends = working_time_weekends;
        this.distance = distance;
        this.capacity = capacity;
        this.lat = lat;
        this.lon = lon;
        return this;
    }

    /**
     * Sets every field from its arguments. capacity, website and how_far must not be null, since
     * isEmpty is called on each. An empty one is replaced by the not_specified string from the
     * given context. The trailing photos may be left out, which gives a zero-length array.
     */
    public Salon initFull(Context context, int id, String name, String address, String photoUrl,
                      String working_time_weekdays, String working_time_weekends,
                      String distance, String capacity, double lat, double lon,
                      String phone, String website,
                      boolean wifi, boolean accept_cards,
                      String how_far, String description,
                      String phone_mask, String currency,
                      String... photos) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.photoUrl = photoUrl;
        this.working_time_weekdays = working_time_weekdays;
        this.working_time_weekends = working_time_weekends;
        this.distance = distance;
        this.capacity = capacity.isEmpty() ? context.getResources().getString(R.string.not_specified) : capacity;
        this.lat = lat;
        this.lon = lon;

        this.phone = phone;
        this.website = website.isEmpty() ? context.getResources().getString(R.string.not_specified) : website;
        this.wifi = wifi;
        this.accept_cards = accept_cards;
        this.how_far = how_far.isEmpty() ? context.getResources().getString(R.string.not_specified) : how_far;
        this.description = description;
        // Stores the array itself, so an array passed in place of separate photo arguments stays
        // shared with the caller.
        this.photos = photos;
        this.currency = currency;
        this.phone_mask = phone_mask;
        return this;
    }
}
