/*
 * A labelled input field for onboarding forms that reads its label and input kind (plain text,
 * email or password) from XML attributes and passes text changes, focus loss and the IME done
 * action to caller-supplied lambdas. setValid switches it between a valid, invalid or neutral
 * look. initView runs once from the constructor: it inflates the layout, applies the attributes,
 * then wires the Rx text stream and the view listeners. The @State fields go into and come back
 * from the saved instance state through StateSaver. For password fields, hidePassword and
 * showPassword keep the mask, the show/hide toggle and isPasswordShown in step, while the text
 * stream shows the toggle only when the field holds text.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.os.Parcelable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import app.golf.model.ValidationResult
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import com.jakewharton.rxbinding3.widget.textChangeEvents

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.view_onboarding_edittext.view.*

class OnBoardingEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Setting the label updates text_label at once and asks for a redraw and relayout, since new
    // text can change the widget's size.
    @State
    var label: String = ""
        set(value) {
            field = value
            updateLabel()
            invalidate()
            requestLayout()
        }

    // Callbacks default to no-ops so the widget works before a caller assigns them:
    // onInputListener gets each edited text, onValidationListener gets the text when focus leaves
    // the field, and onDoneListener gets it on the IME done action.
    var onInputListener: (String) -> Unit = {}
    var onValidationListener: (String) -> Unit = {}
    var onDoneListener: (String) -> Unit = {}

    // Input kind from the attribute: 0 is plain text, 1 is email and 2 is password; any other
    // value keeps the layout's own input type. The value 2 also drives the password toggle and
    // info visibility in later methods.
    @State
    var type: Int = 0

    @State
    var isPasswordShown: Boolean = false

    // Kept so the text-change subscription can be disposed when the view leaves the window.
    private var subscription: Disposable? = null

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

        View.inflate(context, R.layout.view_onboarding_edittext, this)

        // load attributes
        val temp = context.theme.obtainStyledAttributes(attrs, R.styleable.OnBoardingWidget, 0, 0)
        // The try/finally recycles the typed array even if reading an attribute throws.
        try {
            label = temp.getString(1) ?: ""
            type = temp.getInt(2, 0)

            when (type) {
                0 -> {
                    input_field.inputType = InputType.TYPE_CLASS_TEXT
                }
                1 -> {
                    input_field.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                }
                2 -> {
                    input_field.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    password_info.visibility = View.VISIBLE
                    hidePassword()
                    // hidePassword makes the toggle visible, so it is hidden again afterwards;
                    // toInputText shows it once the field holds text.
                    password_toggle.visibility = View.GONE
                }
            }
        } finally {
            temp.recycle()
        }

        // Rx wiring and click throttling are skipped when the view is drawn in the layout editor
        // preview.
        if (!isInEditMode) {
            // forward text input to the listener
            subscription = input_field.textChangeEvents().skipInitialValue()
                    .map(::toInputText)
                    .onErrorResumeNext(::emptyOnError)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { notifyInput(it) }

            // reset the validation state
            error_icon.throttleClicks {
                setValid(ValidationResult.success())
            }

        }

        updateLabel()

        //for validation
        input_field.setOnFocusChangeListener(::validateOnFocusLost)
        input_field.setOnEditorActionListener(::onEditorAction)
        password_toggle.setOnClickListener(::togglePasswordVisibility)
    }

    override fun onDetachedFromWindow() {
        subscription?.dispose()
        super.onDetachedFromWindow()
    }

    // Turns a stream error into a single empty string, and Observable.just then completes. The
    // listener therefore receives "" once, and no later text changes are forwarded.
    private fun emptyOnError(@Suppress("UNUSED_PARAMETER") error: Throwable): ObservableSource<out String> {
        return Observable.just("")
    }

    private fun notifyInput(text: String) {
        onInputListener(text)
    }

    // Runs in the map step for each text change. For password fields (type 2) it hides the toggle
    // when the text becomes empty, for example after the last character is deleted, and shows it
    // otherwise.
    private fun toInputText(event: TextViewTextChangeEvent): String {
        val text = event.text.toString()

        if (type == 2) {
            password_toggle.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }

        return text
    }

    private fun validateOnFocusLost(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            onValidationListener(input_field.text.toString())
        }
    }

    // Returning false leaves the action unconsumed, so the framework's default handling of the
    // editor action still runs after onDoneListener.
    private fun onEditorAction(@Suppress("UNUSED_PARAMETER") v: TextView, actionId: Int, @Suppress("UNUSED_PARAMETER") event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDoneListener(input_field.text.toString())
        }

        return false
    }

    private fun togglePasswordVisibility(@Suppress("UNUSED_PARAMETER") v: View) {
        if (isPasswordShown) {
            hidePassword()
        } else {
            showPassword()
        }
    }

    // Masks with MaskedCharSequence rather than the platform bullets. Moving the selection to the
    // end keeps the caret after the last character once the transformation is swapped.
    private fun hidePassword() {
        isPasswordShown = false

        password_toggle.visibility = View.VISIBLE
        password_toggle.text = context.getString(R.string.show)
        input_field.transformationMethod = PasswordMaskTransformation()
        input_field.setSelection(input_field.text?.length ?: 0)
    }

    private fun showPassword() {
        isPasswordShown = true

        password_toggle.visibility = View.VISIBLE
        password_toggle.text = context.getString(R.string.hide)
        input_field.transformationMethod = null
        input_field.setSelection(input_field.text?.length ?: 0)
    }

    fun setInputText(text: String) {
        input_field.setText(text)
    }

    fun setErrorMessageResource(@StringRes errorMessageRes: Int) {
        error_message.text = context.getString(errorMessageRes)
    }

    val inputText: String
        get() = input_field.text.toString()

    // Always starts from the neutral state, then adds the valid icon on success, or the error look
    // for a failure whose errorCode is 0 or more. A failure with errorCode -1 stays neutral and
    // shows neither icon.
    fun setValid(result: ValidationResult) {
        resetValidationState()
        if (result.success) {
            showValidState()
        } else if (result.errorCode >= 0) {
            showInvalidState()
        }
    }

    // Every listener, including null, is wrapped: a click first calls
    // setValid(ValidationResult.success()) and then the given listener, if any.
    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener {
            onClickValidate(listener, it)
        }
    }

    // The safe call lets the label setter run when text_label is not available; in that case only
    // the field is stored.
    private fun updateLabel() {
        text_label?.text = label
    }

    private fun onClickValidate(l: View.OnClickListener?, v: View) {
        setValid(ValidationResult.success())
        l?.onClick(v)
    }

    private fun showValidState() {
        Log.d(OnBoardingEditText::class.java.simpleName,"${text_label.text}: is valid")
        valid_icon.visibility = View.VISIBLE
    }

    private fun showInvalidState() {
        Log.d(OnBoardingEditText::class.java.simpleName,"${text_label.text}: is not valid")
        // INVISIBLE rather than GONE keeps the label's and divider's space, so the layout does not
        // shift while the error icon and message show.
        setBackgroundResource(R.color.colorPrimary)
        text_label.visibility = View.INVISIBLE
        input_divider.visibility = View.INVISIBLE
        valid_icon.visibility = View.GONE
        error_icon.visibility = View.VISIBLE
        error_message.visibility = View.VISIBLE
    }

    private fun resetValidationState() {
        Log.v(OnBoardingEditText::class.java.simpleName,"${text_label.text}: not set")
        setBackgroundResource(android.R.color.transparent)
        // Because the text is cleared here, setErrorMessageResource must be called after setValid
        // for a message to appear.
        error_message.text = ""
        text_label.visibility = View.VISIBLE
        input_divider.visibility = View.VISIBLE
        valid_icon.visibility = View.GONE
        error_icon.visibility = View.GONE
        error_message.visibility = View.GONE

        // Password info stays visible in every validation state for password fields and is hidden
        // for all others.
        if (type == 2) {
            password_info.visibility = View.VISIBLE
        } else {
            password_info.visibility = View.GONE

        }
    }

    inner class PasswordMaskTransformation : PasswordTransformationMethod() {

        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return MaskedCharSequence(source)
        }
    }

    // Reports the source's length but returns '*' at every index, so "abc" displays as "***".
    // subSequence wraps the slice so that it stays masked.
    inner class MaskedCharSequence(private val mSource: CharSequence) : CharSequence {
        override val length: Int
            get() = mSource.length

        override fun get(index: Int): Char {
            return '*'
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = MaskedCharSequence(mSource.subSequence(startIndex, endIndex))
    }
}
