/*
 * Has HomeModule wrap the router in a HomeFactory, and throws NullPointerException if the module
 * returns null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;

public final class HomeFactoryProvider {

    public static ViewModelProvider.Factory provideFactory(HomeModule module, Router router) {
        final ViewModelProvider.Factory factory = module.createFactory(router);
        return Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    }
}
