/*
 * Supplies a MusicRepository to the dependency graph. get() fetches a Context from its provider
 * and passes it, with the AppModule, to the static provideWhistle. provideWhistle asks
 * AppModule.provideWhistleHelper for the repository and rejects a null result with
 * NullPointerException.
 */
package com.solmetix.findphone.di.module;

import android.content.Context;
import com.solmetix.whistlelibrary.music.MusicRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WhistleProviderFactory implements Provider<MusicRepository> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public WhistleProviderFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static WhistleProviderFactory create(
            AppModule module, Provider<Context> contextProvider) {
        return new WhistleProviderFactory(module, contextProvider);
    }

    public static MusicRepository provideWhistle(AppModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideWhistleHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MusicRepository get() {
        // Each call fetches the Context and asks the module again, so whether the same repository
        // comes back depends on provideWhistleHelper and the provider's scoping.
        return provideWhistle(module, contextProvider.get());
    }
}
