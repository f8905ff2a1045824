/*
 * Dagger Factory that returns a new ProfileMapper on each get or create call. The factory itself
 * is a single instance, created lazily when the nested holder class first loads.
 */
package com.solmetix.findphone.common.mapper.profile;

import dagger.internal.Factory;

public final class ProfileMapperFactory implements Factory<ProfileMapper> {


    public static ProfileMapperFactory getInstance() {
        return MapperHolder.INSTANCE;
    }

    @Override
    public ProfileMapper get() {
        return create();
    }

    public static final ProfileMapper create() {
        return new ProfileMapper();
    }

    private static final class MapperHolder {
        private static final ProfileMapperFactory INSTANCE = new ProfileMapperFactory();
    }
}
