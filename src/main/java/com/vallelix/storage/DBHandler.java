/*
 * Caches the app's server data in a local SQLite database: networks, group types, groups, apps,
 * messages with event, news and task side tables, timelines, users, menus, tags, task sort options
 * and a platform announcement. Most rows keep the whole model as Gson JSON in json_object, next to
 * a few extracted columns that queries filter, join and sort on; menus use a Moshi list adapter
 * instead. The data methods reach the database through one lazily opened writable handle, and most
 * multi-step writes run in a transaction whose endTransaction sits in a finally block. Many
 * writers then fire DBUpdateTrigger with an index naming the changed data so observers can reload.
 * A schema upgrade drops and rebuilds every table, discarding all cached rows.
 */
package com.vallelix.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallelix.VallelixApplication;
import com.vallelix.dagger.components.AppComponent;
import com.vallelix.module.data.model.api.response.ApplicationResponse;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.GroupTypeResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.api.response.TagResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.HasStatusModel;
import com.vallelix.module.data.model.domain.MenuItemModel;
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.DBUpdateTriggerIndex;
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository;
import com.vallelix.util.Logger;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import nl.vallelix.vallelix.BuildConfig;

/**
 * SQLiteOpenHelper calls onCreate when the file is first created, onUpgrade when the stored
 * version is lower than DB_VERSION, and onOpen each time a connection opens; the IDBHandler
 * methods below are the read and write API on top of that.
 */
public class DBHandler extends SQLiteOpenHelper implements IDBHandler {

    private static final String TAG = DBHandler.class.getName();
    private static final String DB_NAME = "VallelixDatabase.db";
    private static final String DROP_TABLE = "DROP TABLE IF EXISTS ";
    /**
     * Comes from the build configuration; raising it makes the next open run onUpgrade, which
     * wipes every table rather than migrating rows.
     */
    private static final int DB_VERSION = BuildConfig.DATABASE_VERSION;

    /**
     * Each write passes it an index such as Network, Groups, Tasks, Global or a per-message
     * Message(eid), so listeners only reload the data that changed.
     */
    private final DBUpdateTrigger updateTrigger;

    /**
     * Serializes models into json_object and back; reads use this same instance, so a change to a
     * model's Gson field mapping also changes how already stored rows are read.
     */
    private final Gson gson;
    /**
     * Used only by saveMenu and getMenu, for the List<MenuItemModel> stored per network.
     */
    private final Moshi moshi;
    /**
     * Opened on first use by getDatabase and reused for every later call.
     */
    private SQLiteDatabase database;

    /**
     * Takes its trigger, Gson and Moshi from the application component, so that component must
     * already exist when this handler is constructed.
     */
    public DBHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        AppComponent component = VallelixApplication.getAppComponent();
        updateTrigger = component.getDBUpdateTrigger();
        gson = component.getGson();
        moshi = component.getMoshi();

        // Write-ahead logging lets reads run while another connection is inside a write
        // transaction, which matters because many writes here hold a transaction over several
        // statements.
        setWriteAheadLoggingEnabled(true);
    }

    // ============================================
    // START Database - database creation & upgrade
    // ============================================

    private SQLiteDatabase getDatabase() {
        // The first call opens the file, which may run onCreate or onUpgrade; later calls return
        // the cached handle without reopening.
        if (database == null) {
            database = this.getWritableDatabase();
        }
        return database;
    }

    /**
     * SQLite leaves foreign key enforcement off per connection, so the ON DELETE CASCADE clauses
     * in the schema only act on writable connections after this call; read-only connections return
     * early and never enable it.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (db.isReadOnly()) {
            return;
        }
        db.setForeignKeyConstraintsEnabled(true);
    }

    // Column names
    private static final String KEY_APP_ORDER = "app_order";
    private static final String KEY_ASSIGNEE = "assignee";
    private static final String KEY_ASSIGNEE_ID = "assignee_id";
    /**
     * Column of the events table holding the author eid that getFutureEvents and getPastEvents
     * filter on.
     */
    private static final String KEY_AUTHOR_EID = "creator_eid";
    private static final String KEY_COMPLETION_DATE = "completion_date";
    private static final String KEY_CONTAINER_ID = "container_id";
    private static final String KEY_CREATION_DATE = "creation_date";
    private static final String KEY_DUE_DATE = "due_date";
    private static final String KEY_END_DATE = "end_date";
    private static final String KEY_ID = "id";
    private static final String KEY_IS_ACTIVE_PROFILE = "is_active_profile";
    private static final String KEY_IS_COMPLETED = "is_completed";
    private static final String KEY_IS_MEMBER = "is_member";
    /**
     * Holds the full serialized model; the other columns of a table are copies of a few fields
     * kept only for WHERE, JOIN and ORDER BY.
     */
    private static final String KEY_JSON_OBJECT = "json_object";
    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String KEY_NETWORK_ID = "network_id";
    private static final String KEY_PARENT_EID = "parent_eid";
    private static final String KEY_PUBLISH_AT = "publish_at";
    private static final String KEY_RSVP_STATUS = "rsvp_status";
    /**
     * Epoch milliseconds from the message's bubble time, or its creation time when it has no
     * bubble; timelines sort on it descending.
     */
    private static final String KEY_SORT = "sort_key";
    /**
     * 1 when the message carries any pinned value, 0 otherwise; saveMessages keeps links of rows
     * with 1 and some reads sort or filter on it.
     */
    private static final String KEY_SORT_PINNED = "sort_key_pinned";
    private static final String KEY_START_DATE = "start_date";
    private static final String KEY_STATUS = "status";
    private static final String KEY_TASK_NAME = "task_name";
    private static final String KEY_TYPE = "type";
    /**
     * addNetwork writes epoch seconds here; the column default current_timestamp only applies to
     * rows inserted without it.
     */
    private static final String KEY_UPDATED_ON = "updated_on";

    // Table names
    private static final String NETWORKS_TABLE = "networks_table";
    private static final String GROUP_TYPES_TABLE = "group_types_table";
    private static final String GROUP_TABLE = "group_table";
    private static final String APPS_TABLE = "apps_table";
    private static final String MESSAGES_TABLE = "messages_table";
    private static final String EVENTS_TABLE = "events_table";
    private static final String NEWS_TABLE = "news_table";
    private static final String USERS_TABLE = "users_table";
    private static final String TIMELINES_MESSAGES_TABLE = "timelines_messages_table";
    private static final String TIMELINES_TABLE = "timelines_table";
    private static final String MENU_TABLE = "menu_table";
    private static final String TASKS_TABLE = "tasks_table";
    /**
     * Links task ids to tag ids; the composite key stops duplicate pairs, and once foreign keys
     * are on, deleting a task row deletes its tag links.
     */
    private static final String TASK_TAGS_TABLE_CREATE = "CREATE TABLE "
            + "tasks_tags_table(message_id TEXT,id TEXT,PRIMARY KEY (message_id, id),FOREIGN " +
            "KEY (message_id) REFERENCES tasks_table(id)ON DELETE CASCADE)";
    private static final String TASKS_TAGS_TABLE = "tasks_tags_table";
    private static final String TASKS_TAGS_TABLE_DROP = DROP_TABLE
            + "tasks_tags_table";
    private static final String TASKS_SORT_OPTIONS_TABLE = "task_sort_options_table";
    private static final String TASKS_SORT_OPTIONS_TABLE_DROP = DROP_TABLE
            + TASKS_SORT_OPTIONS_TABLE;
    private static final String TAGS_TABLE = "tags_table";
    /**
     * Tags are keyed by tag id alone, so one tag id can exist in only one row, whichever network
     * saved it last.
     */
    private static final String TAGS_TABLE_CREATE = "CREATE TABLE " + "tags_table(id TEXT PRIMARY KEY NOT NULL,"
            + "network_id TEXT NOT NULL,json_object TEXT NOT NULL)";
    private static final String TAGS_TABLE_DROP = DROP_TABLE
            + TAGS_TABLE;
    private static final String PLATFORM_ANNOUNCEMENTS_TABLE = "platform_announcements_table";

    // Table create statements
    private static final String NETWORKS_TABLE_CREATE = "CREATE TABLE " + NETWORKS_TABLE + "(" +
            "id TEXT PRIMARY KEY NOT NULL," +
            "type TEXT," +
            KEY_JSON_OBJECT + " TEXT," +
            KEY_UPDATED_ON + " TIMESTAMP NOT NULL DEFAULT current_timestamp" +
            ")";

    /**
     * Has no primary key: each row is one group type JSON for a network, and replaceGroupTypes
     * deletes a network's rows before inserting the new list. Rows go with their network row
     * through the cascade.
     */
    private static final String GROUP_TYPES_TABLE_CREATE = "CREATE TABLE " + GROUP_TYPES_TABLE + "(" +
            KEY_JSON_OBJECT + " TEXT," +
            KEY_NETWORK_ID + " TEXT NOT NULL," +
            "FOREIGN KEY (" + KEY_NETWORK_ID + ") REFERENCES " + NETWORKS_TABLE + "(id)" +
            "ON DELETE CASCADE" +
            ")";

    /**
     * Groups have no network column; is_member is stored as 1 or 0 and getMyGroups filters on it.
     */
    private static final String GROUP_TABLE_CREATE = "CREATE TABLE " + GROUP_TABLE + "(" +
            KEY_ID + " TEXT PRIMARY KEY NOT NULL," +
            KEY_TYPE + " TEXT," +
            KEY_IS_MEMBER + " INT," +
            KEY_JSON_OBJECT + " TEXT" +
            ")";

    /**
     * The key pairs app id with network id, so the same app can be listed under several networks,
     * each with its own app_order position.
     */
    private static final String APPS_TABLE_CREATE = "CREATE TABLE " + APPS_TABLE + "(" +
            "id TEXT NOT NULL," +
            KEY_JSON_OBJECT + " TEXT," +
            KEY_APP_ORDER + " INTEGER," +
            KEY_NETWORK_ID + " TEXT NOT NULL," +
            "PRIMARY KEY (id, network_id)," +
            "FOREIGN KEY (" + KEY_NETWORK_ID + ") REFERENCES " + NETWORKS_TABLE + "(id)" +
            "ON DELETE CASCADE" +
            ")";

    /**
     * Holds only container ids; addTimeline creates a row on demand before any message is linked
     * to that container.
     */
    private static final String TIMELINES_TABLE_CREATE = "CREATE TABLE " + TIMELINES_TABLE + "(" +
            KEY_ID + " TEXT PRIMARY KEY NOT NULL" +
            ")";

    /**
     * One row per stored message of any supported type; parent_eid ties comments to their parent
     * and is indexed by MESSAGES_INDEX_CREATE.
     */
    private static final String MESSAGES_TABLE_CREATE = "CREATE TABLE " + MESSAGES_TABLE + "(" +
            KEY_ID + " TEXT PRIMARY KEY NOT NULL," + KEY_PARENT_EID + " TEXT," +
            KEY_TYPE + " TEXT NOT NULL," +
            KEY_JSON_OBJECT + " TEXT," +
            KEY_SORT + " INTEGER," +
            KEY_SORT_PINNED + " INTEGER" +
            ")";

    /**
     * is_active_profile marks the row returned by getActiveProfileUser.
     */
    private static final String USERS_TABLE_CREATE = "CREATE TABLE " + USERS_TABLE + "(" +
            KEY_ID + " TEXT PRIMARY KEY NOT NULL," +
            KEY_IS_ACTIVE_PROFILE + " INTEGER," +
            KEY_JSON_OBJECT + " TEXT" +
            ")";

    /**
     * Side table for event messages, keyed by the message id; start and end are epoch seconds so
     * they compare directly with strftime('%s','now'). Rows are cascaded away with their message.
     */
    private static final String EVENTS_TABLE_CREATE = "CREATE TABLE " + EVENTS_TABLE + "(" +
            KEY_ID + " TEXT PRIMARY KEY NOT NULL," +
            KEY_RSVP_STATUS + " TEXT," +
            KEY_START_DATE + " INTEGER," +
            KEY_END_DATE + " INTEGER," +
            KEY_AUTHOR_EID + " TEXT," +
            "FOREIGN KEY (" + KEY_ID + ") REFERENCES " + MESSAGES_TABLE + "(id)" +
            "ON DELETE CASCADE" +
            ")";

    /**
     * Side table for news messages holding status text and publish time in epoch seconds, removed
     * with the message through the cascade.
     */
    private static final String NEWS_TABLE_CREATE = "CREATE TABLE " + NEWS_TABLE + "(" +
            KEY_ID + " TEXT PRIMARY KEY NOT NULL," +
            KEY_STATUS + " TEXT," +
            KEY_PUBLISH_AT + " INTEGER," +
            "FOREIGN KEY (" + KEY_ID + ") REFERENCES " + MESSAGES_TABLE + "(id)" +
            "ON DELETE CASCADE" +
            ")";

    /**
     * Many-to-many link between containers and messages. Deleting a timeline cascades its links,
     * but the message key has no ON DELETE action, so with foreign keys on, a message cannot be
     * deleted while a link to it remains; the delete paths below remove links first for that
     * reason.
     */
    private static final String TIMELINES_MESSAGES_TABLE_CREATE = "CREATE TABLE "
            + TIMELINES_MESSAGES_TABLE + "(" +
            KEY_CONTAINER_ID + " TEXT," +
            KEY_MESSAGE_ID + " TEXT," +
            "PRIMARY KEY (" + KEY_CONTAINER_ID + ", " + KEY_MESSAGE_ID + ")," +
            "FOREIGN KEY (" + KEY_CONTAINER_ID + ") " +
            "REFERENCES " + TIMELINES_TABLE + "(id)" +
            "ON DELETE CASCADE," +
            "FOREIGN KEY (" + KEY_MESSAGE_ID + ") REFERENCES " + MESSAGES_TABLE + "(id)" +
            ")";
    private static final String TIMELINES_MESSAGES_TABLE_DROP = DROP_TABLE
            + TIMELINES_MESSAGES_TABLE;

    /**
     * Speeds up lookups by parent_eid, used by getComments, saveComments and
     * removeMessageWithChildren.
     */
    private static final String MESSAGES_INDEX_CREATE = "CREATE" + " INDEX "
            + "index_message_parent ON " + MESSAGES_TABLE + "(" + KEY_PARENT_EID + ");";

    /**
     * savePlatformAnnouncement deletes all rows before inserting, so the table holds at most the
     * one latest announcement.
     */
    private static final String PLATFORM_ANNOUNCEMENTS_TABLE_CREATE = "CREATE TABLE "
            + PLATFORM_ANNOUNCEMENTS_TABLE + "(" +
            KEY_ID + " TEXT PRIMARY KEY NOT NULL," +
            KEY_JSON_OBJECT + " TEXT" +
            ")";

    /**
     * One row per network, holding the whole menu as a Moshi JSON array.
     */
    private static final String MENU_TABLE_CREATE = "CREATE TABLE "
            + MENU_TABLE + "(" +
            KEY_NETWORK_ID + " TEXT PRIMARY KEY NOT NULL," +
            KEY_JSON_OBJECT + " TEXT" +
            ")";

    /**
     * Side table for task messages, keyed by message id, with due, creation and completion times
     * in epoch seconds and the first recipient as assignee; a task row needs its messages row to
     * exist and goes with it through the cascade.
     */
    private static final String TASKS_TABLE_CREATE = "CREATE TABLE " + TASKS_TABLE + "("
            + "id TEXT PRIMARY KEY NOT NULL," + KEY_IS_COMPLETED + " INTEGER," + KEY_DUE_DATE
            + " INTEGER," + KEY_CREATION_DATE + " INTEGER," + KEY_COMPLETION_DATE + " INTEGER," + KEY_ASSIGNEE + " TEXT,"
            + KEY_ASSIGNEE_ID + " TEXT," + KEY_TASK_NAME + " TEXT NOT NULL,"
            + KEY_NETWORK_ID + " TEXT NOT NULL,"
            + "FOREIGN KEY (" + KEY_ID
            + ") REFERENCES " + MESSAGES_TABLE + "(id)" + "ON DELETE CASCADE" + ")";

    /**
     * One serialized sort and filter criteria per network.
     */
    private static final String TASKS_SORT_OPTIONS_CREATE = "CREATE TABLE "
            + TASKS_SORT_OPTIONS_TABLE + "(" + KEY_NETWORK_ID + " TEXT PRIMARY KEY NOT NULL," +
            KEY_JSON_OBJECT + " TEXT" + ")";

    // ============================================
    // END Database - database creation & upgrade
    // ============================================

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates sixteen tables and the parent_eid index; clearEntireDatabase and onUpgrade reuse
        // this method after dropping everything.
        db.execSQL(NETWORKS_TABLE_CREATE);
        db.execSQL(GROUP_TYPES_TABLE_CREATE);
        db.execSQL(GROUP_TABLE_CREATE);
        db.execSQL(APPS_TABLE_CREATE);
        db.execSQL(TIMELINES_TABLE_CREATE);
        db.execSQL(MESSAGES_TABLE_CREATE);
        db.execSQL(USERS_TABLE_CREATE);
        db.execSQL(EVENTS_TABLE_CREATE);
        db.execSQL(NEWS_TABLE_CREATE);
        db.execSQL(TIMELINES_MESSAGES_TABLE_CREATE);
        db.execSQL(MESSAGES_INDEX_CREATE);
        db.execSQL(PLATFORM_ANNOUNCEMENTS_TABLE_CREATE);
        db.execSQL(MENU_TABLE_CREATE);
        db.execSQL(TASKS_TABLE_CREATE);
        db.execSQL(TASKS_SORT_OPTIONS_CREATE);
        db.execSQL(TAGS_TABLE_CREATE);
        db.execSQL(TASK_TAGS_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There are no migrations: every upgrade drops all tables and recreates them empty, so
        // cached data from the older schema is gone.
        dropAllTables(db);
        onCreate(db);
    }

    @Override
    public long addNetwork(NetworkResponse network) {
        // Not wrapped in a transaction; the single replace is atomic on its own.
        SQLiteDatabase db = getDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, network.getEid());
        values.put(KEY_TYPE, network.getType());
        final String networkJson = gson.toJson(network);
        values.put(KEY_JSON_OBJECT, networkJson);
        // Stored in seconds, unlike the millisecond sort keys of messages.
        values.put(KEY_UPDATED_ON, System.currentTimeMillis() / 1000L);
        // replaceOrThrow overwrites any row with the same id and throws SQLException instead of
        // returning -1 on failure; the return value is the new row id.
        long id = db.replaceOrThrow(NETWORKS_TABLE, null, values);
        updateTrigger.trigger(DBUpdateTriggerIndex.Network.INSTANCE);
        return id;
    }

    @Override
    public NetworkResponse getNetwork(final String networkEid) {
        // Returns null when no row matches or the stored JSON is null.
        SQLiteDatabase db = getDatabase();
        String NETWORKS_SELECT_QUERY = "SELECT * FROM " + NETWORKS_TABLE + " WHERE "
                + KEY_ID + " = ?";
        // Logs only the query text; the eid is bound as an argument and is not part of it.
        Logger.debug(TAG, NETWORKS_SELECT_QUERY);
        NetworkResponse network = null;

        try (Cursor cursor = db.rawQuery(NETWORKS_SELECT_QUERY, new String[]{networkEid})) {
            if (cursor.moveToFirst()) {
                final String networkJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                if (networkJson != null) {
                    network = gson.fromJson(networkJson, NetworkResponse.class);
                }
            }
        }
        return network;
    }

    @Override
    public void clearNetworkData() {
        // Clears the per-network content but keeps networks, menus, tags, task sort options, tasks
        // and the platform announcement tables untouched except through cascades. With foreign
        // keys on, deleting messages also removes their event, news and task rows, so the later
        // event and news clears find those rows already gone.
        clearAllUsers();
        clearAllGroupTypes();
        clearGroups();
        clearAllApps();
        clearAllMessages();
        clearAllEvents();
        clearAllNews();
        clearAllTimelines();
    }

    // ======================
    // START group types table functions
    // ======================
    @Override
    public List<GroupTypeResponse> getGroupTypes(final String networkEid) {
        // Returns an empty list, never null, when the network has no group types.
        final List<GroupTypeResponse> groupTypes = new ArrayList<>();
        final String GROUP_TYPES_SELECT_QUERY = "SELECT * FROM " + GROUP_TYPES_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?";
        SQLiteDatabase db = getDatabase();
        try (Cursor cursor = db.rawQuery(GROUP_TYPES_SELECT_QUERY, new String[]{networkEid})) {
            if (cursor.moveToFirst()) {
                do {
                    final String groupTypeJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    final GroupTypeResponse groupType = gson.fromJson(groupTypeJson, GroupTypeResponse.class);
                    groupTypes.add(groupType);
                } while (cursor.moveToNext());
            }
        }
        return groupTypes;
    }

    @Override
    public boolean replaceGroupTypes(final List<GroupTypeResponse> groupTypes, String networkEid) {
        // Delete and re-insert share one transaction: if any insert throws, the transaction rolls
        // back and the previous group types stay. A null list just clears the network's rows. It
        // returns true whenever it does not throw, and fires no update trigger.
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // Clear Group Types Table
            db.execSQL("DELETE FROM " + GROUP_TYPES_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?", new Object[]{networkEid});

            if (groupTypes != null) {
                // Re-add the group types to the table
                for (int i = 0; i < groupTypes.size(); i++) {
                    ContentValues values = new ContentValues();
                    final String groupTypeJson = gson.toJson(groupTypes.get(i));
                    values.put(KEY_JSON_OBJECT, groupTypeJson);
                    values.put(KEY_NETWORK_ID, networkEid);
                    db.insertOrThrow(GROUP_TYPES_TABLE, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    @Override
    public void clearAllGroupTypes() {
        // Deletes group types of every network, not just one, and fires no trigger.
        final String CLEAR_GROUP_TYPES_TABLE_QUERY = "DELETE FROM " + GROUP_TYPES_TABLE;
        SQLiteDatabase db = getDatabase();
        db.execSQL(CLEAR_GROUP_TYPES_TABLE_QUERY);
    }
    // =================
    // END group types table functions
    // =================

    // ========================
    // START GROUP TABLE FUNCTIONS
    // ========================

    @Override
    public void clearGroups() {
        // Deletes every group regardless of network, then notifies Groups observers.
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + GROUP_TABLE);
        updateTrigger.trigger(DBUpdateTriggerIndex.Groups.INSTANCE);
    }

    @Override
    public void addGroups(List<GroupResponse> groups) {
        // A null list logs a warning and returns before any write or trigger.
        if (groups == null) {
            Logger.reportWarning(TAG, "dbhandler.addGroups() called with null group list");
            return;
        }

        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        // All groups are written in one transaction, so a failure in any addGroup leaves none of
        // this batch stored.
        try {
            for (GroupResponse group : groups) {
                addGroup(db, group);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Fires from finally, so observers are notified even when the batch threw and was
            // rolled back.
            updateTrigger.trigger(DBUpdateTriggerIndex.Groups.INSTANCE);
        }
    }

    @Override
    public void addGroup(GroupResponse group) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            addGroup(db, group);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Groups.INSTANCE);
        }
    }

    /**
     * Expects the caller to hold a transaction; it replaces by eid, so re-adding a group
     * overwrites its type, membership flag and JSON.
     */
    private void addGroup(SQLiteDatabase db, GroupResponse group) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, group.getEid());
        values.put(KEY_TYPE, group.getGroupType());
        values.put(KEY_IS_MEMBER, group.getEndUserMetadata().isMember() ? 1 : 0);

        final String groupJson = gson.toJson(group);
        values.put(KEY_JSON_OBJECT, groupJson);
        db.replaceOrThrow(GROUP_TABLE, null, values);
    }

    @Override
    public List<GroupResponse> getMyGroups(final String groupType) {
        List<GroupResponse> groups = new ArrayList<>();
        SQLiteDatabase db = getDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(GROUP_TABLE);
        queryBuilder.appendWhere(KEY_IS_MEMBER + "=" + 1);
        if (groupType != null) {
            queryBuilder.appendWhere(" AND " + KEY_TYPE + "=");
            queryBuilder.appendWhereEscapeString(groupType);
        }

        try (Cursor cursor = queryBuilder.query(db, new String[]{KEY_JSON_OBJECT}, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    final String jsonGroup = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    final GroupResponse group = gson.fromJson(jsonGroup, GroupResponse.class);
                    groups.add(group);
                } while (cursor.moveToNext());
            }
        }
        return groups;
    }

    @Override
    public GroupResponse getGroup(final String groupEid) {
        // String.valueOf turns a null eid into the text "null", so a null argument looks up that
        // literal id and normally returns null.
        SQLiteDatabase db = getDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(GROUP_TABLE);
        queryBuilder.appendWhere(KEY_ID + "=");
        queryBuilder.appendWhereEscapeString(String.valueOf(groupEid));

        try (Cursor cursor = queryBuilder.query(db, new String[]{KEY_JSON_OBJECT}, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                final String jsonGroup = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                return gson.fromJson(jsonGroup, GroupResponse.class);
            }
        }

        return null;
    }
    // ======================
    // END GROUP TABLE FUNCTIONS
    // ======================

    // ========================
    // START APPS TABLE FUNCTIONS
    // ========================
    @Override
    public List<ApplicationResponse> getNetworkApps(final String networkEid) {
        // Sorting by app_order returns apps in the order of the list last given to replaceApps; an
        // unknown network yields an empty list.
        final List<ApplicationResponse> allApps = new ArrayList<>();
        final String APPS_SELECT_QUERY = "SELECT * FROM " + APPS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ? ORDER BY " + KEY_APP_ORDER + " ASC";
        SQLiteDatabase db = getDatabase();

        try (Cursor cursor = db.rawQuery(APPS_SELECT_QUERY, new String[]{networkEid})) {
            if (cursor.moveToFirst()) {
                do {
                    final String appJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    final ApplicationResponse app = gson.fromJson(appJson, ApplicationResponse.class);
                    allApps.add(app);
                } while (cursor.moveToNext());
            }
        }
        return allApps;
    }

    @Override
    public ApplicationResponse getNetworkAppById(final String networkEid, final String appEid) {
        final String APPS_SELECT_QUERY = "SELECT * FROM " + APPS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ? AND " + KEY_ID + " = ?";
        SQLiteDatabase db = getDatabase();
        ApplicationResponse app = null;

        try (Cursor cursor = db.rawQuery(APPS_SELECT_QUERY, new String[]{networkEid, appEid})) {
            if (cursor.moveToFirst()) {
                final String networkJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                app = gson.fromJson(networkJson, ApplicationResponse.class);
            }
        }

        return app;
    }

    @Override
    public boolean replaceApps(final List<ApplicationResponse> apps, String networkEid) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // Clear Apps Table
            db.execSQL("DELETE FROM " + APPS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?", new Object[]{networkEid});

            if (apps != null) {
                // Re-add the apps to the table
                for (int i = 0; i < apps.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put(KEY_ID, apps.get(i).getEid());
                    values.put(KEY_APP_ORDER, i);
                    final String appJson = gson.toJson(apps.get(i));
                    values.put(KEY_JSON_OBJECT, appJson);
                    values.put(KEY_NETWORK_ID, networkEid);
                    db.insertOrThrow(APPS_TABLE, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return true;
    }

    @Override
    public void clearAllApps() {
        // Deletes apps of every network and fires no trigger.
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + APPS_TABLE);
    }

    // ========================
    // END APPS TABLE FUNCTIONS
    // ========================

    // =================================
    // START TIMELINES_MESSAGES TABLE
    // =================================

    // TODO create separate version for Container vs Messages??
    @Override
    public boolean addMessages(final List<MessageResponse> messages, final String containerEid) {
        // A null containerEid stores the messages without linking them to any timeline; otherwise
        // each is linked to that container. Everything runs in one transaction and notifies Global
        // observers afterwards.
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (MessageResponse message : messages) {
                if (containerEid != null) {
                    addMessage(db, message, containerEid);
                } else {
                    addMessage(db, message);
                }

            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
        }
        return true;
    }

    /**
     * This method replaces the old message in case the id already exists in the table. It first removes
     * the non-pinned messages from this container's timeline
     */
    @Override
    public boolean saveMessages(final List<MessageResponse> messages, final String containerEid) {
        // Only the links of unpinned messages in this container are removed; the message rows
        // themselves stay, and pinned links survive even if the new page omits them.
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // Remove messages from timeline that aren't pinned
            db.execSQL("DELETE FROM " + TIMELINES_MESSAGES_TABLE + " WHERE " + KEY_CONTAINER_ID + " = ?"
                    + " AND " + KEY_MESSAGE_ID + " IN (SELECT " + KEY_ID + " FROM " + MESSAGES_TABLE + " WHERE " + KEY_SORT_PINNED + "=0)",
                    new Object[]{containerEid});

            // Each message is upserted and relinked, so a message in the new page whose link was
            // just deleted gets it back.
            for (MessageResponse message : messages) {
                addMessage(db, message, containerEid);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
        }
        return true;
    }

    @Override
    public boolean savePinnedMessages(List<MessageResponse> messageResponses, String containerEid) {
        final SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            for (MessageResponse message : messageResponses) {
                addMessage(db, message, containerEid);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
        }

        return true;
    }

    @Override
    public void saveComments(List<MessageResponse> messages, String parentEid) {
        final SQLiteDatabase db = getDatabase();
        try {
            // The IN list is built by joinToString with each eid quoted by sqlEscapeString, for
            // example eids c1 and c2 give ('c1','c2'), and removes the timeline links of the
            // incoming comments.
            db.beginTransaction();
            // delete all messages of this parentEid and their message_container
            db.delete(
                    TIMELINES_MESSAGES_TABLE,
                    KEY_MESSAGE_ID + " in " + CollectionsKt.joinToString(messages, ",", "(", ")", -1, "", message -> DatabaseUtils.sqlEscapeString(String.valueOf(message.getEid()))),
                    null);
            // Every stored child of parentEid is deleted before the new list is written, so
            // comments missing from the new list disappear locally.
            db.delete(MESSAGES_TABLE, KEY_PARENT_EID + " = ?", new String[]{parentEid});

            // Comments are stored without a container; they are found again only through
            // parent_eid.
            for (MessageResponse message : messages) {
                addMessage(db, message);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
        }
    }

    @Override
    public void setTasks(String networkEid, List<MessageResponse> tasks, String responseContainer) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM " + TIMELINES_MESSAGES_TABLE + " WHERE " + KEY_CONTAINER_ID + " = ?", new Object[]{responseContainer});
            for (MessageResponse message : tasks) {
                addTask(db, message, networkEid);
                addMessageToTimeline(db, message.getEid(), responseContainer);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
        }
    }

    @Override
    public void addTasks(String networkEid, List<MessageResponse> messages, String containerEid) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (MessageResponse message : messages) {
                addTask(db, message, networkEid);
                addMessageToTimeline(db, message.getEid(), containerEid);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
        }
    }

    @Override
    public void deleteTasks(String containerEid) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM " + TIMELINES_MESSAGES_TABLE + " WHERE " + KEY_CONTAINER_ID + " = ?", new Object[]{containerEid});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
        }
    }

    @Override
    public void deleteTask(String taskEid) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.delete(TASKS_TABLE, KEY_ID + " = ?", new String[]{taskEid});
            db.delete(TIMELINES_MESSAGES_TABLE, KEY_MESSAGE_ID + " = ?", new String[]{taskEid});
            db.delete(MESSAGES_TABLE, KEY_ID + " = ?", new String[]{taskEid});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
        }
    }

    @Override
    public void replaceTask(final String networkEid, final MessageResponse task, String containerEid) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            addTask(db, task, networkEid);
            addMessageToTimeline(db, task.getEid(), containerEid);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
        }
    }

    @Override
    public long addMessage(final MessageResponse message, String... containerEid) {
        SQLiteDatabase db = getDatabase();
        long id;
        db.beginTransaction();
        try {
            id = addMessage(db, message, containerEid);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(new DBUpdateTriggerIndex.Message(message.getEid()));
        }
        return id;
    }

    /**
     * Stores only update, news, task, app_update, event, comment and poll messages; any other type
     * returns -1 and writes nothing. The caller must hold a transaction. An empty containerEid
     * array writes no links, so addMessage(db, message) stores an unlinked message.
     */
    private long addMessage(final SQLiteDatabase db, final MessageResponse message, String... containerEid) throws IllegalArgumentException {
        final String messageType = message.getMessageType();
        if (!(messageType.equals("update") || messageType.equals("news") || messageType.equals("task")
                || messageType.equals("app_update") || messageType.equals("event") || messageType.equals("comment")
                || messageType.equals("poll"))) {
            return -1;
        }
        // Replace by id overwrites an earlier copy of the message, recomputing its sort key and
        // pinned flag.
        long id = db.replaceOrThrow(MESSAGES_TABLE, null, generateMessageContentValues(message));

        if (containerEid.length != 0) {
            addMessageToTimeline(db, message.getEid(), containerEid);
        }

        // Event and news side rows are written after the messages row because their foreign key
        // needs it; each replace refreshes the side row from the current JSON.
        if (message.getMessageType().equals("event")) {
            addEvent(db, message);
        }

        if (message.getMessageType().equals("news")) {
            addNews(db, message);
        }

        return id;
    }

    @Override
    public void addMessages(final List<MessageResponse> messages) {
        addMessages(messages, null);
    }

    @Override
    public void addMessage(MessageResponse message) {
        // Passes an empty array, so no timeline link is written; the returned row id is dropped.
        addMessage(message, new String[]{});
    }

    /**
     * Bubble time wins over creation time: a message created at 1,000 s and bubbled at 2,000 s
     * gets sort 2,000,000 ms and is listed above messages created in between. Any non-null pinned
     * value sets the pinned column to 1.
     */
    private ContentValues generateMessageContentValues(final MessageResponse message) {
        long sort;
        if (message.getBubble() != null) {
            sort = message.getBubble().getBubbled().getTime();
        } else {
            sort = message.getCreated().getTime();
        }

        int pinned = 0;
        if (message.getPinned() != null) {
            pinned = 1;
        }

        ContentValues values = new ContentValues();
        values.put(KEY_ID, message.getEid());
        values.put(KEY_PARENT_EID, message.getParentEid());
        values.put(KEY_TYPE, message.getMessageType());
        final String messageJson = gson.toJson(message);
        values.put(KEY_JSON_OBJECT, messageJson);
        values.put(KEY_SORT, sort);
        values.put(KEY_SORT_PINNED, pinned);

        return values;
    }

    /**
     * Each container first gets a timelines row, because the link table's container key references
     * it; replace keeps one link per (container, message) pair.
     */
    private void addMessageToTimeline(final SQLiteDatabase db, String messageEid, String... containerEid) {
        for (String container : containerEid) {
            addTimeline(db, container);

            ContentValues containerValues = new ContentValues();
            containerValues.put(KEY_CONTAINER_ID, container);
            containerValues.put(KEY_MESSAGE_ID, messageEid);
            db.replaceOrThrow(TIMELINES_MESSAGES_TABLE, null, containerValues);
        }
    }

    /**
     * Writes one link per tag of the task; replace keeps each (message_id, id) pair unique, and
     * the task row must already exist for the foreign key.
     */
    private void addTagsToTask(final SQLiteDatabase db, String messageEid, List<TagResponse> tags) {
        for (TagResponse tagResponse : tags) {
            ContentValues tagsValues = new ContentValues();
            tagsValues.put(KEY_ID, tagResponse.getEid());
            tagsValues.put(KEY_MESSAGE_ID, messageEid);
            db.replaceOrThrow(TASKS_TAGS_TABLE, null, tagsValues);
        }
    }

    /**
     * Creating the timeline on demand lets callers link to any container id without registering it
     * first.
     */
    private void addTimeline(final SQLiteDatabase db, String containerEid) {
        ContentValues timelineValues = new ContentValues();
        timelineValues.put(KEY_ID, containerEid);

        // ignores inserting a timeline if that ID already exists
        db.insertWithOnConflict(TIMELINES_TABLE, null, timelineValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    @Override
    public long removeMessage(String messageEid) {
        if (TextUtils.isEmpty(messageEid)) {
            Logger.reportWarning(TAG, "removeMessage(): messageEid is empty.");
            return -1;
        }
        long result = removeMessageWithChildren(getDatabase(), messageEid);
        updateTrigger.trigger(new DBUpdateTriggerIndex.Message(messageEid));
        return result;
    }

    /**
     * Runs in its own transaction: the message's links go first because the link table's message
     * key has no cascade, then its direct children by parent_eid, then the message; event, news
     * and task side rows go through their cascades.
     */
    private long removeMessageWithChildren(SQLiteDatabase db, final String messageEid) {
        long result;
        try {
            db.beginTransaction();
            // delete the message's timeline entries and all its children
            db.delete(TIMELINES_MESSAGES_TABLE, KEY_MESSAGE_ID + " = ?", new String[]{messageEid});
            db.delete(MESSAGES_TABLE, KEY_PARENT_EID + " = ?", new String[]{messageEid});

            // delete the message itself
            result = db.delete(MESSAGES_TABLE, KEY_ID + " = ?", new String[]{messageEid});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    @Override
    public MessageResponse getMessage(String messageEid) {
        SQLiteDatabase db = getDatabase();
        String MESSAGES_SELECT_QUERY = "SELECT * FROM " + MESSAGES_TABLE + " WHERE " + KEY_ID
                + " = ?";
        MessageResponse msg = null;
        try (Cursor cursor = db.rawQuery(MESSAGES_SELECT_QUERY, new String[]{messageEid})) {
            if (cursor.moveToFirst()) {
                final String messageJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                msg = gson.fromJson(messageJson, MessageResponse.class);
            }
        }
        return msg;
    }

    @Override
    public MessageResponse getOldestMessage() {
        SQLiteDatabase db = getDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(MESSAGES_TABLE);

        try (Cursor cursor = queryBuilder.query(db, new String[]{KEY_JSON_OBJECT}, null, null, null, null, KEY_SORT + " ASC", "1")) {
            if (cursor.moveToFirst()) {
                final String messageJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                return gson.fromJson(messageJson, MessageResponse.class);
            }
        }
        return null;
    }

    @Override
    public PlatformAnnouncementModel getPlatformAnnouncement() {
        SQLiteDatabase db = getDatabase();

        final String PLATFORM_ANNOUNCEMENTS_SELECT_QUERY = "SELECT * FROM " + PLATFORM_ANNOUNCEMENTS_TABLE;
        PlatformAnnouncementModel platformAnnouncement = null;
        try (Cursor cursor = db.rawQuery(PLATFORM_ANNOUNCEMENTS_SELECT_QUERY, null)) {
            if (cursor.moveToFirst()) {
                final String messageJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                platformAnnouncement = gson.fromJson(messageJson, PlatformAnnouncementModel.class);
            }
        }

        return platformAnnouncement;
    }

    @Override
    public void clearPlatformAnnouncement() {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            deletePlatformAnnouncement(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.PlatformAnnouncement.INSTANCE);
        }
    }

    @Override
    public void savePlatformAnnouncement(PlatformAnnouncementModel announcement) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            deletePlatformAnnouncement(db);

            ContentValues values = new ContentValues();
            values.put(KEY_ID, announcement.getId());
            final String appJson = gson.toJson(announcement);
            values.put(KEY_JSON_OBJECT, appJson);
            db.replaceOrThrow(PLATFORM_ANNOUNCEMENTS_TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.PlatformAnnouncement.INSTANCE);
        }
    }

    private void deletePlatformAnnouncement(SQLiteDatabase db) {
        final String DELETE_PLATFORM_ANNOUNCEMENT_QUERY = "DELETE FROM " + PLATFORM_ANNOUNCEMENTS_TABLE;
        db.execSQL(DELETE_PLATFORM_ANNOUNCEMENT_QUERY);
    }

    @Override
    public List<MessageResponse> getComments(final String messageEid) {
        return getAllMessages(null, null, messageEid, false, false);
    }

    @Override
    public ArrayList<MessageResponse> getAllMessagesByContainer(final String containerEid, boolean shouldSortByPinnedItem, boolean shouldFilterOutPinnedItems) {
        return getAllMessages(null, containerEid, null, shouldSortByPinnedItem, shouldFilterOutPinnedItems);
    }

    @Override
    public List<MessageResponse> getPinnedMessagesByContainer(String containerEid) {
        List<MessageResponse> messages = new ArrayList();
        SQLiteDatabase db = getDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(MESSAGES_TABLE + " JOIN " + TIMELINES_MESSAGES_TABLE + " ON " + KEY_ID + "=" + KEY_MESSAGE_ID);
        queryBuilder.appendWhere(KEY_CONTAINER_ID + "=");
        queryBuilder.appendWhereEscapeString(String.valueOf(containerEid));
        queryBuilder.appendWhere(" AND " + KEY_SORT_PINNED + "=1");
        String sortOrder = KEY_SORT + " DESC";

        try (Cursor cursor = queryBuilder.query(db, new String[]{KEY_JSON_OBJECT}, null, null, null, null, sortOrder)) {
            if (cursor.moveToFirst()) {
                do {
                    final String messageJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    MessageResponse message = gson.fromJson(messageJson, MessageResponse.class);
                    messages.add(message);
                } while (cursor.moveToNext());
            }
        }

        return messages;
    }

    @Override
    public ArrayList<MessageResponse> getAllMessagesByType(final String messageType) {
        return getAllMessages(messageType, null, null, false, false);
    }

    /**
     * Joins the link table only when a container is given, then adds a condition for each
     * non-empty filter value, quoted by appendWhereEscapeString. With pinned sorting the order is
     * "sort_key_pinned DESC, sort_key DESC", so rows with flag 1 come before 0 and each group is
     * newest first.
     */
    private ArrayList<MessageResponse> getAllMessages(final String messageType, final String containerEid, final String parentEid, boolean shouldSortByPinnedItem, boolean shouldFilterOutPinnedItems) {
        final ArrayList<MessageResponse> allMessages = new ArrayList<>();
        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        if (containerEid != null) {
            queryBuilder.setTables(MESSAGES_TABLE + " JOIN " + TIMELINES_MESSAGES_TABLE + " ON " + KEY_ID + "=" + KEY_MESSAGE_ID);
        } else {
            queryBuilder.setTables(MESSAGES_TABLE);
        }

        if (!TextUtils.isEmpty(containerEid)) {
            queryBuilder.appendWhere(KEY_CONTAINER_ID + "=");
            queryBuilder.appendWhereEscapeString(containerEid);
        }

        if (!TextUtils.isEmpty(messageType)) {
            queryBuilder.appendWhere(KEY_TYPE + "=");
            queryBuilder.appendWhereEscapeString(messageType);
        }

        if (!TextUtils.isEmpty(parentEid)) {
            queryBuilder.appendWhere(KEY_PARENT_EID + "=");
            queryBuilder.appendWhereEscapeString(parentEid);
        }

        if (shouldFilterOutPinnedItems) {
            queryBuilder.appendWhere(" AND " + KEY_SORT_PINNED + "=0");
        }

        String sortOrder = KEY_SORT + " DESC";
        if (shouldSortByPinnedItem) {
            sortOrder = KEY_SORT_PINNED + " DESC, " + sortOrder;
        }
        try (Cursor cursor = queryBuilder.query(db, new String[]{KEY_JSON_OBJECT}, null, null, null, null, sortOrder)) {
            if (cursor.moveToFirst()) {
                do {
                    final String messageJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    final MessageResponse message = gson.fromJson(messageJson, MessageResponse.class);
                    allMessages.add(message);
                } while (cursor.moveToNext());
            }
        }
        return allMessages;
    }

    @Override
    public List<MessageResponse> getFutureEvents(final String authorEid, MessageResponse.RsvpStatus rsvpStatus) {
        List<MessageResponse> allMessages = new ArrayList<>();
        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(EVENTS_TABLE + " INNER JOIN " + MESSAGES_TABLE + " ON " + EVENTS_TABLE + "." + KEY_ID + "=" + MESSAGES_TABLE + "." + KEY_ID);

        final String dateNow = "strftime('%s','now')";
        if (authorEid != null) {
            queryBuilder.appendWhere(KEY_AUTHOR_EID + "=");
            queryBuilder.appendWhereEscapeString(authorEid);
        } else if (rsvpStatus != null) {
            queryBuilder.appendWhere(KEY_RSVP_STATUS + "=\"" + rsvpStatus.getSerializedName() + "\"");
        }
        // Passed as the selection, which SQLiteQueryBuilder joins to the appendWhere part with
        // AND; end_date is in epoch seconds, the same unit strftime('%s','now') returns.
        final String selection = KEY_END_DATE + " >= " + dateNow;

        String sortOrder = KEY_START_DATE + " ASC";
        try (Cursor cursor = queryBuilder.query(db, new String[]{KEY_JSON_OBJECT}, selection, null, null, null, sortOrder)) {
            if (cursor.moveToFirst()) {
                do {
                    final String messageJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    final MessageResponse message = gson.fromJson(messageJson, MessageResponse.class);
                    allMessages.add(message);
                } while (cursor.moveToNext());
            }
        }

        return allMessages;
    }

    @Override
    public List<MessageResponse> getPastEvents(final String authorEid, MessageResponse.RsvpStatus rsvpStatus) {
        List<MessageResponse> allMessages = new ArrayList<>();
        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(EVENTS_TABLE + " INNER JOIN " + MESSAGES_TABLE + " ON " + EVENTS_TABLE + "." + KEY_ID + "=" + MESSAGES_TABLE + "." + KEY_ID);

        final String dateNow = "strftime('%s','now')";
        if (authorEid != null) {
            queryBuilder.appendWhere(KEY_AUTHOR_EID + "=");
            queryBuilder.appendWhereEscapeString(authorEid);
        } else if (rsvpStatus != null) {
            queryBuilder.appendWhere(KEY_RSVP_STATUS + "=\"" + rsvpStatus.getSerializedName() + "\"");
        }
        final String selection = KEY_END_DATE + " < " + dateNow;

        String sortOrder = KEY_START_DATE + " DESC";
        try (Cursor cursor = queryBuilder.query(db, new String[]{KEY_JSON_OBJECT}, selection, null, null, null, sortOrder)) {
            if (cursor.moveToFirst()) {
                do {
                    final String messageJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    final MessageResponse message = gson.fromJson(messageJson, MessageResponse.class);
                    allMessages.add(message);
                } while (cursor.moveToNext());
            }
        }

        return allMessages;
    }

    @Override
    public List<MessageResponse> getNewsByStatus(HasStatusModel.Status newsStatus) {
        List<MessageResponse> allMessages = new ArrayList<>();
        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(NEWS_TABLE + " INNER JOIN " + MESSAGES_TABLE + " ON " + NEWS_TABLE + "." + KEY_ID + "=" + MESSAGES_TABLE + "." + KEY_ID);

        queryBuilder.appendWhere(KEY_STATUS + "=\"" + newsStatus + "\"");

        String sortOrder = KEY_SORT + " DESC";
        if (newsStatus == HasStatusModel.Status.SCHEDULED) {
            sortOrder = KEY_PUBLISH_AT + " ASC";
        }

        try (Cursor cursor = queryBuilder.query(db, new String[]{KEY_JSON_OBJECT}, null, null, null, null, sortOrder)) {
            if (cursor.moveToFirst()) {
                do {
                    final String messageJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    final MessageResponse message = gson.fromJson(messageJson, MessageResponse.class);
                    allMessages.add(message);
                } while (cursor.moveToNext());
            }
        }

        return allMessages;
    }

    @Override
    public MessageResponse getEvent(final String eventEid) {
        final String EVENTS_SELECT_QUERY = "SELECT * FROM " + EVENTS_TABLE + " event INNER JOIN "
                + MESSAGES_TABLE + " message ON event." + KEY_ID + "=message."
                + KEY_ID + " WHERE event." + KEY_ID + " = ?";
        SQLiteDatabase db = getDatabase();

        MessageResponse message = null;
        try (Cursor cursor = db.rawQuery(EVENTS_SELECT_QUERY, new String[]{eventEid})) {
            if (cursor.moveToFirst()) {
                final String messageJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                message = gson.fromJson(messageJson, MessageResponse.class);
            }
        }

        return message;
    }

    @Override
    public ZonedDateTime getOldestEventDate() {
        ZonedDateTime dateTime = null;
        SQLiteDatabase db = getDatabase();
        String EVENTS_SELECT_QUERY = "SELECT MIN(start_date) FROM " + EVENTS_TABLE;

        try (Cursor cursor = db.rawQuery(EVENTS_SELECT_QUERY, null)) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                dateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(cursor.getInt(0)), ZoneId.systemDefault());
            }
        }

        return dateTime;
    }

    @Override
    public ZonedDateTime getNewestEventDate() {
        ZonedDateTime dateTime = null;
        SQLiteDatabase db = getDatabase();
        String EVENTS_SELECT_QUERY = "SELECT MAX(start_date) FROM " + EVENTS_TABLE;

        try (Cursor cursor = db.rawQuery(EVENTS_SELECT_QUERY, null)) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                dateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(cursor.getInt(0)), ZoneId.systemDefault());
            }
        }

        return dateTime;
    }

    // =================================
    // START DUE DATE FUNCTIONS
    // =================================
    @Override
    public List<MessageResponse> getTasks(String networkEid, final String responseContainer, TaskSortAndFilterRepository.TaskSortAndFilterCriteria sortAndFilterCriteria, LocalDateTime dueDateBeginWith,
                                          LocalDateTime endWith) {
        // Lists tasks linked to one container, with no id filter.
        return getTasks(networkEid, null, responseContainer, sortAndFilterCriteria, dueDateBeginWith, endWith);
    }

    @Override
    public MessageResponse getTask(String networkEid, final String messageEid) {
        List<MessageResponse> taskResponse = getTasks(networkEid, messageEid, null, null, null, null);
        return taskResponse.isEmpty() ? null : taskResponse.get(0);
    }

    /**
     * Joins tasks, messages and the link table, so only tasks linked to some container are
     * returned, then narrows by network, id and container. With criteria it adds completion, tag,
     * due date and assignee filters and the criteria's sort; without criteria it sorts open tasks
     * before completed ones.
     */
    private List<MessageResponse> getTasks(String networkEid, final String messageEid, final String responseContainer, TaskSortAndFilterRepository.TaskSortAndFilterCriteria sortAndFilterCriteria, LocalDateTime dueDateBeginWith,
                                           LocalDateTime endWith) {
        List<MessageResponse> allMessages = new ArrayList<>();
        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        String joins = TASKS_TABLE + " INNER JOIN " + MESSAGES_TABLE + " ON " + TASKS_TABLE + "." + KEY_ID + "=" + MESSAGES_TABLE + "." + KEY_ID + " INNER JOIN " + TIMELINES_MESSAGES_TABLE
                + " ON " + TASKS_TABLE + "." + KEY_ID + "=" + TIMELINES_MESSAGES_TABLE + "." + KEY_MESSAGE_ID;
        String groupBy = null;
        // The tag table is joined only when a tag filter is set; a task matching two filtered tags
        // then yields two joined rows, which the GROUP BY set below collapses back to one.
        if (sortAndFilterCriteria != null && !sortAndFilterCriteria.getFilters().getTagEidList().isEmpty()) {
            joins += " INNER JOIN " + TASKS_TAGS_TABLE + " ON " + TASKS_TABLE + "." + KEY_ID + "=" + TASKS_TAGS_TABLE + "." + KEY_MESSAGE_ID;
        }
        queryBuilder.setTables(joins);
        queryBuilder.appendWhere(KEY_NETWORK_ID + "=");
        // String.valueOf makes a null network the literal text "null", which matches no stored
        // network in practice.
        queryBuilder.appendWhereEscapeString(String.valueOf(networkEid));
        if (messageEid != null) {
            queryBuilder.appendWhere(" AND " + TASKS_TABLE + "." + KEY_ID + "=");
            queryBuilder.appendWhereEscapeString(messageEid);
        }
        if (responseContainer != null) {
            queryBuilder.appendWhere(" AND " + KEY_CONTAINER_ID + "=");
            queryBuilder.appendWhereEscapeString(responseContainer);
        }
        String sortOrder;
        if (sortAndFilterCriteria != null) {
            if (!sortAndFilterCriteria.getFilters().getShowCompletedTask()) {
                // Hides completed tasks; the text "0" compares as 0 against the INTEGER column
                // holding 1 or 0.
                queryBuilder.appendWhere(" AND " + KEY_IS_COMPLETED + "=\"" + 0 + "\"");
            }
            List<String> tagEidList = sortAndFilterCriteria.getFilters().getTagEidList();
            if (!tagEidList.isEmpty()) {
                queryBuilder.appendWhere(" AND " + TASKS_TAGS_TABLE + "." + KEY_ID + " IN " + formatTagListForQuery(tagEidList));
                groupBy = TASKS_TABLE + "." + KEY_ID;
            }
            // Due date bounds and assignee filters apply only when criteria are given; the
            // no-criteria path used by getTask ignores them.
            updateTasksQueryByDueDateFilter(dueDateBeginWith, endWith, queryBuilder);
            updateTasksQueryByAssignee(sortAndFilterCriteria.getFilters().getAssigneeFilterList(), queryBuilder);

            sortOrder = getSortOrderByCriteria(sortAndFilterCriteria);
        } else {
            sortOrder = KEY_IS_COMPLETED + " ASC";
        }

        try (Cursor cursor = queryBuilder.query(db, new String[]{KEY_JSON_OBJECT}, null, null, groupBy, null, sortOrder)) {
            if (cursor.moveToFirst()) {
                do {
                    final String messageJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    final MessageResponse message = gson.fromJson(messageJson, MessageResponse.class);
                    allMessages.add(message);
                } while (cursor.moveToNext());
            }
        }
        return allMessages;
    }

    /**
     * An empty list adds no condition. Otherwise each eid is quoted by sqlEscapeString, for
     * example assignees u1 and u2 add AND assignee_id IN ('u1','u2').
     */
    private void updateTasksQueryByAssignee(List<TaskSortAndFilterRepository.TaskSortAndFilterCriteria.AssigneeFilter> assigneeFilterList, SQLiteQueryBuilder queryBuilder) {
        if (assigneeFilterList.isEmpty()) {
            return;
        }

        queryBuilder.appendWhere(" AND " + KEY_ASSIGNEE_ID + " IN " + CollectionsKt.joinToString(assigneeFilterList, ",", "(", ")", -1, "", assigneeFilter -> DatabaseUtils.sqlEscapeString(String.valueOf(assigneeFilter.getAssigneeEid()))));
    }

    /**
     * Each bound is converted from local time in the device's zone to epoch seconds, matching how
     * due_date is stored, and both bounds are inclusive. Tasks with no due date drop out whenever
     * a bound is given, since comparisons with NULL are never true.
     */
    private void updateTasksQueryByDueDateFilter(LocalDateTime dueDateBeginWith, LocalDateTime dueDateEndWith, SQLiteQueryBuilder queryBuilder) {
        if (dueDateBeginWith != null) {
            queryBuilder.appendWhere(" AND " + KEY_DUE_DATE + " >= " + dueDateBeginWith.atZone(ZoneId.systemDefault()).toEpochSecond());
        }
        if (dueDateEndWith != null) {
            queryBuilder.appendWhere(" AND " + KEY_DUE_DATE + " <= " + dueDateEndWith.atZone(ZoneId.systemDefault()).toEpochSecond());
        }
    }

    /**
     * For DUE_DATE ascending this gives "is_completed ASC, CASE WHEN is_completed=1 THEN
     * completion_date END DESC, due_date IS NULL, due_date ASC, creation_date DESC": open tasks
     * first, completed ones by latest completion, dated before undated because IS NULL sorts 0
     * before 1, then earliest due, ties newest created. An unmatched sort key yields an empty
     * string, which leaves the query without ORDER BY.
     */
    private String getSortOrderByCriteria(TaskSortAndFilterRepository.TaskSortAndFilterCriteria sortAndFilterCriteria) {
        String sortByAndOrder = "";
        String order = "";
        switch (sortAndFilterCriteria.getOrder()) {
            case ASCENDING:
                order = " ASC";
                break;
            case DESCENDING:
                order = " DESC";
                break;
            default:
                break;
        }
        switch (sortAndFilterCriteria.getSortBy()) {
            case DUE_DATE:
                // TODO try to check if nullslast works with sqlite
                sortByAndOrder = KEY_IS_COMPLETED + " ASC, CASE WHEN " + KEY_IS_COMPLETED + "=1 THEN " + KEY_COMPLETION_DATE + " END DESC,"
                        + KEY_DUE_DATE + " IS NULL, "
                        + KEY_DUE_DATE + " " + order + ", " + KEY_CREATION_DATE + " DESC";
                break;
            case CREATION_DATE:
                sortByAndOrder = KEY_CREATION_DATE + " " + order;
                break;
            case ASSIGNEE:
                sortByAndOrder = KEY_ASSIGNEE + " COLLATE NOCASE " + order
                        + ", " + KEY_DUE_DATE + " IS NULL, "
                        + KEY_DUE_DATE + " ASC"
                        + ", " + KEY_CREATION_DATE + " ASC";
                break;
            case TASK_NAME:
                sortByAndOrder = KEY_TASK_NAME + " COLLATE NOCASE " + order;
                break;
            default:
                break;
        }

        return sortByAndOrder;
    }

    /**
     * Wraps the quoted ids in parentheses for an IN clause; appendEscapedSQLString doubles single
     * quotes, so ["t1", "o'k"] becomes ('t1','o''k'). An empty list gives "()", but the caller
     * only calls this for a non-empty list.
     */
    private String formatTagListForQuery(List<String> tagEidList) {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        for (int i = 0; i < tagEidList.size(); i++) {
            DatabaseUtils.appendEscapedSQLString(builder, String.valueOf(tagEidList.get(i)));
            if (i != tagEidList.size() - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void updateTaskStatus(String networkEid, final String messageEid, boolean isCompleted, UserResponse completedBy, Date completionDate) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            MessageResponse messageResponse = getMessage(messageEid);
            if (messageResponse != null) {
                messageResponse.setCompleted(isCompleted);
                messageResponse.setCompletedAt(completionDate);
                MessageResponse.Embedded embedded = messageResponse.getEmbedded() != null ? messageResponse.getEmbedded() : new MessageResponse.Embedded();
                embedded.setCompletedBy(completedBy);
                messageResponse.setEmbedded(embedded);
                addTask(db, messageResponse, networkEid);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
        }
    }

    /**
     * Writes or overwrites the event side row; the message row must already exist.
     */
    private long addEvent(final SQLiteDatabase db, final MessageResponse event) {
        return db.replaceOrThrow(EVENTS_TABLE, null, generateEventContentValues(event));
    }

    private long addNews(SQLiteDatabase db, MessageResponse news) {
        return db.replaceOrThrow(NEWS_TABLE, null, generateNewsContentValues(news));
    }

    /**
     * Order matters: the messages row first because the task row's foreign key needs it, then the
     * task row, then tag links, which reference the task row.
     */
    private long addTask(SQLiteDatabase db, MessageResponse message, String networkEid) {
        addMessage(db, message);
        long id = db.replaceOrThrow(TASKS_TABLE, null, generateTaskContentValues(message, networkEid));
        addTagsToTask(db, message.getEid(), message.getEmbedded().getTags());
        return id;
    }

    @Override
    public void updateRsvpStatus(final String messageEid, MessageResponse.RsvpStatus status) {
        MessageResponse message = getMessage(messageEid);
        if (message != null) {

            // update counters
            MessageResponse.RsvpStatus oldRsvp = message.getEndUserMetadata().getRsvp();
            Map<MessageResponse.RsvpStatus, Integer> responderCounts = message.getEvent().getResponderCounts();
            responderCounts.put(status, responderCounts.get(status) + 1);
            responderCounts.put(oldRsvp, responderCounts.get(oldRsvp) - 1);

            // update status
            message.getEndUserMetadata().setRsvp(status);
            addMessage(message);


        }
    }

    @Override
    public void updateMessageRead(final String messageEid, boolean isRead) {
        MessageResponse message = getMessage(messageEid);
        if (message != null) {
            message.getEndUserMetadata().setRead(isRead);
            addMessage(message);
        }
    }

    /**
     * Start and end are stored in epoch seconds from their zoned date-times, the RSVP as its
     * serialized name, and the author eid from the embedded author.
     */
    private ContentValues generateEventContentValues(final MessageResponse message) {
        MessageResponse.Event event = message.getEvent();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, message.getEid());
        values.put(KEY_RSVP_STATUS, message.getEndUserMetadata().getRsvp().getSerializedName());
        values.put(KEY_START_DATE, event.getStart().getDateTime().toEpochSecond());
        values.put(KEY_END_DATE, event.getEnd().getDateTime().toEpochSecond());
        values.put(KEY_AUTHOR_EID, message.getEmbedded().getAuthor().getEid());

        return values;
    }

    /**
     * A missing status or publish time leaves that column NULL; since replace rewrites the whole
     * row, an earlier publish time is not kept.
     */
    private ContentValues generateNewsContentValues(final MessageResponse message) {
        String status = null;
        if (message.getStatus() != null) {
            status = message.getStatus().getValue();
        }

        ContentValues values = new ContentValues();
        values.put(KEY_ID, message.getEid());
        values.put(KEY_STATUS, status);
        if (message.getPublishAt() != null) {
            values.put(KEY_PUBLISH_AT, message.getPublishAt().toEpochSecond());
        }

        return values;
    }

    /**
     * The completion flag is stored as 1 or 0, and dates are converted to epoch seconds only when
     * present. Only the first recipient becomes the assignee; with no recipients both assignee
     * columns stay NULL. The title fills the NOT NULL task_name column.
     */
    private ContentValues generateTaskContentValues(final MessageResponse message, String networkEid) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, message.getEid());
        values.put(KEY_IS_COMPLETED, message.isCompleted());
        values.put(KEY_NETWORK_ID, networkEid);
        if (message.getDueDate() != null) {
            values.put(KEY_DUE_DATE, message.getDueDate().toInstant().getEpochSecond());
        }
        if (message.getCompletedAt() != null) {
            values.put(KEY_COMPLETION_DATE, message.getCompletedAt().toInstant().getEpochSecond());
        }
        if (message.getCreated() != null) {
            values.put(KEY_CREATION_DATE, message.getCreated().toInstant().getEpochSecond());
        }
        List<MessageResponse.Recipient> recipients = message.getEmbedded().getRecipients();
        if (recipients != null && !recipients.isEmpty()) {
            values.put(KEY_ASSIGNEE, message.getEmbedded().getRecipients().get(0).getSafeName());
            values.put(KEY_ASSIGNEE_ID, message.getEmbedded().getRecipients().get(0).getEid());
        }
        values.put(KEY_TASK_NAME, message.getTitle());

        return values;
    }

    // =================================
    // END DUE DATE FUNCTIONS
    // =================================

    // ======================
    // START CLEAR FUNCTIONS
    // ======================
    @Override
    public void clearAllMessages() {
        SQLiteDatabase db = getDatabase();
        final String DELETE_TIMELINE_MESSAGES_QUERY = "DELETE FROM " + TIMELINES_MESSAGES_TABLE;
        db.execSQL(DELETE_TIMELINE_MESSAGES_QUERY);
        final String CLEAR_MESSAGES_TABLE_QUERY = "DELETE FROM " + MESSAGES_TABLE;
        db.execSQL(CLEAR_MESSAGES_TABLE_QUERY);

        updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
    }

    /**
     * Removes every container id, which cascades to any links still present; it fires no trigger.
     */
    private void clearAllTimelines() {
        SQLiteDatabase db = getDatabase();
        final String CLEAR_TIMELINES_TABLE_QUERY = "DELETE FROM " + TIMELINES_TABLE;
        db.execSQL(CLEAR_TIMELINES_TABLE_QUERY);
    }

    /**
     * Link and side tables go first, then the timelines, messages and networks tables they
     * reference, and the tasks table last. With foreign keys on, SQLite empties a table before
     * dropping it, so this order avoids checks and cascades against tables that are still present.
     */
    private void dropAllTables(SQLiteDatabase db) throws SQLiteException {
        db.execSQL(DROP_TABLE + GROUP_TABLE);
        db.execSQL(DROP_TABLE + APPS_TABLE);
        db.execSQL(DROP_TABLE + USERS_TABLE);
        db.execSQL(DROP_TABLE + EVENTS_TABLE);
        db.execSQL(DROP_TABLE + NEWS_TABLE);
        db.execSQL(DROP_TABLE + GROUP_TYPES_TABLE);
        db.execSQL(TIMELINES_MESSAGES_TABLE_DROP);
        db.execSQL(DROP_TABLE + PLATFORM_ANNOUNCEMENTS_TABLE);
        db.execSQL(DROP_TABLE + MENU_TABLE);
        db.execSQL(TASKS_SORT_OPTIONS_TABLE_DROP);
        db.execSQL(TAGS_TABLE_DROP);
        db.execSQL(TASKS_TAGS_TABLE_DROP);

        db.execSQL(DROP_TABLE + TIMELINES_TABLE);
        db.execSQL(DROP_TABLE + MESSAGES_TABLE);
        db.execSQL(DROP_TABLE + NETWORKS_TABLE);
        db.execSQL(DROP_TABLE + TASKS_TABLE);
    }

    @Override
    public void clearAllEvents() {
        final String CLEAR_EVENTS_TABLE_QUERY = "DELETE FROM " + EVENTS_TABLE;
        SQLiteDatabase db = getDatabase();
        db.execSQL(CLEAR_EVENTS_TABLE_QUERY);

        updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
    }

    @Override
    public void clearAllNews() {
        final String clearNewsTableQuery = "DELETE FROM " + NEWS_TABLE;
        SQLiteDatabase db = getDatabase();
        db.execSQL(clearNewsTableQuery);

        updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
    }

    // ======================
    // END CLEAR FUNCTIONS
    // ======================

    // ======================
    // START USERS TABLE FUNCTIONS
    // ======================
    @Override
    public UserResponse getActiveProfileUser() {
        // The text "1" is bound against an INTEGER column, and SQLite's numeric affinity makes it
        // compare equal to the stored 1; the first matching row is returned.
        return getUser("SELECT * FROM " + USERS_TABLE + " WHERE " + KEY_IS_ACTIVE_PROFILE + " = ?", "1");
    }

    @Override
    public UserResponse getUser(final String userEid) {
        return getUser("SELECT * FROM " + USERS_TABLE + " WHERE " + KEY_ID + " = ?", userEid);
    }

    /**
     * Shared by both user lookups: runs the query with one bound value and returns the first row's
     * user, or null when no row or no JSON is stored.
     */
    private UserResponse getUser(final String query, final String value) {
        UserResponse user = null;
        SQLiteDatabase db = getDatabase();
        try (Cursor cursor = db.rawQuery(query, new String[]{value})) {
            if (cursor.moveToFirst()) {
                final String userJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                if (userJson != null) {
                    user = gson.fromJson(userJson, UserResponse.class);
                }
            }
        }
        return user;
    }

    @Override
    public long replaceUser(UserResponse user, boolean isActiveProfile) {
        SQLiteDatabase db = getDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, user.getEid());
        values.put(KEY_IS_ACTIVE_PROFILE, isActiveProfile ? 1 : 0);
        final String userJson = gson.toJson(user);
        values.put(KEY_JSON_OBJECT, userJson);
        long id = db.replaceOrThrow(USERS_TABLE, null, values);
        updateTrigger.trigger(DBUpdateTriggerIndex.User.INSTANCE);
        return id;
    }

    @Override
    public void saveTaskSortOptions(String networkEid, TaskSortAndFilterRepository.TaskSortAndFilterCriteria criteria) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        final String taskSortOptionJson = gson.toJson(criteria);
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_NETWORK_ID, networkEid);
            values.put(KEY_JSON_OBJECT, taskSortOptionJson);
            db.replaceOrThrow(TASKS_SORT_OPTIONS_TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.TasksSortAndFilter.INSTANCE);
        }
    }

    @Override
    public TaskSortAndFilterRepository.TaskSortAndFilterCriteria getTaskSortOptions(String networkEid) {
        final String SORT_SELECT_QUERY = "SELECT * FROM " + TASKS_SORT_OPTIONS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?";
        TaskSortAndFilterRepository.TaskSortAndFilterCriteria criteria = null;
        SQLiteDatabase db = getDatabase();

        try (Cursor cursor = db.rawQuery(SORT_SELECT_QUERY, new String[]{networkEid})) {
            if (cursor.moveToFirst()) {
                // the stored json can be null
                final String userJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                criteria = gson.fromJson(userJson, TaskSortAndFilterRepository.TaskSortAndFilterCriteria.class);
            }
        }
        if (criteria == null) {
            criteria = TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Companion.defaultCriteria();
        }
        return criteria;
    }

    @Override
    public void clearSortAndFilterOptions() {
        final String DELETE_SORT_OPTIONS_QUERY = "DELETE FROM " + TASKS_SORT_OPTIONS_TABLE;
        SQLiteDatabase db = getDatabase();
        db.execSQL(DELETE_SORT_OPTIONS_QUERY);
        updateTrigger.trigger(DBUpdateTriggerIndex.TasksSortAndFilter.INSTANCE);
    }

    @Override
    public void saveMenu(String networkEid, List<MenuItemModel> menuItemsList) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        ParameterizedType objectType = Types.newParameterizedType(List.class, MenuItemModel.class);
        JsonAdapter<List<MenuItemModel>> jsonAdapter = moshi.adapter(objectType);
        try {
            // Clear Menu Table
            db.execSQL("DELETE FROM " + MENU_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?", new Object[]{networkEid});
            ContentValues values = new ContentValues();
            values.put(KEY_NETWORK_ID, networkEid);
            values.put(KEY_JSON_OBJECT, jsonAdapter.toJson(menuItemsList));
            db.replaceOrThrow(MENU_TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Menu.INSTANCE);
        }
    }

    @Override
    public List<MenuItemModel> getMenu(String networkEid) {
        SQLiteDatabase db = getDatabase();

        ParameterizedType objectType = Types.newParameterizedType(List.class, MenuItemModel.class);
        JsonAdapter<List<MenuItemModel>> jsonAdapter = moshi.adapter(objectType);

        List<MenuItemModel> menuModelList = null;
        try {
            try (Cursor cursor = db.rawQuery("SELECT * FROM " + MENU_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?", new String[]{networkEid})) {
                if (cursor.moveToFirst()) {
                    // the stored json can be null
                    final String menuJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    if (menuJson != null) {
                        menuModelList = jsonAdapter.fromJson(menuJson);
                    }
                }
            }
        } catch (IOException e) {
            Logger.reportWarning("", "getMenu Moshi fromJson error", e);
        }

        return menuModelList;
    }

    @Override
    public void saveTags(String networkEid, List<TagResponse> tagsList) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // Clear Tags Table
            db.execSQL("DELETE FROM " + TAGS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?", new Object[]{networkEid});
            for (TagResponse tag : tagsList) {
                ContentValues values = new ContentValues();
                values.put(KEY_ID, tag.getEid());
                values.put(KEY_NETWORK_ID, networkEid);
                values.put(KEY_JSON_OBJECT, gson.toJson(tag));
                db.replaceOrThrow(TAGS_TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tags.INSTANCE);
        }
    }

    @Override
    public List<TagResponse> getTags(String networkEid) {
        SQLiteDatabase db = getDatabase();
        List<TagResponse> tagsList = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT " + KEY_JSON_OBJECT + " FROM " + TAGS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?", new String[]{networkEid})) {
            if (cursor.moveToFirst()) {
                do {
                    final String tagJson = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    final TagResponse tag = gson.fromJson(tagJson, TagResponse.class);
                    tagsList.add(tag);
                } while (cursor.moveToNext());
            }
        }

        return tagsList;
    }

    @Override
    public void clearAllUsers() {
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + USERS_TABLE);
        updateTrigger.trigger(DBUpdateTriggerIndex.User.INSTANCE);
    }

    // ======================
    // END USERS TABLE FUNCTIONS
    // ======================

    // ======================
    // START MISC FUNCTIONS
    // ======================
    @Override
    public void clearEntireDatabase() {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            dropAllTables(db);
            onCreate(db); // recreate all the tables
            db.setTransactionSuccessful();

            updateTrigger.trigger(DBUpdateTriggerIndex.Network.INSTANCE);
            updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
            updateTrigger.trigger(DBUpdateTriggerIndex.User.INSTANCE);
            updateTrigger.trigger(DBUpdateTriggerIndex.Groups.INSTANCE);
        } finally {
            db.endTransaction();
        }
    }
    // ======================
    // END MISC FUNCTIONS
    // ======================
}
