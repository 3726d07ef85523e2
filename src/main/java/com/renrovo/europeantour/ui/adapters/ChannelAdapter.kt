/*
 * Shows notification entries in a RecyclerView with two row kinds. Entries whose hasGroup() is
 * true get a group layout and the rest a channel layout, each with a name and a switch. Assigning
 * items diffs the old list against the new one, first by id and then by name and checked state,
 * and dispatches only the positions that changed. Switch clicks go through throttleClicks and
 * report the entry and the switch's current isChecked to one of two callbacks the owner assigns. A
 * Boolean payload rebinds only a group row's switch.
 */
package com.renrovo.europeantour.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.NotificationListItem
import com.renrovo.europeantour.ui.utils.throttleClicks

private typealias ItemTapped = (position: Int, channel: NotificationListItem, checked: Boolean) -> Unit
private typealias GroupTapped = (updatedGroup: NotificationListItem, checked: Boolean) -> Unit

open class ChannelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<NotificationListItem> = listOf()
        set(newItems) {
            // The callback captures the still-current list before field is replaced. Built after
            // the assignment, it would compare the new list with itself and dispatch nothing.
            val diffCallback = ChannelDiffCallback(items, newItems)
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            field = newItems
            // Dispatch comes after the assignment so getItemCount and the binds already read the
            // new list when RecyclerView applies the updates.
            diffResult.dispatchUpdatesTo(this)
        }

    /**
     * No-op defaults let rows be clicked before the owner assigns real handlers.
     */
    var onItemToggled: ItemTapped = { _, _, _ -> }
    var onGroupToggled: GroupTapped = { _, _ -> }

    override fun getItemCount() = items.size
    /**
     * View type 0 marks group rows and 1 marks channel rows. onCreateViewHolder and
     * onBindViewHolder rely on the same numbers to pick the layout and the holder.
     */
    override fun getItemViewType(position: Int) = if (items[position].hasGroup()) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // With no payload, as on a full rebind or a change dispatched without one, the row is
        // bound completely through the two-argument overload.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position)
        } else {
            // Boolean payloads only update the group switch state
            payloads.forEach {
                // Payloads of any other type are ignored, so the row keeps its current views.
                if (it is Boolean) {
                    (holder as ChannelGroupViewHolder).setChecked(it)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            (holder as ChannelViewHolder).bind(items[position])
        } else {
            (holder as ChannelGroupViewHolder).bind(items[position], position == 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_channel_group_item, parent, false)
            ChannelGroupViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_channel_item, parent, false)
            ChannelViewHolder(itemView)
        }
    }

    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(channel: NotificationListItem) = itemView.run {
            findViewById<AppCompatTextView>(R.id.txt_channel_name).text = channel.name

            // The switch is set from the model on every bind because views are recycled. A
            // programmatic change like this does not fire the click handler below.
            findViewById<SwitchCompat>(R.id.channel_check).isChecked = channel.isChecked

            // The handler is reinstalled on each bind, so it captures the channel now bound. It
            // reads the switch state when the click is handled and passes it with the entry to
            // onGroupToggled.
            findViewById<SwitchCompat>(R.id.channel_check)
                .throttleClicks { onGroupToggled(channel, findViewById<SwitchCompat>(R.id.channel_check).isChecked) }
        }
    }

    inner class ChannelGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(channelGroup: NotificationListItem, isFirst: Boolean) = itemView.run {
            findViewById<AppCompatTextView>(R.id.txt_channel_group_name).text = channelGroup.name

            findViewById<SwitchCompat>(R.id.group_check).isChecked = channelGroup.isChecked

            // adapterPosition is read when the click is handled, so it reflects the row's current
            // place. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
            findViewById<SwitchCompat>(R.id.group_check)
                .throttleClicks { onItemToggled(adapterPosition, channelGroup, findViewById<SwitchCompat>(R.id.group_check).isChecked) }
        }

        /**
         * Used by the payload path to update only the switch, without rebinding the name.
         */
        fun setChecked(isChecked: Boolean){
            itemView.findViewById<SwitchCompat>(R.id.group_check).isChecked = isChecked
        }
    }

    inner class ChannelDiffCallback(
        private val oldList: List<NotificationListItem>,
        private val newList: List<NotificationListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Identity is the id alone, so an entry keeping its id across lists is treated as the same
         * row, even if it moved.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        /**
         * Only name and isChecked are compared; changes to any other field produce no update.
         * Example: same id and name, isChecked false then true, gives a change notification at
         * that position.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.name == newItem.name &&
                    oldItem.isChecked == newItem.isChecked
        }
    }
}
