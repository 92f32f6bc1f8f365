/*
 * Stand-in for LitePal (org.litepal): a query by the conditions given to DataSupport.where (an SQL
 * WHERE clause with ? placeholders, then their values).
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Store.query(modelClass, conditions, null);
    }

    /** The first matching row in the order rows were saved, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = Store.query(modelClass, conditions, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
