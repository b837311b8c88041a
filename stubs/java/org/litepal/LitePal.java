// Stand-in for LitePal (not served): only the members this app calls.
package org.litepal;

import android.content.Context;

import org.litepal.crud.ModelTable;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Deletes the rows of modelClass's table that match conditions (a where clause with ?
     * placeholders, then its values), or every row when no conditions are given.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelTable.of(modelClass).deleteAll(conditions);
    }

    /** Every row of modelClass's table, in insertion order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return ModelTable.of(modelClass).findAll();
    }
}
