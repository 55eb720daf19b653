/*
 * Loads cities and time zones from bundled JSON assets into the default Realm, then serves City
 * lookups, selection updates and deletions. initAllCity has to run before the lookups can find
 * anything: in one asynchronous transaction it imports time zones, then cities, then links each
 * city to its zone. Lookups return detached copies, so callers can keep using them after the Realm
 * is closed. Query field names come from string resources through the stored context. Most methods
 * catch exceptions and return null or an empty list.
 */
package net.zenderel.models.helper;

import android.content.Context;
import android.util.Log;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.zenderel.models.R;
import net.zenderel.models.model.City;
import net.zenderel.models.model.TimeZone;

public class WorldClockDatabaseHelper {
    private Context context;

    public WorldClockDatabaseHelper(Context context) {
        this.context = context;
    }

    public void initAllCity() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Time zones are imported before cities so the linking loop below can find
                    // them.
                    InputStream is_timezone = context.getAssets().open("timezones.json");
                    realm.createOrUpdateAllFromJson(TimeZone.class, is_timezone);

                    InputStream is_city = context.getAssets().open("cities.json");
                    realm.createOrUpdateAllFromJson(City.class, is_city);

                    RealmResults<City> cities = realm.where(City.class).findAll();

                    // Each city's timezoneId is matched against the TimeZone id field; when no
                    // zone matches, findFirst gives null and the link stays empty.
                    for (City city : cities) {
                        city.setTimezoneRef(realm.where(TimeZone.class).equalTo("id", city.getTimezoneId()).findFirst());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        realm.close();
    }

    /**
     * Exact name match. Null when no city has this name.
     */
    public City get(String name) {
        Realm realm = Realm.getDefaultInstance();
        // The read sits inside a transaction that is committed before close, and the copy is taken
        // while the Realm is still open. Unlike the other lookups, this one has no catch.
        realm.beginTransaction();

        City city = realm.where(City.class).equalTo(context.getString(R.string.city_model_city_name), name).findFirst();

        if (city != null) {
            city = realm.copyFromRealm(city);
        }
        realm.commitTransaction();
        realm.close();

        return city;
    }

    /**
     * First city whose name contains the text, ignoring case. "par" matches "Paris". Null when no
     * city matches.
     */
    public City closeTo(String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        City city = realm.where(City.class).contains(context.getString(R.string.city_model_city_name), name, Case.INSENSITIVE).findFirst();

        if (city != null) {
            city = realm.copyFromRealm(city);
        }
        realm.commitTransaction();
        realm.close();

        return city;
    }

    /**
     * Only the selected flag is taken from the argument; the other fields keep their stored
     * values.
     */
    public void update(final City city) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // If no city has this id, storedCity is null and the resulting exception is
                    // logged, not rethrown.
                    City storedCity = realm.where(City.class).equalTo(context.getString(R.string.city_model_city_id), city.getId()).findFirst();
                    storedCity.setSelected(city.isSelected());
                    realm.copyToRealmOrUpdate(storedCity);
                }
            });
        } catch (Exception e) {
            Log.w("Robin", "Exception? " + e.getMessage());
        }
    }

    public City get(int id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Returns null both when no city has the id and when the query throws.
            City city = realm.where(City.class).equalTo(context.getString(R.string.city_model_city_id), id).findFirst();

            if (city != null) {
                city = realm.copyFromRealm(city);
            }

            return city;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void remove(City city) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The lookup uses only the argument's id, so the argument may be a detached copy.
            final City storedCity = realm.where(City.class).equalTo(context.getString(R.string.city_model_city_id), city.getId()).findFirst();

            // Deleting a managed object requires a write transaction
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    storedCity.deleteFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<City> getSelected() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Returns copies of every city whose flag under this resource-named field is true.
            List<City> cities = realm.where(City.class).equalTo(context.getString(R.string.city_is_select_home_city), true).findAll();
            return realm.copyFromRealm(cities);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public List<City> getAll() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Ascending by city name; a failure returns an empty list without printing anything.
            RealmResults<City> cities = realm.where(City.class).findAllSorted(context.getString(R.string.city_model_city_name));
            return realm.copyFromRealm(cities);
        } catch (Exception e) {
        }

        return new ArrayList<>();
    }
}
