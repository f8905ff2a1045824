/*
 * Assigns the given WhistleClient to the fragment's whistleManager field, which the switch
 * handlers then use.
 */
package com.solmetix.findphone.f.f.c.b.fragment;

import com.solmetix.whistlelibrary.WhistleClient;

public final class WhistleManagerInjector {
    public static void injectWhistleManager(ProfilesFragment profilesFragment, WhistleClient whistleClient) {
        profilesFragment.whistleManager = whistleClient;
    }
}
