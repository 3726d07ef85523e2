/*
 * Shows one event guide entry as an image with a label, and on tap asks the injected Navigator to
 * open the entry's link. The binding is inflated and attached when the view is built, and bind
 * must run for each entry.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.binding.EventGuideItemBinding
import app.golf.model.EventGuideDataEntity
import com.renrovo.europeantour.ui.App
import com.renrovo.europeantour.ui.Navigator
import com.renrovo.europeantour.ui.utils.loadImage
import javax.inject.Inject

class EventItemView(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding: EventGuideItemBinding =
        EventGuideItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (!isInEditMode) {
            // Skipped in the layout editor, so navigator is only set when the app is running.
            App.getInstance().buildAppComponent().injectWidget(this)
        }
    }

    @Inject
    lateinit var navigator: Navigator

    fun bind(data: EventGuideDataEntity, position: Int, height: Int) {

        // A height of 0 keeps the height the layout already has.
        if (height != 0) binding.root.layoutParams.height = height
        binding.root.setOnClickListener { onItemClicked(data, position, it) }

        binding.image.loadImage(data.linkImage)
        binding.label.text = data.label
    }

    private fun onItemClicked(data: EventGuideDataEntity, position: Int, view: View) {
        // Only a FragmentActivity context opens the page; any other context, such as a wrapper,
        // makes the tap do nothing.
        when (val activity = context) {
            is FragmentActivity -> navigator.openWebPage(activity, data.linkUrl, position, true)
        }
    }
}
