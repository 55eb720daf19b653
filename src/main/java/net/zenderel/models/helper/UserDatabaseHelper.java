package net.zenderel.models.helper;

import android.content.Context;
import android.support.annotation.Nullable;

import io.realm.Realm;

import net.zenderel.models.R;
import net.zenderel.models.model.User;

/**
 * Helper class to remove and get User objects from database.
 */
public class UserDatabaseHelper {
    private String userIdString, userIsLoggedInString, createdDateString;

    public UserDatabaseHelper(Context context) {
        // Field names come from string resources and must match the User model.
        userIdString = context.getString(R.string.uid);
        userIsLoggedInString = context.getString(R.string.user_login);
        createdDateString = context.getString(R.string.create_date);
    }

    /**
     * Remove the User object with the given user id
     */
    public void remove(final String userId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            final User user = realm.where(User.class).equalTo(userIdString, userId).findFirst();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (user != null) {
                        user.deleteFromRealm();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Return the User object with the given user id. If not found, returns null.
     */
    @Nullable
    public User get(String userId) {
        // Returns null only when no row matches. A failure instead returns a new empty User.
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = realm.where(User.class).equalTo(userIdString, userId).findFirst();

            // Detach from the realm, which is closed before the caller uses the object
            return (user == null) ? null : realm.copyFromRealm(user);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new User();
    }

    /**
     * Return the User object whose userIsLoggedIn is true, If not found, returns an empty user.
     */
    public User getLoginUser() {
        // Takes the first user with the login flag set. Never returns null.
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = realm.where(User.class).equalTo(userIsLoggedInString, true).findFirst();

            return (user == null) ?
                    generateEmptyUser() : realm.copyFromRealm(user);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return generateEmptyUser();
    }

    /**
     * The uid "-1" and a false login flag mark that no user is logged in.
     */
    private User generateEmptyUser() {
        User user = new User();
        user.setUid("-1");
        user.setIsLogin(false);

        return user;
    }

}
