package com.solmetix.findphone.common.mapper.profile;

import android.util.Log;

import com.solmetix.findphone.data.db.profile.ProfileEntity;
import com.solmetix.findphone.domain.Profile;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ProfileMapper {
    private final String tag = ProfileMapper.class.getSimpleName();

    /**
     * When music is null, the sound, record and track ids are stored as -1 to mark no selection.
     */
    public final ProfileEntity toEntity(Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        return new ProfileEntity(profile.getId(), profile.getName(), profile.isActive(), profile.getFlashlight().isEnabled(), profile.getFlashlight().getModeId(), profile.getVibration().isEnabled(), profile.getVibration().getPatternId(), profile.isDefault(), profile.getDuration(), profile.getMusic() != null ? profile.getMusic().getSoundId() : -1L, profile.getMusic() != null ? profile.getMusic().getRecordId() : -1L, profile.getMusic() != null ? profile.getMusic().getTrackId() : -1L, profile.getCreatedAt(), profile.getVolume().isEnabled(), profile.getVolume().getLevel());
    }

    /**
     * Null record or track ids from the entity become -1, matching the sentinel toEntity writes.
     */
    public final Profile toProfile(ProfileEntity profileEntity) {
        Intrinsics.checkParameterIsNotNull(profileEntity, "profileEntity");
        long id = profileEntity.getId();
        String name = profileEntity.getName();
        boolean active = profileEntity.isActive();
        long duration = profileEntity.getDuration();
        long createdAt = profileEntity.getCreatedAt();
        long soundId = profileEntity.getSoundId();
        Long storedId = profileEntity.getRecordId();
        long recordId = storedId != null ? (long)storedId.longValue() : -1L;
        // storedId is reused for the track id after the record id has been read out of it.
        storedId = profileEntity.getTrackId();
        return new Profile(id, name, active, duration, createdAt, new Profile.Music(soundId, recordId, storedId != null ? (long)storedId.longValue() : -1L), new Profile.Flashlight(profileEntity.isFlashlightEnabled(), profileEntity.getFlashlightModeId()), new Profile.Vibration(profileEntity.isVibrationEnabled(), profileEntity.getVibrationPatternId()), profileEntity.isDefault(), new Profile.Volume(profileEntity.isVolumeEnabled(), profileEntity.getVolumeLevel()));
    }

    /**
     * Returns a new list in the same order as the input; an empty input gives an empty list.
     */
    public final List<Profile> toProfileList(List<ProfileEntity> profileEntityList) {
        Intrinsics.checkParameterIsNotNull(profileEntityList, "profileEntityList");
        List<Profile> profiles = new ArrayList<>();

        for (ProfileEntity it : profileEntityList) {
            // Logs each entity's active flag at debug level before mapping.
            Log.d(this.tag, String.valueOf(it.isActive()));
            Profile profile = this.toProfile(it);
            profiles.add(profile);
        }

        return profiles;
    }
}
