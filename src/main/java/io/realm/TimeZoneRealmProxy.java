/*
 * Binds the TimeZone model to rows of the "TimeZone" table in a Realm database, so that each
 * getter and setter reads or writes one column of the row the object stands for. Static helpers
 * build managed objects from a JSONObject or a JsonReader, copy or update unmanaged objects into a
 * Realm, bulk-insert through table handles, and make detached copies. Per-instance state
 * (columnInfo and proxyState) comes from the thread-local BaseRealm.objectContext. Callers fill
 * that context, construct the proxy, and clear the context in a finally block. The constructor
 * then marks construction finished, and after that setters write straight to the row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.zenderel.models.model.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of TimeZone: every accessor goes through proxyState's row and Realm instead of
 * the model's own fields, and the static helpers move data between that row and unmanaged TimeZone
 * instances.
 */
public class TimeZoneRealmProxy extends net.zenderel.models.model.TimeZone
    implements RealmObjectProxy, TimeZoneRealmProxyInterface {

    /**
     * Holds the column index of each of the 13 persisted TimeZone properties, resolved by name
     * against a given schema so that accessors never look a column up per call.
     */
    static final class TimeZoneColumnInfo extends ColumnInfo {
        /**
         * Column of the integer primary key "id"; the lookups in the JSON, copy and insert helpers
         * search this column.
         */
        long idIndex;
        long nameIndex;
        long gmtIndex;
        long offsetIndex;
        long stdNameIndex;
        long dstMonthStartIndex;
        long dayInMonthStartIndex;
        long dstTimeStartIndex;
        long dstNameIndex;
        long dstTimeOffsetIndex;
        long dstMonthEndIndex;
        long dayInMonthEndIndex;
        long dstTimeEndIndex;

        /**
         * Resolves each index from the "TimeZone" object schema; the names passed here must match
         * the property names in createExpectedObjectSchemaInfo, or the lookup will not find the
         * column.
         */
        TimeZoneColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for 13 column entries, one for each addColumnDetails call below.
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TimeZone");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.gmtIndex = addColumnDetails("gmt", objectSchemaInfo);
            this.offsetIndex = addColumnDetails("offset", objectSchemaInfo);
            this.stdNameIndex = addColumnDetails("stdName", objectSchemaInfo);
            this.dstMonthStartIndex = addColumnDetails("dstMonthStart", objectSchemaInfo);
            this.dayInMonthStartIndex = addColumnDetails("dayInMonthStart", objectSchemaInfo);
            this.dstTimeStartIndex = addColumnDetails("dstTimeStart", objectSchemaInfo);
            this.dstNameIndex = addColumnDetails("dstName", objectSchemaInfo);
            this.dstTimeOffsetIndex = addColumnDetails("dstTimeOffset", objectSchemaInfo);
            this.dstMonthEndIndex = addColumnDetails("dstMonthEnd", objectSchemaInfo);
            this.dayInMonthEndIndex = addColumnDetails("dayInMonthEnd", objectSchemaInfo);
            this.dstTimeEndIndex = addColumnDetails("dstTimeEnd", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes over the shared details,
         * then copy(src, this) transfers the 13 index fields that the base does not know about.
         */
        TimeZoneColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TimeZoneColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TimeZoneColumnInfo src = (TimeZoneColumnInfo) rawSrc;
            final TimeZoneColumnInfo dst = (TimeZoneColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.gmtIndex = src.gmtIndex;
            dst.offsetIndex = src.offsetIndex;
            dst.stdNameIndex = src.stdNameIndex;
            dst.dstMonthStartIndex = src.dstMonthStartIndex;
            dst.dayInMonthStartIndex = src.dayInMonthStartIndex;
            dst.dstTimeStartIndex = src.dstTimeStartIndex;
            dst.dstNameIndex = src.dstNameIndex;
            dst.dstTimeOffsetIndex = src.dstTimeOffsetIndex;
            dst.dstMonthEndIndex = src.dstMonthEndIndex;
            dst.dayInMonthEndIndex = src.dayInMonthEndIndex;
            dst.dstTimeEndIndex = src.dstTimeEndIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; every accessor dereferences it to find its column.
     */
    private TimeZoneColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterwards it carries the owning Realm, the
     * backing row, the accept-default flag and the exclude list.
     */
    private ProxyState<net.zenderel.models.model.TimeZone> proxyState;
    /**
     * Property names in the same order as the schema builder and the column info; wrapped
     * unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("gmt");
        fieldNames.add("offset");
        fieldNames.add("stdName");
        fieldNames.add("dstMonthStart");
        fieldNames.add("dayInMonthStart");
        fieldNames.add("dstTimeStart");
        fieldNames.add("dstName");
        fieldNames.add("dstTimeOffset");
        fieldNames.add("dstMonthEnd");
        fieldNames.add("dayInMonthEnd");
        fieldNames.add("dstTimeEnd");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    TimeZoneRealmProxy() {
        // proxyState must already be set through realm$injectObjectContext by this point, or this
        // call throws NullPointerException. Once this runs, setters stop treating writes as
        // defaults and write straight to the row.
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so it only holds what the current thread stored before
        // creating this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries column info for the TimeZone table; any other
        // ColumnInfo subtype throws ClassCastException.
        this.columnInfo = (TimeZoneColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<net.zenderel.models.model.TimeZone>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Whether property values set while the object is being constructed should be written into
        // the row or dropped; the setters below consult this flag.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Taken over from the context; none of the accessors shown here read it.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Makes sure the owning Realm is still usable on this thread before the row is touched;
        // the same check comes first in every accessor below.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Allows no change to the primary key of a managed object: the value passed in is never
     * written.
     */
    public void realmSet$id(int value) {
        // During construction the key has already been fixed by the row's creation, so a
        // model-side default assignment of id is quietly dropped instead of raising an error.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The primary key of an existing object cannot be changed.
        proxyState.getRealm$realm().checkIfValid();
        // Any call after construction, even with the current value, ends in this exception once
        // the Realm check passes.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Writes "name" into the row, with a separate path for values assigned while the proxy is
     * still being constructed.
     */
    public void realmSet$name(String value) {
        // While under construction, a value comes from the model's own initialisation, so it is
        // treated as a default value.
        if (proxyState.isUnderConstruction()) {
            // When the creator asked for defaults to be ignored (for example copy passes false to
            // createObjectInternal), the initial value is dropped and the row keeps its current
            // content.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the Realm validity check is skipped, and the write goes through
            // the table with the row index because the proxy is not yet fully set up.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // "name" is nullable in the schema, so null is stored as a real null; the final
                // true marks this write as a default value.
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                // Same column and row as the null branch; the trailing true flags it as a default
                // rather than an ordinary user write.
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Ordinary writes after construction must pass the Realm validity check first, the same as
        // reads.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Clears the column to null; allowed because "name" is declared nullable.
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$gmt() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gmtIndex);
    }

    /**
     * Follows the same construction-time rules as realmSet$name, applied to the "gmt" column.
     */
    public void realmSet$gmt(String value) {
        if (proxyState.isUnderConstruction()) {
            // Skips default values when the creating call disabled them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Default write of null into the nullable "gmt" column, done at table level since
                // the row proxy is still being built.
                row.getTable().setNull(columnInfo.gmtIndex, row.getIndex(), true);
            } else {
                // Default write of the given string, flagged as a default by the last argument.
                row.getTable().setString(columnInfo.gmtIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, the Realm must be valid before the row is changed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null argument clears "gmt" rather than storing an empty string.
            proxyState.getRow$realm().setNull(columnInfo.gmtIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.gmtIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$offset() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.offsetIndex);
    }

    /**
     * Sets the required "offset" integer; since the parameter is a primitive int, no null case
     * exists here.
     */
    public void realmSet$offset(int value) {
        if (proxyState.isUnderConstruction()) {
            // Drops the model's initial value when the creator turned default values off.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Construction-time write through the table with the default flag set to true.
            row.getTable().setLong(columnInfo.offsetIndex, row.getIndex(), value, true);
            return;
        }

        // Post-construction writes check the Realm first.
        proxyState.getRealm$realm().checkIfValid();
        // Stores the int widened to long; the getter narrows it back, so every int survives the
        // round trip.
        proxyState.getRow$realm().setLong(columnInfo.offsetIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$stdName() {
        // Reads the nullable "stdName" string column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stdNameIndex);
    }

    /**
     * Applies the same two-phase write as the other string setters to the "stdName" column.
     */
    public void realmSet$stdName(String value) {
        if (proxyState.isUnderConstruction()) {
            // Construction-time values are ignored unless the creator accepts defaults.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // "stdName" is optional in the schema, so null can be written even as a default.
                row.getTable().setNull(columnInfo.stdNameIndex, row.getIndex(), true);
            } else {
                // Writes the default string with the default flag set.
                row.getTable().setString(columnInfo.stdNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Checks the Realm before an ordinary update.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears the "stdName" column.
            proxyState.getRow$realm().setNull(columnInfo.stdNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stdNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$dstMonthStart() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dstMonthStartIndex);
    }

    /**
     * Writes the required "dstMonthStart" integer, using a default write while under construction
     * and a normal one afterwards.
     */
    public void realmSet$dstMonthStart(int value) {
        if (proxyState.isUnderConstruction()) {
            // Returns without writing when defaults are not accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Default write through the table, since the proxy is still under construction.
            row.getTable().setLong(columnInfo.dstMonthStartIndex, row.getIndex(), value, true);
            return;
        }

        // Ordinary write path: validate the Realm first.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dstMonthStartIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$dayInMonthStart() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dayInMonthStartIndex);
    }

    /**
     * Same integer setter pattern, for "dayInMonthStart".
     */
    public void realmSet$dayInMonthStart(int value) {
        if (proxyState.isUnderConstruction()) {
            // Ignores construction-time values when defaults are disabled.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Stores the value as a default through the table.
            row.getTable().setLong(columnInfo.dayInMonthStartIndex, row.getIndex(), value, true);
            return;
        }

        // Validates the Realm before writing after construction.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dayInMonthStartIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$dstTimeStart() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dstTimeStartIndex);
    }

    /**
     * String setter for "dstTimeStart", following the same construction rules as realmSet$name.
     */
    public void realmSet$dstTimeStart(String value) {
        if (proxyState.isUnderConstruction()) {
            // Skips the value when the creator disabled defaults.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Nullable column, so a null default is stored as null.
                row.getTable().setNull(columnInfo.dstTimeStartIndex, row.getIndex(), true);
            } else {
                // Default write of the string value.
                row.getTable().setString(columnInfo.dstTimeStartIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Realm check before the ordinary write.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears the stored "dstTimeStart".
            proxyState.getRow$realm().setNull(columnInfo.dstTimeStartIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dstTimeStartIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$dstName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dstNameIndex);
    }

    /**
     * String setter for "dstName"; null is accepted in both phases because the column is optional.
     */
    public void realmSet$dstName(String value) {
        if (proxyState.isUnderConstruction()) {
            // Construction-time values are dropped when defaults are off.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Default write of null.
                row.getTable().setNull(columnInfo.dstNameIndex, row.getIndex(), true);
            } else {
                // Default write of the string value.
                row.getTable().setString(columnInfo.dstNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Validate before an ordinary update.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears "dstName".
            proxyState.getRow$realm().setNull(columnInfo.dstNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dstNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$dstTimeOffset() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dstTimeOffsetIndex);
    }

    /**
     * Writes the required "dstTimeOffset" integer.
     */
    public void realmSet$dstTimeOffset(int value) {
        if (proxyState.isUnderConstruction()) {
            // Drops the initial value when defaults are disabled.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Default write during construction.
            row.getTable().setLong(columnInfo.dstTimeOffsetIndex, row.getIndex(), value, true);
            return;
        }

        // Realm check, then a direct row write.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dstTimeOffsetIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$dstMonthEnd() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dstMonthEndIndex);
    }

    /**
     * Integer setter for "dstMonthEnd", with the same construction-time split.
     */
    public void realmSet$dstMonthEnd(int value) {
        if (proxyState.isUnderConstruction()) {
            // Ignores defaults when the creator disallows them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Table-level default write while under construction.
            row.getTable().setLong(columnInfo.dstMonthEndIndex, row.getIndex(), value, true);
            return;
        }

        // Validate before writing after construction.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dstMonthEndIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$dayInMonthEnd() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dayInMonthEndIndex);
    }

    /**
     * Integer setter for "dayInMonthEnd".
     */
    public void realmSet$dayInMonthEnd(int value) {
        if (proxyState.isUnderConstruction()) {
            // Skips construction-time values unless defaults are accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Default write through the table.
            row.getTable().setLong(columnInfo.dayInMonthEndIndex, row.getIndex(), value, true);
            return;
        }

        // Ordinary path checks the Realm first.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dayInMonthEndIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$dstTimeEnd() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dstTimeEndIndex);
    }

    /**
     * String setter for "dstTimeEnd", the last of the 12 writable non-key properties.
     */
    public void realmSet$dstTimeEnd(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returns early if defaults are disabled.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null default is stored as null in this optional column.
                row.getTable().setNull(columnInfo.dstTimeEndIndex, row.getIndex(), true);
            } else {
                // Default write of the given string.
                row.getTable().setString(columnInfo.dstTimeEndIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Validate the Realm before ordinary writes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears "dstTimeEnd".
            proxyState.getRow$realm().setNull(columnInfo.dstTimeEndIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dstTimeEndIndex, value);
        }
    }

    /**
     * Describes the schema this proxy expects: 13 persisted properties and no computed ones. The
     * three flags after each type mean primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TimeZone", 13, 0);
        // "id" is the only primary key, indexed and required, which is why the insert and update
        // helpers search it with findFirstLong and nativeFindFirstInt.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // Strings are all declared not required, which is what lets the setters store null in
        // them.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("gmt", RealmFieldType.STRING, false, false, false);
        // Integers other than the key are required but not indexed, so the JSON readers reject
        // null for them.
        builder.addPersistedProperty("offset", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("stdName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dstMonthStart", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dayInMonthStart", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dstTimeStart", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dstName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dstTimeOffset", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dstMonthEnd", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dayInMonthEnd", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dstTimeEnd", RealmFieldType.STRING, false, false, false);
        // The property order here matches FIELD_NAMES and the column info constructor.
        return builder.build();
    }

    /**
     * Returns the shared instance built when the class loads; no new schema object is made per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against a live schema; the indices can differ from one schema to
     * another, which is why they are not fixed constants.
     */
    public static TimeZoneColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TimeZoneColumnInfo(schemaInfo);
    }

    /**
     * The table name used for this model, matching the name given to the schema builder and column
     * lookup.
     */
    public static String getSimpleClassName() {
        return "TimeZone";
    }

    /**
     * Returns the unmodifiable list; callers cannot add or remove names.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static net.zenderel.models.model.TimeZone createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // New objects are created with no excluded fields, so every property may take its default.
        final List<String> excludeFields = Collections.emptyList();
        net.zenderel.models.model.TimeZone obj = null;
        // Only when updating is the table searched for an existing row with the JSON's id.
        if (update) {
            Table table = realm.getTable(net.zenderel.models.model.TimeZone.class);
            TimeZoneColumnInfo columnInfo = (TimeZoneColumnInfo) realm.getSchema().getColumnInfo(net.zenderel.models.model.TimeZone.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so in
            // either case no lookup happens and rowIndex stays NO_MATCH.
            if (!json.isNull("id")) {
                // Example: JSON {"id": 7, ...} with a stored row whose id is 7 gives that row's
                // index; with no such row the result is NO_MATCH and a new object is created
                // below.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor reads this thread-local context, so it has to be filled
                // before the new call on the next lines.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false argument means construction-time values are not written, so the
                    // model's initial field values cannot overwrite the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(net.zenderel.models.model.TimeZone.class), false, Collections.<String> emptyList());
                    obj = new io.realm.TimeZoneRealmProxy();
                } finally {
                    // Always clears the context, even if construction throws, so a later proxy on
                    // this thread cannot pick up this row.
                    objectContext.clear();
                }
            }
        }
        // Reached when not updating, or when no row matched.
        if (obj == null) {
            if (json.has("id")) {
                // An explicit null id is passed on as a null primary key; the final true lets the
                // model's initial values be written into the new row.
                if (json.isNull("id")) {
                    obj = (io.realm.TimeZoneRealmProxy) realm.createObjectInternal(net.zenderel.models.model.TimeZone.class, null, true, excludeFields);
                } else {
                    // The id is read as an int; the library call rejects it if a row with that key
                    // already exists.
                    obj = (io.realm.TimeZoneRealmProxy) realm.createObjectInternal(net.zenderel.models.model.TimeZone.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // A JSON object without any "id" key cannot be stored, because every row needs a
                // primary key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here every property goes through the proxy setters, which write straight to the
        // row, because construction has already finished.
        final TimeZoneRealmProxyInterface objProxy = (TimeZoneRealmProxyInterface) obj;
        if (json.has("name")) {
            if (json.isNull("name")) {
                // An explicit JSON null clears the optional "name" column.
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("gmt")) {
            if (json.isNull("gmt")) {
                objProxy.realmSet$gmt(null);
            } else {
                objProxy.realmSet$gmt((String) json.getString("gmt"));
            }
        }
        if (json.has("offset")) {
            if (json.isNull("offset")) {
                // Required integer columns cannot take null, so an explicit null is an error, not
                // a way to clear the column.
                throw new IllegalArgumentException("Trying to set non-nullable field 'offset' to null.");
            } else {
                // getInt takes the JSON value as an int; what happens for non-numeric text is up
                // to org.json.
                objProxy.realmSet$offset((int) json.getInt("offset"));
            }
        }
        if (json.has("stdName")) {
            if (json.isNull("stdName")) {
                objProxy.realmSet$stdName(null);
            } else {
                objProxy.realmSet$stdName((String) json.getString("stdName"));
            }
        }
        if (json.has("dstMonthStart")) {
            if (json.isNull("dstMonthStart")) {
                // Same null rule for the required "dstMonthStart" integer.
                throw new IllegalArgumentException("Trying to set non-nullable field 'dstMonthStart' to null.");
            } else {
                objProxy.realmSet$dstMonthStart((int) json.getInt("dstMonthStart"));
            }
        }
        if (json.has("dayInMonthStart")) {
            if (json.isNull("dayInMonthStart")) {
                // Null is rejected for the required "dayInMonthStart".
                throw new IllegalArgumentException("Trying to set non-nullable field 'dayInMonthStart' to null.");
            } else {
                objProxy.realmSet$dayInMonthStart((int) json.getInt("dayInMonthStart"));
            }
        }
        if (json.has("dstTimeStart")) {
            if (json.isNull("dstTimeStart")) {
                // Optional string columns accept an explicit null.
                objProxy.realmSet$dstTimeStart(null);
            } else {
                objProxy.realmSet$dstTimeStart((String) json.getString("dstTimeStart"));
            }
        }
        if (json.has("dstName")) {
            if (json.isNull("dstName")) {
                objProxy.realmSet$dstName(null);
            } else {
                objProxy.realmSet$dstName((String) json.getString("dstName"));
            }
        }
        if (json.has("dstTimeOffset")) {
            if (json.isNull("dstTimeOffset")) {
                // Null is rejected for the required "dstTimeOffset".
                throw new IllegalArgumentException("Trying to set non-nullable field 'dstTimeOffset' to null.");
            } else {
                objProxy.realmSet$dstTimeOffset((int) json.getInt("dstTimeOffset"));
            }
        }
        if (json.has("dstMonthEnd")) {
            if (json.isNull("dstMonthEnd")) {
                // Null is rejected for the required "dstMonthEnd".
                throw new IllegalArgumentException("Trying to set non-nullable field 'dstMonthEnd' to null.");
            } else {
                objProxy.realmSet$dstMonthEnd((int) json.getInt("dstMonthEnd"));
            }
        }
        if (json.has("dayInMonthEnd")) {
            if (json.isNull("dayInMonthEnd")) {
                // Null is rejected for the required "dayInMonthEnd".
                throw new IllegalArgumentException("Trying to set non-nullable field 'dayInMonthEnd' to null.");
            } else {
                objProxy.realmSet$dayInMonthEnd((int) json.getInt("dayInMonthEnd"));
            }
        }
        if (json.has("dstTimeEnd")) {
            if (json.isNull("dstTimeEnd")) {
                objProxy.realmSet$dstTimeEnd(null);
            } else {
                objProxy.realmSet$dstTimeEnd((String) json.getString("dstTimeEnd"));
            }
        }
        // Returns the managed object; a TimeZoneRealmProxy in either branch.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static net.zenderel.models.model.TimeZone createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set only when an "id" key with a non-null value was read; checked after the whole object
        // has been consumed.
        boolean jsonHasPrimaryKey = false;
        // Plain unmanaged instance, so the setter calls below go to the model's own fields rather
        // than to a row.
        final net.zenderel.models.model.TimeZone obj = new net.zenderel.models.model.TimeZone();
        final TimeZoneRealmProxyInterface objProxy = (TimeZoneRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue consumes the null token before the exception is thrown; a null id is
                // refused because the key is required.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                // Records that the key was seen; if "id" appears twice, the last value wins.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                // peek tells a JSON null from a string before reading; nextString would not accept
                // a null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("gmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$gmt(null);
                } else {
                    objProxy.realmSet$gmt((String) reader.nextString());
                }
            } else if (name.equals("offset")) {
                // Required integers refuse null, the same as in the JSONObject path.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'offset' to null.");
                } else {
                    objProxy.realmSet$offset((int) reader.nextInt());
                }
            } else if (name.equals("stdName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$stdName(null);
                } else {
                    objProxy.realmSet$stdName((String) reader.nextString());
                }
            } else if (name.equals("dstMonthStart")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dstMonthStart' to null.");
                } else {
                    objProxy.realmSet$dstMonthStart((int) reader.nextInt());
                }
            } else if (name.equals("dayInMonthStart")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dayInMonthStart' to null.");
                } else {
                    objProxy.realmSet$dayInMonthStart((int) reader.nextInt());
                }
            } else if (name.equals("dstTimeStart")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dstTimeStart(null);
                } else {
                    objProxy.realmSet$dstTimeStart((String) reader.nextString());
                }
            } else if (name.equals("dstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dstName(null);
                } else {
                    objProxy.realmSet$dstName((String) reader.nextString());
                }
            } else if (name.equals("dstTimeOffset")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dstTimeOffset' to null.");
                } else {
                    objProxy.realmSet$dstTimeOffset((int) reader.nextInt());
                }
            } else if (name.equals("dstMonthEnd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dstMonthEnd' to null.");
                } else {
                    objProxy.realmSet$dstMonthEnd((int) reader.nextInt());
                }
            } else if (name.equals("dayInMonthEnd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dayInMonthEnd' to null.");
                } else {
                    objProxy.realmSet$dayInMonthEnd((int) reader.nextInt());
                }
            } else if (name.equals("dstTimeEnd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dstTimeEnd(null);
                } else {
                    objProxy.realmSet$dstTimeEnd((String) reader.nextString());
                }
            } else {
                // Keys that match no property are consumed and ignored, so extra JSON fields are
                // tolerated.
                reader.skipValue();
            }
        }
        // Must come after the loop so the reader is left past the closing brace of this object.
        reader.endObject();
        // Example: {"name": "X"} ends the loop with jsonHasPrimaryKey still false and is rejected
        // here, after the whole object has been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Copying creates the managed row with the parsed id, so an existing row with that id is
        // not updated here.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed TimeZone for object: the object itself when it already belongs to this
     * Realm, an updated existing row when update is true and the id matches, and otherwise a new
     * copy. The cache maps sources to managed results for the current operation.
     */
    public static net.zenderel.models.model.TimeZone copyOrUpdate(Realm realm, net.zenderel.models.model.TimeZone object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy with no Realm is treated like an unmanaged object and copied.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are tied to their thread, so a proxy from another thread's Realm
                // is refused outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path: the object is already stored here, so it is
                // returned unchanged and nothing is written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Returns the managed object already made for this source in this operation, so one source
        // object never yields two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (net.zenderel.models.model.TimeZone) cachedRealmObject;
        } else {
            net.zenderel.models.model.TimeZone realmObject = null;
            boolean canUpdate = update;
            // Update mode looks for a row with the same id; without a match it falls back to copy.
            if (canUpdate) {
                Table table = realm.getTable(net.zenderel.models.model.TimeZone.class);
                long pkColumnIndex = ((TimeZoneColumnInfo) realm.getSchema().getColumnInfo(net.zenderel.models.model.TimeZone.class)).idIndex;
                // realmGet$id on an unmanaged object returns the model's own field value.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((TimeZoneRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Wraps the existing row in a proxy through the thread-local context; the
                        // false flag stops the model's initial values from overwriting the stored
                        // data.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(net.zenderel.models.model.TimeZone.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.TimeZoneRealmProxy();
                        // Cached before the field update so that later lookups for the same source
                        // reuse this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Cleared in finally so a failed construction leaves no stale context on
                        // the thread.
                        objectContext.clear();
                    }
                }
            }
            // An existing row gets every non-key field overwritten by update(); otherwise copy()
            // creates a new row.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by newObject's id and copies the other 12 properties into it,
     * reusing a cached result for a source already copied.
     */
    public static net.zenderel.models.model.TimeZone copy(Realm realm, net.zenderel.models.model.TimeZone newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (net.zenderel.models.model.TimeZone) cachedRealmObject;
        } else {
            // The id becomes the row's primary key at creation; the false flag drops the model's
            // construction-time values, because every field is set explicitly below.
            net.zenderel.models.model.TimeZone realmObject = realm.createObjectInternal(net.zenderel.models.model.TimeZone.class, ((TimeZoneRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Cached before the fields are written, so later lookups for the same source in this
            // operation return this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            TimeZoneRealmProxyInterface realmObjectSource = (TimeZoneRealmProxyInterface) newObject;
            TimeZoneRealmProxyInterface realmObjectCopy = (TimeZoneRealmProxyInterface) realmObject;

            // Construction has finished, so these setters write straight to the new row, and a
            // null string is stored as null.
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$gmt(realmObjectSource.realmGet$gmt());
            realmObjectCopy.realmSet$offset(realmObjectSource.realmGet$offset());
            realmObjectCopy.realmSet$stdName(realmObjectSource.realmGet$stdName());
            realmObjectCopy.realmSet$dstMonthStart(realmObjectSource.realmGet$dstMonthStart());
            realmObjectCopy.realmSet$dayInMonthStart(realmObjectSource.realmGet$dayInMonthStart());
            realmObjectCopy.realmSet$dstTimeStart(realmObjectSource.realmGet$dstTimeStart());
            realmObjectCopy.realmSet$dstName(realmObjectSource.realmGet$dstName());
            realmObjectCopy.realmSet$dstTimeOffset(realmObjectSource.realmGet$dstTimeOffset());
            realmObjectCopy.realmSet$dstMonthEnd(realmObjectSource.realmGet$dstMonthEnd());
            realmObjectCopy.realmSet$dayInMonthEnd(realmObjectSource.realmGet$dayInMonthEnd());
            realmObjectCopy.realmSet$dstTimeEnd(realmObjectSource.realmGet$dstTimeEnd());
            // id is not copied again because it was fixed when the row was created.
            return realmObject;
        }
    }

    /**
     * Writes one object into the table through native handles without creating a proxy, returning
     * the row index; an id that already exists in the table is an error, not an update.
     */
    public static long insert(Realm realm, net.zenderel.models.model.TimeZone object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at the same path is not written again; its current
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(net.zenderel.models.model.TimeZone.class);
        long tableNativePtr = table.getNativePtr();
        TimeZoneColumnInfo columnInfo = (TimeZoneColumnInfo) realm.getSchema().getColumnInfo(net.zenderel.models.model.TimeZone.class);
        long pkColumnIndex = columnInfo.idIndex;
        TimeZoneRealmProxyInterface object_with_primary_keys = (TimeZoneRealmProxyInterface) object;
        // realmGet$id returns an int, so this boxing always produces a value.
        Integer primaryKeyValue = object_with_primary_keys.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            // Searches the primary key column for the id, giving NO_MATCH when no row has it.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object_with_primary_keys.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its key set in one step, so the row always has a key.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object_with_primary_keys.realmGet$id());
        } else {
            // An existing row with this id means a duplicate, and an exception is raised instead
            // of overwriting.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row for this object so callers inserting related objects can find it.
        cache.put(object, rowIndex);
        String realmGet$name = ((TimeZoneRealmProxyInterface) object).realmGet$name();
        // Null strings are skipped, leaving the column as the new row holds it, since the row was
        // just created.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$gmt = ((TimeZoneRealmProxyInterface) object).realmGet$gmt();
        if (realmGet$gmt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gmtIndex, rowIndex, realmGet$gmt, false);
        }
        // Required integers are always written; the false flag marks this as a normal write, not a
        // default.
        Table.nativeSetLong(tableNativePtr, columnInfo.offsetIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$offset(), false);
        String realmGet$stdName = ((TimeZoneRealmProxyInterface) object).realmGet$stdName();
        if (realmGet$stdName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stdNameIndex, rowIndex, realmGet$stdName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dstMonthStartIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstMonthStart(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayInMonthStartIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dayInMonthStart(), false);
        String realmGet$dstTimeStart = ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeStart();
        if (realmGet$dstTimeStart != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dstTimeStartIndex, rowIndex, realmGet$dstTimeStart, false);
        }
        String realmGet$dstName = ((TimeZoneRealmProxyInterface) object).realmGet$dstName();
        if (realmGet$dstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dstNameIndex, rowIndex, realmGet$dstName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dstTimeOffsetIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dstMonthEndIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstMonthEnd(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayInMonthEndIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dayInMonthEnd(), false);
        String realmGet$dstTimeEnd = ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeEnd();
        if (realmGet$dstTimeEnd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dstTimeEndIndex, rowIndex, realmGet$dstTimeEnd, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table handle, column info and key column are fetched once, then
     * each object from the iterator is written as in the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(net.zenderel.models.model.TimeZone.class);
        long tableNativePtr = table.getNativePtr();
        TimeZoneColumnInfo columnInfo = (TimeZoneColumnInfo) realm.getSchema().getColumnInfo(net.zenderel.models.model.TimeZone.class);
        long pkColumnIndex = columnInfo.idIndex;
        net.zenderel.models.model.TimeZone object = null;
        while (objects.hasNext()) {
            object = (net.zenderel.models.model.TimeZone) objects.next();
            // An object already in the cache was handled earlier in this or a related call, so it
            // is not written twice.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already managed at this path are only recorded with their existing
                    // row index.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                TimeZoneRealmProxyInterface object_with_primary_keys = (TimeZoneRealmProxyInterface) object;
                Integer primaryKeyValue = object_with_primary_keys.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    // Each object's id is searched separately, so two unmanaged objects with the
                    // same id in one batch make the second one fail as a duplicate.
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object_with_primary_keys.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object_with_primary_keys.realmGet$id());
                } else {
                    // Raises the duplicate-key error; rows written earlier in the loop remain as
                    // they are.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached as soon as the row exists, before its fields are filled.
                cache.put(object, rowIndex);
                String realmGet$name = ((TimeZoneRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    // As in the single insert, null strings are left unwritten on the fresh row.
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$gmt = ((TimeZoneRealmProxyInterface) object).realmGet$gmt();
                if (realmGet$gmt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gmtIndex, rowIndex, realmGet$gmt, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.offsetIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$offset(), false);
                String realmGet$stdName = ((TimeZoneRealmProxyInterface) object).realmGet$stdName();
                if (realmGet$stdName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stdNameIndex, rowIndex, realmGet$stdName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dstMonthStartIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstMonthStart(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dayInMonthStartIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dayInMonthStart(), false);
                String realmGet$dstTimeStart = ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeStart();
                if (realmGet$dstTimeStart != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dstTimeStartIndex, rowIndex, realmGet$dstTimeStart, false);
                }
                String realmGet$dstName = ((TimeZoneRealmProxyInterface) object).realmGet$dstName();
                if (realmGet$dstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dstNameIndex, rowIndex, realmGet$dstName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dstTimeOffsetIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeOffset(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dstMonthEndIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstMonthEnd(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dayInMonthEndIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dayInMonthEnd(), false);
                String realmGet$dstTimeEnd = ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeEnd();
                if (realmGet$dstTimeEnd != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dstTimeEndIndex, rowIndex, realmGet$dstTimeEnd, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with a matching id is overwritten instead of treated as an error;
     * returns the row index used.
     */
    public static long insertOrUpdate(Realm realm, net.zenderel.models.model.TimeZone object, Map<RealmModel, Long> cache) {
        // Already managed at this path: return the existing row index without writing.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(net.zenderel.models.model.TimeZone.class);
        long tableNativePtr = table.getNativePtr();
        TimeZoneColumnInfo columnInfo = (TimeZoneColumnInfo) realm.getSchema().getColumnInfo(net.zenderel.models.model.TimeZone.class);
        long pkColumnIndex = columnInfo.idIndex;
        TimeZoneRealmProxyInterface object_with_primary_keys = (TimeZoneRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object_with_primary_keys.realmGet$id();
        if (primaryKeyValue != null) {
            // Finds an existing row with the same key, if any.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object_with_primary_keys.realmGet$id());
        }
        // Creates a row only when no row has this id; otherwise the found row is reused as the
        // target.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object_with_primary_keys.realmGet$id());
        }
        // Cached before the fields are written, the same as in insert.
        cache.put(object, rowIndex);
        String realmGet$name = ((TimeZoneRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            // Strings are written when present.
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Null is written explicitly here, unlike in insert, because the row may be an
            // existing one whose old value has to be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$gmt = ((TimeZoneRealmProxyInterface) object).realmGet$gmt();
        if (realmGet$gmt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gmtIndex, rowIndex, realmGet$gmt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gmtIndex, rowIndex, false);
        }
        // Integers are written on every call, so the target row always ends up with the source's
        // values.
        Table.nativeSetLong(tableNativePtr, columnInfo.offsetIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$offset(), false);
        String realmGet$stdName = ((TimeZoneRealmProxyInterface) object).realmGet$stdName();
        if (realmGet$stdName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stdNameIndex, rowIndex, realmGet$stdName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stdNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dstMonthStartIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstMonthStart(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayInMonthStartIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dayInMonthStart(), false);
        String realmGet$dstTimeStart = ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeStart();
        if (realmGet$dstTimeStart != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dstTimeStartIndex, rowIndex, realmGet$dstTimeStart, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dstTimeStartIndex, rowIndex, false);
        }
        String realmGet$dstName = ((TimeZoneRealmProxyInterface) object).realmGet$dstName();
        if (realmGet$dstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dstNameIndex, rowIndex, realmGet$dstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dstNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dstTimeOffsetIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dstMonthEndIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstMonthEnd(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayInMonthEndIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dayInMonthEnd(), false);
        String realmGet$dstTimeEnd = ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeEnd();
        if (realmGet$dstTimeEnd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dstTimeEndIndex, rowIndex, realmGet$dstTimeEnd, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dstTimeEndIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate: handles are fetched once and each uncached object is written into a new
     * or existing row found by id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(net.zenderel.models.model.TimeZone.class);
        long tableNativePtr = table.getNativePtr();
        TimeZoneColumnInfo columnInfo = (TimeZoneColumnInfo) realm.getSchema().getColumnInfo(net.zenderel.models.model.TimeZone.class);
        long pkColumnIndex = columnInfo.idIndex;
        net.zenderel.models.model.TimeZone object = null;
        while (objects.hasNext()) {
            object = (net.zenderel.models.model.TimeZone) objects.next();
            // Skips objects already processed, so a repeated element in the iterator is written
            // once.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects from this Realm are recorded by their current row index and
                    // not rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                TimeZoneRealmProxyInterface object_with_primary_keys = (TimeZoneRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = object_with_primary_keys.realmGet$id();
                if (primaryKeyValue != null) {
                    // Searches for the id; a match means the row will be overwritten, not
                    // rejected.
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object_with_primary_keys.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // No match: create a new row keyed by this id.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object_with_primary_keys.realmGet$id());
                }
                // Recorded before the field writes, keyed by the source object.
                cache.put(object, rowIndex);
                String realmGet$name = ((TimeZoneRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    // Explicit null clears any earlier value in an existing row.
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$gmt = ((TimeZoneRealmProxyInterface) object).realmGet$gmt();
                if (realmGet$gmt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gmtIndex, rowIndex, realmGet$gmt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gmtIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.offsetIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$offset(), false);
                String realmGet$stdName = ((TimeZoneRealmProxyInterface) object).realmGet$stdName();
                if (realmGet$stdName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stdNameIndex, rowIndex, realmGet$stdName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stdNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dstMonthStartIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstMonthStart(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dayInMonthStartIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dayInMonthStart(), false);
                String realmGet$dstTimeStart = ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeStart();
                if (realmGet$dstTimeStart != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dstTimeStartIndex, rowIndex, realmGet$dstTimeStart, false);
                } else {
                    // Clears "dstTimeStart" when the source has no value.
                    Table.nativeSetNull(tableNativePtr, columnInfo.dstTimeStartIndex, rowIndex, false);
                }
                String realmGet$dstName = ((TimeZoneRealmProxyInterface) object).realmGet$dstName();
                if (realmGet$dstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dstNameIndex, rowIndex, realmGet$dstName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dstNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dstTimeOffsetIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeOffset(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dstMonthEndIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dstMonthEnd(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dayInMonthEndIndex, rowIndex, ((TimeZoneRealmProxyInterface) object).realmGet$dayInMonthEnd(), false);
                String realmGet$dstTimeEnd = ((TimeZoneRealmProxyInterface) object).realmGet$dstTimeEnd();
                if (realmGet$dstTimeEnd != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dstTimeEndIndex, rowIndex, realmGet$dstTimeEnd, false);
                } else {
                    // Clears "dstTimeEnd" when the source has none, finishing the same 12-field
                    // write used in the single-object version.
                    Table.nativeSetNull(tableNativePtr, columnInfo.dstTimeEndIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged TimeZone holding the same values as realmObject, with depth limits and a
     * cache shared across one detach operation. Example: at depth 2 with maxDepth 1 the result is
     * null.
     */
    public static net.zenderel.models.model.TimeZone createDetachedCopy(net.zenderel.models.model.TimeZone realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, no copy is made.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its unmanaged copy and the smallest depth at which
        // it was reached.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        net.zenderel.models.model.TimeZone unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new net.zenderel.models.model.TimeZone();
            // The first time a source is seen, its copy is stored with the current depth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached at depth 1 and met again at depth 2, so 2 >= 1 and the earlier
                // copy is returned as is.
                return (net.zenderel.models.model.TimeZone)cachedObject.object;
            }
            unmanagedObject = (net.zenderel.models.model.TimeZone)cachedObject.object;
            // Met at a smaller depth than before, for example 0 after 1: the same copy object is
            // reused, its recorded depth drops to 0, and its fields are filled again below.
            cachedObject.minDepth = currentDepth;
        }
        TimeZoneRealmProxyInterface unmanagedCopy = (TimeZoneRealmProxyInterface) unmanagedObject;
        TimeZoneRealmProxyInterface realmSource = (TimeZoneRealmProxyInterface) realmObject;
        // The copy is unmanaged, so setting id here writes the model field and does not hit the
        // primary-key exception of a managed proxy.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$gmt(realmSource.realmGet$gmt());
        unmanagedCopy.realmSet$offset(realmSource.realmGet$offset());
        unmanagedCopy.realmSet$stdName(realmSource.realmGet$stdName());
        unmanagedCopy.realmSet$dstMonthStart(realmSource.realmGet$dstMonthStart());
        unmanagedCopy.realmSet$dayInMonthStart(realmSource.realmGet$dayInMonthStart());
        unmanagedCopy.realmSet$dstTimeStart(realmSource.realmGet$dstTimeStart());
        unmanagedCopy.realmSet$dstName(realmSource.realmGet$dstName());
        unmanagedCopy.realmSet$dstTimeOffset(realmSource.realmGet$dstTimeOffset());
        unmanagedCopy.realmSet$dstMonthEnd(realmSource.realmGet$dstMonthEnd());
        unmanagedCopy.realmSet$dayInMonthEnd(realmSource.realmGet$dayInMonthEnd());
        unmanagedCopy.realmSet$dstTimeEnd(realmSource.realmGet$dstTimeEnd());

        // The returned object has no link to the Realm; later changes to it do not touch the row.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key property of the managed realmObject with newObject's values and
     * returns realmObject. The id is left alone because setting it on a managed proxy throws.
     */
    static net.zenderel.models.model.TimeZone update(Realm realm, net.zenderel.models.model.TimeZone realmObject, net.zenderel.models.model.TimeZone newObject, Map<RealmModel, RealmObjectProxy> cache) {
        TimeZoneRealmProxyInterface realmObjectTarget = (TimeZoneRealmProxyInterface) realmObject;
        TimeZoneRealmProxyInterface realmObjectSource = (TimeZoneRealmProxyInterface) newObject;
        // Each setter writes straight to the row; a null string in the source clears the column.
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$gmt(realmObjectSource.realmGet$gmt());
        realmObjectTarget.realmSet$offset(realmObjectSource.realmGet$offset());
        realmObjectTarget.realmSet$stdName(realmObjectSource.realmGet$stdName());
        realmObjectTarget.realmSet$dstMonthStart(realmObjectSource.realmGet$dstMonthStart());
        realmObjectTarget.realmSet$dayInMonthStart(realmObjectSource.realmGet$dayInMonthStart());
        realmObjectTarget.realmSet$dstTimeStart(realmObjectSource.realmGet$dstTimeStart());
        realmObjectTarget.realmSet$dstName(realmObjectSource.realmGet$dstName());
        realmObjectTarget.realmSet$dstTimeOffset(realmObjectSource.realmGet$dstTimeOffset());
        realmObjectTarget.realmSet$dstMonthEnd(realmObjectSource.realmGet$dstMonthEnd());
        realmObjectTarget.realmSet$dayInMonthEnd(realmObjectSource.realmGet$dayInMonthEnd());
        realmObjectTarget.realmSet$dstTimeEnd(realmObjectSource.realmGet$dstTimeEnd());
        // Returns the same managed instance that was passed in, now holding the new values.
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives library code access to the Realm and row this proxy is bound to; null before
        // realm$injectObjectContext runs.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Needs proxyState with a Realm and a row, the same as equals; a proxy that was never
        // injected throws NullPointerException here.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The usual 17/31 scheme: each part is folded in by multiplying the running result by 31
        // and adding the part's hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its upper and lower halves; for rowIndex 5
        // the upper half is 0, so the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so an unmanaged TimeZone is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        TimeZoneRealmProxy aTimeZone = (TimeZoneRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTimeZone.proxyState.getRealm$realm().getPath();
        // Paths compared with null treated as a value: both null counts as a match, only one null
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTimeZone.proxyState.getRow$realm().getTable().getName();
        // Same null-aware comparison for table names.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally the row positions must match; with equal paths and tables this identifies the
        // same stored object.
        if (proxyState.getRow$realm().getIndex() != aTimeZone.proxyState.getRow$realm().getIndex()) {
            return false;
        }

        return true;
    }

}
