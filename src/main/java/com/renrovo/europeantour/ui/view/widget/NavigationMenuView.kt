/*
 * Hosts a toolbar with an animated menu button that expands and collapses a list of menu items,
 * themes itself to the selected tour, and reports choices to its host context through
 * OnInteractionListener. Once attached, it asks the injected view model to load the menu and
 * subscribes to its results. The menu result sets the theme and the items, the environment list
 * opens a picker, and a browse URL is shared. The adapter's click callbacks send tour, event,
 * service and environment picks to the view model, the navigator or the listener. The button
 * icon's state is the only record of whether the menu is open, and the view model's dispose is
 * called on detach.
 */
package com.renrovo.europeantour.ui.view.widget

import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.extensions.animateColor
import app.extensions.fadeIn
import app.extensions.fadeOut
import app.extensions.changeStatusBarColor
import app.golf.model.Environment
import app.golf.model.Marker
import app.golf.model.ProductCategory.ProductType
import com.bumptech.glide.Glide
import com.app.europeantour.europeantour.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.renrovo.europeantour.ui.App
import com.renrovo.europeantour.ui.Navigator
import com.renrovo.europeantour.ui.adapters.NavigationMenuAdapter
import com.renrovo.europeantour.ui.dialogs.MessageDialogFragment
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.showEnvironmentPicker
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.viewmodel.NavigationMenuViewModel
import talbetro.widget.AnimatedMenuIcon
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_navigation_menu.view.*
import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter

class NavigationMenuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must be implemented by the Context that hosts this view, or onAttachedToWindow throws.
     */
    interface OnInteractionListener {
        fun onTourSelected(tourId: Int)
        fun onEnvironmentSelected(type: String)
        fun onServiceTypeSelected(type: ProductType)
        fun onMenuOpened()
        fun onMenuClosed()
    }

    /**
     * Filled by the app component in init, except in edit mode, where both stay uninitialised.
     */
    @Inject lateinit var viewModel: NavigationMenuViewModel
    @Inject lateinit var navigator: Navigator

    /**
     * Set to the host context on attach; while it is null, listener calls are silently skipped.
     */
    private var listener: OnInteractionListener? = null

    /**
     * Created in onAttachedToWindow, and every click callback there is set on it only after that
     * assignment.
     */
    private lateinit var adapter: NavigationMenuAdapter

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if (!isInEditMode) {
            // Skipped in edit mode for the same reason onAttachedToWindow returns early there.
            App.getInstance().buildAppComponent().injectNavigationMenu(this)
        }
        inflate(context, R.layout.view_navigation_menu, this)
        // Gives the menu list a bounce over-scroll; the decorator is reachable afterwards only
        // through its update listener.
        val decor = VerticalOverScrollBounceEffectDecorator(RecyclerViewOverScrollDecorAdapter(m_menu_items))
        decor.setOverScrollUpdateListener { from, swipeDir, y1 -> onDecorSwipe(decor, from, swipeDir, y1) }

        if (!isInEditMode) {
            // Each tap toggles the menu: it opens when the icon shows the hamburger and closes
            // otherwise.
            nav_menu_indicator_btn.throttleClicks {
                if (isMenuClosed()) {
                    openMenu()
                } else {
                    closeMenu()
                }
            }
        }

    }

    /**
     * The icon state doubles as the open/closed flag: HAMBURGER means closed, and any other state
     * means open.
     */
    private fun isMenuClosed(): Boolean {
        return nav_menu_indicator_btn.state == AnimatedMenuIcon.MenuState.HAMBURGER
    }

    // Closes the menu when the list is pulled up far enough and bounces back
    private fun onDecorSwipe(decor: VerticalOverScrollBounceEffectDecorator, from: IOverScrollDecor, swipeDir: Int, y1: Float) {
        decor.currentState
        if (y1 > 0.0f) {
        } else if (y1 < -300.0f && swipeDir == 3) {
            // Fires only for a pull past -300 with swipe direction value 3; smaller pulls and
            // positive offsets just bounce back.
            closeMenu()
        }
    }

    private fun openMenu() {
        // The guard makes repeated calls harmless, and the state flips first so isMenuClosed
        // reports open at once.
        if (!isMenuClosed()) return
        nav_menu_indicator_btn.state = AnimatedMenuIcon.MenuState.CROSS
        nav_menu_logo.fadeOut(duration = 300)
        // The label starts fading in only after the 300 ms logo fade-out, so the two never show
        // together.
        postDelayed({ nav_menu_select_label.fadeIn(duration = 300) }, 300)
        nav_menu_overscroll_bkg.fadeIn(duration = 600)

        // The layout animation is set on every open because closeMenu puts the slide-up one on the
        // same list.
        val animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_down);
        m_menu_items.layoutAnimation = animation
        m_menu_items.visibility = View.VISIBLE
        m_menu_items.scheduleLayoutAnimation()

        m_shadow.visibility = View.VISIBLE
        // The listener is told last, after every view change has started.
        listener?.onMenuOpened()
    }

    /**
     * Public so the host can close the menu directly; it reverses openMenu step by step.
     */
    fun closeMenu() {
        if (isMenuClosed()) return
        nav_menu_indicator_btn.state = AnimatedMenuIcon.MenuState.HAMBURGER
        nav_menu_select_label.fadeOut(duration = 300)
        postDelayed({ nav_menu_logo.fadeIn(duration = 300) }, 300)
        // The background hides at once rather than fading.
        nav_menu_overscroll_bkg.fadeOut(duration = 0)

        val animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_up);
        m_menu_items.layoutAnimation = animation
        m_menu_items.visibility = View.GONE
        m_menu_items.scheduleLayoutAnimation()

        m_shadow.visibility = View.GONE
        listener?.onMenuClosed()
    }

    /**
     * Returns true only when the menu was open and has now been closed, so a caller can tell
     * whether anything changed.
     */
    fun closeIfOpen(): Boolean {
        if (isMenuClosed()) return false
        closeMenu()
        return true
    }

    /**
     * Recolours the toolbar, the over-scroll background, the status bar and the task description
     * to the tour's colour and loads its logo. A null tourId leaves everything unchanged.
     */
    private fun applyTheme(tourId: Int?, activity: FragmentActivity) {
        if (tourId == null) return
        val properties = TourUtils.getTourProperties2(tourId)
        Glide.with(context)
                .load(properties.logoRes)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(nav_menu_logo)
        val color = ContextCompat.getColor(context, properties.colorRes)
        // The colour animation needs a start colour, so it runs only on a plain ColorDrawable
        // background. Otherwise the toolbar keeps its background, while the logo, status bar and
        // task colour still change.
        if (nav_menu_toolbar.background is ColorDrawable) {
            val b: Drawable = nav_menu_toolbar.background
            val colorFrom: Int = (b as ColorDrawable).color
            val colorTo: Int = color
            nav_menu_toolbar.animateColor(colorFrom, colorTo, 0)
            nav_menu_overscroll_bkg.animateColor(colorFrom, colorTo, 0)
        }

        // Setting task description so that the App Switcher shows the tour color
        val bm = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        // The label and icon are null, so only the tour colour is supplied for the task's entry in
        // recents.
        val td = ActivityManager.TaskDescription(null, null, ContextCompat.getColor(context, TourUtils.getTourProperties2(tourId).colorRes))
        activity.setTaskDescription(td)
        context.changeStatusBarColor(color)

    }

    /**
     * Reads the adapter back from the list; once attached, it is the same NavigationMenuAdapter
     * held in the field.
     */
    private fun setItems(menuItems: List<Marker>) {
        (m_menu_items.adapter as NavigationMenuAdapter).items = menuItems
    }

    /**
     * All wiring runs on each attach, so attaching again creates a new adapter and new
     * subscriptions after onDetachedFromWindow called dispose.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) return /* Prevents exception thrown by DI in edit mode */

        // The load is requested before the subscriptions below are registered.
        viewModel.loadMenu()
        context?.let {
            adapter = NavigationMenuAdapter(it)
            m_menu_items.adapter = adapter
            // Fails fast with ClassCastException if the host context does not implement
            // OnInteractionListener.
            listener = (context as? OnInteractionListener) ?: throw ClassCastException("$context must implement OnInteractionListener")
        }

        // Shares the browse URL tinted with the colour of the user's selected tour.
        viewModel.subscribeOnSuccess(viewModel.browseUrl(), {
            navigator.shareUrl(context, it.browseUrl, TourUtils.getTourProperties2(it.user.tourSelected).colorRes)
        })

        context?.let { ctx ->
            if (ctx is FragmentActivity) {
                // The menu closes before the picker shows, and picking a row passes that
                // environment's type to the listener.
                viewModel.subscribeOnSuccess(viewModel.environmentList(), { environments ->
                    closeMenu()
                    ctx.showEnvironmentPicker(environments, cancelable = true, itemClickListener = object : MessageDialogFragment.ItemClickListener {
                        override fun onItemClick(dialog: DialogFragment, position: Int) {
                            listener?.onEnvironmentSelected(environments[position].type)
                        }
                    })
                })

                // A null tourSelected skips the theme, but the items are still set.
                viewModel.subscribeOnSuccess(viewModel.menu(), { result ->
                    val tId: Int? = result.user.tourSelected
                    applyTheme(tId, ctx)
                    setItems(result.menuItems)
                })

                // The items are cleared right after a tour pick, before saveTour runs.
                adapter.onTourClick = { tour ->
                    closeMenu()
                    applyTheme(tour.id, ctx)
                    setItems(emptyList())
                    listener?.onTourSelected(tour.id)
                    viewModel.saveTour(tour)
                }

                // An event with an empty external URL selects its tour in the app. An event with a
                // URL only opens the browser and leaves the menu as it is.
                adapter.onEventClick = { currentSelectedTour, selectedTourEvent ->
                    if (selectedTourEvent.externalUrl.isEmpty()) {
                        closeMenu()
                        applyTheme(currentSelectedTour.id, ctx)
                        listener?.onTourSelected(currentSelectedTour.id)
                        viewModel.saveTourEvent(currentSelectedTour, selectedTourEvent)
                    } else {
                        navigator.openUrlInBrowser(ctx, selectedTourEvent.externalUrl)
                    }
                }
            }
        }

        // The four listed product types request their matching external URL, and any other type
        // loads nothing; every type is still reported to the listener.
        adapter.onServiceClick = { service ->
            when (service.type) {
                ProductType.TICKETS -> viewModel.loadExternalUrl(Environment.ExternalUrlType.TICKETS)
                ProductType.HOSPITALITY -> viewModel.loadExternalUrl(Environment.ExternalUrlType.HOSPITALITY)
                ProductType.SHOP -> viewModel.loadExternalUrl(Environment.ExternalUrlType.SHOP)
                ProductType.TRAVEL -> viewModel.loadExternalUrl(Environment.ExternalUrlType.TRAVEL)
                else -> {
                }
            }

            listener?.onServiceTypeSelected(service.type)
        }

        // Only requests the list; the environmentList subscription above shows the picker.
        adapter.onEnvironmentClick = {
            viewModel.loadEnvironments()
        }
    }

    override fun onDetachedFromWindow() {
        // The view model is disposed before the view detaches from the window.
        viewModel.dispose()
        super.onDetachedFromWindow()
    }

}
