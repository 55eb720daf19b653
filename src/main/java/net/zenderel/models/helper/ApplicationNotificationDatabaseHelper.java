/*
 * Looks up ApplicationNotification records in the default Realm by application id, and separately
 * collects the package names installed on the device. Each lookup opens its own Realm in
 * try-with-resources, so it is closed on return. The query field name is read from a string
 * resource on every call. Exceptions are printed and swallowed, so callers always get a value
 * back.
 */
package net.zenderel.models.helper;

import android.content.Context;
import android.content.pm.PackageInfo;

import io.realm.Realm;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.zenderel.models.R;
import net.zenderel.models.model.ApplicationNotification;

public class ApplicationNotificationDatabaseHelper {
    private Context context;

    public ApplicationNotificationDatabaseHelper(Context context) {
        this.context = context;
    }

    public ApplicationNotification getByApplicationId(String id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            ApplicationNotification result = realm.where(ApplicationNotification.class)
                    .equalTo(context.getResources().getString(R.string.application_id), id).findFirst();
            if (result != null) {
                return realm.copyFromRealm(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both when no record matches and after an exception, so callers cannot tell the
        // two apart from the returned empty object.
        return new ApplicationNotification();
    }

    public boolean contains(String id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            ApplicationNotification result = realm.where(ApplicationNotification.class)
                    .equalTo(context.getResources().getString(R.string.application_id), id).findFirst();
            // Returning inside the try still closes the Realm first.
            return result != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public Set<String> getAllInstalledPackages() {
        Set<String> result = new HashSet<>();
        // Flag 0 requests no extra package details, as only packageName is read.
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : list) {
            result.add(info.packageName);
        }
        return result;
    }
}
