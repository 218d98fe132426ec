package org.torvitia.clients.RecordsCreate;

import java.util.Calendar;

import org.torvitia.clients.shared.Utils;

/**
 * One tile of the date strip. A schedule date "dd.MM.yyyy" is shown as its day, short month name
 * and short weekday name; the calendar tile has an empty date and an icon instead.
 */
public class DateItem {
    private static final String[] MONTHS = {"янв", "фев", "мар", "апр", "мая", "июн", "июл", "авг", "сен", "окт", "ноя", "дек"};
    private static final String[] DAYS_OF_WEEK = {"Вс", "Пн", "Вт", "Ср", "Чт", "Пт", "Сб"};

    public String date;
    public String day;
    public String month;
    public String day_of_week;
    public boolean selected;
    public int icon;

    public DateItem(String date, boolean selected) {
        Calendar calendar = Utils.getCalendarDay(date, true);
        this.date = date;
        this.day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        this.month = MONTHS[calendar.get(Calendar.MONTH)];
        this.day_of_week = DAYS_OF_WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        this.selected = selected;
    }

    public DateItem(String day, String month, String day_of_week, boolean selected, int icon) {
        this.date = "";
        this.day = day;
        this.month = month;
        this.day_of_week = day_of_week;
        this.selected = selected;
        this.icon = icon;
    }
}
