/*
 * Empty Realm model class with no fields of its own.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;

public class Watches extends RealmObject {
}
