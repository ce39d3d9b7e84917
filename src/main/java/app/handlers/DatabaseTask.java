/*
 * Puts three task bodies behind one object whose source is fixed at construction. a reads cursor
 * rows into a map of sets keyed by id. b returns the source's f() for kind 1 and, for any other
 * kind, passes each item of an a4.j_2 source on with the value 1. c begins a transaction. Only b
 * looks at kind, while a and c cast source to the type they need whatever kind was set.
 */
package app.handlers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import b4.m_2;

import com.dravinor.sticker.activity.StickerActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DatabaseTask implements c4.b_2.a_2, m_2.d_2, m_2.b_2 {
    // Selects which task body runs.
    public final int kind;
    public final Object source;

    public DatabaseTask(StickerActivity activity) {
        this.kind = 0;
        this.source = activity;
    }
    public DatabaseTask(b4.c_2 localCallbackExecutor) {
        this.kind = 1;
        this.source = localCallbackExecutor;
    }
    public DatabaseTask(a4.j_2 jobScheduler) {
        this.kind = 2;
        this.source = jobScheduler;
    }
    public DatabaseTask(SQLiteDatabase db) {
        this.kind = 3;
        this.source = db;
    }
    public DatabaseTask(Map map) {
        this.kind = 4;
        this.source = map;
    }

    @Override
    public Object a(Object input) {
        // Needs an instance built from a Map, which it fills in place.
        final Map map = (Map) source;
        final Cursor cursor = (Cursor) input;
        final t3.b_2 ignored = m_2.t;
        // Reads from the cursor's current position to its end and leaves the cursor open; rows
        // that share an id, such as two rows with id 7, go into the same set.
        while (cursor.moveToNext()) {
            final long id = cursor.getLong(0);
            Set<m_2.c_2> set;
            if ((set = (Set<m_2.c_2>)map.get(Long.valueOf(id))) == null) {
                set = new HashSet<m_2.c_2>();
                map.put(Long.valueOf(id), set);
            }
            set.add(new m_2.c_2(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }
    @Override
    public Object b() {
        switch (kind) {
            case 1: return ((b4.c_2)source).f();
            default: {
                final a4.j_2 initializer = (a4.j_2) source;
                final Iterator<w3.i_2> iterator = initializer.b.C().iterator();
                while (iterator.hasNext()) {
                    initializer.c.b(iterator.next(), 1);
                }
                break;
            }
        }
        return null;
    }
    @Override
    public Object c() {
        SQLiteDatabase db = (SQLiteDatabase) source;
        final t3.b_2 ignored = m_2.t;
        // Begins the transaction and returns without ending it, so ending it stays with the
        // caller.
        db.beginTransaction();
        return null;
    }
}
