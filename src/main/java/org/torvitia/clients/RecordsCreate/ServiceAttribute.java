/*
 * Holds one option of a service with its own name, its price and a flag marking that price as not
 * final.
 */
package org.torvitia.clients.RecordsCreate;

public class ServiceAttribute {
    public int id;
    public String name;

    public double price;

    public boolean price_not_final;

    public ServiceAttribute(int id, String name, double price, boolean price_not_final) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.price_not_final = price_not_final;
    }
}
