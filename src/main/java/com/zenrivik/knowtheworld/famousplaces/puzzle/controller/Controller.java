package com.zenrivik.knowtheworld.famousplaces.puzzle.controller;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Controller {
    /* Class method... " compareDate()" is used to compare date. */
    // returns "After" if DBDate is later than TodayDate, "Before" if it is earlier,
    // "Equal" if both are the same day, or "" if either date can't be parsed
    public static String compareDate(String DBDate, String TodayDate) {
        String status = "";
        Date d_DBDate, d_TodayDate;
        SimpleDateFormat sdf;
        try {
            // The pattern compares calendar days only, so "2020-03-05" against "2020-03-04" gives
            // "After"; both strings must use this dash-separated year-month-day form.
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            d_DBDate = sdf.parse(DBDate);
            d_TodayDate = sdf.parse(TodayDate);
            status = d_DBDate.compareTo(d_TodayDate) > 0 ? "After" : d_DBDate.compareTo(d_TodayDate) < 0 ? "Before" : d_DBDate.compareTo(d_TodayDate) == 0 ? "Equal" : "";
        } catch (Exception e) {
        }

        // Stays "" when parsing throws, so callers must treat "" as unknown rather than a
        // comparison result.
        return status;
    }
}
