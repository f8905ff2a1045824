/*
 * Runs on a background thread, sleeps 50 ms, then on the UI thread scrolls the profile list to the
 * given position and publishes the profile as the shared selected profile. Any throwable,
 * including an InterruptedException from the sleep, is rethrown unwrapped.
 */
package com.solmetix.findphone.f.f.c.b.fragment;

import com.solmetix.findphone.domain.Profile;

final class ScrollToProfileTask implements Runnable {
    final ProfilesObserver observer;
    final Profile profile;
    final int position;

    ScrollToProfileTask(int position, Profile profile, ProfilesObserver observer) {
        this.position = position;
        this.profile = profile;
        this.observer = observer;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(50L);
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the delay ends, and that exception goes to the catch below.
            this.observer.fragment.requireActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ProfilesFragment.bindingOf(observer.fragment).profileList.scrollToPosition(position);
                    ProfilesFragment.sharedProfileViewModelOf(observer.fragment).setProfile(profile);
                }
            });
        } catch (Throwable throwable) {
            throw ScrollToProfileTask.<RuntimeException>rethrow(throwable);
        }
    }

    // Rethrows the throwable unchanged, checked ones included
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
