/*
 * A labelled field for onboarding forms that reads its label and input kind from XML attributes,
 * forwards text changes to onInputListener, and can show a country flag beside a country name.
 * setValid switches it between a valid, invalid or neutral look. initView runs once from the
 * constructor: it inflates the layout, applies the attributes, subscribes to text changes outside
 * the layout editor and installs a default click listener. The input kind is not kept as a field.
 * A password kind only installs the '*' mask once, with no show/hide toggle.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.os.Parcelable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import app.golf.model.ValidationResult
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.Country
import com.renrovo.europeantour.ui.utils.loadFlag
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import com.jakewharton.rxbinding3.widget.textChangeEvents

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.view_onboarding_textview.view.*

class OnBoardingTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Log tag used by the validation-state log lines.
    val TAG = OnBoardingTextView::class.java.simpleName

    // The setter refreshes text_label and requests a redraw and relayout, since the new label can
    // change the size.
    @State
    var label: String = ""
        set(value) {
            field = value
            updateLabel()
            invalidate()
            requestLayout()
        }

    var onInputListener: (String) -> Unit = {}

    init {
        initView(attrs)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
    }

    fun initView(attrs: AttributeSet?) {

        View.inflate(context, R.layout.view_onboarding_textview, this)

        // load attributes
        val temp = context.theme.obtainStyledAttributes(attrs, R.styleable.OnBoardingWidget, 0, 0)
        try {
            label = temp.getString(1) ?: ""

            // Local only: 0 is plain text, 1 is email, and 2 is password with the '*' mask; other
            // values keep the layout's input type.
            val type = temp.getInt(2, 0)
            when (type) {
                0 -> {
                    input_field.inputType = InputType.TYPE_CLASS_TEXT
                }
                1 -> {
                    input_field.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                }
                2 -> {
                    input_field.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    input_field.transformationMethod = PasswordMaskTransformation()
                }
            }
        } finally {
            temp.recycle()
        }

        if (!isInEditMode) {
            // forward text input to the listener
            input_field.textChangeEvents().skipInitialValue()
                    .map(::toInputText)
                    .onErrorResumeNext(::emptyOnError)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { notifyInput(it) }
        }

        updateLabel()

        // This call goes through the overridden setOnClickListener, so even without a caller's
        // listener a click runs setValid(ValidationResult.success()). A later setOnClickListener
        // call replaces this wrapper.
        setOnClickListener(::onDefaultClick)

    }

    // Turns a stream error into one empty string, after which the stream completes and no further
    // text changes reach onInputListener.
    private fun emptyOnError(@Suppress("UNUSED_PARAMETER") error: Throwable): ObservableSource<out String> {
        return Observable.just("")
    }

    private fun notifyInput(text: String) {
        onInputListener(text)
    }

    private fun toInputText(event: TextViewTextChangeEvent): String {
        return event.text.toString()
    }

    // Hides the flag, because plain text replaces any country shown by setCountry.
    fun setInputText(text: String) {
        image_country.visibility = View.GONE
        input_field.setText(text)
    }

    fun setErrorMessageResource(@StringRes errorMessageRes: Int) {
        error_message.text = context.getString(errorMessageRes)
    }

    fun getInputText() = input_field.text.toString()

    // Resets to neutral first, then shows the valid look on success, or the error look when
    // errorCode is 0 or more. Because the reset clears error_message, setErrorMessageResource must
    // follow this call.
    fun setValid(result: ValidationResult) {
        resetValidationState()
        if (result.success) {
            showValidState()
        } else if (result.errorCode >= 0) {
            showInvalidState()
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener {
            onClickValidate(listener, it)
        }
    }

    // The safe call lets the label setter run when text_label is not available, storing only the
    // field.
    private fun updateLabel() {
        text_label?.text = label
    }

    private fun onDefaultClick(v: View) {}

    private fun onClickValidate(l: View.OnClickListener?, v: View) {
        setValid(ValidationResult.success())
        l?.onClick(v)
    }

    private fun showValidState() {
        Log.d(TAG,"${text_label.text}: is valid")
        valid_icon.visibility = View.VISIBLE
    }

    private fun showInvalidState() {
        Log.d(TAG,"${text_label.text}: is not valid")
        setBackgroundResource(R.color.colorPrimary)
        text_label.visibility = View.INVISIBLE
        input_divider.visibility = View.INVISIBLE
        valid_icon.visibility = View.GONE
        error_icon.visibility = View.VISIBLE
        error_message.visibility = View.VISIBLE
    }

    // Loads the flag for the country's code and writes its name into the field; the flag stays
    // until setInputText hides it. Setting the text fires a text-change event, so onInputListener
    // also receives the name.
    fun setCountry(countryModel: Country) {
        image_country.loadFlag(countryModel.code)
        input_field.text = countryModel.name
    }

    private fun resetValidationState() {
        Log.v(TAG,"${text_label.text}: not set")
        setBackgroundResource(android.R.color.transparent)
        error_message.text = ""
        text_label.visibility = View.VISIBLE
        input_divider.visibility = View.VISIBLE
        valid_icon.visibility = View.GONE
        error_icon.visibility = View.GONE
        error_message.visibility = View.GONE
    }

    inner class PasswordMaskTransformation : PasswordTransformationMethod() {

        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return MaskedCharSequence(source)
        }
    }

    // Keeps the source's length but returns '*' at every index, so "abc" displays as "***". Slices
    // are wrapped again so they stay masked.
    inner class MaskedCharSequence(private val mSource: CharSequence) : CharSequence {
        override val length: Int
            get() = mSource.length

        override fun get(index: Int): Char {
            return '*'
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = MaskedCharSequence(mSource.subSequence(startIndex, endIndex))
    }
}
