/*
 * Maps layout resource ids to the binding classes that the androidx data binding library should
 * build for them. A static table turns each R.layout id into a small internal code. getDataBinder
 * switches on that code, checks that the root view's tag equals the expected "layout/<name>_0"
 * string and then builds the matching binding. Layouts not in the table give null.
 * collectDependencies names two more mappers, one for the base adapters and one from another
 * module.
 */
package com.solmetix.findphone;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.binding.AboutBinding;
import com.solmetix.findphone.binding.FlashlightListBinding;
import com.solmetix.findphone.binding.MusicPlayerBinding;
import com.solmetix.findphone.binding.RecordBinding;
import com.solmetix.findphone.binding.RecordingBinding;
import com.solmetix.findphone.binding.RewardedItemsBinding;
import com.solmetix.findphone.binding.SettingsBinding;
import com.solmetix.findphone.binding.VibrationListBinding;
import com.solmetix.findphone.binding.VolumeItemBinding;
import com.solmetix.findphone.binding.CaptionItemBinding;
import com.solmetix.findphone.binding.RewardedItemBinding;
import com.solmetix.whistleflashlight.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal codes run from 1 to 11, and 0 is never used, because the lookup below returns 0
   * for a layout it does not know.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTFLASHLIGHT = 2;

  private static final int LAYOUT_FRAGMENTMAIN = 3;

  private static final int LAYOUT_FRAGMENTMENU = 4;

  private static final int LAYOUT_FRAGMENTMUSIC = 5;

  private static final int LAYOUT_FRAGMENTRECORDS = 6;

  private static final int LAYOUT_FRAGMENTSOUNDS = 7;

  private static final int LAYOUT_FRAGMENTVIBRATION = 8;

  private static final int LAYOUT_FRAGMENTVOLUME = 9;

  private static final int LAYOUT_VIEWPROFILE = 10;

  private static final int LAYOUT_VIEWREWARDEDCHECKABLE = 11;

  /**
   * The capacity matches the eleven entries put in the static block. SparseIntArray.get returns 0
   * for a missing key, and the methods below take 0 to mean "not this module's layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flashlight, LAYOUT_FRAGMENTFLASHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_records, LAYOUT_FRAGMENTRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sounds, LAYOUT_FRAGMENTSOUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vibration, LAYOUT_FRAGMENTVIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_volume, LAYOUT_FRAGMENTVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile, LAYOUT_VIEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rewarded_checkable, LAYOUT_VIEWREWARDEDCHECKABLE);
  }

  /**
   * Builds the binding for a layout with a single root. The lookup code picks the case, and the
   * view's tag confirms that the view came from that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag can match no case, so it is rejected here with a RuntimeException instead of
      // the per-layout IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws otherwise, with the received tag in
      // the message. The binding class for each layout is fixed here; for example, fragment_main
      // builds a SettingsBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // equals is called on the literal, so a tag that is not a String fails the match and
          // reaches the throw. Example: activity_main with tag "layout/activity_main_0" returns an
          // AboutBinding.
          if ("layout/activity_main_0".equals(tag)) {
            return new AboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLASHLIGHT: {
          if ("layout/fragment_flashlight_0".equals(tag)) {
            return new FlashlightListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flashlight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new RewardedItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSIC: {
          if ("layout/fragment_music_0".equals(tag)) {
            return new MusicPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDS: {
          if ("layout/fragment_records_0".equals(tag)) {
            return new RecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_records is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDS: {
          if ("layout/fragment_sounds_0".equals(tag)) {
            return new RecordingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sounds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIBRATION: {
          if ("layout/fragment_vibration_0".equals(tag)) {
            return new VibrationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vibration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOLUME: {
          if ("layout/fragment_volume_0".equals(tag)) {
            return new VolumeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_volume is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROFILE: {
          if ("layout/view_profile_0".equals(tag)) {
            return new CaptionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREWARDEDCHECKABLE: {
          if ("layout/view_rewarded_checkable_0".equals(tag)) {
            return new RewardedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_rewarded_checkable is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the lookup, since every known code either returns a
    // binding or throws.
    return null;
  }

  /**
   * Multi-root variant: for a known layout it requires the first root to have a tag, but it builds
   * no binding, so its result is null in every case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Returning here keeps view[0] below from failing on a null or empty array.
    if(view == null || view.length == 0) {
          return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a new list on each call, sized for its two entries, of the other mappers that are
   * consulted alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixsalor.basemvvmimpl.DataBinderMapperImpl());
    return result;
  }
}
