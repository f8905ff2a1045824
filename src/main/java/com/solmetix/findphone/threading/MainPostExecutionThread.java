package com.solmetix.findphone.threading;

import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;

/**
 * Supplies the scheduler on which use case results are delivered.
 */
public final class MainPostExecutionThread implements PostExecutionThread {

    @Override
    public e.a.a_2 getScheduler() {
        // The check below fails fast if the Android main thread scheduler comes back null.
        e.a.a_2 mainThread = e.a.e.b.a_2.a();
        g.r.b.d_2.c(mainThread, "AndroidSchedulers.mainThread()");
        return mainThread;
    }
}
