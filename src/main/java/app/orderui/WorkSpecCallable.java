/*
 * Runs a query against the work database and turns its cursor into a result, with caseIndex
 * picking the form. Index 0 builds one WorkSpecRecord per row, first gathering ids into tag and
 * progress maps handed to the owner, all between the database's c and j calls; any other index
 * returns a single boolean. finalize releases the query in both forms.
 */
package app.orderui;

import android.database.Cursor;

import androidx.room.h0_2;
import androidx.room.RoomDatabase;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.utils.k_2;

import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

public final class WorkSpecCallable implements Callable {

    public final int caseIndex;
    public final WorkSpecDaoImpl owner;
    public final h0_2 query;

    public WorkSpecCallable(WorkSpecDaoImpl owner, h0_2 query, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.caseIndex) {
        default: {
            WorkDatabase_Impl database = this.owner.database;
            h0_2 query = this.query;
            Cursor cursor = RecoveryUiKt.copyCursorIfWindowed(database, query, false);
            try {
                // No rows gives false; otherwise the first column of the first row is true for any
                // non-zero integer, so 1 and -1 both give true. The finally closes the cursor even
                // when reading throws.
                return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
            }
            finally {
                cursor.close();
            }
        }
        case 0: {
            WorkSpecDaoImpl dao = this.owner;
            RoomDatabase database = dao.database;
            database.c();
            ArrayList records;
            // The try opened right after c makes j run for every c, whatever happens while
            // reading.
            try {
                Cursor cursor = RecoveryUiKt.copyCursorIfWindowed(database, this.query, true);
                try {
                    HashMap tagsById = new HashMap<>();
                    HashMap progressById = new HashMap<>();
                    // Collect the ids first so the related tags and progress can be loaded in bulk.
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(0);
                        // One list is kept per distinct id, so a repeated id in the result keeps
                        // its first list instead of getting a new empty one.
                        if (!tagsById.containsKey(id)) {
                            tagsById.put(id, new ArrayList<>());
                        }
                        String progressId = cursor.getString(0);
                        if (!progressById.containsKey(progressId)) {
                            progressById.put(progressId, new ArrayList<>());
                        }
                    }
                    // Rewinds to before the first row so the second loop starts at row 0 again;
                    // without it moveToNext would return false at once.
                    cursor.moveToPosition(-1);
                    // The owner receives these same map instances and the per-row lookups below
                    // read from them, so whatever setTags and setProgress leave in each id's list
                    // is what that record carries.
                    dao.setTags(tagsById);
                    dao.setProgress(progressById);
                    // getCount only sizes the list up front; one record is added per row.
                    records = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(0);
                        // Columns are read by fixed index in select order, not constructor order:
                        // 0 id, 1 state, 2 output, 3 attempts, 4 generation, 5 to 13 constraints,
                        // 14 to 22 timing, backoff and stop reason.
                        WorkInfo.State state = WorkTypeConverters.toState(cursor.getInt(1));
                        Data output = Data.fromByteArray(cursor.getBlob(2));
                        int runAttemptCount = cursor.getInt(3);
                        int generation = cursor.getInt(4);
                        long initialDelay = cursor.getLong(14);
                        long intervalDuration = cursor.getLong(15);
                        long flexDuration = cursor.getLong(16);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.toBackoffPolicy(cursor.getInt(17));
                        long backoffDelayDuration = cursor.getLong(18);
                        long lastEnqueueTime = cursor.getLong(19);
                        int periodCount = cursor.getInt(20);
                        long nextScheduleTimeOverride = cursor.getLong(21);
                        int stopReason = cursor.getInt(22);
                        NetworkType networkType = WorkTypeConverters.toNetworkType(cursor.getInt(5));
                        k_2 networkRequest = WorkTypeConverters.toContentUriTriggers(cursor.getBlob(6));
                        // Flags are stored as integers; any non-zero value counts as true.
                        boolean requiresCharging = cursor.getInt(7) != 0;
                        boolean requiresDeviceIdle = cursor.getInt(8) != 0;
                        boolean requiresBatteryNotLow = cursor.getInt(9) != 0;
                        boolean requiresStorageNotLow = cursor.getInt(10) != 0;
                        long contentTriggerUpdateDelay = cursor.getLong(11);
                        long contentTriggerMaxDelay = cursor.getLong(12);
                        LinkedHashSet contentUriTriggers = WorkTypeConverters.toContentUris(cursor.getBlob(13));
                        Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging,
                                requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
                                contentTriggerUpdateDelay, contentTriggerMaxDelay, contentUriTriggers);
                        ArrayList tags = (ArrayList) tagsById.get(cursor.getString(0));
                        ArrayList progress = (ArrayList) progressById.get(cursor.getString(0));
                        records.add(new WorkSpecRecord(id, state, output, initialDelay, intervalDuration, flexDuration,
                                constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
                                periodCount, generation, nextScheduleTimeOverride, stopReason, tags, progress));
                    }
                    // Reached only when both loops finish without throwing; an exception skips it
                    // and goes straight to the cursor close and then j.
                    database.n();
                }
                finally {
                    cursor.close();
                }
            }
            finally {
                database.j();
            }
            return records;
        }
        }
    }

    @Override
    public final void finalize() {
        switch (this.caseIndex) {
            default: {
                this.query.release();
                return;
            }
            case 0:
        }
        // Both branches release the query the same way, so it is freed whatever the index when the
        // callable is finalized.
        this.query.release();
    }
}
