/*
 * Realm migration that upgrades an older on-disk schema one step at a time: each block runs when
 * oldVersion is below its threshold (at or below, from version 10 on), so a realm several versions
 * behind passes through every later block in order within one migrate call. The blocks rename,
 * add, remove and re-key fields on the User, Sleep, Steps, Solar, goal, TimeZone and City classes.
 * Later blocks rely on the schema that earlier blocks produce, so the order of the blocks must be
 * kept. The newVersion argument is not read.
 */
package com.zenderel.lunar.database;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class Migration implements RealmMigration {


    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        if(oldVersion < 2)
        {
            //version 1 --> 2
            schema.get("User").renameField("userID","uid");
            // The same rename is applied to all four classes; Solar's old field name differs only
            // in case.
            schema.get("Sleep").renameField("userID","uid");
            schema.get("Solar").renameField("userId","uid");
            schema.get("Steps").renameField("userID","uid");

            schema.get("User").removeField("isConnectValidic");
            schema.get("User").removeField("validicUserToken");
            schema.get("User").removeField("validicUserID");
        }

        if (oldVersion < 3) {
            //Version 2 --> 3
            //Add field
            schema.get("Steps").addField("syncedWithCloud",Boolean.class);
            // setRequired makes the newly added Boolean field non-nullable.
            schema.get("Steps").setRequired("syncedWithCloud", true);

            schema.get("Sleep").addField("syncedWithCloud", Boolean.class);
            schema.get("Sleep").setRequired("syncedWithCloud", true);
        }

        if (oldVersion < 4) {
            //Version 3 --> 4
            //rename
            schema.rename("LedLampDAO", "LedLamp");

            //Add primekey
            schema.get("SleepGoal").addField("id", Integer.class);
            // The primary key moves to the new id field: the old key is removed, id becomes the
            // key and is made required, and the old key field is then dropped below.
            schema.get("SleepGoal").removePrimaryKey();
            schema.get("SleepGoal").addPrimaryKey("id");
            schema.get("SleepGoal").setRequired("id", true);

            schema.get("SleepGoal").removeField("sleepGoalId");

            schema.get("SolarGoal").addField("id", Integer.class);
            schema.get("SolarGoal").removePrimaryKey();
            schema.get("SolarGoal").addPrimaryKey("id");
            schema.get("SolarGoal").setRequired("id", true);

            schema.get("SolarGoal").removeField("solarGoalId");

            schema.get("StepsGoal").addIndex("id");
            schema.get("StepsGoal").addPrimaryKey("id");
            schema.get("User").addPrimaryKey("id");

            // This field is removed again by the version 5 block, so a realm migrated from below 4
            // gains and loses it in the same run.
            schema.get("User").addField("test",Boolean.class);
            schema.get("User").setRequired("test",true);
        }

        if (oldVersion < 5){
            //Version 4 --> 5
            schema.get("User").removeField("test");
        }

        if (oldVersion < 6){
            //Version 5 --> 6

            //New TimeZone object
            schema.create("TimeZone");
            // The id is created as a required primary key, but the next two lines remove its index
            // and key, so TimeZone ends this block without a primary key; the version 8 block adds
            // one when it is missing.
            schema.get("TimeZone").addField("id", Integer.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED);
            schema.get("TimeZone").removeIndex("id");
            schema.get("TimeZone").removePrimaryKey();
            schema.get("TimeZone").addField("name", String.class);
            schema.get("TimeZone").addField("gmt", String.class);
            schema.get("TimeZone").addField("gmtTimeOffset", Short.class);
            schema.get("TimeZone").setRequired("gmtTimeOffset", true);
            schema.get("TimeZone").addField("stdName", String.class);
            schema.get("TimeZone").addField("dstMonthStart", Short.class);
            schema.get("TimeZone").setRequired("dstMonthStart", true);
            schema.get("TimeZone").addField("dstDayInMonthStart", Short.class);
            schema.get("TimeZone").setRequired("dstDayInMonthStart", true);
            schema.get("TimeZone").addField("dstTimeStart", String.class);
            schema.get("TimeZone").addField("dstName", String.class);
            schema.get("TimeZone").addField("dstTimeOffset", Short.class);
            schema.get("TimeZone").setRequired("dstTimeOffset", true);
            schema.get("TimeZone").addField("dstMonthEnd", Short.class);
            schema.get("TimeZone").setRequired("dstMonthEnd", true);
            schema.get("TimeZone").addField("dstDayInMonthEnd", Short.class);
            schema.get("TimeZone").setRequired("dstDayInMonthEnd", true);
            schema.get("TimeZone").addField("dstTimeEnd", String.class);

            //New City object
            schema.create("City");
            schema.get("City").addField("id", Integer.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED);
            schema.get("City").addField("name", String.class);
            schema.get("City").addField("country", String.class);
            schema.get("City").addField("lat", Double.class);
            schema.get("City").setRequired("lat", true);
            schema.get("City").addField("lng", Double.class);
            schema.get("City").setRequired("lng", true);
            schema.get("City").addField("timezone_id", Integer.class);
            schema.get("City").setRequired("timezone_id", true);
            schema.get("City").addField("selected", Boolean.class);
            schema.get("City").setRequired("selected", true);
            // Links each City to a TimeZone object alongside the plain integer timezone_id, which
            // is why TimeZone has to be created first.
            schema.get("City").addRealmObjectField("timezoneRef", schema.get("TimeZone"));

        }

        // Changing uid's type is done by removing the field and re-adding it, so stored Solar uid
        // values are discarded and the new String field starts out empty.
        if (oldVersion < 7){
            //Version 6 --> 7
            //changing type to String
            schema.get("Solar").removeField("uid");

            //re-creating field
            schema.get("Solar").addField("uid",String.class);

            //new fields in User
            schema.get("User").addField("facebook", String.class);
            schema.get("User").addField("jwtId",String.class);
            schema.get("User").addField("jwtToken",String.class);
            schema.get("User").removeField("userToken");
        }

        if (oldVersion < 8) {
            //ensures primary key
            if (!schema.get("TimeZone").isPrimaryKey("id")) {
                schema.get("TimeZone").addPrimaryKey("id");
            }
        }

        // Each rename is guarded by hasField, so the block tolerates a TimeZone class that already
        // carries the new names.
        if (oldVersion < 9) {
            //Rename TimeZone columns where still present
            if (schema.get("TimeZone").hasField("dstDayInMonthStart")) {
                schema.get("TimeZone").renameField("dstDayInMonthStart", "dayInMonthStart");
            }
            if (schema.get("TimeZone").hasField("dstDayInMonthEnd")) {
                schema.get("TimeZone").renameField("dstDayInMonthEnd", "dayInMonthEnd");
            }
            if (schema.get("TimeZone").hasField("gmtTimeOffset")) {
                schema.get("TimeZone").renameField("gmtTimeOffset", "offset");
            }
        }

        // From here the checks use <=, so a realm already at the threshold version runs the block
        // again; a field is added only where it is missing. Primitive long and boolean fields are
        // non-null without setRequired.
        if (oldVersion <= 10) {
            //Adding User table fields
            if(!schema.get("User").hasField("lastActive")){
                schema.get("User").addField("lastActive",long.class);
            }
            if(!schema.get("User").hasField("termsPrivacy")){
                schema.get("User").addField("termsPrivacy",boolean.class);
            }
            if(!schema.get("User").hasField("acceptedTerms")){
                schema.get("User").addField("acceptedTerms",long.class);
            }
        }
        // Versions 11 to 14 have no block of their own; a realm at any version up to 14 runs this
        // check.
        if(oldVersion<=14){
            //Checks solar table for new sync field, adds if missing
            if(!schema.get("Solar").hasField("syncedWithCloud")){
                schema.get("Solar").addField("syncedWithCloud", boolean.class);
            }
        }
        if(oldVersion<=15){
            //Adding City fields
            if(!schema.get("City").hasField("hantName")){
                schema.get("City").addField("hantName",String.class);
            }
            if(!schema.get("City").hasField("hansName")){
                schema.get("City").addField("hansName",String.class);
            }
        }
        // lastSelected is added as a nullable Date, unlike the primitive fields above.
        if(oldVersion<=16){
            //Adding City fields
            if(!schema.get("City").hasField("hantCountryName")){
                schema.get("City").addField("hantCountryName",String.class);
            }
            if(!schema.get("City").hasField("hansCountryName")){
                schema.get("City").addField("hansCountryName",String.class);
            }
            if(!schema.get("City").hasField("lastSelected")){
                schema.get("City").addField("lastSelected",Date.class);
            }
        }
        // Changing a type takes four steps: add a double column, copy each row's int into it (175
        // becomes 175.0), remove the int column, then rename the new column to the old name.
        if(oldVersion<=17){
            // Change profile height & weight to double values instead of int
            schema.get("User")
                    .addField("new_height", double.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // getInt still works here because removeField runs only after
                            // transform has visited every row.
                            obj.setDouble("new_height", obj.getInt("height"));
                        }
                    })
                    .removeField("height")
                    .renameField("new_height", "height");
            // Same add, copy, remove and rename steps for weight.
            schema.get("User")
                    .addField("new_weight", double.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setDouble("new_weight", obj.getInt("weight"));
                        }
                    })
                    .removeField("weight")
                    .renameField("new_weight", "weight");
            // Removing age discards its stored values for every User row.
            schema.get("User")
                    .removeField("age");
        }
    }
}
