/*
 * Supplies a WhistleClient from AppModule.provideMainNavigator. It needs no other dependency, and
 * a null result throws NullPointerException.
 */
package com.solmetix.findphone.di.module;

import com.solmetix.whistlelibrary.WhistleClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WhistleServiceFactory implements Provider<WhistleClient> {
    private final AppModule module;

    public WhistleServiceFactory(AppModule module) {
        this.module = module;
    }

    public static WhistleServiceFactory create(AppModule module) {
        return new WhistleServiceFactory(module);
    }

    public static WhistleClient provideWhistleService(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideMainNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WhistleClient get() {
        // Every get() asks the module again, so whether one client is shared depends on what
        // provideMainNavigator returns.
        return provideWhistleService(module);
    }
}
