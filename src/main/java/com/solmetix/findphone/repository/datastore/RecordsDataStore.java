/*
 * Reads and writes record rows through the record DAO, filling an empty table with two default
 * records on the first read. Inserts run in a deferred callable and report success as a non-zero
 * DAO result.
 */
package com.solmetix.findphone.repository.datastore;

import androidx.annotation.NonNull;

import com.solmetix.findphone.data.db.WhistleDatabase;
import com.solmetix.findphone.data.db.record.RecordEntity;
import com.ixsalor.basemvvmimpl.data.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class RecordsDataStore extends DatabaseHolder<WhistleDatabase> {

    public RecordsDataStore(@NonNull WhistleDatabase db) {
        super(db);
    }

    /**
     * Seeds ids 1 and 2 only, each built with true. These start at 1, unlike the flashlight
     * defaults, which start at 0.
     */
    private List<RecordEntity> createDefaultRecords() {
        final List<RecordEntity> result = new ArrayList<>();

        for (int i = 1; i <= 2; i++) {
            final RecordEntity defaultRecord = new RecordEntity(i, true);
            result.add(defaultRecord);
        }

        return result;
    }

    @NonNull
    public Single<List<RecordEntity>> getAllRecords() {
        return getDatabase().getRecordDao().getAll().map(new Function<List<RecordEntity>, List<RecordEntity>>() {
             @Override
             public List<RecordEntity> apply(@NonNull List<RecordEntity> records) {
                 // The insert and the returned list use the same freshly built defaults, so the
                 // first read already shows them.
                 if (records.isEmpty()) {
                     records = createDefaultRecords();
                     getDatabase().getRecordDao().insertAll(records);
                 }

                 return records;

             }
         });
    }

    @NonNull
    public Single<Boolean> insertRecord(@NonNull final RecordEntity recordEntity) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return getDatabase().getRecordDao().insert(recordEntity) != 0L;
            }
        });
    }
}
