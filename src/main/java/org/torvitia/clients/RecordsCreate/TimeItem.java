/*
 * Holds one time slot label and whether that slot is shown as selected.
 */
package org.torvitia.clients.RecordsCreate;

public class TimeItem {
    public String time;
    public boolean selected;

    public TimeItem(String time, boolean selected) {
        this.time = time;
        this.selected = selected;
    }
}
