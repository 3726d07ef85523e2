/*
 * Provides a standalone spacer row of spaceDp height, zero by default, painted with a colour
 * resource that defaults to white. createViewHolder publishes each inflated view through
 * viewSubject before wrapping it in a SpaceViewHolder, and bindViewHolder casts back to that
 * holder to apply the height and colour.
 */
package com.renrovo.europeantour.ui.flexible

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.convertDptoPx
import com.app.europeantour.europeantour.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.subjects.PublishSubject

class PagingParams(
    private val spaceDp: Int = 0,
    private val backgroundColor: Int = R.color.white
) : AbstractSearchItem() {

    // Emits every view created for this item
    val viewSubject: PublishSubject<View> = PublishSubject.create()

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseMainHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as SpaceViewHolder).bind(spaceDp, backgroundColor)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): SpaceViewHolder {
        // The view is pushed before its holder exists; only observers already subscribed receive
        // it, since a PublishSubject replays nothing to later subscribers.
        viewSubject.onNext(view)
        return SpaceViewHolder(view, adapter)
    }

    /**
     * Any two PagingParams compare equal and share one constant hash code, so spaceDp and
     * backgroundColor play no part in identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other as? PagingParams != null) {
            return true
        }
        return false
    }

    override fun hashCode() = 583673312

    override fun toString(): String {
        return "EmptyItem"
    }

    override fun getLayoutRes() = com.app.europeantour.europeantour.R.layout.view_space_adapter_item

    inner class SpaceViewHolder(
        private val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseMainHolder(view, adapter) {

        fun getView() = view

        /**
         * The height is converted from dp to pixels through convertDptoPx, and colorRes is a
         * colour resource resolved with ContextCompat.getColor.
         */
        fun bind(heightDp: Int, colorRes: Int) {
            getView().layoutParams.apply {
                height = getView().context.convertDptoPx(heightDp.toFloat()).toInt()
            }
            getView().setBackgroundColor(ContextCompat.getColor(getView().context, colorRes))
        }
    }
}
