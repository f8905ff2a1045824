/*
 * Provider of MainPostExecutionThread: getInstance returns one factory, created by the JVM when
 * Holder is first loaded, while each get builds a new MainPostExecutionThread; DaggerAppComponent
 * caches it with DoubleCheck.
 */
package com.solmetix.findphone.threading;

public final class MainPostExecutionThreadFactory implements javax.inject.Provider {

    private static final class Holder {
        private static final MainPostExecutionThreadFactory INSTANCE = new MainPostExecutionThreadFactory();
    }

    public static MainPostExecutionThreadFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static MainPostExecutionThread createThreading() {
        return new MainPostExecutionThread();
    }

    @Override
    public MainPostExecutionThread get() {
        return createThreading();
    }
}
