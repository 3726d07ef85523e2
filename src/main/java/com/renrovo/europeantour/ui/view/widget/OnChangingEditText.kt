/*
 * A labelled input field that inflates its own layout, fills the header, title, hint and input
 * mode from XML attributes, and passes each later edit of the inner EditText to onInputListener.
 * The chosen mode sets how the EditText takes input and whether an icon shows. In mode 1, leaving
 * the field checks its text as an email, and setValid then switches between the focused and
 * invalid looks. Callers read or write the text through inputText or setData, and clicks go to an
 * inner container rather than to this layout.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.golf.model.ValidationResult
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.FlagUtils
import com.renrovo.europeantour.ui.utils.validateEmail
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class OnChangingEditText : ConstraintLayout {

    /**
     * Gets the full text after each edit; the default does nothing, so edits are dropped until a
     * caller assigns it.
     */
    var onInputListener: (String) -> Unit = {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Only this constructor does the setup; the two-argument form passes a default style of 0.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        // Inflating must come first, because every findViewById below looks up children of this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.view_onchanging_edittext, this, true)
        if (attrs != null) {
            // The indices read below are positions within the OnChangingWidget styleable: 0 fills
            // error_text, 2 fills title_text, 1 becomes the hint and 3 is the input mode.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.OnChangingWidget, defStyleAttr, 0)
            setBackgroundResource(android.R.color.white)
            val headerText = typedArray.getString(0)
            if (headerText != null)
                findViewById<AppCompatTextView>(R.id.error_text).also {
                    it.text = headerText
                }
            val placeholderText = typedArray.getString(2)
            if (placeholderText != null)
                findViewById<AppCompatTextView>(R.id.title_text).also {
                    it.text = placeholderText
                }
            val hintText = typedArray.getString(1)
            if (hintText != null)
                findViewById<AppCompatEditText>(R.id.input_edit_text).also {
                    it.hint = hintText
                }
            // A missing mode attribute reads as 0, which selects plain text input.
            setInputType(typedArray.getInt(3, 0))
            typedArray.recycle()
        }
        // Forwards every text change after the initial value to the listener
        findViewById<AppCompatEditText>(R.id.input_edit_text).also {
            // Skipping the initial value keeps the listener from firing with the text present at
            // subscription; an error is turned into one empty string and the stream then ends.
            it.afterTextChangeEvents()
                .skipInitialValue()
                .map { t -> t.editable.toString() }
                .onErrorResumeNext(Function<Throwable, ObservableSource<String>> { Observable.just("") })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onInputListener(it)
                }
        }
    }

    /**
     * This look also serves as the valid state in setValid: white background, no error text, dark
     * input text and a hidden icon.
     */
    private fun setFocusedStyle() {
        setBackgroundResource(android.R.color.white)
        findViewById<AppCompatTextView>(R.id.error_text).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.title_text).also {
            it.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey))
        }
        findViewById<AppCompatEditText>(R.id.input_edit_text).also {
            it.setTextColor(ContextCompat.getColor(context, R.color.darkNavyBlue))
        }
        findViewById<AppCompatImageView>(R.id.input_icon).visibility = View.GONE
    }

    /**
     * The invalid look inverts the colours to white on the primary colour and shows the error text
     * with an exclamation icon.
     */
    private fun setInvalidStyle() {
        setBackgroundResource(R.color.colorPrimary)
        findViewById<AppCompatTextView>(R.id.error_text).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.title_text).also {
            it.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }
        findViewById<AppCompatEditText>(R.id.input_edit_text).also {
            it.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }
        findViewById<AppCompatImageView>(R.id.input_icon).also {
            it.setImageResource(R.drawable.ic_10_exclamation_white)
            it.visibility = View.VISIBLE
        }
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            setFocusedStyle()
        }
        else {
            // On losing focus the current text is checked as an email and the result picks the
            // look.
            setValid(findViewById<AppCompatEditText>(R.id.input_edit_text).text.toString().validateEmail())
        }
    }

    /**
     * setText here also fires onInputListener, because the text-change stream sees programmatic
     * edits too.
     */
    fun setData(name: String, code: String) {
        FlagUtils.loadFlag(findViewById<AppCompatImageView>(R.id.image_input), code)
        findViewById<AppCompatEditText>(R.id.input_edit_text).setText(name)
    }

    var inputText: String
        get() = findViewById<AppCompatEditText>(R.id.input_edit_text).text.toString()
        set(text) = findViewById<AppCompatEditText>(R.id.input_edit_text).setText(text)

    /**
     * Values other than 0 to 5 leave the EditText unchanged. Only mode 1 registers the focus
     * listener, so only that mode validates on its own.
     */
    fun setInputType(inputType: Int) {
        when (inputType) {
            1 -> {
                findViewById<AppCompatEditText>(R.id.input_edit_text).also {
                    it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    it.setOnFocusChangeListener { view, hasFocus ->
                        onFocusChanged(view, hasFocus)
                    }
                }
            }
            2 -> {
                findViewById<AppCompatEditText>(R.id.input_edit_text).also {
                    it.inputType = InputType.TYPE_NULL
                    // With no input type, the password transformation makes the field show
                    // existing text masked.
                    it.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                showImageIcon(true)
            }
            3 -> {
                findViewById<AppCompatEditText>(R.id.input_edit_text).also {
                    it.inputType = InputType.TYPE_NULL
                }
                showImageIcon(true)
            }
            4 -> {
                findViewById<AppCompatEditText>(R.id.input_edit_text).also {
                    it.inputType = InputType.TYPE_NULL
                }
                showImageIcon(false)
            }
            5 -> {
                findViewById<AppCompatEditText>(R.id.input_edit_text).also {
                    // Removing the key listener stops key input, while the field's current input
                    // type stays as it was.
                    it.keyListener = null
                }
            }
            0 -> {
                findViewById<AppCompatEditText>(R.id.input_edit_text).also {
                    it.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
        }
    }

    fun setValid(validationResult: ValidationResult) {
        if (validationResult.success) setFocusedStyle() else setInvalidStyle()
    }

    /**
     * Passing false does not hide the icon, so mode 4 leaves it however the layout or an earlier
     * style set it.
     */
    private fun showImageIcon(showImage: Boolean) {
        if (showImage) {
            findViewById<AppCompatImageView>(R.id.input_icon).setImageResource(R.drawable.ic_13_forward)
            findViewById<AppCompatImageView>(R.id.input_icon).visibility = View.VISIBLE
        }
    }

    /**
     * Clicks are routed to click_container, so listeners set on this widget fire for taps on that
     * child.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        findViewById<View>(R.id.click_container).setOnClickListener(l)
    }
}
