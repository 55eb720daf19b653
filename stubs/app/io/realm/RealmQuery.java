// Stand-in for Realm's io.realm.RealmQuery: conditions on fields (read reflectively) over the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Each condition is added to this query and the query is returned, so calls may chain or not. */
public class RealmQuery<E extends RealmModel> {
    private interface Condition {
        boolean test(Object fieldValue);
    }

    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /** kind is String, Boolean or Number (numeric fields and Date fields, compared in milliseconds). */
    private RealmQuery<E> add(String fieldName, Class<?> kind, Condition condition) {
        Field f = Store.field(clazz, fieldName);
        Class<?> t = f.getType();
        // Accepts a Date field for number conditions; Realm rejects that type mismatch and expects
        // Date arguments for Date fields.
        boolean ok = t.isPrimitive() ? (t == boolean.class ? kind == Boolean.class : kind == Number.class && t != char.class)
                : kind.isAssignableFrom(t) || (kind == Number.class && t == Date.class);
        if (!ok) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName()
                    + " is a " + t.getSimpleName() + ", not a " + kind.getSimpleName());
        }
        fields.add(f);
        conditions.add(condition);
        return this;
    }

    private static Number number(Object v) {
        return v instanceof Date ? (Number) ((Date) v).getTime() : (Number) v;
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        return add(fieldName, String.class, v -> Store.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, final Integer value) {
        return add(fieldName, Number.class, v -> Store.same(number(v), value));
    }

    public RealmQuery<E> equalTo(String fieldName, final Long value) {
        return add(fieldName, Number.class, v -> Store.same(number(v), value));
    }

    public RealmQuery<E> equalTo(String fieldName, final Boolean value) {
        return add(fieldName, Boolean.class, v -> Store.same(v, value));
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        // Lowercases every letter with the root locale; Realm's case-insensitive matching covers
        // only Latin-1 letters.
        return add(fieldName, String.class, v -> v != null && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : ((String) v).contains(value)));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, final long value) {
        return add(fieldName, Number.class, v -> v != null && Store.compare(number(v), value) <= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, final long value) {
        return add(fieldName, Number.class, v -> v != null && Store.compare(number(v), value) >= 0);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // Filters once, at the call; Realm's results are live and follow later writes.
        List<E> matches = new ArrayList<>();
        for (Object row : Store.rows(clazz)) {
            boolean ok = true;
            for (int i = 0; ok && i < conditions.size(); i++) {
                ok = conditions.get(i).test(Store.get(fields.get(i), row));
            }
            if (ok) {
                matches.add((E) row);
            }
        }
        return new RealmResults<>(matches);
    }

    /** Null when nothing matches. */
    public E findFirst() {
        List<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    /** Ascending, nulls first; rows with equal values keep their stored order. */
    public RealmResults<E> findAllSorted(String fieldName) {
        final Field f = Store.field(clazz, fieldName);
        RealmResults<E> all = findAll();
        Collections.sort(all, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Object x = Store.get(f, a);
                Object y = Store.get(f, b);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x instanceof Number ? Store.compare((Number) x, (Number) y) : ((Comparable) x).compareTo(y);
            }
        });
        return all;
    }
}
