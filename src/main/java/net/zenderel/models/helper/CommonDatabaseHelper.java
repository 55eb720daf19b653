/*
 * Wraps Realm's default database in generic create, read and delete calls for any RealmObject
 * type. Each method opens its own default Realm in try-with-resources, so the instance is closed
 * before returning. Writes run inside executeTransaction, which rolls back and rethrows on
 * failure; every method catches that exception, prints it and returns normally, so callers cannot
 * tell success from failure. Reads return detached copies made by copyFromRealm, which remain
 * usable after the Realm closes but do not track later changes. Field names for queries come from
 * the argument objects through the DateObject, UidObject and IdObject getters rather than being
 * fixed here.
 */
package net.zenderel.models.helper;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import net.zenderel.models.model.interfaces.DateObject;
import net.zenderel.models.model.interfaces.IdObject;
import net.zenderel.models.model.interfaces.UidObject;
import net.zenderel.models.utils.Utils;

public class CommonDatabaseHelper {


    /**
     * Inserts one object as a new row. copyToRealm throws if an object with the same primary key
     * already exists; that case is caught below and its message logged.
     */
    public <T extends RealmObject> void add(final T object) {

        try(Realm realm = Realm.getDefaultInstance()){

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    realm.copyToRealm(object);
                    Log.i("Avery","commonHelper  add :"+object.toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Avery","commonHelper  add :"+e.getMessage());
        }
    }

    /**
     * Bulk insert in a single transaction, so if one element fails the whole batch is rolled back.
     */
    public <T extends RealmObject> void add(final Iterable<T> objects) {

        try(Realm realm = Realm.getDefaultInstance()){

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    realm.copyToRealm(objects);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts or overwrites by primary key; copyToRealmOrUpdate requires the class to declare a
     * primary key.
     */
    public <T extends RealmObject> void addOrUpdate(final T object) {

        try(Realm realm = Realm.getDefaultInstance()){

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    realm.copyToRealmOrUpdate(object);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bulk insert or overwrite in a single transaction, so one failing element rolls back the
     * whole batch.
     */
    public <T extends RealmObject> void addOrUpdate(final Iterable<T> objects) {

        try(Realm realm = Realm.getDefaultInstance()){

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    realm.copyToRealmOrUpdate(objects);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns rows whose uid field equals the argument's uid and whose date field equals exactly
     * the value Utils.getDayStartTime gives for the argument's date. The result is empty when
     * nothing matches or the query throws.
     */
    public <T extends RealmObject, U extends DateObject & UidObject> List<T> getByUserAndDate(Class<T> classObject,
                                                               U arguments){
        List<T> objectList = new ArrayList<>();

        try(Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<T> query = realm.where(classObject);
            query.equalTo(arguments.getUidString(), arguments.getUidObject());
            // Rows are matched on the normalized day value, not the raw date, so stored dates must
            // have been saved in the same normalized form to be found.
            query.equalTo(arguments.getDateString(), Utils.getDayStartTime(arguments.getDateObject()).getTime());
            objectList = realm.copyFromRealm(query.findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return objectList;
    }

    /**
     * Same uid filter as getByUserAndDate without the date condition, so every row for that uid is
     * returned.
     */
    public <T extends RealmObject, U extends UidObject> List<T> getAllByUid(Class<T> classObject,
                                                                            U arguments){
        List<T> objectList = new ArrayList<>();

        try(Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<T> query = realm.where(classObject);
            query.equalTo(arguments.getUidString(), arguments.getUidObject());
            objectList = realm.copyFromRealm(query.findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return objectList;
    }

    /**
     * Works on both managed and detached objects because copyToRealmOrUpdate yields a managed row
     * that is then deleted. A side effect is that an object not yet stored is briefly inserted and
     * then removed.
     */
    public <T extends RealmObject> void remove(final T object){

        try(Realm realm = Realm.getDefaultInstance()){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    // The getters return detached copies, so the stored row is found by the
                    // object's primary key first.
                    r.copyToRealmOrUpdate(object).deleteFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T extends RealmObject> void remove(final Iterable<T> objects){

        try(Realm realm = Realm.getDefaultInstance()){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    // Only managed objects are deleted; detached copies such as those returned by
                    // the getters here are skipped without error.
                    for (RealmObject o: objects){
                        if (o.isManaged()){
                            o.deleteFromRealm();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the first row of the object's runtime class whose id field matches the object's id.
     */
    public <T extends RealmObject & IdObject> void removeById(final T object){

        try(Realm realm = Realm.getDefaultInstance()){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    RealmObject foundObject = r.where(object.getClass())
                            .equalTo(object.getIdString(), object.getId())
                            .findFirst();
                    // When no row matches, findFirst returns null and the resulting exception is
                    // caught below, so the call quietly does nothing.
                    foundObject.deleteFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the first row matching the same uid and normalized day filter as
     * getByUserAndDate; any further matches remain.
     */
    public <T extends RealmObject, U extends DateObject & UidObject> void removeWithUserAndDate(
            Class<T> classObject, U arguments){

        try(Realm realm = Realm.getDefaultInstance()){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {

                    T foundObject = r.where(classObject)
                            .equalTo(arguments.getUidString(), arguments.getUidObject())
                            .equalTo(arguments.getDateString(),
                                    Utils.getDayStartTime(arguments.getDateObject()).getTime())
                            .findFirst();

                    // A missing match makes this throw, and the catch below swallows it.
                    foundObject.deleteFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns detached copies of every row of the class, or an empty list on failure.
     */
    public <T extends RealmObject> List<T> getAll(Class<T> classObject){
        List<T> objectList = new ArrayList<>();

        try(Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<T> query = realm.where(classObject);
            objectList = realm.copyFromRealm(query.findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectList;
    }

    public <T extends RealmObject> void removeAll(final Class<T> objectClass){

        try(Realm realm = Realm.getDefaultInstance()){

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    // Removes every row of the class in one transaction.
                    r.delete(objectClass);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
