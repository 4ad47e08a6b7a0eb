/*
 * Stand-in for LitePal (not served by any registry here): the base of a model whose fields are
 * the columns of a table named after its class.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Inserts this object as a new row, numbered by the table, and gives its id field that number. */
    public boolean save() {
        return LitePal.insert(this);
    }

    /**
     * Writes the fields this object was given (those not at their default value) into every row
     * that matches the conditions.
     */
    public int updateAll(String... conditions) {
        return LitePal.update(this, conditions);
    }
}
