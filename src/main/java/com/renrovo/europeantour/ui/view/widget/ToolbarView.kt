/*
 * Inflates a toolbar layout with back, label, title and share controls, sets their state from XML
 * attributes, and routes clicks to two replaceable callbacks. The setters can also be called at
 * any time later, since each one looks up its child by id.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.app.europeantour.europeantour.R

class ToolbarView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Both callbacks start as no-op objects, so a click before a caller sets them does nothing.
     */
    var onBackClickListener: () -> Unit = EmptyBackAction
    var onShareClickListener: () -> Unit = EmptyShareAction

    init {
        initView(attributeSet, defStyleAttr)
    }

    fun initView(attributeSet: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true)

        if (attributeSet != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                    attributeSet,
                    R.styleable.ToolbarViewWidget,
                    defStyleAttr,
                    0)

            // indices into R.styleable.ToolbarViewWidget
            setBackButtonVisible(typedArray.getBoolean(1, true))
            // Defaults when the attribute is absent: back button shown, back label hidden, title
            // hidden, white color, share hidden; if the styleable's attributes are reordered,
            // these numbers must change too.
            setBackLabelVisible(typedArray.getBoolean(0, false))
            setTitleVisible(typedArray.getBoolean(5, false))
            // A missing title attribute yields null, which setTitle ignores, so the layout's own
            // text stays.
            setTitle(typedArray.getString(4))
            setTextColor(typedArray.getColor(3, Color.WHITE))
            setShareVisible(typedArray.getBoolean(2, false))

            // Recycled only after every read above, since a TypedArray must not be used after
            // recycle.
            typedArray.recycle()
        }

        // The label and button handlers have swapped names, but both call the same
        // onBackClickListener, so either tap does the same thing.
        findViewById<AppCompatTextView>(R.id.backLabel).setOnClickListener { onBackButtonClick(it) }
        findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener { onBackLabelClick(it) }
        findViewById<AppCompatImageView>(R.id.shareButton).setOnClickListener { onShareButtonClick(it) }
    }

    private fun onBackButtonClick(view: View) {
        onBackClickListener()
    }

    private fun onBackLabelClick(view: View) {
        onBackClickListener()
    }

    private fun onShareButtonClick(view: View) {
        onShareClickListener()
    }

    fun setBackButtonVisible(show: Boolean) {
        findViewById<AppCompatImageView>(R.id.backButton)
                .visibility = if (show)
            // INVISIBLE keeps the back button's space, whereas a hidden back label below uses GONE
            // and collapses.
            VISIBLE
        else {
            INVISIBLE
        }
    }

    fun setBackLabelVisible(show: Boolean) {
        findViewById<AppCompatTextView>(R.id.backLabel)
                .visibility = if (show) VISIBLE else GONE
    }

    fun setShareVisible(show: Boolean) {
        findViewById<AppCompatImageView>(R.id.shareButton)
                .visibility = if (show) VISIBLE else INVISIBLE
    }

    /**
     * Tints the title text and both icons but leaves the back label's color unchanged.
     */
    fun setTextColor(color: Int) {
        findViewById<AppCompatTextView>(R.id.title)
                .setTextColor(color)

        findViewById<AppCompatImageView>(R.id.backButton)
                .setColorFilter(color)

        findViewById<AppCompatImageView>(R.id.shareButton)
                .setColorFilter(color)
    }

    fun setTitle(titleLabel: String?) {
        titleLabel?.let {
            findViewById<AppCompatTextView>(R.id.title)
                    .text = titleLabel
        }
    }

    fun setTitleVisible(show: Boolean) {
        findViewById<AppCompatTextView>(R.id.title)
                .visibility = if (show) VISIBLE else INVISIBLE
    }
}
