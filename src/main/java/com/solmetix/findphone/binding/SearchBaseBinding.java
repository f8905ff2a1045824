package com.solmetix.findphone.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the music search and player views; the header and player layouts are accepted but not
 * stored.
 */
public abstract class SearchBaseBinding extends ViewDataBinding {
  public final TextView titleView;

  public final TextView songTitleView;

  public final LinearLayout searchContainer;

  public final RecyclerView musicList;

  public final EditText searchEdit;

  public final LinearLayout musicContainer;

  public final TextView acceptButton;

  public final TextView changeSongButton;

  public final com.solmetix.findphone.presentation.view.views.waveView.WaveView waveView;

  /**
   * Parameter names follow layout ids: title, songTitle, accept and changeSong fill the views
   * named after them.
   */
  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title,
      TextView songTitle, RelativeLayout header, LinearLayout searchContainer, RecyclerView musicList,
      LinearLayout player, EditText search, LinearLayout musicContainer, TextView accept, TextView changeSong,
      com.solmetix.findphone.presentation.view.views.waveView.WaveView wave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = title;
    this.songTitleView = songTitle;
    this.searchContainer = searchContainer;
    this.musicList = musicList;
    this.searchEdit = search;
    this.musicContainer = musicContainer;
    this.acceptButton = accept;
    this.changeSongButton = changeSong;
    this.waveView = wave;
  }
}
