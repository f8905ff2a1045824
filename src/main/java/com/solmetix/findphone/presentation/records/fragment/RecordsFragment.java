/*
 * Shows the list of voice recordings kept by a RecordManager and merges it with unlock state from
 * the view model's records LiveData. It lets the user pick one recording as the current sound and
 * records into the selected slot from a record button. onCreate creates the manager and the
 * activity-scoped profile view model. onViewCreated then builds the adapter before observing
 * records, because the observer writes into the adapter. The chosen recording is shared through
 * the profile view model, and onDestroyView detaches the observer and stops playback.
 */
package com.solmetix.findphone.presentation.records.fragment;

import android.content.pm.PackageManager;
import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.solmetix.findphone.binding.RecordBaseBinding;
import com.solmetix.findphone.data.db.record.RecordEntity;
import com.solmetix.findphone.di.component.ViewModelComponentE;
import com.solmetix.findphone.di.module.UnlockedRecordsModule;
import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.presentation.base.BaseFragment;
import com.solmetix.findphone.viewmodel.record.RecordModel;
import com.solmetix.findphone.viewmodel.record.RecordViewModel;
import com.solmetix.findphone.presentation.view.views.RecordView;
import com.solmetix.findphone.profile.viewmodel.ProfileStateViewModel;
import com.solmetix.findphone.rewarded.adapter.RewardedCheckableAdapter;
import com.solmetix.findphone.sound.SoundType;
import com.solmetix.findphone.sounds.model.BaseFlashlightModel;
import com.solmetix.findphone.sounds.model.SoundItemViewModel;
import com.solmetix.whistlelibrary.recording2.RecordInfo;
import com.solmetix.whistlelibrary.recording2.RecordManager;
import com.permissions.utils.PermissionUtils;
import com.ixsalor.basemvvmimpl.presentation.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RecordsFragment
  extends BaseFragment<RecordBaseBinding, RecordViewModel>
{
  /**
   * Holds the newInstance factory used to create this fragment.
   */
  public static final RecordsFragment.Companion Companion = new RecordsFragment.Companion();
  /**
   * Cleared by setupView, which onDestroyView calls.
   */
  private HashMap viewCache;
  /**
   * Created in setupRecordList; the records observer calls setItems on it, so it must exist before
   * records are observed.
   */
  private RewardedCheckableAdapter adapter;
  /**
   * The selected recording, set by the observer for the item matching the profile or by
   * onCheckedChanged; while null, a record press resets the button instead of recording.
   */
  private RecordModel currentRecord;
  /**
   * Separate codes tell the button's request apart from the one made on view setup; only this one
   * is handled in onRequestPermissionsResult.
   */
  private final int recordPermissionRequestCode = 1231;
  private final int viewPermissionRequestCode = 1232;
  private RecordManager recordManager;
  // Builds the list items from the stored records, marking unlocked and selected ones
  private final Observer<List<RecordEntity>> recordsObserver = new Observer<List<RecordEntity>>()
  {
    @Override
    public void onChanged(List<RecordEntity> unlockedRecords)
    {
      ArrayList<RecordModel> models = new ArrayList<>();
      // Each record from the manager is matched by id against the stored entities. For example,
      // with records 1 and 2 and an unlocked entity for 1 while the profile holds record 1, record
      // 1 becomes unlocked and checked, and record 2 locked and unchecked.
      for (RecordInfo recordInfo : recordManager.getRecords())
      {
        boolean found = false;
        for (RecordEntity recordEntity : unlockedRecords)
        {
          if (recordInfo.getId() == recordEntity.getId())
          {
            // A null profile leaves every record unchecked.
            Profile profile = sharedProfileViewModel.getProfile().getValue();
            // The last argument is whether the recording's file exists, which later decides if
            // selecting it plays and saves it.
            RecordModel model = new RecordModel(recordInfo.getId(), recordInfo.getTitle(), recordEntity.isUnlocked(),
                profile != null && profile.getRecordId() == recordInfo.getId(), recordInfo.isFileExisting());
            models.add(model);
            // The checked record becomes current and the record button is enabled so it can be
            // recorded over.
            if (model.isChecked())
            {
              currentRecord = model;
              LinearLayout recordView = getBinding().recordView;
              recordView.setEnabled(true);
            }
            // Each matching entity adds its own model, so two entities with one id give two list
            // items.
            found = true;
          }
        }
        // Records with no entity appear locked, unchecked and with no file status.
        if (!found) {
          models.add(new RecordModel(recordInfo.getId(), recordInfo.getTitle(), false, false, false));
        }
      }
      // Replaces the whole list on every change.
      adapter.setItems(models);
    }
  };
  private ProfileStateViewModel sharedProfileViewModel;
  
  public RecordsFragment() {}
  
  private final UnlockedRecordsModule createModule()
  {
    return new UnlockedRecordsModule(this);
  }
  
  private final void playCurrentRecord()
  {
    if (this.currentRecord != null) {
      // Records into the slot of the selected record id.
      this.recordManager.startRecording(this.currentRecord.getId());
    } else {
      getBinding().recordView.setState(false);
    }
  }
  
  private final void saveCurrentRecord()
  {
    // Requires currentRecord to be set; callers assign or null-check it first. It stores the
    // record id, clears music and sets the sound type to RECORD, then publishes the profile to the
    // shared view model.
    Profile profile = this.sharedProfileViewModel.getProfile().getValue();
    if (profile != null)
    {
      profile.setRecordId(this.currentRecord.getId());
      profile.setMusic(null);
      profile.setSoundId(SoundType.RECORD.getId());
    }
    this.sharedProfileViewModel.setProfile(profile);
  }
  
  private final void setupRecordList()
  {
    this.adapter = new RewardedCheckableAdapter();
    this.adapter.setListener(new SoundItemViewModel.SoundItemListener()
    {
      @Override
      public void onItemClicked(BaseFlashlightModel model)
      {
        // A plain item click only shows an interstitial ad.
        showInterstitial();
      }
      
      @Override
      public void onRewardRequested(BaseFlashlightModel model, RewardedAdCallback rewardedAdCallback)
      {
        // Recording and playback are stopped so neither keeps running while the rewarded ad is
        // shown.
        showRewarded(rewardedAdCallback);
        if (getBinding().recordView.isRecording()) {
          getBinding().recordView.stop();
        }
        if (recordManager.isPlayerReady()) {
          recordManager.stopAll();
        }
      }
      
      @Override
      public void onUnlockRequested(BaseFlashlightModel recordModel)
      {
        // Unlocking is handed to the view model with the record's id.
        getViewModel().unlockRecord(recordModel.getId());
      }
      
      @Override
      public void onCheckedChanged(BaseFlashlightModel recordModel, boolean checked)
      {
        // Unchecking an item changes nothing here.
        if (checked)
        {
          LinearLayout recordView = getBinding().recordView;
          recordView.setEnabled(true);
          if (getBinding().recordView.isRecording()) {
            getBinding().recordView.stop();
          }
          currentRecord = (RecordModel)recordModel;
          // Only a ready record is saved to the profile and played; one without a recording just
          // becomes the target for the next recording.
          if (currentRecord.isReady())
          {
            saveCurrentRecord();
            recordManager.playRecord(recordModel.getId());
          }
          if (recordManager.isPlayerReady()) {
            recordManager.stopAll();
          }
        }
      }
    });
    RecyclerView recordList = getBinding().recordList;
    recordList.setLayoutManager(new WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
    recordList = getBinding().recordList;
    recordList.setAdapter(this.adapter);
    getBinding().recordView.setRecordingTime(5000L);
    getBinding().recordView.setRecordStateListener(new RecordView.RecordStateListener()
    {
      @Override
      public void onRecordStart()
      {
        // Permission is checked on every press, since it can be revoked between presses.
        String[] permissions = { Manifest.permission.RECORD_AUDIO };
        if (PermissionUtils.hasPermissions(requireContext(), permissions))
        {
          playCurrentRecord();
        }
        else
        {
          PermissionUtils.requestPermissions(RecordsFragment.this, permissions, recordPermissionRequestCode);
          // The button is reset while the dialog is open; a grant is handled in
          // onRequestPermissionsResult.
          getBinding().recordView.setState(false);
        }
      }
      
      @Override
      public void onRecordStop()
      {
        // After the recording ends, the current record is marked ready, its adapter item is
        // refreshed and it is saved as the profile's sound.
        recordManager.stopRecording();
        if (currentRecord != null)
        {
          if (currentRecord != null) {
            currentRecord.setReady(true);
          }
          updateAdapterItem(currentRecord);
          saveCurrentRecord();
        }
      }
    });
  }
  
  private final void setupRecordingState()
  {
    // The observer is bound to the fragment's lifecycle rather than the view's, so onDestroyView
    // removes it explicitly. The button stays disabled until a checked record or a user selection
    // enables it.
    getViewModel().getRecords().observe(this, this.recordsObserver);
    LinearLayout recordView = getBinding().recordView;
    recordView.setEnabled(false);
    // Loads only when nothing is cached yet, so a recreated view reuses the existing list.
    if (getViewModel().getRecords().getValue() == null) {
      getViewModel().loadRecords();
    }
    String[] permissions = { Manifest.permission.RECORD_AUDIO };
    // This request has its own code, so granting it starts no recording.
    if (!PermissionUtils.hasPermissions(requireContext(), permissions)) {
      PermissionUtils.requestPermissions(this, permissions, this.viewPermissionRequestCode);
    }
  }
  
  private final void updateAdapterItem(RecordModel recordModel)
  {
    // Scans every item and replaces each one whose id matches, so the list shows the new ready
    // state.
    int i = 0;
    int count = this.adapter.getItemCount();
    while (i < count)
    {
      if (this.adapter.getItem(i).getId() == recordModel.getId()) {
        this.adapter.getItem(i).setItem(recordModel);
      }
      i += 1;
    }
  }
  
  @Override
  public void setupView()
  {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }
  
  @Override
  protected void injectDependencies()
  {
    // Builds the injection component from the app component and a module bound to this fragment,
    // then injects into it.
    ViewModelComponentE.Builder builder = ViewModelComponentE.builder();
    builder.appComponent(getComponent());
    builder.module(createModule());
    builder.build().inject(this);
  }
  
  @Override
  public boolean onBackPressed()
  {
    // An active recording is stopped before leaving, then the ad is reloaded.
    if (this.recordManager.isRecording()) {
      this.recordManager.stopRecording();
    }
    reloadAd();
    return true;
  }
  
  @Override
  public int getVariableId()
  {
    return 7;
  }
  
  @Override
  public int getLayoutId()
  {
    return com.solmetix.whistleflashlight.R.layout.fragment_records;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Created here, before any view callback, because list setup, button handlers and
    // onDestroyView all use it.
    this.recordManager = new RecordManager(requireActivity());
    FragmentActivity activity = getActivity();
    // Activity scope shares the profile with the other screens of the same activity.
    this.sharedProfileViewModel = ViewModelProviders.of(activity).get(ProfileStateViewModel.class);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Removed here so record updates stop reaching the adapter and binding once the view is gone.
    getViewModel().getRecords().removeObserver(this.recordsObserver);
    if (this.recordManager.isPlayerReady()) {
      this.recordManager.stopAll();
    }
    setupView();
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results for the view-setup request code are ignored.
    if (requestCode == this.recordPermissionRequestCode)
    {
      // Only the first grant result is read, since the request asks for RECORD_AUDIO alone. An
      // empty result array means the request was interrupted and is treated as a denial, resetting
      // the record button. A grant starts recording through the button, so it shows the recording.
      if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        getBinding().recordView.setState(true);
      } else {
        getBinding().recordView.setState(false);
      }
    }
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // The list is set up first, since observing records right after calls into the adapter.
    setupRecordList();
    setupRecordingState();
  }
  
  @Override
  public boolean shouldShowBackButton()
  {
    return true;
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public final RecordsFragment newInstance()
    {
      return new RecordsFragment();
    }
  }
}
