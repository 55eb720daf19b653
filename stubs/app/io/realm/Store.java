// Part of the Realm stand-in: the one process-wide in-memory store behind Realm, RealmQuery and RealmObject.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Every entry point locks Store.class; the stored instances are the managed objects. */
final class Store {
    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private static final Set<Object> MANAGED = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private Store() {
    }

    /** Persisted fields of c and its superclasses: not static, not transient, made accessible. */
    static synchronized List<Field> fields(Class<?> c) {
        List<Field> list = FIELDS.get(c);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != Object.class && k != RealmObject.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            FIELDS.put(c, list);
        }
        return list;
    }

    static Field fieldOrNull(Class<?> c, String name) {
        for (Field f : fields(c)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    static Field field(Class<?> c, String name) {
        Field f = fieldOrNull(c, name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + c.getSimpleName());
        }
        return f;
    }

    static Field primaryKey(Class<?> c) {
        for (Field f : fields(c)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + f, e);
        }
    }

    @SuppressWarnings("unchecked")
    static void set(Field f, Object o, Object v) {
        try {
            Object cur = f.get(o);
            if (cur instanceof List && v instanceof List && cur != v) {
                // Keep the list instance a managed object already holds, as Realm's managed lists stay live.
                ((List<Object>) cur).clear();
                ((List<Object>) cur).addAll((List<Object>) v);
            } else if (v != null || !f.getType().isPrimitive()) {
                f.set(o, v);
            }
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + f, e);
        }
    }

    static <T> T newInstance(Class<T> c) {
        try {
            Constructor<T> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException(c.getName() + " needs a no-argument constructor", e);
        }
    }

    /** Equality with numbers compared by value across widths (a byte field matches an Integer). */
    static boolean same(Object a, Object b) {
        if (a instanceof Date) {
            a = ((Date) a).getTime();
        }
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare((Number) a, (Number) b) == 0;
        }
        return a.equals(b);
    }

    static int compare(Number a, Number b) {
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }

    static synchronized List<Object> rows(Class<?> c) {
        List<Object> t = TABLES.get(c);
        // Each call returns a fresh copy of the table, so results built from it do not follow
        // later writes, unlike Realm's RealmResults, which update themselves as the stored data
        // changes.
        return t == null ? new ArrayList<>() : new ArrayList<>(t);
    }

    static synchronized boolean isManaged(Object o) {
        return MANAGED.contains(o);
    }

    static synchronized void add(Object o) {
        List<Object> t = TABLES.get(o.getClass());
        if (t == null) {
            t = new ArrayList<>();
            TABLES.put(o.getClass(), t);
        }
        t.add(o);
        MANAGED.add(o);
    }

    static synchronized void remove(Object o) {
        if (!MANAGED.remove(o)) {
            throw new IllegalStateException("Object is not managed by Realm, so it cannot be removed.");
        }
        List<Object> t = TABLES.get(o.getClass());
        for (int i = 0; i < t.size(); i++) {
            if (t.get(i) == o) {
                t.remove(i);
                break;
            }
        }
    }

    static synchronized void clear(Class<?> c) {
        List<Object> t = TABLES.remove(c);
        if (t != null) {
            for (Object o : t) {
                MANAGED.remove(o);
            }
        }
    }

    static synchronized Object findByKey(Class<?> c, Field pk, Object key) {
        List<Object> t = TABLES.get(c);
        if (t != null) {
            for (Object o : t) {
                if (same(get(pk, o), key)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** Stores o and the objects it links to; returns the managed object (o itself if already managed). */
    static synchronized Object copyIn(Object o, boolean update, Map<Object, Object> done) {
        if (o == null || MANAGED.contains(o)) {
            return o;
        }
        Object target = done.get(o);
        if (target != null) {
            return target;
        }
        Class<?> c = o.getClass();
        Field pk = primaryKey(c);
        target = pk == null ? null : findByKey(c, pk, get(pk, o));
        if (target != null && !update) {
            // A duplicate primary key throws a plain RealmException here, whereas Realm throws its
            // subclass RealmPrimaryKeyConstraintException.
            throw new RealmException("Primary key value already exists: " + get(pk, o) + " (" + c.getSimpleName() + ")");
        }
        boolean isNew = target == null;
        if (isNew) {
            target = newInstance(c);
        }
        done.put(o, target);
        for (Field f : fields(c)) {
            set(f, target, copyValue(get(f, o), true, update, done));
        }
        if (isNew) {
            add(target);
        }
        return target;
    }

    /** A detached deep copy of o. */
    static synchronized Object copyOut(Object o, Map<Object, Object> done) {
        if (o == null) {
            return null;
        }
        Object copy = done.get(o);
        if (copy == null) {
            copy = newInstance(o.getClass());
            done.put(o, copy);
            for (Field f : fields(o.getClass())) {
                set(f, copy, copyValue(get(f, o), false, false, done));
            }
        }
        return copy;
    }

    private static Object copyValue(Object v, boolean in, boolean update, Map<Object, Object> done) {
        if (v instanceof RealmModel) {
            return in ? copyIn(v, update, done) : copyOut(v, done);
        }
        if (v instanceof List) {
            List<Object> out = v instanceof RealmList ? new RealmList<>() : new ArrayList<>();
            for (Object e : (List<?>) v) {
                out.add(copyValue(e, in, update, done));
            }
            return out;
        }
        return v instanceof Date ? new Date(((Date) v).getTime()) : v;
    }

    /** The tables plus each stored object's field values (list contents and dates by value). */
    static final class Snapshot {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
    }

    static synchronized Snapshot snapshot() {
        Snapshot s = new Snapshot();
        for (Map.Entry<Class<?>, List<Object>> e : TABLES.entrySet()) {
            s.tables.put(e.getKey(), new ArrayList<>(e.getValue()));
            List<Field> fs = fields(e.getKey());
            for (Object o : e.getValue()) {
                Object[] vals = new Object[fs.size() * 2];
                for (int i = 0; i < fs.size(); i++) {
                    Object v = get(fs.get(i), o);
                    vals[2 * i] = v;
                    vals[2 * i + 1] = v instanceof List ? new ArrayList<>((List<?>) v)
                            : v instanceof Date ? (Object) ((Date) v).getTime() : null;
                }
                s.values.put(o, vals);
            }
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    static synchronized void restore(Snapshot s) {
        TABLES.clear();
        MANAGED.clear();
        for (Map.Entry<Class<?>, List<Object>> e : s.tables.entrySet()) {
            TABLES.put(e.getKey(), new ArrayList<>(e.getValue()));
            MANAGED.addAll(e.getValue());
        }
        for (Map.Entry<Object, Object[]> e : s.values.entrySet()) {
            List<Field> fs = fields(e.getKey().getClass());
            Object[] vals = e.getValue();
            for (int i = 0; i < fs.size(); i++) {
                Object v = vals[2 * i];
                try {
                    fs.get(i).set(e.getKey(), v);
                } catch (IllegalAccessException x) {
                    throw new RealmException("Cannot write " + fs.get(i), x);
                }
                if (v instanceof List) {
                    ((List<Object>) v).clear();
                    ((List<Object>) v).addAll((List<Object>) vals[2 * i + 1]);
                } else if (v instanceof Date) {
                    ((Date) v).setTime((Long) vals[2 * i + 1]);
                }
            }
        }
    }
}
