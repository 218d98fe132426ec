/*
 * Holds one service with its price, duration and list of attribute options, and records which
 * option is chosen.
 */
package org.torvitia.clients.RecordsCreate;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Service {
    public int id;
    public String name;
    public String description;
    public double price;
    public boolean price_not_final;
    public int duration;
    public ArrayList<ServiceAttribute> attributes;
    /**
     * Gson maps the JSON key can_change_qty to this field.
     */
    @SerializedName("can_change_qty")
    public boolean can_change_qty;
    /**
     * Id of the chosen attribute, not its index; 0 when the list is empty.
     */
    public int selected_attribute;

    public Service(int id, String name, String description, double price, boolean price_not_final, int duration, ArrayList<ServiceAttribute> attributes, boolean can_change_qty) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
        this.price_not_final = price_not_final;
        this.duration = duration;
        this.attributes = attributes;
        this.can_change_qty = can_change_qty;
        // Preselects the first attribute; the list must not be null, since size() is called on it.
        if (attributes.size() > 0)
            this.selected_attribute = attributes.get(0).id;
    }
}
