/*
 * Groups services under a named department with a link. addService appends to the same list object
 * given to the constructor, so that list must not be null.
 */
package org.torvitia.clients.RecordsCreate;

import java.util.ArrayList;

public class ServiceDepartment {

    public int id;
    public String name;

    public String link;

    public ArrayList<Service> services;

    public ServiceDepartment(int id, String name, String link, ArrayList<Service> services) {
        this.id = id;
        this.name = name;
        this.link = link;
        this.services = services;
    }

    public void addService(Service service) {
        services.add(service);
    }

}
