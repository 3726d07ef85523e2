/*
 * Declares injection entry points for four custom widgets, each taking the view instance whose
 * dependencies are filled in.
 */
package app.di

import com.renrovo.europeantour.ui.view.widget.AdvertisingView
import com.renrovo.europeantour.ui.view.widget.BannerRolexClockView
import com.renrovo.europeantour.ui.view.widget.EventItemView
import com.renrovo.europeantour.ui.view.widget.NavigationMenuView

interface ViewInjector {
    fun injectNavigationMenu(navigationBar: NavigationMenuView)
    fun injectBannerRolexClock(bannerRolexClock: BannerRolexClockView)
    fun injectAdvertising(view: AdvertisingView)
    fun injectWidget(view: EventItemView)
}
