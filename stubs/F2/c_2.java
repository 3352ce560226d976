// Stand-in for Room's TableInfo under its compiled name (F2.c_2), with its Column (a_2) and Index (d_2), as Room's
// generated database checks the stored schema: a(db, name) reads the table, equals compares with the expected one.
package F2;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class c_2 {
    private final TableInfo info;

    @SuppressWarnings("unchecked")
    public c_2(String name, Map<String, a_2> columns, Set foreignKeys, Set<d_2> indices) {
        Map<String, TableInfo.Column> tableColumns = new HashMap<>();
        for (Map.Entry<String, a_2> column : columns.entrySet()) {
            tableColumns.put(column.getKey(), column.getValue().column);
        }
        Set<TableInfo.Index> tableIndices = new HashSet<>();
        for (d_2 index : indices) {
            tableIndices.add(index.index);
        }
        info = new TableInfo(name, tableColumns, (Set<TableInfo.ForeignKey>) foreignKeys, tableIndices);
    }

    private c_2(TableInfo info) {
        this.info = info;
    }

    public static c_2 a(J2.c_2 db, String tableName) {
        return new c_2(TableInfo.read(db.database, tableName));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && info.equals(((c_2) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    /** TableInfo.Column, its arguments in the compiled order. */
    public static final class a_2 {
        final TableInfo.Column column;

        public a_2(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
            column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    /** TableInfo.Index. */
    public static final class d_2 {
        final TableInfo.Index index;

        public d_2(String name, boolean unique, List<String> columns, List<String> orders) {
            index = new TableInfo.Index(name, unique, columns, orders);
        }
    }
}
