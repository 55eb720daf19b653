// Stand-in for Realm's io.realm.Realm: an in-memory object store (the real one needs its native core).
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every instance works on the same process-wide store. A write transaction snapshots the store and
 * restores it when cancelled (body threw, or close() while open).
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private boolean closed;
    private Store.Snapshot transaction;

    private Realm() {
    }

    /**
     * Does nothing here; Realm's init loads its native library and records the context, which the
     * configuration builder and getDefaultInstance need.
     */
    public static void init(Context context) {
    }

    /** The stand-in has no generated default module. */
    public static Object getDefaultModule() {
        return null;
    }

    /**
     * Checks for null but keeps nothing; Realm stores the configuration as the default that
     * getDefaultInstance opens.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
    }

    /**
     * Makes a new object on each call, so each must be closed on its own; Realm hands back one
     * cached instance per thread and counts opens against closes.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /** Cancels a transaction still open on this instance. */
    @Override
    public void close() {
        if (transaction != null && !closed) {
            Store.restore(transaction);
            transaction = null;
        }
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (transaction != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        // Takes no lock; Realm's beginTransaction blocks while another write transaction is open,
        // whereas here only executeTransaction and the list and JSON copies hold the store lock.
        transaction = Store.snapshot();
    }

    public void commitTransaction() {
        checkOpen();
        if (transaction == null) {
            throw new IllegalStateException("Changes cannot be committed outside a write transaction");
        }
        transaction = null;
    }

    /** Runs the body under the store lock; if it throws, the store is restored and the exception rethrown. */
    public void executeTransaction(Transaction body) {
        if (body == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        synchronized (Store.class) {
            beginTransaction();
            try {
                body.execute(this);
                commitTransaction();
            } catch (RuntimeException | Error e) {
                if (transaction != null) {
                    Store.restore(transaction);
                    transaction = null;
                }
                throw e;
            }
        }
    }

    /** Runs at once on the calling thread with its own Realm; a failure is rolled back and only printed. */
    public void executeTransactionAsync(Transaction body) {
        checkOpen();
        try (Realm realm = getDefaultInstance()) {
            realm.executeTransaction(body);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Stores a copy (with linked objects); fails with RealmException when the primary key is taken. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        return (E) copyIn(object, false, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyIn(objects, false);
    }

    /** Like copyToRealm, but an object with a taken primary key overwrites the stored one in place. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return (E) copyIn(object, true, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyIn(objects, true);
    }

    public void insertOrUpdate(RealmModel object) {
        copyIn(object, true, new IdentityHashMap<Object, Object>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        copyIn(objects, true);
    }

    private Object copyIn(Object object, boolean update, Map<Object, Object> done) {
        // Needs no open write transaction, and neither do createObject and delete; Realm throws
        // IllegalStateException for such writes outside one.
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return Store.copyIn(object, update, done);
    }

    @SuppressWarnings("unchecked")
    private <E> List<E> copyIn(Iterable<? extends E> objects, boolean update) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        synchronized (Store.class) {
            for (E o : objects) {
                out.add((E) copyIn(o, update, done));
            }
        }
        return out;
    }

    /** A detached deep copy; the object must be managed. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        return (E) copyOut(object, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        synchronized (Store.class) {
            for (E o : objects) {
                out.add((E) copyOut(o, done));
            }
        }
        return out;
    }

    private Object copyOut(Object object, Map<Object, Object> done) {
        checkOpen();
        if (object == null || !Store.isManaged(object)) {
            throw new IllegalArgumentException("Only managed objects can be copied from Realm: " + object);
        }
        return Store.copyOut(object, done);
    }

    /** Classes with a primary key are refused, as in Realm 4. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        if (Store.primaryKey(clazz) != null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key; createObject(Class) cannot set it");
        }
        E object = Store.newInstance(clazz);
        Store.add(object);
        return object;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        Store.clear(clazz);
    }

    /** The stream holds a JSON array of objects keyed by field name; each is upserted by its primary key. */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, InputStream in) throws IOException {
        checkOpen();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonArray array = new Gson().fromJson(reader, JsonArray.class);
            synchronized (Store.class) {
                for (JsonElement e : array == null ? new JsonArray() : array) {
                    fromJson(clazz, e.getAsJsonObject());
                }
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            throw new RealmException("Could not create " + clazz.getSimpleName() + " objects from JSON", e);
        }
    }

    private static Object fromJson(Class<?> c, JsonObject json) {
        // A class without a primary key gets a new object for every entry; Realm's createOrUpdate
        // methods refuse such a class with IllegalArgumentException.
        Field pk = Store.primaryKey(c);
        Object target = null;
        if (pk != null && json.has(pk.getName())) {
            target = Store.findByKey(c, pk, jsonValue(pk.getType(), pk.getGenericType(), json.get(pk.getName())));
        }
        boolean isNew = target == null;
        if (isNew) {
            target = Store.newInstance(c);
        }
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            Field f = Store.fieldOrNull(c, e.getKey());
            if (f != null) {
                Store.set(f, target, jsonValue(f.getType(), f.getGenericType(), e.getValue()));
            }
        }
        if (isNew) {
            if (pk != null && Store.findByKey(c, pk, Store.get(pk, target)) != null) {
                throw new RealmException("Primary key value already exists: " + Store.get(pk, target));
            }
            Store.add(target);
        }
        return target;
    }

    private static Object jsonValue(Class<?> t, Type generic, JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (RealmModel.class.isAssignableFrom(t)) {
            return fromJson(t, e.getAsJsonObject());
        }
        if (List.class.isAssignableFrom(t)) {
            Type et = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
            Class<?> ec = et instanceof Class ? (Class<?>) et : Object.class;
            List<Object> list = new RealmList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                list.add(jsonValue(ec, ec, x));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (t == String.class) {
            return p.getAsString();
        } else if (t == int.class || t == Integer.class) {
            return p.getAsInt();
        } else if (t == long.class || t == Long.class) {
            return p.getAsLong();
        } else if (t == double.class || t == Double.class) {
            return p.getAsDouble();
        } else if (t == float.class || t == Float.class) {
            return p.getAsFloat();
        } else if (t == short.class || t == Short.class) {
            return p.getAsShort();
        } else if (t == byte.class || t == Byte.class) {
            return p.getAsByte();
        } else if (t == boolean.class || t == Boolean.class) {
            return p.getAsBoolean();
        } else if (t == Date.class) {
            // Milliseconds, as a number or as text such as "/Date(1500000000000)/".
            return new Date(p.isNumber() ? p.getAsLong() : Long.parseLong(p.getAsString().replaceAll("[^-0-9]", "")));
        } else if (t == Object.class) {
            return p.isNumber() ? p.getAsNumber() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
        }
        throw new RealmException("Unsupported field type for JSON: " + t.getName());
    }
}
