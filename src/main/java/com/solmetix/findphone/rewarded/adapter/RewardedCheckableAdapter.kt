/*
 * Lists flashlight models in a checkable row layout. Each model is wrapped in a SoundItemViewModel
 * that carries the current listener. On every bind, the row's CheckableItemView is registered with
 * one shared CheckableItemGroup. Search keeps an item when its title contains the query, ignoring
 * case.
 */
package com.solmetix.findphone.rewarded.adapter

import com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemView
import com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemGroup
import com.solmetix.findphone.sounds.model.BaseFlashlightModel
import com.solmetix.findphone.sounds.model.SoundItemViewModel
import com.solmetix.findphone.sounds.model.SoundItemViewModel.SoundItemListener
import com.solmetix.whistleflashlight.R
import com.ixsalor.basemvvmimpl.ui.adapter.BindingAdapter
import com.ixsalor.basemvvmimpl.ui.viewholder.BaseView
import java.util.Locale

class RewardedCheckableAdapter : BindingAdapter<BaseFlashlightModel, SoundItemViewModel>() {

    private val itemPresenter: CheckableItemGroup = CheckableItemGroup()
    /**
     * Passed to each item as createItem runs; items created before setListener keep the earlier
     * value.
     */
    private var listener: SoundItemListener? = null

    override fun getItemLayout(position: Int): Int {
        return R.layout.view_rewarded_checkable
    }

    override fun getVariableId(): Int {
        return 4
    }

    override fun onBindViewHolder(holder: BaseView, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemView = holder.itemView.findViewById<CheckableItemView>(R.id.item)
        // Registers the view after the base class has bound it.
        itemPresenter.addItem(itemView)
    }

    override fun createItem(obj: BaseFlashlightModel): SoundItemViewModel {
        val item = SoundItemViewModel(obj)
        item.setListener(listener)
        return item
    }

    override fun search(obj: SoundItemViewModel, query: String): Boolean {
        // Both sides are lowercased in the default locale. For example, the query "WHI" matches
        // the title "Whistle".
        return obj.getItem().getTitle().lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
    }

    fun setListener(listener: SoundItemListener) {
        this.listener = listener
    }
}
