/*
 * Holds two fixed drawable resource ids as public constants.
 */
package com.solmetix.findphone;

public final class DrawableIds {

  public static final int iconRes = 2131230827;

  public static final int bannerRes = 2131231011;

}
