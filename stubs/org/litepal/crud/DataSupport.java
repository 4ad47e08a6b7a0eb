/*
 * Stand-in for LitePal's 1.x entry point (not served by any registry here).
 */
package org.litepal.crud;

import org.litepal.LitePal;

import java.util.List;

public class DataSupport {
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePal.findAll(modelClass);
    }
}
