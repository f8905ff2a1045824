/*
 * Exposes nine views of a music search and player layout as final fields, including the title,
 * search box, music list, accept and change-song labels and the wave view. Each is assigned once,
 * after ViewDataBinding is initialized, from views that MusicPlayerBinding locates by id and
 * casts.
 */
package com.solmetix.findphone.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBaseBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView songTitle;

  public final LinearLayout searchContainer;

  public final RecyclerView musicList;

  public final EditText search;

  public final LinearLayout musicContainer;

  public final TextView acceptButton;

  public final TextView changeSong;

  public final com.solmetix.findphone.presentation.view.views.waveView.WaveView waveView;

  /**
   * Parameters come in the order the binding passes the views; each field is named after its view.
   */
  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView accept,
      TextView changeSong, RelativeLayout header, LinearLayout musicContainer, RecyclerView musicList,
      LinearLayout player, EditText search, LinearLayout searchContainer, TextView songTitle, TextView title,
      com.solmetix.findphone.presentation.view.views.waveView.WaveView wave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.songTitle = songTitle;
    this.searchContainer = searchContainer;
    this.musicList = musicList;
    this.search = search;
    this.musicContainer = musicContainer;
    // The accept parameter is exposed as acceptButton and wave as waveView, so callers must use
    // these field names rather than the view id names.
    this.acceptButton = accept;
    this.changeSong = changeSong;
    this.waveView = wave;
  }
}
