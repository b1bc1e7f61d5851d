/*
 * Supplies the create, drop, open, pre-migrate and validate steps that Room's open helper calls on
 * a database, choosing between two fixed schemas by a number fixed at construction. Every method
 * except onPostMigrate switches on that number, and the seven WorkManager-side tables and the
 * app's eight tables never mix within one call. createAllTables writes the tables plus a
 * room_master_table row, and onValidateSchema rebuilds the expected shape of each table and
 * compares it with what TableInfo.read finds on disk. The drop, create and open hooks cast the
 * stored database object to its concrete type and walk its callback lists, so the object and the
 * number must agree.
 */
package app.database.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import roomutil.Column;
import roomutil.ForeignKey;
import roomutil.Index;
import roomutil.TableInfo;
import sqlitedb.SupportSQLiteDatabase;
import sqliteframework.FrameworkSQLiteDatabase;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB_Impl;

/**
 * Open-helper delegate shared by two databases: variant 0 handles WorkManager's database,
 * any other variant handles the app's RoomDB. It creates, drops and validates the schema
 * of the selected database and notifies its callbacks.
 */
public final class SchemaOpenCallback extends RoomOpenHelper.Delegate {

    /**
     * Only 0 is tested for. Any other value, such as 1, 2 or -5, takes the default branch of every
     * switch, so there are exactly two behaviours.
     */
    public final int variant;
    /**
     * The drop, create and open hooks cast this to WorkDatabase_Impl when variant is 0 and to
     * RoomDB_Impl otherwise. createAllTables, onPreMigrate and onValidateSchema never read it.
     */
    public final RoomDatabase database;

    /**
     * The variant selects which database's schema this delegate serves.
     */
    public SchemaOpenCallback(RoomDatabase database, int version, int variant) {
        // The schema version goes to the Delegate base unchanged, and nothing here checks it
        // against the variant.
        super(version);
        // Neither argument is checked here. A database whose type does not suit the variant
        // surfaces only later, as a ClassCastException inside a hook.
        this.variant = variant;
        this.database = database;
    }

    /**
     * Uses CREATE ... IF NOT EXISTS throughout, so tables that already exist are skipped rather
     * than failing. A pre-existing table with different columns is left as it is, and only
     * onValidateSchema would notice the difference.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase sqLiteDatabase) {
        // Requires the framework-backed implementation. Any other SupportSQLiteDatabase throws
        // ClassCastException before a single statement runs.
        FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) sqLiteDatabase;
        switch (this.variant) {
            case 0:
                // Dependency is created before the WorkSpec table it references. SQLite resolves a
                // foreign-key parent only when rows change, not at CREATE TABLE time, so this
                // order is accepted. The composite primary key makes a repeated (work_spec_id,
                // prerequisite_id) pair a constraint violation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // These two single-column indexes cover each side of the pair. onValidateSchema
                // expects exactly these index names, so renaming one here alone fails validation.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // WorkSpec is the parent of every foreign key in this branch. Its three nullable
                // columns, input_merger_class_name, required_network_type and
                // content_uri_triggers, are the only ones onValidateSchema marks false in the
                // trailing Column argument.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                // Both WorkSpec indexes are single-column and must keep these names to match the
                // expected index set in onValidateSchema.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // WorkTag and the child tables below cascade on both update and delete, so
                // changing or removing a WorkSpec id rewrites or removes their rows. This happens
                // only while foreign_keys is ON, which onOpen sets for this variant.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                // With work_spec_id alone as primary key, SystemIdInfo holds at most one row per
                // work spec.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // WorkName has a composite key like WorkTag, so one work spec may carry several
                // names, but a repeated name for the same id is rejected.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                // WorkProgress likewise allows at most one progress row per work spec id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Preference has no foreign key, so its rows are unaffected by WorkSpec changes.
                // long_value is nullable, which validation mirrors with false.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // The master table is filled with INSERT OR REPLACE under a fixed id, so rerunning
                // this method overwrites the single row instead of adding a second one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Each branch writes its own literal into the same row id, so the two databases
                // never share a stored identity string.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
            default:
                // The app tables declare no foreign keys or indexes, so their creation order is
                // free. Each uses an AUTOINCREMENT integer key, so ids keep rising and SQLite does
                // not hand a deleted row's id out again.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WifiTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `password` TEXT NOT NULL, `qr` BLOB NOT NULL, `time` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MacAddressLookupTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `company_name` TEXT, `company_address` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `IPAddressLookupTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ip_address` TEXT NOT NULL, `location` TEXT NOT NULL, `isp` TEXT NOT NULL)");
                // Only this id omits NOT NULL, which onValidateSchema mirrors with false for that
                // column. Inserting null into an INTEGER PRIMARY KEY still makes SQLite assign a
                // value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Wifi_Interference` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wifiName` TEXT NOT NULL, `interferenceType` TEXT NOT NULL, `bssid` TEXT NOT NULL, `signalStrength` TEXT NOT NULL, `coChannelInterference` TEXT NOT NULL, `adjacentChannelInterference` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                // Here time is TEXT, while WifiTable and RunDiagnostics declare it INTEGER.
                // Validation compares these declared types per table, so changing one side alone
                // fails the open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SpeedTest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wifiName` TEXT NOT NULL, `time` TEXT NOT NULL, `ping` TEXT NOT NULL, `download` TEXT NOT NULL, `upload` TEXT NOT NULL)");
                // packetLoss is the only REAL column in either schema. isIpv4 is stored as an
                // INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PingTest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `link` TEXT NOT NULL, `avgPing` TEXT NOT NULL, `packetLoss` REAL NOT NULL, `isIpv4` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `RunDiagnostics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `download` TEXT NOT NULL, `upload` TEXT NOT NULL, `star` INTEGER NOT NULL, `wifiName` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PasswordGenerator` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `password` TEXT NOT NULL)");
                // Same master table and same row id as the 0 branch, so whichever variant owns the
                // file writes its own literal there.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8989a63049b27850c5862119ec12477')");
                return;
        }
    }

    /**
     * Drops only this variant's tables, each with IF EXISTS, so an absent table is skipped and a
     * partly built schema can still be cleared. room_master_table is not dropped here.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase sqLiteDatabase) {
        // Same cast precondition as createAllTables, checked before any DROP runs.
        FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) sqLiteDatabase;
        switch (this.variant) {
            case 0:
                // Casting before the first DROP means a database object of the wrong type throws
                // before anything is removed.
                WorkDatabase_Impl workDb = (WorkDatabase_Impl) this.database;
                db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                db.execSQL("DROP TABLE IF EXISTS `Preference`");
                // The loop is entered only when the first accessor call on workDb gives a non-null
                // result. Its bound and elements come from further calls on workDb. Each element
                // is cast to DatabaseCallback and dereferenced, so a null element throws
                // NullPointerException and an element of another type throws ClassCastException.
                if (WorkDatabase_Impl.l(workDb) != null) {
                    int size = WorkDatabase_Impl.m(workDb).size();
                    for (int i = 0; i < size; ++i) ((DatabaseCallback) WorkDatabase_Impl.o(workDb).get(i)).getClass();
                }
                return;
            default:
                // As in the 0 branch, the cast happens before any table is dropped.
                RoomDB_Impl roomDb = (RoomDB_Impl) this.database;
                db.execSQL("DROP TABLE IF EXISTS `WifiTable`");
                db.execSQL("DROP TABLE IF EXISTS `MacAddressLookupTable`");
                db.execSQL("DROP TABLE IF EXISTS `IPAddressLookupTable`");
                db.execSQL("DROP TABLE IF EXISTS `Wifi_Interference`");
                db.execSQL("DROP TABLE IF EXISTS `SpeedTest`");
                db.execSQL("DROP TABLE IF EXISTS `PingTest`");
                db.execSQL("DROP TABLE IF EXISTS `RunDiagnostics`");
                db.execSQL("DROP TABLE IF EXISTS `PasswordGenerator`");
                // A null list skips the loop and an empty one runs it zero times. Either way the
                // tables are already gone by this point.
                List callbackList = RoomDB_Impl.callbacksOnDrop(roomDb);
                if (callbackList != null) {
                    Iterator it = callbackList.iterator();
                    while (it.hasNext()) ((DatabaseCallback) it.next()).getClass();
                }
                return;
        }
    }

    /**
     * Runs no SQL of its own, and the sqLiteDatabase argument is unused in both branches. It only
     * walks the database object's creation callbacks.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        int variant = this.variant;
        RoomDatabase database = this.database;
        switch (variant) {
            case 0: {
                WorkDatabase_Impl workDb = (WorkDatabase_Impl) database;
                // Same guarded loop shape as in dropAllTables. The null check and the size and
                // element lookups are separate calls on workDb, and each element is cast and
                // dereferenced in turn.
                if (WorkDatabase_Impl.p(workDb) != null) {
                    int size = WorkDatabase_Impl.q(workDb).size();
                    for (int i = 0; i < size; ++i) {
                        DatabaseCallback callback = (DatabaseCallback) WorkDatabase_Impl.r(workDb).get(i);
                        callback.getClass();
                    }
                }
                return;
            }
            default: {
                RoomDB_Impl roomDb = (RoomDB_Impl) database;
                // With, for example, two callbacks in the list, each is cast and dereferenced
                // once, in list order. A null list means no callback work at all.
                List list = RoomDB_Impl.callbacksOnCreate(roomDb);
                if (list != null) {
                    Iterator iter = list.iterator();
                    while (iter.hasNext()) {
                        DatabaseCallback callback = (DatabaseCallback) iter.next();
                        callback.getClass();
                    }
                }
                return;
            }
        }
    }

    /**
     * In both branches the connection is handed to the database object and invalidation tracking
     * is started before any callback runs. As a result, each DatabaseCallback.onOpen call comes
     * after both steps.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase sqLiteDatabase) {
        switch (this.variant) {
            case 0:
                WorkDatabase_Impl workDb = (WorkDatabase_Impl) this.database;
                FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) sqLiteDatabase;
                WorkDatabase_Impl.s(workDb, db);
                db.execSQL("PRAGMA foreign_keys = ON");
                // Receives the uncast SupportSQLiteDatabase, which is the same object as db above.
                workDb.internalInitInvalidationTracker(sqLiteDatabase);
                // Runs only when the first call on workDb gives a non-null result. For each index
                // below the size taken from workDb, the element is cast to DatabaseCallback and
                // then the static DatabaseCallback.onOpen is called with this database. With three
                // entries it runs three times with identical arguments.
                if (WorkDatabase_Impl.t(workDb) != null) {
                    int size = WorkDatabase_Impl.u(workDb).size();
                    for (int i = 0; i < size; ++i) {
                        ((DatabaseCallback) WorkDatabase_Impl.n(workDb).get(i)).getClass();
                        DatabaseCallback.onOpen(sqLiteDatabase);
                    }
                }
                return;
            default:
                RoomDB_Impl roomDb = (RoomDB_Impl) this.database;
                // The cast connection is attached before the tracker is initialised, the same
                // order the 0 branch uses.
                RoomDB_Impl.attachDatabase(roomDb, (FrameworkSQLiteDatabase) sqLiteDatabase);
                roomDb.internalInitInvalidationTracker(sqLiteDatabase);
                // A null list skips the callbacks. Otherwise each element is cast and followed by
                // one DatabaseCallback.onOpen call with this database, so two entries give two
                // calls.
                List list = RoomDB_Impl.callbacksOnOpen(roomDb);
                if (list != null) {
                    Iterator iter = list.iterator();
                    while (iter.hasNext()) {
                        ((DatabaseCallback) iter.next()).getClass();
                        DatabaseCallback.onOpen(sqLiteDatabase);
                    }
                }
        }
    }

    /**
     * Neither variant does anything after a migration.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase sqLiteDatabase) {
        // Both branches make the identical DBUtil.dropFtsSyncTriggers call, which removes Room's
        // full-text sync triggers before migration steps run.
        switch (this.variant) {
            case 0:
                DBUtil.dropFtsSyncTriggers(sqLiteDatabase);
                return;
            default:
                DBUtil.dropFtsSyncTriggers(sqLiteDatabase);
                return;
        }
    }

    /**
     * Builds the expected TableInfo for each table in creation order and compares it with
     * TableInfo.read on the live database. The first mismatch returns at once with a message
     * giving the expected and found forms, so later tables go unchecked. Only when every table
     * matches does it return a null message and true.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqLiteDatabase) {
        switch (this.variant) {
            case 0:
                // In each Column, the leading number lines up with the column's place in the
                // PRIMARY KEY clause of createAllTables, or 0 when it is not in it. The trailing
                // boolean lines up with NOT NULL there. For Dependency that gives 1 for
                // work_spec_id and 2 for prerequisite_id, both true.
                HashMap dc1 = new HashMap(2);
                dc1.put("work_spec_id", new Column(1, 1, "work_spec_id", "TEXT", null, true));
                dc1.put("prerequisite_id", new Column(2, 1, "prerequisite_id", "TEXT", null, true));
                // The foreign keys sit in a HashSet, which keeps no insertion order. Both
                // Dependency keys point at WorkSpec.id with CASCADE for update and delete.
                HashSet fk1 = new HashSet(2);
                fk1.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                fk1.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet idx1 = new HashSet(2);
                idx1.add(new Index("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                idx1.add(new Index("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                TableInfo info1 = new TableInfo("Dependency", dc1, fk1, idx1);
                // Reads the table as it stands now. Any column, type, nullability, key or index
                // difference from info1 makes the two unequal, and the method stops at this table.
                TableInfo read1 = TableInfo.read(sqLiteDatabase, "Dependency");
                if (!info1.equals(read1)) {
                    // The message names the table and entity, then the expected form, then the one
                    // read from disk.
                    return new RoomOpenHelper.ValidationResult("Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + info1 + "\n Found:\n" + read1, false);
                }
                // The capacity of 25 matches the 25 columns put below. It only sizes the map and
                // does not cap it.
                HashMap dc2 = new HashMap(25);
                dc2.put("id", new Column(1, 1, "id", "TEXT", null, true));
                dc2.put("state", new Column(0, 1, "state", "INTEGER", null, true));
                dc2.put("worker_class_name", new Column(0, 1, "worker_class_name", "TEXT", null, true));
                dc2.put("input_merger_class_name", new Column(0, 1, "input_merger_class_name", "TEXT", null, false));
                dc2.put("input", new Column(0, 1, "input", "BLOB", null, true));
                dc2.put("output", new Column(0, 1, "output", "BLOB", null, true));
                dc2.put("initial_delay", new Column(0, 1, "initial_delay", "INTEGER", null, true));
                dc2.put("interval_duration", new Column(0, 1, "interval_duration", "INTEGER", null, true));
                dc2.put("flex_duration", new Column(0, 1, "flex_duration", "INTEGER", null, true));
                dc2.put("run_attempt_count", new Column(0, 1, "run_attempt_count", "INTEGER", null, true));
                dc2.put("backoff_policy", new Column(0, 1, "backoff_policy", "INTEGER", null, true));
                dc2.put("backoff_delay_duration", new Column(0, 1, "backoff_delay_duration", "INTEGER", null, true));
                dc2.put("period_start_time", new Column(0, 1, "period_start_time", "INTEGER", null, true));
                dc2.put("minimum_retention_duration", new Column(0, 1, "minimum_retention_duration", "INTEGER", null, true));
                dc2.put("schedule_requested_at", new Column(0, 1, "schedule_requested_at", "INTEGER", null, true));
                dc2.put("run_in_foreground", new Column(0, 1, "run_in_foreground", "INTEGER", null, true));
                dc2.put("out_of_quota_policy", new Column(0, 1, "out_of_quota_policy", "INTEGER", null, true));
                dc2.put("required_network_type", new Column(0, 1, "required_network_type", "INTEGER", null, false));
                dc2.put("requires_charging", new Column(0, 1, "requires_charging", "INTEGER", null, true));
                dc2.put("requires_device_idle", new Column(0, 1, "requires_device_idle", "INTEGER", null, true));
                dc2.put("requires_battery_not_low", new Column(0, 1, "requires_battery_not_low", "INTEGER", null, true));
                dc2.put("requires_storage_not_low", new Column(0, 1, "requires_storage_not_low", "INTEGER", null, true));
                dc2.put("trigger_content_update_delay", new Column(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
                dc2.put("trigger_max_content_delay", new Column(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
                dc2.put("content_uri_triggers", new Column(0, 1, "content_uri_triggers", "BLOB", null, false));
                // WorkSpec expects no foreign keys of its own, because it is only ever the
                // referenced side.
                HashSet fk2 = new HashSet(0);
                HashSet idx2 = new HashSet(2);
                idx2.add(new Index("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                idx2.add(new Index("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                TableInfo info2 = new TableInfo("WorkSpec", dc2, fk2, idx2);
                TableInfo read2 = TableInfo.read(sqLiteDatabase, "WorkSpec");
                if (!info2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult("WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + info2 + "\n Found:\n" + read2, false);
                }
                HashMap dc3 = new HashMap(2);
                dc3.put("tag", new Column(1, 1, "tag", "TEXT", null, true));
                dc3.put("work_spec_id", new Column(2, 1, "work_spec_id", "TEXT", null, true));
                // WorkTag expects one cascading key to WorkSpec.id and the single index created
                // for it.
                HashSet fk3 = new HashSet(1);
                fk3.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet idx3 = new HashSet(1);
                idx3.add(new Index("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                TableInfo info3 = new TableInfo("WorkTag", dc3, fk3, idx3);
                TableInfo read3 = TableInfo.read(sqLiteDatabase, "WorkTag");
                if (!info3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult("WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + info3 + "\n Found:\n" + read3, false);
                }
                HashMap dc4 = new HashMap(2);
                dc4.put("work_spec_id", new Column(1, 1, "work_spec_id", "TEXT", null, true));
                dc4.put("system_id", new Column(0, 1, "system_id", "INTEGER", null, true));
                HashSet fk4 = new HashSet(1);
                fk4.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // SystemIdInfo gets no index in createAllTables, so the expected index set is
                // empty. An extra index present on disk would make the comparison fail.
                HashSet idx4 = new HashSet(0);
                TableInfo info4 = new TableInfo("SystemIdInfo", dc4, fk4, idx4);
                TableInfo read4 = TableInfo.read(sqLiteDatabase, "SystemIdInfo");
                if (!info4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + info4 + "\n Found:\n" + read4, false);
                }
                HashMap dc5 = new HashMap(2);
                dc5.put("name", new Column(1, 1, "name", "TEXT", null, true));
                dc5.put("work_spec_id", new Column(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet fk5 = new HashSet(1);
                fk5.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet idx5 = new HashSet(1);
                idx5.add(new Index("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                TableInfo info5 = new TableInfo("WorkName", dc5, fk5, idx5);
                TableInfo read5 = TableInfo.read(sqLiteDatabase, "WorkName");
                if (!info5.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult("WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + info5 + "\n Found:\n" + read5, false);
                }
                HashMap dc6 = new HashMap(2);
                dc6.put("work_spec_id", new Column(1, 1, "work_spec_id", "TEXT", null, true));
                dc6.put("progress", new Column(0, 1, "progress", "BLOB", null, true));
                HashSet fk6 = new HashSet(1);
                fk6.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet idx6 = new HashSet(0);
                TableInfo info6 = new TableInfo("WorkProgress", dc6, fk6, idx6);
                TableInfo read6 = TableInfo.read(sqLiteDatabase, "WorkProgress");
                if (!info6.equals(read6)) {
                    return new RoomOpenHelper.ValidationResult("WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + info6 + "\n Found:\n" + read6, false);
                }
                // Preference expects no keys or indexes, and long_value is the one nullable
                // column.
                HashMap dc7 = new HashMap(2);
                dc7.put("key", new Column(1, 1, "key", "TEXT", null, true));
                dc7.put("long_value", new Column(0, 1, "long_value", "INTEGER", null, false));
                HashSet fk7 = new HashSet(0);
                HashSet idx7 = new HashSet(0);
                TableInfo info7 = new TableInfo("Preference", dc7, fk7, idx7);
                TableInfo read7 = TableInfo.read(sqLiteDatabase, "Preference");
                if (!info7.equals(read7)) {
                    return new RoomOpenHelper.ValidationResult("Preference(androidx.work.impl.model.Preference).\n Expected:\n" + info7 + "\n Found:\n" + read7, false);
                }
                // Reached only after all seven tables have matched.
                return new RoomOpenHelper.ValidationResult(null, true);
            default:
                // Checks the app's eight tables the same way, in the order createAllTables builds
                // them.
                HashMap dc8 = new HashMap(5);
                dc8.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                dc8.put("name", new Column(0, 1, "name", "TEXT", null, true));
                dc8.put("password", new Column(0, 1, "password", "TEXT", null, true));
                dc8.put("qr", new Column(0, 1, "qr", "BLOB", null, true));
                dc8.put("time", new Column(0, 1, "time", "INTEGER", null, true));
                HashSet fk8 = new HashSet(0);
                HashSet idx8 = new HashSet(0);
                TableInfo info8 = new TableInfo("WifiTable", dc8, fk8, idx8);
                TableInfo read8 = TableInfo.read(sqLiteDatabase, "WifiTable");
                if (!info8.equals(read8)) {
                    return new RoomOpenHelper.ValidationResult("WifiTable(wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity).\n Expected:\n" + info8 + "\n Found:\n" + read8, false);
                }
                HashMap dc9 = new HashMap(4);
                dc9.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                dc9.put("mac_address", new Column(0, 1, "mac_address", "TEXT", null, true));
                dc9.put("company_name", new Column(0, 1, "company_name", "TEXT", null, false));
                dc9.put("company_address", new Column(0, 1, "company_address", "TEXT", null, false));
                HashSet fk9 = new HashSet(0);
                HashSet idx9 = new HashSet(0);
                TableInfo info9 = new TableInfo("MacAddressLookupTable", dc9, fk9, idx9);
                TableInfo read9 = TableInfo.read(sqLiteDatabase, "MacAddressLookupTable");
                if (!info9.equals(read9)) {
                    return new RoomOpenHelper.ValidationResult("MacAddressLookupTable(wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity).\n Expected:\n" + info9 + "\n Found:\n" + read9, false);
                }
                HashMap dc10 = new HashMap(4);
                dc10.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                dc10.put("ip_address", new Column(0, 1, "ip_address", "TEXT", null, true));
                dc10.put("location", new Column(0, 1, "location", "TEXT", null, true));
                dc10.put("isp", new Column(0, 1, "isp", "TEXT", null, true));
                HashSet fk10 = new HashSet(0);
                HashSet idx10 = new HashSet(0);
                TableInfo info10 = new TableInfo("IPAddressLookupTable", dc10, fk10, idx10);
                TableInfo read10 = TableInfo.read(sqLiteDatabase, "IPAddressLookupTable");
                if (!info10.equals(read10)) {
                    return new RoomOpenHelper.ValidationResult("IPAddressLookupTable(wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity).\n Expected:\n" + info10 + "\n Found:\n" + read10, false);
                }
                HashMap dc11 = new HashMap(8);
                // false here mirrors the missing NOT NULL on this id in createAllTables. Every
                // other id in this branch expects true.
                dc11.put("id", new Column(1, 1, "id", "INTEGER", null, false));
                dc11.put("wifiName", new Column(0, 1, "wifiName", "TEXT", null, true));
                dc11.put("interferenceType", new Column(0, 1, "interferenceType", "TEXT", null, true));
                dc11.put("bssid", new Column(0, 1, "bssid", "TEXT", null, true));
                dc11.put("signalStrength", new Column(0, 1, "signalStrength", "TEXT", null, true));
                dc11.put("coChannelInterference", new Column(0, 1, "coChannelInterference", "TEXT", null, true));
                dc11.put("adjacentChannelInterference", new Column(0, 1, "adjacentChannelInterference", "TEXT", null, true));
                dc11.put("time", new Column(0, 1, "time", "INTEGER", null, true));
                HashSet fk11 = new HashSet(0);
                HashSet idx11 = new HashSet(0);
                TableInfo info11 = new TableInfo("Wifi_Interference", dc11, fk11, idx11);
                TableInfo read11 = TableInfo.read(sqLiteDatabase, "Wifi_Interference");
                if (!info11.equals(read11)) {
                    return new RoomOpenHelper.ValidationResult("Wifi_Interference(wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel).\n Expected:\n" + info11 + "\n Found:\n" + read11, false);
                }
                HashMap dc12 = new HashMap(6);
                dc12.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                dc12.put("wifiName", new Column(0, 1, "wifiName", "TEXT", null, true));
                dc12.put("time", new Column(0, 1, "time", "TEXT", null, true));
                dc12.put("ping", new Column(0, 1, "ping", "TEXT", null, true));
                dc12.put("download", new Column(0, 1, "download", "TEXT", null, true));
                dc12.put("upload", new Column(0, 1, "upload", "TEXT", null, true));
                HashSet fk12 = new HashSet(0);
                HashSet idx12 = new HashSet(0);
                TableInfo info12 = new TableInfo("SpeedTest", dc12, fk12, idx12);
                TableInfo read12 = TableInfo.read(sqLiteDatabase, "SpeedTest");
                if (!info12.equals(read12)) {
                    return new RoomOpenHelper.ValidationResult("SpeedTest(wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiSpeed).\n Expected:\n" + info12 + "\n Found:\n" + read12, false);
                }
                HashMap dc13 = new HashMap(6);
                dc13.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                dc13.put("time", new Column(0, 1, "time", "TEXT", null, true));
                dc13.put("link", new Column(0, 1, "link", "TEXT", null, true));
                dc13.put("avgPing", new Column(0, 1, "avgPing", "TEXT", null, true));
                // Declared REAL in both places. Changing the type on either side alone fails this
                // comparison.
                dc13.put("packetLoss", new Column(0, 1, "packetLoss", "REAL", null, true));
                dc13.put("isIpv4", new Column(0, 1, "isIpv4", "INTEGER", null, true));
                HashSet fk13 = new HashSet(0);
                HashSet idx13 = new HashSet(0);
                TableInfo info13 = new TableInfo("PingTest", dc13, fk13, idx13);
                TableInfo read13 = TableInfo.read(sqLiteDatabase, "PingTest");
                if (!info13.equals(read13)) {
                    return new RoomOpenHelper.ValidationResult("PingTest(wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel).\n Expected:\n" + info13 + "\n Found:\n" + read13, false);
                }
                HashMap dc14 = new HashMap(6);
                dc14.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                dc14.put("time", new Column(0, 1, "time", "INTEGER", null, true));
                dc14.put("download", new Column(0, 1, "download", "TEXT", null, true));
                dc14.put("upload", new Column(0, 1, "upload", "TEXT", null, true));
                dc14.put("star", new Column(0, 1, "star", "INTEGER", null, true));
                dc14.put("wifiName", new Column(0, 1, "wifiName", "TEXT", null, true));
                HashSet fk14 = new HashSet(0);
                HashSet idx14 = new HashSet(0);
                TableInfo info14 = new TableInfo("RunDiagnostics", dc14, fk14, idx14);
                TableInfo read14 = TableInfo.read(sqLiteDatabase, "RunDiagnostics");
                if (!info14.equals(read14)) {
                    return new RoomOpenHelper.ValidationResult("RunDiagnostics(wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RunDiagnosticsModel).\n Expected:\n" + info14 + "\n Found:\n" + read14, false);
                }
                HashMap dc15 = new HashMap(4);
                dc15.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                dc15.put("date", new Column(0, 1, "date", "TEXT", null, true));
                dc15.put("time", new Column(0, 1, "time", "TEXT", null, true));
                dc15.put("password", new Column(0, 1, "password", "TEXT", null, true));
                HashSet fk15 = new HashSet(0);
                HashSet idx15 = new HashSet(0);
                TableInfo info15 = new TableInfo("PasswordGenerator", dc15, fk15, idx15);
                TableInfo read15 = TableInfo.read(sqLiteDatabase, "PasswordGenerator");
                if (!info15.equals(read15)) {
                    return new RoomOpenHelper.ValidationResult("PasswordGenerator(wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel).\n Expected:\n" + info15 + "\n Found:\n" + read15, false);
                }
                // Reached only after all eight app tables have matched.
                return new RoomOpenHelper.ValidationResult(null, true);
        }
    }
}
