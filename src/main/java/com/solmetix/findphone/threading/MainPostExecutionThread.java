/*
 * Supplies AndroidSchedulers.mainThread as the PostExecutionThread scheduler; the Intrinsics check
 * throws, naming the expression, if that call ever returns null.
 */
package com.solmetix.findphone.threading;

import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;

public final class MainPostExecutionThread implements PostExecutionThread {

    @Override
    public io.reactivex.Scheduler getScheduler() {
        io.reactivex.Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(mainThread, "AndroidSchedulers.mainThread()");
        return mainThread;
    }
}
