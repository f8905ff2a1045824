package com.ixsalor.basemvvmimpl.domain.interactor;

import g.r.b.d_2;

/**
 * Observer that ignores values and only prints errors; override a to handle results.
 */
public class DefaultObserver<T> extends e.a.j.a_2<T> {
    @Override
    public void e(Throwable throwable) {
        d_2.g(throwable, "throwable");
        throwable.printStackTrace();
    }

    @Override
    public void a(T obj) {
    }
}
