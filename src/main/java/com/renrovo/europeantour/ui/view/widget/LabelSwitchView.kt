/*
 * Wraps an inflated switch, text label and indicator view in one FrameLayout that implements
 * Checkable. No checked state is stored here: every Checkable call reads or writes the inner
 * SwitchCompat. The XML attributes are applied once, right after inflation, so the child views
 * exist before any setter looks them up.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.app.europeantour.europeantour.R

/**
 * Compound widget made of a switch and a text view
 */
class LabelSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    init {
        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Inflation comes first and runs even when attrs is null, because every setter below finds
        // its child by id and would find nothing without it.
        LayoutInflater.from(context).inflate(R.layout.view_label_switch, this, true)

        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.LabelSwitchViewWidget,
                defStyleAttr, 0)
            // Styleable indices: 0 = checked, 1 = indicator visible, 2 = text
            setText(typedArray.getString(2))
            isChecked = typedArray.getBoolean(0, false)
            setIndicatorVisible(typedArray.getBoolean(1, false))
            // The TypedArray is recycled only after the last read from it.
            typedArray.recycle()
        }
    }

    fun setIndicatorVisible(value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden indicator takes no space in the layout.
        findViewById<View>(R.id.label_switch_indicator).visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun isChecked(): Boolean {
        return findViewById<SwitchCompat>(R.id.label_switch).isChecked
    }

    override fun toggle() {
        // Goes through the property on both sides, so it reads and then writes the inner switch.
        isChecked = !isChecked
    }

    override fun setChecked(checked: Boolean) {
        findViewById<SwitchCompat>(R.id.label_switch).isChecked = checked
    }

    fun setText(label: String?) {
        // A null label clears the text to an empty string.
        findViewById<AppCompatTextView>(R.id.label_switch_text).text = label ?: ""
    }
}
