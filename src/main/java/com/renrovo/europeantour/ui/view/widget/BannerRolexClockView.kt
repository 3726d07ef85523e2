/*
 * A watch-face banner shows the current time for an event's time zone and for the device's zone,
 * with animated hands that follow whichever zone is selected. configure builds the layout, works
 * out the event zone from the event data, wires the two selector buttons and selects the event
 * zone by default. Each selection pushes a zone into zoneRelay. While the view is visible, a 100
 * ms ticker reads that zone, rotates the hands and refreshes both digital times. Attach and detach
 * start and stop the view model subscription that binds the share tap.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.extensions.convertDptoPx
import app.golf.model.EventStaticData
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.App
import com.renrovo.europeantour.ui.Navigator
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.viewmodel.BrowseUrlViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class BannerRolexClockView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        event: EventStaticData? = null) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, null)

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModel: BrowseUrlViewModel

    /**
     * Ticker for the hands and digital times; it is replaced whenever the view becomes visible and
     * disposed when it is hidden or detached.
     */
    private var timerSubscription: Disposable? = null
    private val timeFormatter = DateTimeFormat.forPattern("HH:mm")
    /**
     * Holds the zone the hands follow. Because a BehaviorRelay replays its latest value, each tick
     * sees the current selection.
     */
    private val zoneRelay = BehaviorRelay.createDefault(DateTimeZone.getDefault())
    /**
     * Zone for the event column. It is set in configure before bindClickListeners reads it.
     */
    private var eventTimeZone = DateTimeZone.getDefault()

    init {
        configure(event)
    }

    fun configure(event: EventStaticData?) {
        if (!isInEditMode) {
            App.getInstance().buildAppComponent().injectBannerRolexClock(this)
        }

        View.inflate(context, R.layout.view_banner_rolex_clock, this)
        setBackgroundResource(R.drawable.bkg_rect_round_green)

        // The banner is 64dp tall with 16dp left and right margins, converted to pixels for the
        // current screen density.
        val height = context.convertDptoPx(64f).toInt()
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height)
        val margins = context.convertDptoPx(16f).toInt()
        layoutParams.setMargins(margins, 0, context.convertDptoPx(16f).toInt(), 0)
        this.layoutParams = layoutParams

        // The event's zone string is used as the label, or "GMT" when there is no event or the
        // event has no zone string.
        val eventDates = event?.getTimeZone() ?: "GMT"
        findViewById<AppCompatTextView>(R.id.gmt_label).text = eventDates

        // A "GMT" label always maps to UTC. Otherwise, Joda keeps the offset parsed from
        // startDate, so "2020-05-01T10:00:00+02:00" yields a fixed +02:00 zone.
        eventTimeZone = when {
            eventDates == "GMT" -> DateTimeZone.UTC
            event != null -> DateTime.parse(event.startDate).zone
            else -> DateTimeZone.UTC
        }

        // Must run after eventTimeZone is assigned, because it immediately selects the event zone
        // and pushes it into zoneRelay.
        bindClickListeners()

        // The three hands are made visible once, 100 ms after configure runs, through the view's
        // message queue.
        postDelayed({
            findViewById<AppCompatImageView>(R.id.hourHand).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.minuteHand).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.secondHand).visibility = View.VISIBLE
        }, 100)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) {
            return
        }

        // Earlier subscriptions are cleared first, so reattaching does not stack duplicate click
        // bindings.
        viewModel.clearDisposables()
        // Each model emission rebinds the tap area to share the model's browse URL, tinted with
        // the colour of the user's selected tour.
        viewModel.subscribeOnSuccess(viewModel.modelSubject) { model ->
            this@BannerRolexClockView.findViewById<View>(R.id.click_view).throttleClicks {
                navigator.shareUrl(context, model.browseUrl, getTourProperties(model.user.tourSelected).colorRes)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Both the view model and the ticker stop on detach; onAttachedToWindow subscribes again.
        viewModel.dispose()
        timerSubscription?.dispose()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (isInEditMode) {
            return
        }

        // Any other visibility, INVISIBLE or GONE, stops the ticker. Becoming visible again
        // disposes the old ticker before starting a new one, so only one runs.
        if (visibility == View.VISIBLE) {
            timerSubscription?.dispose()
            // On every tick, switchMap subscribes to zoneRelay, which replays the selected zone.
            // The current instant is then taken in that zone.
            timerSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .switchMap { zoneRelay }
                    .map { DateTime().withZone(it) }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { now ->
                        val hour = now.hourOfDay.toFloat()
                        val minute = now.minuteOfHour.toFloat()
                        // This is milliseconds into the minute. For example, at 14:30:15.500 it is
                        // 15500, so the second hand is at 93°, the minute hand at 180° and the
                        // hour hand at 420°, which shows as 60°.
                        val second = now.secondOfMinute * 1000 + now.millisOfSecond.toFloat()
                        // 30° per hour, 6° per minute, 0.006° per millisecond
                        findViewById<View>(R.id.hourHand).rotation = 30f * hour
                        findViewById<View>(R.id.minuteHand).rotation = 6f * minute
                        findViewById<View>(R.id.secondHand).rotation = second * .006f

                        // Both digital times update regardless of which zone the hands follow.
                        findViewById<AppCompatTextView>(R.id.gmt_time).text = timeFormatter.print(DateTime().withZone(eventTimeZone))
                        findViewById<AppCompatTextView>(R.id.your_time).text = timeFormatter.print(DateTime())
                    }
        } else {
            timerSubscription?.dispose()
        }
    }

    /**
     * Highlights the selected column with the primary circle background and primary text colour.
     */
    private fun applyActiveStyle(button: View, label: TextView, value: TextView) {
        button.background = ContextCompat.getDrawable(context, R.drawable.bkg_circle_rolex_primary)
        label.setTextColor(ContextCompat.getColor(context, R.color.rolexColorPrimary))
        value.setTextColor(ContextCompat.getColor(context, R.color.rolexColorPrimary))
    }

    /**
     * Clears the background and dims both texts for the column that is not selected.
     */
    private fun applyInactiveStyle(button: View, label: TextView, value: TextView) {
        button.background = ContextCompat.getDrawable(context, android.R.color.transparent)
        label.setTextColor(ContextCompat.getColor(context, R.color.whiteTwo))
        value.setTextColor(ContextCompat.getColor(context, R.color.whiteTwo))
    }

    /**
     * Makes the event column active and points the hands at eventTimeZone.
     */
    private fun selectGmtTime() {
        val gmtTimeButton = findViewById<View>(R.id.gmt_bullet)
        val gmtTimeLabel = findViewById<AppCompatTextView>(R.id.gmt_label)
        val gmtTimeValue = findViewById<AppCompatTextView>(R.id.gmt_time)
        applyActiveStyle(gmtTimeButton, gmtTimeLabel, gmtTimeValue)

        val yourTimeButton = findViewById<View>(R.id.your_bullet)
        val yourTimeLabel = findViewById<AppCompatTextView>(R.id.your_label)
        val yourTimeValue = findViewById<AppCompatTextView>(R.id.your_time)
        applyInactiveStyle(yourTimeButton, yourTimeLabel, yourTimeValue)

        zoneRelay.accept(eventTimeZone)
    }

    /**
     * Makes the device column active and points the hands at the device's default zone.
     */
    private fun selectYourTime() {
        val yourTimeButton = findViewById<View>(R.id.your_bullet)
        val yourTimeLabel = findViewById<AppCompatTextView>(R.id.your_label)
        val yourTimeValue = findViewById<AppCompatTextView>(R.id.your_time)
        applyActiveStyle(yourTimeButton, yourTimeLabel, yourTimeValue)

        val gmtTimeButton = findViewById<View>(R.id.gmt_bullet)
        val gmtTimeLabel = findViewById<AppCompatTextView>(R.id.gmt_label)
        val gmtTimeValue = findViewById<AppCompatTextView>(R.id.gmt_time)
        applyInactiveStyle(gmtTimeButton, gmtTimeLabel, gmtTimeValue)

        zoneRelay.accept(DateTimeZone.getDefault())
    }

    /**
     * In edit mode no listeners are bound and no selection is made, so zoneRelay keeps its
     * device-zone default.
     */
    private fun bindClickListeners() {
        if (!isInEditMode) {
            val gmtTimeButton = findViewById<View>(R.id.gmt_time_btn)
            gmtTimeButton.throttleClicks {
                selectGmtTime()
            }

            val yourTimeButton = findViewById<View>(R.id.your_time_btn)
            yourTimeButton.throttleClicks {
                selectYourTime()
            }

            selectGmtTime()
        }
    }
}
