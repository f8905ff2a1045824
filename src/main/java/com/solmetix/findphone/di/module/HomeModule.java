/*
 * Ties VolumeItemModel creation to one BaseFragment. createFactory wraps a router in a
 * HomeFactory, and createViewModel passes that factory to ViewModelProviders so the view model
 * lives in the fragment's ViewModelStore. The factory is used only the first time that store is
 * asked for a VolumeItemModel.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.solmetix.findphone.f.f.c.h.volumeviewmodel.VolumeItemModel;
import com.ixsalor.basemvvmimpl.ui.fragment.BaseFragment;
import ru.terrakok.cicerone.Router;
import kotlin.jvm.internal.Intrinsics;

public final class HomeModule {

    private final BaseFragment fragment;

    public HomeModule(BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final VolumeItemModel createViewModel(ViewModelProvider.Factory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // If this fragment already holds a VolumeItemModel it is returned as is, and the factory
        // argument is not used.
        final VolumeItemModel mainViewModel = ViewModelProviders.of(fragment, factory).get(VolumeItemModel.class);
        Intrinsics.checkNotNullExpressionValue(mainViewModel, "ViewModelProviders.of(fr…entViewModel::class.java)");
        return mainViewModel;
    }

    public final ViewModelProvider.Factory createFactory(Router router) {
        Intrinsics.checkNotNullParameter(router, "router");
        return new HomeFactory(router);
    }

    public static final class HomeFactory implements ViewModelProvider.Factory {

        private final Router router;

        public HomeFactory(Router router) {
            Intrinsics.checkNotNullParameter(router, "router");
            this.router = router;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> aClass) {
            Intrinsics.checkNotNullParameter(aClass, "modelClass");
            // Exact class equality is required, so asking this factory for any other ViewModel
            // type, a subclass included, throws IllegalArgumentException.
            if (Intrinsics.areEqual(aClass, VolumeItemModel.class)) {
                return (T) new VolumeItemModel(router);
            }
            throw new IllegalArgumentException("Unknown class title");
        }
    }

}
