/*
 * Shows an advertisement as a row in a FlexibleAdapter list, grouped under a category header. The
 * adapter inflates the layout returned by getLayoutRes and builds an AdvertisingViewHolder through
 * createViewHolder. On binding, the item passes its ad, its ad slot, its event id and its
 * visibility flag to the view's loadAd. Equality and hash use only the slot given at construction,
 * so two ads in the same slot count as the same list item.
 */
package com.renrovo.europeantour.ui.model

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.AdvertisingEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_advertising_item.view.*

class AdvertisingItem(
    private val advertisement: AdvertisingEntity,
    private val position: Int,
    private val eventId: String,
    private val visible: Boolean = true,
    private val baseHeader: BaseCategoryItem) : BaseItem(baseHeader) {

    override fun getLayoutRes(): Int = R.layout.view_advertising_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): AdvertisingViewHolder {
        return AdvertisingViewHolder(view, adapter)
    }

    // The adapter's position argument is not used here; loadAd gets this.position, the slot given
    // at construction, so the ad keeps its slot as rows move.
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseItemHolder, position: Int, payloads: MutableList<Any>) {
        (holder as AdvertisingViewHolder).bindAdvertising(advertisement, this.position, eventId, visible)
    }

    inner class AdvertisingViewHolder(val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseItem.BaseItemHolder(view, adapter){
        fun bindAdvertising(model: AdvertisingEntity, position: Int, eventId: String, visible: Boolean){
            view.advertisingView.loadAd(model, position, eventId, visible)
        }
    }

    // Only the slot is compared, not the ad, event or header, which keeps hashCode, which returns
    // that slot, consistent with equals.
    override fun equals(other: Any?) = when(other){
        is AdvertisingItem -> position == other.position
        else -> false
    }

    override fun hashCode() = position

    override fun toString() = "AdvertisingItem(baseHeader=$baseHeader)"
}
