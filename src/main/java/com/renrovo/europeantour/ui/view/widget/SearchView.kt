/*
 * Combines an edit field, a clear icon and a cancel button into a search bar. It reports queries
 * through onInputListener and focus gains through onSearchClicked. initView inflates the layout
 * and wires the editor action and buttons, and onAttachedToWindow subscribes to text and focus
 * changes. onDetachedFromWindow disposes those subscriptions and hides the keyboard. Typing
 * updates the clear icon at once, but the listener fires only after one second without changes or
 * on the IME search action, and queries shorter than two characters arrive as an empty string.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class SearchView @JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    // Always reached through the compositeDisposable getter, which swaps in a fresh instance after
    // disposal.
    private var disposables = CompositeDisposable()
    // Both listeners default to no-ops, so events before a caller sets them do nothing.
    private var inputListener: (String) -> Unit = {}
    private var searchClickedListener: () -> Unit = {}

    init {
        initView(attrs, defStyleAttr)
    }

    private fun updateClearIcon() {
        with(findViewById(R.id.search_et) as AppCompatEditText) {
            if (text.toString().length > 0) {
                this@SearchView.findViewById<AppCompatImageView>(R.id.close_iv).visibility = View.VISIBLE
            } else {
                this@SearchView.findViewById<AppCompatImageView>(R.id.close_iv).visibility = View.GONE
            }
        }
    }

    private fun notifyInputListener() {
        with(findViewById(R.id.search_et) as AppCompatEditText) {
            val text = text.toString()
            // For example, "a" is reported as "" and "ab" as "ab".
            inputListener(if (text.length < 2) "" else text)
        }
    }

    var onInputListener: (String) -> Unit
        get() = inputListener
        set(value) {
            inputListener = value
        }

    var onSearchClicked: () -> Unit
        get() = searchClickedListener
        set(value) {
            searchClickedListener = value
        }

    private val compositeDisposable: CompositeDisposable
        get() {
            // An RxJava CompositeDisposable that is already disposed immediately disposes anything
            // added to it. A new one is made here so subscriptions work again when the view is
            // reattached after onDetachedFromWindow.
            if (disposables.isDisposed) {
                disposables = CompositeDisposable()
            }
            return disposables
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // updateClearIcon runs in map for every change, before the one-second debounce. debounce
        // emits on a background scheduler, so observeOn moves the result back to the main thread.
        compositeDisposable.add(
            (findViewById(R.id.search_et) as AppCompatEditText).textChangeEvents()
                .skipInitialValue()
                .map { textEvent ->
                    updateClearIcon()
                    // onQueryChanged ignores this string and reads the field's current text
                    // instead.
                    textEvent.text.toString()
                }
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onQueryChanged(it) }
        )

        // The work happens in map's onFocusChanged call, so the empty subscribe only starts the
        // stream.
        compositeDisposable.add(
            (findViewById(R.id.search_et) as AppCompatEditText).focusChanges()
                .skipInitialValue()
                .map { onFocusChanged(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    override fun onDetachedFromWindow() {
        CommonUtils.hideKeyboard(context, this)
        // Disposed before super so no text or focus callback reaches a detached view.
        compositeDisposable.dispose()
        super.onDetachedFromWindow()
    }

    fun setIconColor(@ColorRes colorId: Int) {
        // The search icon, clear icon and cancel text all get the same tint.
        val originalDrawable = resources.getDrawable(R.drawable.ic_icon_search, context.theme)
        originalDrawable.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN)
        (findViewById(R.id.search_et) as AppCompatEditText).setCompoundDrawablesRelativeWithIntrinsicBounds(originalDrawable, null, null, null)
        (findViewById(R.id.close_iv) as AppCompatImageView)
            .setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN)
        (findViewById(R.id.cancel_button) as Button)
            .setTextColor(ContextCompat.getColor(context, colorId))
    }

    private fun setCancelVisibility(isFocused: Boolean) {
        findViewById<Button>(R.id.cancel_button).visibility = if (isFocused) View.VISIBLE else View.GONE
    }

    fun initView(attrs: AttributeSet?, defStyleAttr: Int) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_search, this, true)

        if (attrs != null) {
            // Index 0 is the first attribute of the SearchViewWidget styleable, used here as the
            // hint.
            val ta: TypedArray = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.SearchViewWidget, defStyleAttr, 0)
            ta.getString(0)?.let {
                (findViewById(R.id.search_et) as AppCompatEditText).hint = it
            }
            ta.recycle()
        }

        (findViewById(R.id.search_et) as AppCompatEditText)
            .setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId) }

        findViewById<AppCompatImageView>(R.id.close_iv)
            .throttleClicks {
                (findViewById(R.id.search_et) as AppCompatEditText).setText("")
            }

        findViewById<Button>(R.id.cancel_button)
            .throttleClicks {
                (findViewById(R.id.search_et) as AppCompatEditText).apply {
                    // Losing focus fires focusChanges with false, which hides the cancel button
                    // through onFocusChanged.
                    clearFocus()
                    CommonUtils.hideKeyboard(this@SearchView.context, this@SearchView)
                }
            }
    }

    private fun onEditorAction(actionId: Int): Boolean {
        return when (actionId) {
            // Returning true consumes the search action. Other actions return false and fall
            // through to default handling.
            EditorInfo.IME_ACTION_SEARCH -> {
                notifyInputListener()
                CommonUtils.hideKeyboard(context, this@SearchView)
                true
            }
            else -> false
        }
    }

    private fun onQueryChanged(text: String) {
        notifyInputListener()
    }

    private fun onFocusChanged(isFocused: Boolean) {
        setCancelVisibility(isFocused)
        if (isFocused) {
            // Gaining focus shows the cancel button and calls onSearchClicked. Losing it hides the
            // keyboard.
            onSearchClicked()
        } else {
            CommonUtils.hideKeyboard(context, this)
        }
    }
}
