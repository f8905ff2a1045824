/*
 * Converts between the database ProfileEntity and the domain Profile. toEntity flattens the
 * flashlight, vibration, music and volume parts into entity columns, and toProfile rebuilds those
 * parts. A missing music part is stored as -1 for its id, start and end. A null start or end read
 * back becomes -1.
 */
package com.solmetix.findphone.common.mapper.profile;

import android.util.Log;

import com.solmetix.findphone.data.db.profile.ProfileEntity;
import com.solmetix.findphone.domain.Profile;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ProfileMapper {
    private final String tag = ProfileMapper.class.getSimpleName();

    public final ProfileEntity toEntity(Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        // The arguments must stay in the order of the ProfileEntity constructor. Flashlight,
        // vibration and volume are read without a null check; only music may be absent.
        return new ProfileEntity(profile.getId(), profile.getName(), profile.isCurrent(), profile.getFlashlight().isFlashlight(), profile.getFlashlight().getFlashlightId(), profile.getVibration().isVibration(), profile.getVibration().getVibrationId(), profile.isPowerSave(), profile.getSoundId(), profile.getMusic() != null ? profile.getMusic().getMusicId() : -1L, profile.getMusic() != null ? profile.getMusic().getStartMillis() : -1L, profile.getMusic() != null ? profile.getMusic().getEndMillis() : -1L, profile.getRecordId(), profile.getVolume().isAutoChangeVolume(), profile.getVolume().getVolumeValue());
    }

    public final Profile toProfile(ProfileEntity profileEntity) {
        Intrinsics.checkParameterIsNotNull(profileEntity, "profileEntity");
        long id = profileEntity.getId();
        String name = profileEntity.getName();
        boolean active = profileEntity.isCurrent();
        // The local names do not match what they hold: duration holds the sound id, createdAt the
        // record id, soundId the music id and recordId the music start. They go to the Profile
        // constructor in that order.
        long duration = profileEntity.getSoundId();
        long createdAt = profileEntity.getRecordId();
        long soundId = profileEntity.getMusicId();
        Long storedId = profileEntity.getMusicStartValue();
        long recordId = storedId != null ? (long)storedId.longValue() : -1L;
        // storedId is reused for the end value. Music is always built, so a profile saved without
        // music comes back as Music(-1, -1, -1).
        storedId = profileEntity.getMusicEndValue();
        return new Profile(id, name, active, duration, createdAt, new Profile.Music(soundId, recordId, storedId != null ? (long)storedId.longValue() : -1L), new Profile.Flashlight(profileEntity.isFlash(), profileEntity.getFlashlightId()), new Profile.Vibration(profileEntity.isVibration(), profileEntity.getVibrationId()), profileEntity.isPowerSave(), new Profile.Volume(profileEntity.isAutoChangeVolume(), profileEntity.getVolumeValue()));
    }

    /**
     * Keeps the input order and logs each entity's current flag at debug level before mapping it.
     * An empty input gives an empty list.
     */
    public final List<Profile> toProfileList(List<ProfileEntity> profileEntityList) {
        Intrinsics.checkParameterIsNotNull(profileEntityList, "profileEntityList");
        List<Profile> profiles = new ArrayList<>();

        for (ProfileEntity it : profileEntityList) {
            Log.d(this.tag, String.valueOf(it.isCurrent()));
            Profile profile = this.toProfile(it);
            profiles.add(profile);
        }

        return profiles;
    }
}
