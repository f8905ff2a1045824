/*
 * Describes one recording slot: a numeric id, a title and the path of its audio file, which stays
 * empty until something is recorded. The path is the only field that can change after build, and
 * RecordManager sets it when a recording starts.
 */
package com.solmetix.whistlelibrary.recording2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class RecordInfo {
    private long id = -1;

    private String title = "";

    private String path = "";

    public final long getId() {
        return this.id;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * An empty path answers false without touching the file system. Otherwise it checks whether a
     * file exists at that path at the moment of the call.
     */
    public final boolean isFileExisting() {
        boolean hasPath;
        if (this.path.length() > 0) hasPath = true; else hasPath = false;
        if (hasPath) return new File(this.path).exists();
        return false;
    }

    public final void setPath(String path) {
        Intrinsics.checkParameterIsNotNull(path, "<set-?>");
        this.path = path;
    }

    private RecordInfo() { }

    public static final /* synthetic */ void access$setId(RecordInfo $this, long l) {
        $this.id = l;
    }

    public static final /* synthetic */ void access$setTitle(RecordInfo $this, String str) {
        $this.title = str;
    }

    public static final class Builder {
        /**
         * The Builder holds one record and returns that same instance from every build call.
         */
        private final RecordInfo record = new RecordInfo();

        public final RecordInfo build() {
            long id = record.getId();
            boolean valid = false;
            // The id must be positive and the title non-empty; the path may stay empty.
            if (id > 0 && record.getTitle().length() > 0) valid = true;
            if (valid) return record;
            throw new IllegalArgumentException("Not enough params");
        }

        public final Builder setId(long id) {
            RecordInfo.access$setId(record, id);
            return this;
        }

        public final Builder setPath(String path) {
            Intrinsics.checkParameterIsNotNull(path, "path");
            record.setPath(path);
            return this;
        }

        public final Builder setTitle(String title) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            RecordInfo.access$setTitle(record, title);
            return this;
        }
    }
}
