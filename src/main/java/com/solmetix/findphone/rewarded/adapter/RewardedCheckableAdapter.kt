package com.solmetix.findphone.rewarded.adapter

import com.solmetix.findphone.presentation.view.views.CheckableItemView
import com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemGroup
import com.solmetix.findphone.sounds.model.BaseFlashlightModel
import com.solmetix.findphone.sounds.model.SoundItemViewModel
import com.solmetix.findphone.sounds.model.SoundItemViewModel.SoundItemListener
import com.solmetix.whistleflashlight.R
import com.ixsalor.basemvvmimpl.ui.adapter.BaseAdapter
import com.ixsalor.basemvvmimpl.ui.holder.BaseViewHolder
import java.util.Locale

/**
 * Builds one SoundItemViewModel per model and hands every bound row view to a shared
 * CheckableItemGroup.
 */
class RewardedCheckableAdapter : BaseAdapter<BaseFlashlightModel, SoundItemViewModel>() {

    private val itemPresenter: CheckableItemGroup = CheckableItemGroup()
    private var listener: SoundItemListener? = null

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.view_rewarded_checkable
    }

    override fun getItemViewType(): Int {
        return 4
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemView = holder.itemView.findViewById<CheckableItemView>(R.id.item)
        // Each bind adds the view again, and recycled views are bound many times, so the group may
        // hold the same view more than once.
        itemPresenter.addItem(itemView)
    }

    override fun createViewModel(obj: BaseFlashlightModel): SoundItemViewModel {
        val item = SoundItemViewModel(obj)
        // Only models created after setListener get the listener; ones built earlier keep the old
        // value, possibly null.
        item.setListener(listener)
        return item
    }

    override fun matchesQuery(obj: SoundItemViewModel, query: String): Boolean {
        // Both sides are lowercased with the same default locale, so the match ignores case; an
        // empty query matches every item.
        return obj.getItem().getName().lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
    }

    fun setListener(listener: SoundItemListener) {
        this.listener = listener
    }
}
