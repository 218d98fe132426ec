/*
 * Data holder for one employee card shown by EmployeeRVAdapter; the constructor fills id, name,
 * photo, occupation, duration and price, and the other fields keep their defaults until set
 * directly.
 */
package org.torvitia.clients.Employee;

public class Employee{
    public int id;
    public String name;
    public String photo;
    public String experience;
    public String rating;
    public String next_shift;
    public int photoId;
    public String occupation;
    public int second_icon;
    public int record_duration = 0;
    public double record_price  = 0;
    public boolean unknown_employee = false;

    public Employee(int id, String name, String photo, String occupation, int time, double price) {
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.occupation = occupation;
        this.record_duration = time;
        this.record_price = price;
    }
}
