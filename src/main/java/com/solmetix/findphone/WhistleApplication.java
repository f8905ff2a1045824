/*
 * Application subclass that runs when the process starts. It enables vector drawables from
 * resources, stores itself in a static field, builds the Dagger component from three modules and
 * then injects itself. Other code reaches the application through getInstance or
 * Companion.requireApplication, and reaches the object graph through getAppComponent. Before
 * onCreate has run, requireApplication and getAppComponent throw, while getInstance returns null.
 */
package com.solmetix.findphone;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.solmetix.findphone.di.component.AppComponent;
import com.solmetix.findphone.di.component.DaggerAppComponent;
import com.solmetix.findphone.di.module.AppModule;
import com.solmetix.findphone.di.module.CiceroneModule;
import com.solmetix.findphone.di.module.DatabaseModule;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WhistleApplication extends Application {

    private AppComponent appComponent;

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static WhistleApplication instance;

    public static final WhistleApplication getInstance() {
        return instance;
    }

    public static final class Companion {
        public final WhistleApplication getApplication() {
            return this.requireApplication();
        }

        /**
         * Intrinsics throws UninitializedPropertyAccessException when instance is still null, so
         * this method never returns null.
         */
        public final WhistleApplication requireApplication() {
            WhistleApplication application = WhistleApplication.getInstance();
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException("application");
            }
            return application;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Throws instead of returning null if called before onCreate has assigned the component.
     */
    public final AppComponent getAppComponent() {
        AppComponent component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Assigned before the component is built, so getInstance is already non-null for the code
        // that runs later in this method.
        instance = this;
        AppComponent component = this.createAppComponent();
        this.appComponent = component;

        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        // Injection runs only after both instance and appComponent are set.
        component.injectApplication(this);
    }

    /**
     * Wires one module of each kind into a single component. AppModule and DatabaseModule are each
     * given this application, while CiceroneModule takes no argument.
     */
    private AppComponent createAppComponent() {
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appModule(new AppModule(this));
        builder.ciceroneModule(new CiceroneModule());
        builder.databaseModule(new DatabaseModule(this));
        AppComponent component = builder.build();
        // Throws if build returned null, so callers always get a non-null component.
        Intrinsics.checkExpressionValueIsNotNull(component, "DaggerAppComponent.build…is))\n            .build()");
        return component;
    }


}
