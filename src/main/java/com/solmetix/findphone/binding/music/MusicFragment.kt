/*
 * Lets the user pick a song from device storage, preview it and choose the part to play, then
 * saves the choice into a profile shared across the activity. The fragment switches between a song
 * view (mode 0), which shows the saved song on a WaveView with draggable range thumbs, and a list
 * view (mode 1), reached by a fade animation, with a searchable, checkable song list. Music loads
 * only once storage read permission is granted, and each list update rebuilds the adapter rows
 * from MusicRepository, checking the saved song. Checking a row previews it, accept writes it with
 * the thumb range into the profile, and releasing a thumb in song view updates the saved range.
 * Back, accept and view destruction all stop playback.
 */
package com.solmetix.findphone.binding.music

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.solmetix.findphone.binding.SearchBaseBinding
import com.solmetix.findphone.data.db.music.MusicEntity
import com.solmetix.findphone.domain.Profile
import com.solmetix.findphone.presentation.view.views.waveView.WaveView
import com.solmetix.findphone.presentation.base.BaseFragment
import com.solmetix.findphone.di.component.ViewModelComponentD
import com.solmetix.findphone.di.module.FragmentViewModelModule
import com.solmetix.findphone.profile.viewmodel.ProfileStateViewModel
import com.solmetix.findphone.rewarded.adapter.RewardedCheckableAdapter
import com.solmetix.findphone.sounds.model.BaseFlashlightModel
import com.solmetix.findphone.sounds.model.SoundItemViewModel
import com.solmetix.findphone.viewmodel.music.MusicListViewModel
import com.solmetix.findphone.viewmodel.music.MusicModel
import com.solmetix.findphone.ui.util.SyncStatus
import com.solmetix.whistleflashlight.R
import com.solmetix.whistlelibrary.Config
import com.solmetix.whistlelibrary.music.MusicRepository
import com.solmetix.whistlelibrary.SoundPlayer
import com.ixsalor.basemvvmimpl.presentation.utils.WrapContentLinearLayoutManager
import app.animation.ValueAnimatorHelper
import com.permissions.utils.PermissionUtils

class MusicFragment : BaseFragment<SearchBaseBinding, MusicListViewModel>() {


    private val tag = MusicFragment::class.java.simpleName

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the storage
     * permission request.
     */
    private val permissionRequestCode = 312

    private lateinit var adapter: RewardedCheckableAdapter

    private lateinit var sharedProfileViewModel: ProfileStateViewModel

    lateinit var musicRepository: MusicRepository

    /**
     * Created by the first playSong call and registered with the repository only then, so later
     * previews reuse it instead of adding more listeners.
     */
    private var progressListener: SoundPlayer.PlayerListener? = null

    /**
     * Replaced each time startTransitionAnimation runs; stopValueAnimation reverses the latest
     * one.
     */
    private lateinit var valueAnimation: ValueAnimatorHelper

    /**
     * Song checked in the list but not yet accepted. Back and accept clear it, waveClickListener
     * prefers it over the saved song, and updateSongDisplay compares the saved song against it.
     */
    private var currentItem: BaseFlashlightModel? = null

    override fun getVariableId(): Int {
        return 7
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_music
    }

    /**
     * Length in milliseconds of each fade in the list transition.
     */
    private val animationDuration = 400L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        musicRepository = MusicRepository(requireActivity())
        // An activity-scoped provider gives this fragment the same ProfileStateViewModel instance,
        // and so the same profile, as other fragments of the activity.
        sharedProfileViewModel = ViewModelProviders.of(activity!!).get(ProfileStateViewModel::class.java)

    }

    override fun onDestroyView() {
        // Leaving the screen by any path stops the preview, as back and accept do.
        musicRepository.stop()
        super.onDestroyView()
    }

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }


    /**
     * In list mode this drops the unaccepted pick, returns to song view and returns false. In song
     * view it returns true. Playback stops in both cases.
     */
    override fun onBackPressed(): Boolean {
        musicRepository.stop()
        if (viewModel.selectedPosition == 1) {
            currentItem = null
            setMode(0)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only one permission is requested, so only the first result is read. An empty result
            // array, as Android sends when the request is cancelled, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.loadMusic()
            } else viewModel.onPermissionDenied()
        }
    }

    override fun injectDependencies() {
        ViewModelComponentD.builder()
            .appComponent(component)
            .module(createModule())
            .build()
            .inject(this)
    }

    private fun createModule(): FragmentViewModelModule {
        return FragmentViewModelModule(this)
    }

    // Mode 0 shows the selected song, mode 1 shows the music list
    private fun setMode(mode: Int) {
        // Stored in the view model, where onBackPressed and waveClickListener read it to tell the
        // modes apart.
        viewModel.selectedPosition = mode
        when (mode) {
            0 -> {
                // Reverses the fades started on entering list mode, which brings the song view
                // back.
                stopValueAnimation()

                binding.waveView.setSongRangeListener(songRangeListener)

                updateSongDisplay()

            }
            1 -> {
                // Hides the thumbs and detaches the range listener, so thumb events in list mode
                // never write into the profile.
                binding.waveView.setThumbsVisible(false)
                binding.waveView.setSongRangeListener(null)
                startTransitionAnimation()
            }
        }
    }


    /**
     * Ignores the emitted list and rebuilds the rows from the repository map. A row is checked
     * only when its id equals the saved musicId. For example, with a saved id of 12 and songs 10
     * and 12, only row 12 is checked.
     */
    private val songsObserver = Observer<List<MusicEntity>> {
        val songs = musicRepository.getSongs()
        updateSongDisplay()
        val newSongs = ArrayList<MusicModel>()
        for (s in songs) {
            Log.d(tag, (sharedProfileViewModel.profile.value?.music?.musicId == s.value.id).toString())
            newSongs.add(
                MusicModel(
                    s.value.id,
                    s.value.title,
                    true,
                    sharedProfileViewModel.profile.value?.music?.musicId == s.value.id
                )
            )
        }
        adapter.setItems(newSongs)
    }


    private fun setupViews() {
        adapter = RewardedCheckableAdapter()

        adapter.setListener(object : SoundItemViewModel.SoundItemListener {
            override fun onItemClicked(item: BaseFlashlightModel) {
                // A plain click only shows an interstitial. Selection and preview happen through
                // onCheckedChanged.
                showInterstitial()
            }

            override fun onUnlockRequested(item: BaseFlashlightModel) {
                Log.d(tag, item.id.toString())
                viewModel.unlockMusic(item.id)
            }

            override fun onRewardRequested(item: BaseFlashlightModel, rewardedAdCallback: RewardedAdCallback) {
                showRewarded(rewardedAdCallback)
            }

            override fun onCheckedChanged(item: BaseFlashlightModel, isChecked: Boolean) {
                // Only checking acts. Unchecking leaves the title, track and playback unchanged.
                if (isChecked) {
                    binding.songTitle.text = item.title
                    // The wave view is sized to the picked song's duration, so the thumb values
                    // read on accept fall within that song.
                    binding.waveView.setNewTrack(musicRepository.getDuration(item.id))
                    currentItem = item
                    playSong(item.id)
                }
            }

        })

        binding.musicList.layoutManager = WrapContentLinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )
        binding.musicList.adapter = adapter

        binding.changeSong.setOnClickListener {
            setMode(1)
        }

        binding.acceptButton.setOnClickListener {
            reloadAd()
            val songProfile = sharedProfileViewModel.profile.value
            // With nothing picked, accept only returns to song view and stops playback, leaving
            // the profile untouched.
            if (currentItem != null) {
                songProfile?.apply {
                    // The sound and record ids are set to the sentinel value, and the music entry
                    // takes the picked id with the current left and right thumb positions as its
                    // start and end.
                    soundId = SyncStatus.INSTANCE.sentinelValue
                    recordId = SyncStatus.INSTANCE.sentinelValue
                    music = Profile.Music(
                        currentItem?.id ?: throw java.lang.IllegalArgumentException("Current item is null"),
                        binding.waveView.leftThumbValue,
                        binding.waveView.rightThumbValue
                    )
                }
                // Throws if the profile LiveData holds no value.
                sharedProfileViewModel.setProfile(songProfile!!)
                currentItem = null
            }

            setMode(0)
            musicRepository.stop()
        }

        binding.waveView.setOnWaveClickListener(waveClickListener)
    }

    private val waveClickListener = object : WaveView.WaveClickListener {
        override fun onWaveClick() {
            // When the player reports ready, the click acts as stop. Otherwise it starts playback
            // that depends on the mode.
            if (musicRepository.isPlayerReady()) {
                musicRepository.stop()
            } else {
                if (viewModel.selectedPosition == 1) {
                    // In list mode the song picked in the list wins over the saved one. If neither
                    // exists the click does nothing.
                    val id = currentItem?.id ?: sharedProfileViewModel.profile.value?.music?.musicId
                    id?.let { playSong(it) }
                } else {
                    // In song view the saved range is played.
                    applyPlaybackRange(sharedProfileViewModel.profile.value?.music)
                }
            }

        }
    }

    private fun setupObservers() {
        viewModel.musicList.observe(this, songsObserver)
        val permission = arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // Music loads at once if permission is already held. Otherwise loading waits for
        // onRequestPermissionsResult.
        if (PermissionUtils.hasPermissions(requireContext(), permission)) {
            viewModel.loadMusic()
        } else PermissionUtils.requestPermissions(
            this, permission,
            permissionRequestCode
        )

        binding.search.addTextChangedListener(searchTextWatcher)
        binding.search.onFocusChangeListener = searchFocusListener

    }

    private val searchTextWatcher = object : android.text.TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            adapter.filter(s.toString())
        }
    }

    private val searchFocusListener = View.OnFocusChangeListener { _, hasFocus ->
        Log.d(tag, "focus")

        // The listener removes itself on its first call, so the hint colour can change at most
        // once per view.
        binding.search.onFocusChangeListener = null
        if (hasFocus && binding.search.text.isEmpty()) {
            binding.search.setHintTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.focused_text_color
                )
            )
        }

    }

    /**
     * Missing values become 0. For example, saved music (5, 2000, 8000) gives Config.Music(5,
     * 2000, 8000), and no saved music gives Config.Music(0, 0, 0).
     */
    private fun applyPlaybackRange(songPlayback: Profile.Music?) {
        val musicConfig =
            Config.Music(songPlayback?.musicId ?: 0L, songPlayback?.startMillis ?: 0L, songPlayback?.endMillis ?: 0L)
        musicRepository.playMusic(musicConfig)
    }

    private fun playSong(id: Long) {
        // Plays the song through playRange with -1 bounds, unlike applyPlaybackRange, which passes
        // the saved start and end.
        musicRepository.playRange(id, -1L, -1L)
        if (progressListener == null) {
            progressListener = object : SoundPlayer.PlayerListener {
                override fun onProgress(progress: Int) {
                    // Progress from the player drives the wave view's position marker.
                    binding.waveView.setProgress(progress)
                }

                override fun onCompletion() {
                }
            }
            musicRepository.addListener(progressListener!!)
        }
    }

    private val songRangeListener = object : WaveView.SongRangeListener {

        // Each release writes the new bound into the saved music and republishes the same profile
        // object. If the profile has no music, nothing is written but setProfile still runs. A
        // missing profile throws.
        override fun onRightThumbReleased(millis: Long) {
            sharedProfileViewModel.setProfile(
                sharedProfileViewModel.profile.value?.apply { music?.endMillis = millis }!!
            )
        }


        override fun onLeftThumbReleased(millis: Long) {
            sharedProfileViewModel.setProfile(
                sharedProfileViewModel.profile.value?.apply { music?.startMillis = millis }!!
            )
        }
    }


    private fun stopValueAnimation() {
        valueAnimation.reverse()
    }

    private fun updateSongDisplay() {
        val songProfile = sharedProfileViewModel.profile.value
        val songs = musicRepository.getSongs()
        val songId = songProfile?.music?.musicId

        // Fills the song view only when the saved id is in the repository map and differs from the
        // current pick. Clearing currentItem first, as back and accept do, lets the saved song
        // show. Any other case shows the not-selected text with a zero-length track.
        if (songs.containsKey(songId) && songs[songId]!!.id != currentItem?.id) {
            binding.songTitle.text = songs[songId]!!.title
            binding.waveView.setNewTrack(songs[songId]!!.duration)
            binding.waveView.setSongRangeListener(this.songRangeListener)
            binding.waveView.setThumbsVisible(true)
            // Missing saved bounds place both thumbs at 0.
            binding.waveView.setLeftValue(songProfile?.music?.startMillis ?: 0L)
            binding.waveView.setRightValue(songProfile?.music?.endMillis ?: 0L)
        } else {
            binding.songTitle.text = getString(R.string.not_selected)
            binding.waveView.setNewTrack(0L)
        }

    }


    private fun startTransitionAnimation() {

        // Fades the change button and title from 1 to 0 and the music and search containers from 0
        // to 1. All four run at once for animationDuration.
        valueAnimation = ValueAnimatorHelper().also { animations ->
            animations.addAnimator(
                ValueAnimatorHelper.ViewFadeAnimator(
                    binding.changeSong
                ).also { it.animate(floatArrayOf(1f, 0f), animationDuration) }
                    .valueAnimator)

            animations.addAnimator(
                ValueAnimatorHelper.ViewFadeAnimator(
                    binding.musicContainer
                ).also { it.animate(floatArrayOf(0f, 1f), animationDuration) }
                    .valueAnimator)

            animations.addAnimator(
                ValueAnimatorHelper.ViewFadeAnimator(
                    binding.searchContainer
                ).also { it.animate(floatArrayOf(0f, 1f), animationDuration) }
                    .valueAnimator)

            animations.addAnimator(
                ValueAnimatorHelper.ViewFadeAnimator(
                    binding.title
                ).also { it.animate(floatArrayOf(1f, 0f), animationDuration) }
                    .valueAnimator)

            animations.startTogether()

        }

    }

    companion object {

        /**
         * Creates a fragment with no arguments. All of its state is set up in onCreate and
         * onViewCreated.
         */
        fun create(): MusicFragment {
            return MusicFragment()
        }
    }
}
