package com.ixsalor.basemvvmimpl.domain.interactor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that ignores values and only prints errors; override onSuccess to handle results.
 */
public class DefaultObserver<T> extends io.reactivex.observers.DisposableSingleObserver<T> {
    @Override
    public void onError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(T obj) {
    }
}
