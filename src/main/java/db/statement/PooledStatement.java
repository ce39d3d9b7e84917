/*
 * Holds one SQL string with its positional bind values and recycles itself through a shared pool
 * keyed by array capacity. Callers obtain, bind, pass it as a SqlProgram whose bindTo replays the
 * values, then release it; close does nothing.
 */
package db.statement;

import framework.SqlBindTarget;
import sqlite.SqlBinder;
import sqlite.SqlProgram;

import java.util.Map;
import java.util.TreeMap;

public class PooledStatement implements SqlProgram, SqlBinder {

    public final static TreeMap<Integer, PooledStatement> pool = new TreeMap<>();

    /**
     * Takes the smallest pooled statement whose capacity is at least n and removes it, so no other
     * caller shares it; e.g. with keys 3 and 8 pooled, n = 5 picks the one keyed 8, and only slots
     * 1 to 5 are replayed.
     */
    public static PooledStatement obtain(String sql, int n) {
        synchronized (pool) {
            Map.Entry<Integer, PooledStatement> entry = pool.ceilingEntry(n);
            if (entry != null) {
                pool.remove(entry.getKey());
                var statement = entry.getValue();
                statement.sql = sql;
                statement.bindCount = n;
                return statement;
            }
        }
        // Nothing pooled is large enough, so a new statement with exact capacity n is made.
        var statement = new PooledStatement(n);
        statement.sql = sql;
        statement.bindCount = n;
        return statement;
    }

    // bind type codes: 1 null, 2 long, 3 double, 4 string, 5 blob
    public final int[] bindTypes;
    public final long[] longArgs;
    public final double[] doubleArgs;
    public final String[] stringArgs;
    public final byte[][] blobArgs;

    public final int key;
    public volatile String sql;
    public int bindCount;

    /**
     * Arrays get n + 1 slots because bind positions start at 1; bindTo never reads slot 0.
     */
    public PooledStatement(int n) {
        this.key = n;
        bindTypes = new int[n + 1];
        longArgs = new long[n + 1];
        doubleArgs = new double[n + 1];
        stringArgs = new String[n + 1];
        blobArgs = new byte[n + 1][];
    }

    /**
     * Once more than 15 statements are pooled, the largest keys are dropped until 10 remain;
     * re-adding an equal key replaces the earlier entry.
     */
    public void release() {
        synchronized (pool) {
            pool.put(key, this);
            if (pool.size() > 15) {
                int it = pool.size() - 10;
                var i = pool.descendingKeySet().iterator();
                while (it-- > 0) {
                    i.next();
                    i.remove();
                }
            }
        }
    }

    public void bindNull(int i1) {
        bindTypes[i1] = 1;
    }

    public void bindLong(int i1, long j) {
        bindTypes[i1] = 2;
        longArgs[i1] = j;
    }

    public void bindString(int i1, String string) {
        bindTypes[i1] = 4;
        stringArgs[i1] = string;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SqlBinder b) {
        // Replays slots 1 to bindCount; b must be a SqlBindTarget or the cast throws, and a type
        // code outside 1 to 5 binds nothing.
        for (int i = 1; i <= bindCount; i++) {
            switch (bindTypes[i]) {
                case 1:
                    ((SqlBindTarget) b).delegate.bindNull(i);
                    break;
                case 2:
                    ((SqlBindTarget) b).delegate.bindLong(i, longArgs[i]);
                    break;
                case 5:
                    ((SqlBindTarget) b).delegate.bindBlob(i, blobArgs[i]);
                    break;
                case 3:
                    ((SqlBindTarget) b).delegate.bindDouble(i, doubleArgs[i]);
                    break;
                case 4:
                    ((SqlBindTarget) b).delegate.bindString(i, stringArgs[i]);
                    break;
            }
        }
    }

    @Override
    public void close() {
        //pooled
    }
}
