/*
 * A banner layout that shows a label and a message. The message text is converted to a Spanned and
 * gets a link movement method, so links inside it can be tapped and use the link colour.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.toSpanned

class BannerMessageView : ConstraintLayout {

    @LayoutRes private val layoutId = R.layout.view_banner_message

    /**
     * Delegates with style 0, so inflation happens only in the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, layoutId, this)
    }

    fun setBannerMessage(label: String, text: String) {
        findViewById<AppCompatTextView>(R.id.bannerLabel).text = label
        findViewById<AppCompatTextView>(R.id.bannerText).apply {
            this.text = text.toSpanned()
            setLinkTextColor(ContextCompat.getColor(context, R.color.link_color))
            // Without LinkMovementMethod, link spans would be drawn but taps on them would not
            // open anything.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
