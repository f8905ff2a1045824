/*
 * Binds the music player layout onto SearchBaseBinding. sViewsWithIds assigns eleven view ids to
 * slots 1 to 11, and mapBindings fills a twelve-slot array with slot 0 as the root
 * ConstraintLayout. The private constructor casts each slot and passes them in the base
 * constructor's parameter order, then calls invalidateAll. The model set through setVariable is
 * not kept, and executeBindings only clears the dirty flag.
 */
package com.solmetix.findphone.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.viewmodel.music.MusicListViewModel;
import com.solmetix.whistleflashlight.R;

public class MusicPlayerBinding extends SearchBaseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.search_container, 3);
    sViewsWithIds.put(R.id.search, 4);
    sViewsWithIds.put(R.id.player, 5);
    sViewsWithIds.put(R.id.song_title, 6);
    sViewsWithIds.put(R.id.wave, 7);
    sViewsWithIds.put(R.id.change_song, 8);
    sViewsWithIds.put(R.id.music_container, 9);
    sViewsWithIds.put(R.id.accept, 10);
    sViewsWithIds.put(R.id.music_list, 11);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public MusicPlayerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private MusicPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. Slot 10 (R.id.accept) goes
    // first and becomes acceptButton, slot 8 (R.id.change_song) goes second as changeSong, and
    // slot 7 (R.id.wave) goes last as waveView. If a cast does not match the view type in the
    // layout, construction fails with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.EditText) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (com.solmetix.findphone.presentation.view.views.waveView.WaveView) bindings[7]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Only variable id 7 is handled; any other id returns false, so the caller can tell the
    // variable does not belong to this layout.
    boolean variableSet = true;
    if (7 == variableId) {
      setModel((MusicListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(MusicListViewModel Model) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
