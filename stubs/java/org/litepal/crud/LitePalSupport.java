// Stand-in for LitePal (not served): only the members this app calls.
package org.litepal.crud;

/** Base class of models stored in a table named after the class, one column per field. */
public class LitePalSupport {

    /** Row id, 0 until the first save. Transient so that Gson leaves it out of the model's JSON. */
    transient long baseObjId;

    /** Inserts this model, or updates its row when it was saved before. */
    public boolean save() {
        return ModelTable.of(getClass()).save(this);
    }
}
