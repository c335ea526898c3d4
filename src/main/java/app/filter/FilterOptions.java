/*
 * Holds two shared, mutable lists of FilterOption for categories and sorting. Each list starts
 * with a single option with id "0" and name "All".
 */
package app.filter;

import java.util.ArrayList;

import app.options.FilterOption;
import app.util.Lists;

public final class FilterOptions {

    public static final FilterOptions INSTANCE = new FilterOptions();

    /**
     * Public, static and mutable, so any change made by one caller is seen by all others.
     */
    public static final ArrayList<FilterOption> categoryFilters =
            (ArrayList<FilterOption>) Lists.arrayListOf(
                    new FilterOption[]{new FilterOption("0", "All")}
            );

    public static final ArrayList<FilterOption> sortFilters =
            (ArrayList<FilterOption>) Lists.arrayListOf(
                    new FilterOption[]{new FilterOption("0", "All")}
            );

}
