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

import net.zenderel.models.model.Steps;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses Steps so a proxy can be handed out wherever a Steps is expected, while its accessors
 * read and write the bound row instead of Java fields.
 */
@SuppressWarnings("all")
public class StepsRealmProxy extends Steps
    implements RealmObjectProxy, StepsRealmProxyInterface {

    /**
     * Holds, for the "Steps" table, the column index of each of the 27 persisted properties so
     * accessors can address a column by number instead of by name. The instances used in this
     * class come from context.getColumnInfo() or realm.getSchema().getColumnInfo(Steps.class).
     */
    static final class StepsColumnInfo extends ColumnInfo {
        /**
         * Column index of the primary key; the JSON, copy and insert paths search this column with
         * findFirstLong or nativeFindFirstInt to decide between reusing and creating a row.
         */
        long idIndex;
        long cloudRecordIDIndex;
        long uidIndex;
        long createdDateIndex;
        long dateIndex;
        long stepsIndex;
        long walkStepsIndex;
        long runStepsIndex;
        long distanceIndex;
        long walkDistanceIndex;
        long runDistanceIndex;
        long walkDurationIndex;
        long runDurationIndex;
        long caloriesIndex;
        long hourlyStepsIndex;
        long hourlyDistanceIndex;
        long hourlyCaloriesIndex;
        long inZoneTimeIndex;
        long outZoneTimeIndex;
        long noActivityTimeIndex;
        long goalIndex;
        long distanceGoalIndex;
        long caloriesGoalIndex;
        long activeTimeGoalIndex;
        long goalReachedIndex;
        long remarksIndex;
        long syncedWithCloudIndex;

        /**
         * Resolves each property name against the "Steps" object schema taken from schemaInfo;
         * addColumnDetails returns the column index that is stored in the matching field.
         * super(27) sizes the base for the 27 columns registered below, one per field.
         */
        StepsColumnInfo(OsSchemaInfo schemaInfo) {
            super(27);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Steps");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.cloudRecordIDIndex = addColumnDetails("cloudRecordID", objectSchemaInfo);
            this.uidIndex = addColumnDetails("uid", objectSchemaInfo);
            this.createdDateIndex = addColumnDetails("createdDate", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", objectSchemaInfo);
            this.stepsIndex = addColumnDetails("steps", objectSchemaInfo);
            this.walkStepsIndex = addColumnDetails("walkSteps", objectSchemaInfo);
            this.runStepsIndex = addColumnDetails("runSteps", objectSchemaInfo);
            this.distanceIndex = addColumnDetails("distance", objectSchemaInfo);
            this.walkDistanceIndex = addColumnDetails("walkDistance", objectSchemaInfo);
            this.runDistanceIndex = addColumnDetails("runDistance", objectSchemaInfo);
            this.walkDurationIndex = addColumnDetails("walkDuration", objectSchemaInfo);
            this.runDurationIndex = addColumnDetails("runDuration", objectSchemaInfo);
            this.caloriesIndex = addColumnDetails("calories", objectSchemaInfo);
            this.hourlyStepsIndex = addColumnDetails("hourlySteps", objectSchemaInfo);
            this.hourlyDistanceIndex = addColumnDetails("hourlyDistance", objectSchemaInfo);
            this.hourlyCaloriesIndex = addColumnDetails("hourlyCalories", objectSchemaInfo);
            this.inZoneTimeIndex = addColumnDetails("inZoneTime", objectSchemaInfo);
            this.outZoneTimeIndex = addColumnDetails("outZoneTime", objectSchemaInfo);
            this.noActivityTimeIndex = addColumnDetails("noActivityTime", objectSchemaInfo);
            this.goalIndex = addColumnDetails("goal", objectSchemaInfo);
            this.distanceGoalIndex = addColumnDetails("distanceGoal", objectSchemaInfo);
            this.caloriesGoalIndex = addColumnDetails("caloriesGoal", objectSchemaInfo);
            this.activeTimeGoalIndex = addColumnDetails("activeTimeGoal", objectSchemaInfo);
            this.goalReachedIndex = addColumnDetails("goalReached", objectSchemaInfo);
            this.remarksIndex = addColumnDetails("remarks", objectSchemaInfo);
            this.syncedWithCloudIndex = addColumnDetails("syncedWithCloud", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the base constructor takes over what it tracks
         * for src with the requested mutability, then copy(src, this) carries across the 27 index
         * fields, which are declared only in this subclass.
         */
        StepsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new StepsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to StepsColumnInfo, so info belonging to another table fails
            // here with ClassCastException rather than copying wrong indices.
            final StepsColumnInfo src = (StepsColumnInfo) rawSrc;
            final StepsColumnInfo dst = (StepsColumnInfo) rawDst;
            // One assignment per column; a new property needs a line here as well as in the
            // constructor, or copies would leave its index at the long default of 0 and address
            // column 0 instead.
            dst.idIndex = src.idIndex;
            dst.cloudRecordIDIndex = src.cloudRecordIDIndex;
            dst.uidIndex = src.uidIndex;
            dst.createdDateIndex = src.createdDateIndex;
            dst.dateIndex = src.dateIndex;
            dst.stepsIndex = src.stepsIndex;
            dst.walkStepsIndex = src.walkStepsIndex;
            dst.runStepsIndex = src.runStepsIndex;
            dst.distanceIndex = src.distanceIndex;
            dst.walkDistanceIndex = src.walkDistanceIndex;
            dst.runDistanceIndex = src.runDistanceIndex;
            dst.walkDurationIndex = src.walkDurationIndex;
            dst.runDurationIndex = src.runDurationIndex;
            dst.caloriesIndex = src.caloriesIndex;
            dst.hourlyStepsIndex = src.hourlyStepsIndex;
            dst.hourlyDistanceIndex = src.hourlyDistanceIndex;
            dst.hourlyCaloriesIndex = src.hourlyCaloriesIndex;
            dst.inZoneTimeIndex = src.inZoneTimeIndex;
            dst.outZoneTimeIndex = src.outZoneTimeIndex;
            dst.noActivityTimeIndex = src.noActivityTimeIndex;
            dst.goalIndex = src.goalIndex;
            dst.distanceGoalIndex = src.distanceGoalIndex;
            dst.caloriesGoalIndex = src.caloriesGoalIndex;
            dst.activeTimeGoalIndex = src.activeTimeGoalIndex;
            dst.goalReachedIndex = src.goalReachedIndex;
            dst.remarksIndex = src.remarksIndex;
            dst.syncedWithCloudIndex = src.syncedWithCloudIndex;
        }
    }

    /**
     * Built once during class initialization and shared by every call to
     * getExpectedObjectSchemaInfo. It is declared before the static block, but
     * createExpectedObjectSchemaInfo does not read FIELD_NAMES, so the order of the two
     * initializers does not matter.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only by realm$injectObjectContext; the accessors index the bound row through it, so it
     * must be in place before any getter or setter runs.
     */
    private StepsColumnInfo columnInfo;
    /**
     * Carries the bound realm, row, acceptDefaultValue flag and construction state. It has no
     * field initializer, and Java runs a subclass's field initializers after the superclass
     * constructor, so a value assigned while the Steps constructor runs is not reset afterwards.
     */
    private ProxyState<Steps> proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        // Property names in schema order, capacity 27 to match the column count; wrapped
        // unmodifiable before publishing so the list handed out by getFieldNames cannot be altered
        // by callers.
        List<String> fieldNames = new ArrayList<String>(27);
        fieldNames.add("id");
        fieldNames.add("cloudRecordID");
        fieldNames.add("uid");
        fieldNames.add("createdDate");
        fieldNames.add("date");
        fieldNames.add("steps");
        fieldNames.add("walkSteps");
        fieldNames.add("runSteps");
        fieldNames.add("distance");
        fieldNames.add("walkDistance");
        fieldNames.add("runDistance");
        fieldNames.add("walkDuration");
        fieldNames.add("runDuration");
        fieldNames.add("calories");
        fieldNames.add("hourlySteps");
        fieldNames.add("hourlyDistance");
        fieldNames.add("hourlyCalories");
        fieldNames.add("inZoneTime");
        fieldNames.add("outZoneTime");
        fieldNames.add("noActivityTime");
        fieldNames.add("goal");
        fieldNames.add("distanceGoal");
        fieldNames.add("caloriesGoal");
        fieldNames.add("activeTimeGoal");
        fieldNames.add("goalReached");
        fieldNames.add("remarks");
        fieldNames.add("syncedWithCloud");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Assumes proxyState was already set by realm$injectObjectContext before this body runs;
     * callers set BaseRealm.objectContext just before "new StepsRealmProxy()" so injection finds
     * the target row. Marking construction finished switches the setters from the default-value
     * path to the normal write path.
     */
    StepsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row described by the thread-local BaseRealm.objectContext. The null
     * check makes the call idempotent: a second call keeps the first binding even if the context
     * now describes another row.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads whatever the current thread last placed in the context; the callers in this class
        // call objectContext.set(...) immediately before construction and clear it in a finally
        // block, so the values must be present at construction time and not later.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this table's column info; info for another
        // table fails here with ClassCastException.
        this.columnInfo = (StepsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Steps>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the proxy is still under construction are
        // written to the row as defaults or silently dropped; see the realmSet$ methods.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the realm before touching the row so a read through a realm that can no longer be
     * used fails there instead of in the row. The column stores a long and the int cast keeps only
     * the low 32 bits, so a stored 4294967297 would read as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Under construction the call is dropped, since the row was created with its key already set.
     * Once construction is finished any call throws RealmException, even one passing the current
     * value; the validity check runs first, so a closed realm reports that problem instead.
     */
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * The cloudRecordID column is declared nullable in the expected schema, so the string read
     * here may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$cloudRecordID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cloudRecordIDIndex);
    }

    /**
     * Two write paths. Under construction the value is written only if the context accepted
     * defaults, through the Table with a trailing true flag marking it as a default; otherwise it
     * is dropped so the row keeps what its creator wrote. After construction the realm is checked
     * and the value goes through the Row. In both paths a null clears the column with setNull
     * rather than setString.
     */
    public void realmSet$cloudRecordID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Goes through the row's Table with the row index because that call takes the extra
            // default flag; the Row path below does not pass one.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cloudRecordIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cloudRecordIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cloudRecordIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cloudRecordIDIndex, value);
    }

    /**
     * Nullable string column, read the same way as cloudRecordID; a null result means the column
     * was cleared.
     */
    @SuppressWarnings("cast")
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uidIndex);
    }

    /**
     * Same nullable-string pattern as realmSet$cloudRecordID, applied to the uid column.
     */
    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.uidIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uidIndex, value);
    }

    /**
     * Stored as a full long, so this getter does no narrowing, unlike the int getters.
     */
    @SuppressWarnings("cast")
    public long realmGet$createdDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdDateIndex);
    }

    /**
     * Required long column: the primitive parameter rules out null, so there is no setNull branch;
     * otherwise the same construction and default handling as the string setters applies.
     */
    public void realmSet$createdDate(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdDateIndex, value);
    }

    /**
     * Second long column; read without narrowing, so any stored long comes back unchanged.
     */
    @SuppressWarnings("cast")
    public long realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dateIndex);
    }

    /**
     * Same pattern as realmSet$createdDate; when the context refuses defaults, a value set during
     * construction is lost rather than queued for later.
     */
    public void realmSet$date(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateIndex, value);
    }

    /**
     * int view of a long column: values written by realmSet$steps are ints and round-trip exactly,
     * while a wider value stored by other means would be cut to its low 32 bits.
     */
    @SuppressWarnings("cast")
    public int realmGet$steps() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.stepsIndex);
    }

    /**
     * The int widens to long before storage, so -5 is stored as -5L and reads back as -5; no range
     * check is done on counts.
     */
    public void realmSet$steps(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.stepsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stepsIndex, value);
    }

    /**
     * Same int-over-long read as realmGet$steps, on the walkSteps column.
     */
    @SuppressWarnings("cast")
    public int realmGet$walkSteps() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.walkStepsIndex);
    }

    /**
     * Writes the walkSteps column; nothing ties it to steps or runSteps, so totals are not kept
     * consistent by this class.
     */
    public void realmSet$walkSteps(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.walkStepsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.walkStepsIndex, value);
    }

    /**
     * int read of the runSteps column with the same 32-bit truncation rule as the other int
     * getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$runSteps() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.runStepsIndex);
    }

    /**
     * Writes the runSteps column with the default-value handling described at
     * realmSet$cloudRecordID.
     */
    public void realmSet$runSteps(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.runStepsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.runStepsIndex, value);
    }

    /**
     * int read of the distance column; units are not fixed by this code.
     */
    @SuppressWarnings("cast")
    public int realmGet$distance() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.distanceIndex);
    }

    /**
     * Writes the distance column; like the other int setters it widens the value to long and has
     * no null branch.
     */
    public void realmSet$distance(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.distanceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.distanceIndex, value);
    }

    /**
     * int read of the walkDistance column.
     */
    @SuppressWarnings("cast")
    public int realmGet$walkDistance() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.walkDistanceIndex);
    }

    /**
     * Writes the walkDistance column; under construction with defaults refused, the value is
     * discarded.
     */
    public void realmSet$walkDistance(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.walkDistanceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.walkDistanceIndex, value);
    }

    /**
     * int read of the runDistance column.
     */
    @SuppressWarnings("cast")
    public int realmGet$runDistance() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.runDistanceIndex);
    }

    /**
     * Writes the runDistance column through the same two paths as the other required int setters.
     */
    public void realmSet$runDistance(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.runDistanceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.runDistanceIndex, value);
    }

    /**
     * int read of the walkDuration column.
     */
    @SuppressWarnings("cast")
    public int realmGet$walkDuration() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.walkDurationIndex);
    }

    /**
     * Writes the walkDuration column; after construction the realm validity check runs before the
     * write.
     */
    public void realmSet$walkDuration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.walkDurationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.walkDurationIndex, value);
    }

    /**
     * int read of the runDuration column.
     */
    @SuppressWarnings("cast")
    public int realmGet$runDuration() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.runDurationIndex);
    }

    /**
     * Writes the runDuration column with the shared construction and default handling.
     */
    public void realmSet$runDuration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.runDurationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.runDurationIndex, value);
    }

    /**
     * int read of the calories column.
     */
    @SuppressWarnings("cast")
    public int realmGet$calories() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.caloriesIndex);
    }

    /**
     * Writes the calories column; widening to long means any int, including negatives, is stored
     * as given.
     */
    public void realmSet$calories(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.caloriesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.caloriesIndex, value);
    }

    /**
     * Nullable string column; the shown code stores and returns the text as-is, without parsing
     * its content.
     */
    @SuppressWarnings("cast")
    public String realmGet$hourlySteps() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hourlyStepsIndex);
    }

    /**
     * Same nullable-string pattern as realmSet$cloudRecordID, on the hourlySteps column.
     */
    public void realmSet$hourlySteps(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hourlyStepsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.hourlyStepsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hourlyStepsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hourlyStepsIndex, value);
    }

    /**
     * Nullable string read of the hourlyDistance column.
     */
    @SuppressWarnings("cast")
    public String realmGet$hourlyDistance() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hourlyDistanceIndex);
    }

    /**
     * Same nullable-string pattern as realmSet$cloudRecordID, on the hourlyDistance column.
     */
    public void realmSet$hourlyDistance(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hourlyDistanceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.hourlyDistanceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hourlyDistanceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hourlyDistanceIndex, value);
    }

    /**
     * Nullable string read of the hourlyCalories column.
     */
    @SuppressWarnings("cast")
    public String realmGet$hourlyCalories() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hourlyCaloriesIndex);
    }

    /**
     * Same nullable-string pattern as realmSet$cloudRecordID, on the hourlyCalories column.
     */
    public void realmSet$hourlyCalories(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hourlyCaloriesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.hourlyCaloriesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hourlyCaloriesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hourlyCaloriesIndex, value);
    }

    /**
     * int read of the inZoneTime column.
     */
    @SuppressWarnings("cast")
    public int realmGet$inZoneTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.inZoneTimeIndex);
    }

    /**
     * Writes the inZoneTime column with the shared construction and default handling.
     */
    public void realmSet$inZoneTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.inZoneTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.inZoneTimeIndex, value);
    }

    /**
     * int read of the outZoneTime column.
     */
    @SuppressWarnings("cast")
    public int realmGet$outZoneTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.outZoneTimeIndex);
    }

    /**
     * Writes the outZoneTime column with the shared construction and default handling.
     */
    public void realmSet$outZoneTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.outZoneTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.outZoneTimeIndex, value);
    }

    /**
     * int read of the noActivityTime column.
     */
    @SuppressWarnings("cast")
    public int realmGet$noActivityTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.noActivityTimeIndex);
    }

    /**
     * Writes the noActivityTime column with the shared construction and default handling.
     */
    public void realmSet$noActivityTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.noActivityTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.noActivityTimeIndex, value);
    }

    /**
     * int read of the goal column.
     */
    @SuppressWarnings("cast")
    public int realmGet$goal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.goalIndex);
    }

    /**
     * Writes the goal column; no link to goalReached is enforced here, so setting a goal does not
     * update that flag.
     */
    public void realmSet$goal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.goalIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.goalIndex, value);
    }

    /**
     * int read of the distanceGoal column.
     */
    @SuppressWarnings("cast")
    public int realmGet$distanceGoal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.distanceGoalIndex);
    }

    /**
     * Writes the distanceGoal column with the shared construction and default handling.
     */
    public void realmSet$distanceGoal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.distanceGoalIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.distanceGoalIndex, value);
    }

    /**
     * int read of the caloriesGoal column.
     */
    @SuppressWarnings("cast")
    public int realmGet$caloriesGoal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.caloriesGoalIndex);
    }

    /**
     * Writes the caloriesGoal column with the shared construction and default handling.
     */
    public void realmSet$caloriesGoal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.caloriesGoalIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.caloriesGoalIndex, value);
    }

    /**
     * int read of the activeTimeGoal column.
     */
    @SuppressWarnings("cast")
    public int realmGet$activeTimeGoal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.activeTimeGoalIndex);
    }

    /**
     * Writes the activeTimeGoal column with the shared construction and default handling.
     */
    public void realmSet$activeTimeGoal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.activeTimeGoalIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.activeTimeGoalIndex, value);
    }

    /**
     * The schema stores this byte in an INTEGER column; the (byte) cast keeps the low 8 bits, so a
     * stored 300 would read back as 44 and 200 as -56.
     */
    @SuppressWarnings("cast")
    public byte realmGet$goalReached() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.goalReachedIndex);
    }

    /**
     * The byte sign-extends to long, so (byte) -1 is stored as -1L and the getter's cast returns
     * -1 again; values written here always round-trip.
     */
    public void realmSet$goalReached(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.goalReachedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.goalReachedIndex, value);
    }

    /**
     * Nullable string read of the remarks column.
     */
    @SuppressWarnings("cast")
    public String realmGet$remarks() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remarksIndex);
    }

    /**
     * Same nullable-string pattern as realmSet$cloudRecordID, on the remarks column.
     */
    public void realmSet$remarks(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remarksIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.remarksIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remarksIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.remarksIndex, value);
    }

    /**
     * syncedWithCloud is the one BOOLEAN column, so it uses getBoolean rather than getLong.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$syncedWithCloud() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.syncedWithCloudIndex);
    }

    /**
     * Required boolean column written with setBoolean; under construction it follows the same
     * acceptDefaultValue rule as the other setters.
     */
    public void realmSet$syncedWithCloud(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.syncedWithCloudIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.syncedWithCloudIndex, value);
    }

    // Arguments: name, type, isPrimaryKey, isIndexed, isRequired.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the table this class expects: 27 persisted properties and no computed ones.
        // Order and flags here must agree with StepsColumnInfo and FIELD_NAMES, since all three
        // are built from the same list of names.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Steps", 27, 0);
        // id alone is flagged primary key and indexed. Every STRING property is marked not
        // required, i.e. nullable, and every other property is required, which is why only the
        // string setters have null branches.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("cloudRecordID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdDate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("date", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("steps", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("walkSteps", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("runSteps", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("distance", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("walkDistance", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("runDistance", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("walkDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("runDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("calories", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("hourlySteps", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("hourlyDistance", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("hourlyCalories", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("inZoneTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("outZoneTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("noActivityTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("goal", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("distanceGoal", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("caloriesGoal", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("activeTimeGoal", RealmFieldType.INTEGER, false, false, true);
        // goalReached is a byte in Java but has no byte column type here, so it is stored as
        // INTEGER and narrowed on read.
        builder.addPersistedProperty("goalReached", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("remarks", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("syncedWithCloud", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built once at class initialization; callers share it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves indices against the schemaInfo passed in; the result is what the accessors later
     * read through columnInfo.
     */
    public static StepsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StepsColumnInfo(schemaInfo);
    }

    /**
     * Returns the unmodifiable list, so callers share one instance and cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Applies a JSONObject to a managed Steps. With update true and a matching id the existing row
     * is wrapped and changed; otherwise a new row is created from the id. Only keys present in the
     * JSON are written.
     */
    public static Steps createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Passed to createObjectInternal so no property is excluded from the new object.
        final List<String> excludeFields = Collections.<String> emptyList();
        StepsRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Steps.class);
            // Takes the primary key's column index from the realm's current schema, not from a
            // proxy, since no proxy exists yet.
            long pkColumnIndex = ((StepsColumnInfo) realm.getSchema().getColumnInfo(Steps.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so either
            // case skips the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("id")) {
                // Reads the key as a long for the search; an id of 42 finds the row whose id
                // column holds 42.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false argument turns acceptDefaultValue off, so setter calls made while
                    // this proxy is being constructed cannot overwrite the existing row. The
                    // context is cleared in finally so a failure does not leave this row in the
                    // thread's context for the next construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Steps.class), false, Collections.<String> emptyList());
                    obj = new io.realm.StepsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the id, so a new row must be created.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null id creates the object with a null primary key value.
                    obj = (io.realm.StepsRealmProxy) realm.createObjectInternal(Steps.class, null, true, excludeFields);
                } else {
                    // The id is read with getInt here; the third argument true lets defaults set
                    // during construction reach the new row.
                    obj = (io.realm.StepsRealmProxy) realm.createObjectInternal(Steps.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // A JSON without an "id" key cannot create an object, even when other fields are
                // present.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here each key present in the JSON goes through the proxy's setters after
        // construction has finished, so values are written straight to the row. Keys absent from
        // the JSON leave their column untouched, which on the update path keeps the stored value.
        final StepsRealmProxyInterface objProxy = (StepsRealmProxyInterface) obj;
        if (json.has("cloudRecordID")) {
            if (json.isNull("cloudRecordID")) {
                // Nullable string columns accept an explicit JSON null and clear the column.
                objProxy.realmSet$cloudRecordID(null);
            } else {
                objProxy.realmSet$cloudRecordID((String) json.getString("cloudRecordID"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                objProxy.realmSet$uid(null);
            } else {
                objProxy.realmSet$uid((String) json.getString("uid"));
            }
        }
        if (json.has("createdDate")) {
            if (json.isNull("createdDate")) {
                // Required columns reject an explicit JSON null with IllegalArgumentException
                // instead of storing 0; values applied for earlier keys stay written, since this
                // method does not undo them.
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdDate' to null.");
            } else {
                // getLong converts the JSON number to long; a JSON string that does not parse as a
                // number makes org.json throw JSONException.
                objProxy.realmSet$createdDate((long) json.getLong("createdDate"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            } else {
                objProxy.realmSet$date((long) json.getLong("date"));
            }
        }
        if (json.has("steps")) {
            if (json.isNull("steps")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'steps' to null.");
            } else {
                // getInt narrows a numeric JSON value to int, so 12.7 is stored as 12.
                objProxy.realmSet$steps((int) json.getInt("steps"));
            }
        }
        if (json.has("walkSteps")) {
            if (json.isNull("walkSteps")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'walkSteps' to null.");
            } else {
                objProxy.realmSet$walkSteps((int) json.getInt("walkSteps"));
            }
        }
        if (json.has("runSteps")) {
            if (json.isNull("runSteps")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'runSteps' to null.");
            } else {
                objProxy.realmSet$runSteps((int) json.getInt("runSteps"));
            }
        }
        if (json.has("distance")) {
            if (json.isNull("distance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
            } else {
                objProxy.realmSet$distance((int) json.getInt("distance"));
            }
        }
        if (json.has("walkDistance")) {
            if (json.isNull("walkDistance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'walkDistance' to null.");
            } else {
                objProxy.realmSet$walkDistance((int) json.getInt("walkDistance"));
            }
        }
        if (json.has("runDistance")) {
            if (json.isNull("runDistance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'runDistance' to null.");
            } else {
                objProxy.realmSet$runDistance((int) json.getInt("runDistance"));
            }
        }
        if (json.has("walkDuration")) {
            if (json.isNull("walkDuration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'walkDuration' to null.");
            } else {
                objProxy.realmSet$walkDuration((int) json.getInt("walkDuration"));
            }
        }
        if (json.has("runDuration")) {
            if (json.isNull("runDuration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'runDuration' to null.");
            } else {
                objProxy.realmSet$runDuration((int) json.getInt("runDuration"));
            }
        }
        if (json.has("calories")) {
            if (json.isNull("calories")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'calories' to null.");
            } else {
                objProxy.realmSet$calories((int) json.getInt("calories"));
            }
        }
        if (json.has("hourlySteps")) {
            if (json.isNull("hourlySteps")) {
                objProxy.realmSet$hourlySteps(null);
            } else {
                objProxy.realmSet$hourlySteps((String) json.getString("hourlySteps"));
            }
        }
        if (json.has("hourlyDistance")) {
            if (json.isNull("hourlyDistance")) {
                objProxy.realmSet$hourlyDistance(null);
            } else {
                objProxy.realmSet$hourlyDistance((String) json.getString("hourlyDistance"));
            }
        }
        if (json.has("hourlyCalories")) {
            if (json.isNull("hourlyCalories")) {
                objProxy.realmSet$hourlyCalories(null);
            } else {
                objProxy.realmSet$hourlyCalories((String) json.getString("hourlyCalories"));
            }
        }
        if (json.has("inZoneTime")) {
            if (json.isNull("inZoneTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inZoneTime' to null.");
            } else {
                objProxy.realmSet$inZoneTime((int) json.getInt("inZoneTime"));
            }
        }
        if (json.has("outZoneTime")) {
            if (json.isNull("outZoneTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'outZoneTime' to null.");
            } else {
                objProxy.realmSet$outZoneTime((int) json.getInt("outZoneTime"));
            }
        }
        if (json.has("noActivityTime")) {
            if (json.isNull("noActivityTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'noActivityTime' to null.");
            } else {
                objProxy.realmSet$noActivityTime((int) json.getInt("noActivityTime"));
            }
        }
        if (json.has("goal")) {
            if (json.isNull("goal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goal' to null.");
            } else {
                objProxy.realmSet$goal((int) json.getInt("goal"));
            }
        }
        if (json.has("distanceGoal")) {
            if (json.isNull("distanceGoal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'distanceGoal' to null.");
            } else {
                objProxy.realmSet$distanceGoal((int) json.getInt("distanceGoal"));
            }
        }
        if (json.has("caloriesGoal")) {
            if (json.isNull("caloriesGoal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'caloriesGoal' to null.");
            } else {
                objProxy.realmSet$caloriesGoal((int) json.getInt("caloriesGoal"));
            }
        }
        if (json.has("activeTimeGoal")) {
            if (json.isNull("activeTimeGoal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'activeTimeGoal' to null.");
            } else {
                objProxy.realmSet$activeTimeGoal((int) json.getInt("activeTimeGoal"));
            }
        }
        if (json.has("goalReached")) {
            if (json.isNull("goalReached")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goalReached' to null.");
            } else {
                // The (byte) cast keeps the low 8 bits of the int: 258 becomes 2 and 130 becomes
                // -126.
                objProxy.realmSet$goalReached((byte)json.getInt("goalReached"));
            }
        }
        if (json.has("remarks")) {
            if (json.isNull("remarks")) {
                objProxy.realmSet$remarks(null);
            } else {
                objProxy.realmSet$remarks((String) json.getString("remarks"));
            }
        }
        if (json.has("syncedWithCloud")) {
            if (json.isNull("syncedWithCloud")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncedWithCloud' to null.");
            } else {
                // getBoolean accepts a JSON boolean; anything that is not a boolean or a
                // boolean-like string makes org.json throw JSONException.
                objProxy.realmSet$syncedWithCloud((boolean) json.getBoolean("syncedWithCloud"));
            }
        }
        // The returned object is a managed proxy bound to the created or updated row.
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged Steps and then copies it into the
     * realm. Unlike the JSONObject path it cannot update an existing row and rejects a null id.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Steps createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain Steps collects the values, so the setters called below are Steps's own rather
        // than this class's row-backed ones; nothing reaches the database until copyToRealm.
        final Steps obj = new Steps();
        final StepsRealmProxyInterface objProxy = (StepsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing; the id may not be null here, whereas
                    // the JSONObject path accepts a null id.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                // Recorded only after a non-null id was read; a null id has already thrown above.
                jsonHasPrimaryKey = true;
            } else if (name.equals("cloudRecordID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cloudRecordID(null);
                } else {
                    objProxy.realmSet$cloudRecordID((String) reader.nextString());
                }
            } else if (name.equals("uid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uid(null);
                } else {
                    objProxy.realmSet$uid((String) reader.nextString());
                }
            } else if (name.equals("createdDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdDate' to null.");
                } else {
                    // nextLong accepts a number or a numeric string that fits a long exactly;
                    // otherwise JsonReader throws.
                    objProxy.realmSet$createdDate((long) reader.nextLong());
                }
            } else if (name.equals("date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
                } else {
                    objProxy.realmSet$date((long) reader.nextLong());
                }
            } else if (name.equals("steps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'steps' to null.");
                } else {
                    // JsonReader.nextInt throws NumberFormatException for a value that is not an
                    // exact int, e.g. 12.5, so this path does not truncate the way the JSONObject
                    // path does.
                    objProxy.realmSet$steps((int) reader.nextInt());
                }
            } else if (name.equals("walkSteps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'walkSteps' to null.");
                } else {
                    objProxy.realmSet$walkSteps((int) reader.nextInt());
                }
            } else if (name.equals("runSteps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'runSteps' to null.");
                } else {
                    objProxy.realmSet$runSteps((int) reader.nextInt());
                }
            } else if (name.equals("distance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
                } else {
                    objProxy.realmSet$distance((int) reader.nextInt());
                }
            } else if (name.equals("walkDistance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'walkDistance' to null.");
                } else {
                    objProxy.realmSet$walkDistance((int) reader.nextInt());
                }
            } else if (name.equals("runDistance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'runDistance' to null.");
                } else {
                    objProxy.realmSet$runDistance((int) reader.nextInt());
                }
            } else if (name.equals("walkDuration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'walkDuration' to null.");
                } else {
                    objProxy.realmSet$walkDuration((int) reader.nextInt());
                }
            } else if (name.equals("runDuration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'runDuration' to null.");
                } else {
                    objProxy.realmSet$runDuration((int) reader.nextInt());
                }
            } else if (name.equals("calories")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'calories' to null.");
                } else {
                    objProxy.realmSet$calories((int) reader.nextInt());
                }
            } else if (name.equals("hourlySteps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hourlySteps(null);
                } else {
                    objProxy.realmSet$hourlySteps((String) reader.nextString());
                }
            } else if (name.equals("hourlyDistance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hourlyDistance(null);
                } else {
                    objProxy.realmSet$hourlyDistance((String) reader.nextString());
                }
            } else if (name.equals("hourlyCalories")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hourlyCalories(null);
                } else {
                    objProxy.realmSet$hourlyCalories((String) reader.nextString());
                }
            } else if (name.equals("inZoneTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inZoneTime' to null.");
                } else {
                    objProxy.realmSet$inZoneTime((int) reader.nextInt());
                }
            } else if (name.equals("outZoneTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'outZoneTime' to null.");
                } else {
                    objProxy.realmSet$outZoneTime((int) reader.nextInt());
                }
            } else if (name.equals("noActivityTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'noActivityTime' to null.");
                } else {
                    objProxy.realmSet$noActivityTime((int) reader.nextInt());
                }
            } else if (name.equals("goal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'goal' to null.");
                } else {
                    objProxy.realmSet$goal((int) reader.nextInt());
                }
            } else if (name.equals("distanceGoal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'distanceGoal' to null.");
                } else {
                    objProxy.realmSet$distanceGoal((int) reader.nextInt());
                }
            } else if (name.equals("caloriesGoal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'caloriesGoal' to null.");
                } else {
                    objProxy.realmSet$caloriesGoal((int) reader.nextInt());
                }
            } else if (name.equals("activeTimeGoal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'activeTimeGoal' to null.");
                } else {
                    objProxy.realmSet$activeTimeGoal((int) reader.nextInt());
                }
            } else if (name.equals("goalReached")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'goalReached' to null.");
                } else {
                    // nextInt reads the full int and the (byte) cast then keeps the low 8 bits,
                    // e.g. 258 becomes 2.
                    objProxy.realmSet$goalReached((byte) reader.nextInt());
                }
            } else if (name.equals("remarks")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$remarks(null);
                } else {
                    objProxy.realmSet$remarks((String) reader.nextString());
                }
            } else if (name.equals("syncedWithCloud")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'syncedWithCloud' to null.");
                } else {
                    objProxy.realmSet$syncedWithCloud((boolean) reader.nextBoolean());
                }
            } else {
                // Names that match no property are skipped along with their whole value, including
                // nested objects or arrays.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for the caller.
        reader.endObject();
        // Checked only after the whole object is read, so a missing id is reported after every
        // other field has been parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates the managed row; the unmanaged obj is not itself attached, and the
        // result is a different object.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns a Steps into a managed one in this realm, reusing an existing row with the same id
     * when update is true. Managed objects from this same realm file are returned as they are.
     */
    public static Steps copyOrUpdate(Realm realm, Steps object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // A RealmObjectProxy with a non-null realm is already managed; an unmanaged Steps is
            // not a proxy and skips this block entirely.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm realm$realm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread's realm is rejected before any copying
                // starts.
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives here; a managed object from a
                // different file falls through and is copied.
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results within one operation, so a source
        // already handled returns its earlier result instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Steps) cachedRealmObject;
        }

        Steps realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Steps.class);
            long pkColumnIndex = ((StepsColumnInfo) realm.getSchema().getColumnInfo(Steps.class)).idIndex;
            // Searches by the source's id; a match means the existing row is updated instead of a
            // new one being created.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((StepsRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue false here too, so construction of the wrapping proxy
                    // cannot overwrite the stored row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Steps.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.StepsRealmProxy();
                    // Recorded under the source object before update runs, so later calls in the
                    // same operation with that source reuse this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // With no matching row, canUpdate was cleared and the object is created through copy,
        // still passing the caller's update flag.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id and copies the other 26 properties through the
     * proxy setters. Returns the cached result if this source was already copied in the current
     * operation.
     */
    public static Steps copy(Realm realm, Steps newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Steps) cachedRealmObject;
        }

        // acceptDefaultValue is false, so setter calls made while the proxy is under construction
        // are dropped and only the values copied below reach the row.
        Steps realmObject = realm.createObjectInternal(Steps.class, ((StepsRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached before the fields are copied, so the entry exists even while the copy is in
        // progress.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        StepsRealmProxyInterface realmObjectSource = (StepsRealmProxyInterface) newObject;
        StepsRealmProxyInterface realmObjectCopy = (StepsRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$cloudRecordID(realmObjectSource.realmGet$cloudRecordID());
        realmObjectCopy.realmSet$uid(realmObjectSource.realmGet$uid());
        realmObjectCopy.realmSet$createdDate(realmObjectSource.realmGet$createdDate());
        realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectCopy.realmSet$steps(realmObjectSource.realmGet$steps());
        realmObjectCopy.realmSet$walkSteps(realmObjectSource.realmGet$walkSteps());
        realmObjectCopy.realmSet$runSteps(realmObjectSource.realmGet$runSteps());
        realmObjectCopy.realmSet$distance(realmObjectSource.realmGet$distance());
        realmObjectCopy.realmSet$walkDistance(realmObjectSource.realmGet$walkDistance());
        realmObjectCopy.realmSet$runDistance(realmObjectSource.realmGet$runDistance());
        realmObjectCopy.realmSet$walkDuration(realmObjectSource.realmGet$walkDuration());
        realmObjectCopy.realmSet$runDuration(realmObjectSource.realmGet$runDuration());
        realmObjectCopy.realmSet$calories(realmObjectSource.realmGet$calories());
        realmObjectCopy.realmSet$hourlySteps(realmObjectSource.realmGet$hourlySteps());
        realmObjectCopy.realmSet$hourlyDistance(realmObjectSource.realmGet$hourlyDistance());
        realmObjectCopy.realmSet$hourlyCalories(realmObjectSource.realmGet$hourlyCalories());
        realmObjectCopy.realmSet$inZoneTime(realmObjectSource.realmGet$inZoneTime());
        realmObjectCopy.realmSet$outZoneTime(realmObjectSource.realmGet$outZoneTime());
        realmObjectCopy.realmSet$noActivityTime(realmObjectSource.realmGet$noActivityTime());
        realmObjectCopy.realmSet$goal(realmObjectSource.realmGet$goal());
        realmObjectCopy.realmSet$distanceGoal(realmObjectSource.realmGet$distanceGoal());
        realmObjectCopy.realmSet$caloriesGoal(realmObjectSource.realmGet$caloriesGoal());
        realmObjectCopy.realmSet$activeTimeGoal(realmObjectSource.realmGet$activeTimeGoal());
        realmObjectCopy.realmSet$goalReached(realmObjectSource.realmGet$goalReached());
        realmObjectCopy.realmSet$remarks(realmObjectSource.realmGet$remarks());
        realmObjectCopy.realmSet$syncedWithCloud(realmObjectSource.realmGet$syncedWithCloud());
        return realmObject;
    }

    /**
     * Writes one object through native table calls without creating a proxy and returns its row
     * index. An id already present throws instead of overwriting.
     */
    public static long insert(Realm realm, Steps object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // A managed object from this same realm file is already stored, so its row index is
            // returned without writing anything.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Steps.class);
        long tableNativePtr = table.getNativePtr();
        StepsColumnInfo columnInfo = (StepsColumnInfo) realm.getSchema().getColumnInfo(Steps.class);
        long pkColumnIndex = columnInfo.idIndex;
        StepsRealmProxyInterface object_with_primary_key = (StepsRealmProxyInterface) object;
        Object primaryKeyValue = object_with_primary_key.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            // nativeFindFirstInt searches the primary-key column for the object's id.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StepsRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((StepsRealmProxyInterface) object).realmGet$id());
        } else {
            // An existing row with this id aborts the insert; use insertOrUpdate to overwrite.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row for this object so the batch variant can skip it if it appears again.
        cache.put(object, rowIndex);
        String realmGet$cloudRecordID = ((StepsRealmProxyInterface) object).realmGet$cloudRecordID();
        // Null strings are skipped rather than written as null because the row has just been
        // created.
        if (realmGet$cloudRecordID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cloudRecordIDIndex, rowIndex, realmGet$cloudRecordID, false);
        }
        String realmGet$uid = ((StepsRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        }
        // Required numeric columns are written unconditionally; the trailing false marks them as
        // explicit values, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.createdDateIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$createdDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$steps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.walkStepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkSteps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.runStepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runSteps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$distance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.walkDistanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkDistance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.runDistanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runDistance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.walkDurationIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.runDurationIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.caloriesIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$calories(), false);
        String realmGet$hourlySteps = ((StepsRealmProxyInterface) object).realmGet$hourlySteps();
        if (realmGet$hourlySteps != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hourlyStepsIndex, rowIndex, realmGet$hourlySteps, false);
        }
        String realmGet$hourlyDistance = ((StepsRealmProxyInterface) object).realmGet$hourlyDistance();
        if (realmGet$hourlyDistance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hourlyDistanceIndex, rowIndex, realmGet$hourlyDistance, false);
        }
        String realmGet$hourlyCalories = ((StepsRealmProxyInterface) object).realmGet$hourlyCalories();
        if (realmGet$hourlyCalories != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hourlyCaloriesIndex, rowIndex, realmGet$hourlyCalories, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.inZoneTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$inZoneTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.outZoneTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$outZoneTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.noActivityTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$noActivityTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.goalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$goal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.distanceGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$distanceGoal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.caloriesGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$caloriesGoal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.activeTimeGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$activeTimeGoal(), false);
        // The byte widens to long with its sign kept, matching what realmSet$goalReached stores.
        Table.nativeSetLong(tableNativePtr, columnInfo.goalReachedIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$goalReached(), false);
        String realmGet$remarks = ((StepsRealmProxyInterface) object).realmGet$remarks();
        if (realmGet$remarks != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarksIndex, rowIndex, realmGet$remarks, false);
        }
        // The boolean column has its own native setter rather than being written as a long.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.syncedWithCloudIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$syncedWithCloud(), false);
        return rowIndex;
    }

    /**
     * Same per-object logic as the single-object insert, but the table, native pointer and column
     * info are looked up once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Steps.class);
        long tableNativePtr = table.getNativePtr();
        StepsColumnInfo columnInfo = (StepsColumnInfo) realm.getSchema().getColumnInfo(Steps.class);
        long pkColumnIndex = columnInfo.idIndex;
        Steps object = null;
        while (objects.hasNext()) {
            object = (Steps) objects.next();
            // Objects already in the cache are skipped, so the same instance appearing twice is
            // written once and does not trip the duplicate-key check.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    // A managed object from this realm file is cached with its existing row index
                    // and not rewritten.
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                Object primaryKeyValue = ((StepsRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StepsRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((StepsRealmProxyInterface) object).realmGet$id());
                } else {
                    // A different object whose id is already stored aborts the batch; rows written
                    // for earlier objects in this call stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$cloudRecordID = ((StepsRealmProxyInterface) object).realmGet$cloudRecordID();
                if (realmGet$cloudRecordID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cloudRecordIDIndex, rowIndex, realmGet$cloudRecordID, false);
                }
                String realmGet$uid = ((StepsRealmProxyInterface) object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdDateIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$createdDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$date(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$steps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.walkStepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkSteps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.runStepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runSteps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$distance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.walkDistanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkDistance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.runDistanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runDistance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.walkDurationIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.runDurationIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.caloriesIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$calories(), false);
                String realmGet$hourlySteps = ((StepsRealmProxyInterface) object).realmGet$hourlySteps();
                if (realmGet$hourlySteps != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hourlyStepsIndex, rowIndex, realmGet$hourlySteps, false);
                }
                String realmGet$hourlyDistance = ((StepsRealmProxyInterface) object).realmGet$hourlyDistance();
                if (realmGet$hourlyDistance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hourlyDistanceIndex, rowIndex, realmGet$hourlyDistance, false);
                }
                String realmGet$hourlyCalories = ((StepsRealmProxyInterface) object).realmGet$hourlyCalories();
                if (realmGet$hourlyCalories != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hourlyCaloriesIndex, rowIndex, realmGet$hourlyCalories, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.inZoneTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$inZoneTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.outZoneTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$outZoneTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.noActivityTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$noActivityTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.goalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$goal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.distanceGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$distanceGoal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.caloriesGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$caloriesGoal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.activeTimeGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$activeTimeGoal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.goalReachedIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$goalReached(), false);
                String realmGet$remarks = ((StepsRealmProxyInterface) object).realmGet$remarks();
                if (realmGet$remarks != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remarksIndex, rowIndex, realmGet$remarks, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.syncedWithCloudIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$syncedWithCloud(), false);
            }
        }
    }

    /**
     * Like insert, but a matching id reuses the existing row instead of throwing, and every column
     * is overwritten from the object.
     */
    public static long insertOrUpdate(Realm realm, Steps object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Steps.class);
        long tableNativePtr = table.getNativePtr();
        StepsColumnInfo columnInfo = (StepsColumnInfo) realm.getSchema().getColumnInfo(Steps.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((StepsRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StepsRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; a found row is reused as is.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((StepsRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$cloudRecordID = ((StepsRealmProxyInterface) object).realmGet$cloudRecordID();
        if (realmGet$cloudRecordID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cloudRecordIDIndex, rowIndex, realmGet$cloudRecordID, false);
        } else {
            // Unlike insert, a null string is written as null because the reused row may still
            // hold an older value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.cloudRecordIDIndex, rowIndex, false);
        }
        String realmGet$uid = ((StepsRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdDateIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$createdDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$steps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.walkStepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkSteps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.runStepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runSteps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$distance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.walkDistanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkDistance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.runDistanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runDistance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.walkDurationIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.runDurationIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.caloriesIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$calories(), false);
        String realmGet$hourlySteps = ((StepsRealmProxyInterface) object).realmGet$hourlySteps();
        if (realmGet$hourlySteps != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hourlyStepsIndex, rowIndex, realmGet$hourlySteps, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hourlyStepsIndex, rowIndex, false);
        }
        String realmGet$hourlyDistance = ((StepsRealmProxyInterface) object).realmGet$hourlyDistance();
        if (realmGet$hourlyDistance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hourlyDistanceIndex, rowIndex, realmGet$hourlyDistance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hourlyDistanceIndex, rowIndex, false);
        }
        String realmGet$hourlyCalories = ((StepsRealmProxyInterface) object).realmGet$hourlyCalories();
        if (realmGet$hourlyCalories != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hourlyCaloriesIndex, rowIndex, realmGet$hourlyCalories, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hourlyCaloriesIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.inZoneTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$inZoneTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.outZoneTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$outZoneTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.noActivityTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$noActivityTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.goalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$goal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.distanceGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$distanceGoal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.caloriesGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$caloriesGoal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.activeTimeGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$activeTimeGoal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.goalReachedIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$goalReached(), false);
        String realmGet$remarks = ((StepsRealmProxyInterface) object).realmGet$remarks();
        if (realmGet$remarks != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarksIndex, rowIndex, realmGet$remarks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarksIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.syncedWithCloudIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$syncedWithCloud(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate; table lookups are done once, and objects already in the cache
     * are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Steps.class);
        long tableNativePtr = table.getNativePtr();
        StepsColumnInfo columnInfo = (StepsColumnInfo) realm.getSchema().getColumnInfo(Steps.class);
        long pkColumnIndex = columnInfo.idIndex;
        Steps object = null;
        while (objects.hasNext()) {
            object = (Steps) objects.next();
            // Skips objects handled earlier in this call or by the caller, so a repeated instance
            // is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                Object primaryKeyValue = ((StepsRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StepsRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A duplicate id is not an error here; the row found is overwritten below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((StepsRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$cloudRecordID = ((StepsRealmProxyInterface) object).realmGet$cloudRecordID();
                if (realmGet$cloudRecordID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cloudRecordIDIndex, rowIndex, realmGet$cloudRecordID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cloudRecordIDIndex, rowIndex, false);
                }
                String realmGet$uid = ((StepsRealmProxyInterface) object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdDateIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$createdDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$date(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$steps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.walkStepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkSteps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.runStepsIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runSteps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$distance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.walkDistanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkDistance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.runDistanceIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runDistance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.walkDurationIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$walkDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.runDurationIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$runDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.caloriesIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$calories(), false);
                String realmGet$hourlySteps = ((StepsRealmProxyInterface) object).realmGet$hourlySteps();
                if (realmGet$hourlySteps != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hourlyStepsIndex, rowIndex, realmGet$hourlySteps, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hourlyStepsIndex, rowIndex, false);
                }
                String realmGet$hourlyDistance = ((StepsRealmProxyInterface) object).realmGet$hourlyDistance();
                if (realmGet$hourlyDistance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hourlyDistanceIndex, rowIndex, realmGet$hourlyDistance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hourlyDistanceIndex, rowIndex, false);
                }
                String realmGet$hourlyCalories = ((StepsRealmProxyInterface) object).realmGet$hourlyCalories();
                if (realmGet$hourlyCalories != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hourlyCaloriesIndex, rowIndex, realmGet$hourlyCalories, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hourlyCaloriesIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.inZoneTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$inZoneTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.outZoneTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$outZoneTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.noActivityTimeIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$noActivityTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.goalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$goal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.distanceGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$distanceGoal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.caloriesGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$caloriesGoal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.activeTimeGoalIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$activeTimeGoal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.goalReachedIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$goalReached(), false);
                String realmGet$remarks = ((StepsRealmProxyInterface) object).realmGet$remarks();
                if (realmGet$remarks != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remarksIndex, rowIndex, realmGet$remarks, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remarksIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.syncedWithCloudIndex, rowIndex, ((StepsRealmProxyInterface) object).realmGet$syncedWithCloud(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Steps holding the row's values. Returns null when realmObject is null or
     * currentDepth exceeds maxDepth: with maxDepth 0, depth 0 is copied and depth 1 returns null.
     * Steps has no reference fields, so the depth test at the top is the only one that matters.
     */
    public static Steps createDetachedCopy(Steps realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each source to its copy and the smallest depth at which it was met.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Steps unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Steps();
            // First visit: the copy is registered before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // E.g. cached at depth 1 and met again at depth 2: 2 >= 1, so the existing copy is
                // returned untouched.
                return (Steps)cachedObject.object;
            }
            // E.g. cached at depth 1 and met now at depth 0: the same copy is refilled and
            // minDepth drops to 0.
            unmanagedObject = (Steps)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        StepsRealmProxyInterface unmanagedCopy =(StepsRealmProxyInterface) unmanagedObject;
        StepsRealmProxyInterface realmSource = (StepsRealmProxyInterface) realmObject;
        // The id is copied here, unlike in copy and update, because the target is a plain Steps
        // that has no row key yet.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$cloudRecordID(realmSource.realmGet$cloudRecordID());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$createdDate(realmSource.realmGet$createdDate());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$steps(realmSource.realmGet$steps());
        unmanagedCopy.realmSet$walkSteps(realmSource.realmGet$walkSteps());
        unmanagedCopy.realmSet$runSteps(realmSource.realmGet$runSteps());
        unmanagedCopy.realmSet$distance(realmSource.realmGet$distance());
        unmanagedCopy.realmSet$walkDistance(realmSource.realmGet$walkDistance());
        unmanagedCopy.realmSet$runDistance(realmSource.realmGet$runDistance());
        unmanagedCopy.realmSet$walkDuration(realmSource.realmGet$walkDuration());
        unmanagedCopy.realmSet$runDuration(realmSource.realmGet$runDuration());
        unmanagedCopy.realmSet$calories(realmSource.realmGet$calories());
        unmanagedCopy.realmSet$hourlySteps(realmSource.realmGet$hourlySteps());
        unmanagedCopy.realmSet$hourlyDistance(realmSource.realmGet$hourlyDistance());
        unmanagedCopy.realmSet$hourlyCalories(realmSource.realmGet$hourlyCalories());
        unmanagedCopy.realmSet$inZoneTime(realmSource.realmGet$inZoneTime());
        unmanagedCopy.realmSet$outZoneTime(realmSource.realmGet$outZoneTime());
        unmanagedCopy.realmSet$noActivityTime(realmSource.realmGet$noActivityTime());
        unmanagedCopy.realmSet$goal(realmSource.realmGet$goal());
        unmanagedCopy.realmSet$distanceGoal(realmSource.realmGet$distanceGoal());
        unmanagedCopy.realmSet$caloriesGoal(realmSource.realmGet$caloriesGoal());
        unmanagedCopy.realmSet$activeTimeGoal(realmSource.realmGet$activeTimeGoal());
        unmanagedCopy.realmSet$goalReached(realmSource.realmGet$goalReached());
        unmanagedCopy.realmSet$remarks(realmSource.realmGet$remarks());
        unmanagedCopy.realmSet$syncedWithCloud(realmSource.realmGet$syncedWithCloud());
        return unmanagedObject;
    }

    /**
     * Copies every property except the key from newObject onto the managed realmObject and returns
     * that same managed object.
     */
    static Steps update(Realm realm, Steps realmObject, Steps newObject, Map<RealmModel, RealmObjectProxy> cache) {
        StepsRealmProxyInterface realmObjectTarget = (StepsRealmProxyInterface) realmObject;
        StepsRealmProxyInterface realmObjectSource = (StepsRealmProxyInterface) newObject;
        // id is skipped: the target row was found by that id, and its setter throws on a finished
        // proxy.
        realmObjectTarget.realmSet$cloudRecordID(realmObjectSource.realmGet$cloudRecordID());
        realmObjectTarget.realmSet$uid(realmObjectSource.realmGet$uid());
        realmObjectTarget.realmSet$createdDate(realmObjectSource.realmGet$createdDate());
        realmObjectTarget.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectTarget.realmSet$steps(realmObjectSource.realmGet$steps());
        realmObjectTarget.realmSet$walkSteps(realmObjectSource.realmGet$walkSteps());
        realmObjectTarget.realmSet$runSteps(realmObjectSource.realmGet$runSteps());
        realmObjectTarget.realmSet$distance(realmObjectSource.realmGet$distance());
        realmObjectTarget.realmSet$walkDistance(realmObjectSource.realmGet$walkDistance());
        realmObjectTarget.realmSet$runDistance(realmObjectSource.realmGet$runDistance());
        realmObjectTarget.realmSet$walkDuration(realmObjectSource.realmGet$walkDuration());
        realmObjectTarget.realmSet$runDuration(realmObjectSource.realmGet$runDuration());
        realmObjectTarget.realmSet$calories(realmObjectSource.realmGet$calories());
        realmObjectTarget.realmSet$hourlySteps(realmObjectSource.realmGet$hourlySteps());
        realmObjectTarget.realmSet$hourlyDistance(realmObjectSource.realmGet$hourlyDistance());
        realmObjectTarget.realmSet$hourlyCalories(realmObjectSource.realmGet$hourlyCalories());
        realmObjectTarget.realmSet$inZoneTime(realmObjectSource.realmGet$inZoneTime());
        realmObjectTarget.realmSet$outZoneTime(realmObjectSource.realmGet$outZoneTime());
        realmObjectTarget.realmSet$noActivityTime(realmObjectSource.realmGet$noActivityTime());
        realmObjectTarget.realmSet$goal(realmObjectSource.realmGet$goal());
        realmObjectTarget.realmSet$distanceGoal(realmObjectSource.realmGet$distanceGoal());
        realmObjectTarget.realmSet$caloriesGoal(realmObjectSource.realmGet$caloriesGoal());
        realmObjectTarget.realmSet$activeTimeGoal(realmObjectSource.realmGet$activeTimeGoal());
        realmObjectTarget.realmSet$goalReached(realmObjectSource.realmGet$goalReached());
        realmObjectTarget.realmSet$remarks(realmObjectSource.realmGet$remarks());
        realmObjectTarget.realmSet$syncedWithCloud(realmObjectSource.realmGet$syncedWithCloud());
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes identity in the database (realm path, table name, row index) rather than field
     * values, consistent with equals; two proxies for the same row hash alike though they are
     * different Java objects.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int; row index 5 has zero upper bits and contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share realm path, table name and row index; field values are
     * not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means a plain Steps, or any other class, never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        StepsRealmProxy aSteps = (StepsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSteps.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: both null counts as equal, one null as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSteps.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm and table but a different row index means different objects.
        if (proxyState.getRow$realm().getIndex() != aSteps.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the model's simple class name, which matches the table name used by the schema in
     * this class.
     */
    public static String getSimpleClassName() {
        return "Steps";
    }
}
