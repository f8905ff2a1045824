/*
 * Marks the Executor that UseCase wraps as the scheduler running its work.
 */
package com.ixsalor.basemvvmimpl.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
