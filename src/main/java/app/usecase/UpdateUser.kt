/*
 * Applies a partial profile edit to the current user and saves it through the repository.
 * buildObservable takes the first user that GetCurrentUser emits and copies every non-null Params
 * value onto it. It stamps a subscription date on each email flag that goes from false to true. It
 * then hands the changed user to FavoritesStore.updateUser and turns each emission of that call
 * into true. setNewSubscriptionDate has to run before the email flags are overwritten, because it
 * compares the stored value with the new one.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Country
import app.golf.model.UserAddress
import app.repository.FavoritesStore
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The scheduler provider goes straight to ObservableUseCase; this class only defines the stream.
 */
open class UpdateUser(
    schedulerProvider: Providers,
    private val getUser: GetCurrentUser,
    private val userRepository: FavoritesStore
) : ObservableUseCase<UpdateUser.Params, Boolean>(schedulerProvider) {

    /**
     * firstOrError takes a single user and ends the stream with an error if GetCurrentUser
     * completes without emitting one. As a result, the repository is called at most once per
     * subscription.
     */
    public override fun buildObservable(params: Params): Observable<Boolean> =
        getUser.buildObservable(GetCurrentUser.Params(false))
            .firstOrError().toObservable()
            .switchMap { user ->
                // Only values that were actually passed overwrite the user's; the rest stay as they are
                params.firstname?.let { user.firstname = it }
                params.lastname?.let { user.lastname = it }
                params.email?.let { user.email = it }
                params.password?.let { user.password = it }
                params.newPassword?.let { user.newPassword = it }
                params.gender?.let { user.gender = it }

                params.birthYear?.let { user.birthYear = it }
                params.birthMonth?.let { user.birthMonth = it }
                params.birthDay?.let { user.birthDay = it }

                params.address?.let { user.address = it }
                params.country?.let { user.country = it }

                params.golfClub?.let { user.golfClub = it }
                params.handicap?.let { user.handicap = it }

                params.tourId?.let { user.tourSelected = it }
                // Unlike the other fields, isG4d is always written: a null param resets it to
                // false instead of keeping the stored value.
                user.isG4d = params.isG4d ?: false
                params.eventId?.let { user.eventSelected = it }
                params.tourWatched?.let { user.tourWatched = it }
                params.tourNotificationWatched?.let {
                    user.tourNotificationsWatched[user.tourSelected - 1] = it
                }

                // One timestamp, with milliseconds and a numeric zone offset, is shared by every
                // flag in this update. Locale.ROOT keeps the formatting independent of the device
                // language.
                val newDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).format(Date())
                setNewSubscriptionDate(user.emailNews, params.emailNews, newDate) { user.emailNewsSubscriptionDate = it }
                setNewSubscriptionDate(user.emailEvents, params.emailEvents, newDate) { user.emailEventsSubscriptionDate = it }
                setNewSubscriptionDate(user.emailTravel, params.emailTravel, newDate) { user.emailTravelSubscriptionDate = it }
                setNewSubscriptionDate(user.emailShop, params.emailShop, newDate) { user.emailShopSubscriptionDate = it }
                setNewSubscriptionDate(user.emailGaming, params.emailGaming, newDate) { user.emailGamingSubscriptionDate = it }
                setNewSubscriptionDate(user.emailRyderCupNews, params.emailRyderCupNews, newDate) { user.emailRyderNewsSubscriptionDate = it }
                setNewSubscriptionDate(user.emailRyderCupEvents, params.emailRyderCupEvents, newDate) { user.emailRyderEventsSubscriptionDate = it }
                setNewSubscriptionDate(user.emailRyderCupTravel, params.emailRyderCupTravel, newDate) { user.emailRyderTravelSubscriptionDate = it }
                setNewSubscriptionDate(user.emailRyderCupShop, params.emailRyderCupShop, newDate) { user.emailRyderShopSubscriptionDate = it }
                setNewSubscriptionDate(user.emailRyderCupGaming, params.emailRyderCupGaming, newDate) { user.emailRyderGamingSubscriptionDate = it }

                // A null param leaves the stored flag as it is, so a partial update cannot clear
                // other opt-ins.
                params.emailNews?.let { user.emailNews = it }
                params.emailEvents?.let { user.emailEvents = it }
                params.emailTravel?.let { user.emailTravel = it }
                params.emailShop?.let { user.emailShop = it }
                params.emailGaming?.let { user.emailGaming = it }
                params.emailRyderCupEvents?.let { user.emailRyderCupEvents = it }
                params.emailRyderCupTravel?.let { user.emailRyderCupTravel = it }
                params.emailRyderCupShop?.let { user.emailRyderCupShop = it }
                params.emailRyderCupNews?.let { user.emailRyderCupNews = it }
                params.emailRyderCupGaming?.let { user.emailRyderCupGaming = it }

                params.consentCompleted?.let { user.consentCompleted = it }
                params.consentSource?.let { user.consentSource = it }

                // localOnly is passed through unchanged. Because of switchMap, updateUser's
                // observable becomes the result stream.
                userRepository.updateUser(user, params.localOnly)
            }
            .map {
                // Every emission from the repository maps to true. A failure reaches the
                // subscriber as an error, not as false.
                true
            }

    // Sets the subscription date only when the user opts in for the first time
    private fun setNewSubscriptionDate(prevOptIn: Boolean?, newOptIn: Boolean?, date: String?, setter: (date: String?) -> Unit) {
        // A stored null or true does not count as a first opt-in. Only stored false with new true
        // sets the date, so re-sending true or opting out keeps the old date.
        if (prevOptIn == false && newOptIn == true) {
            setter(date)
        }
    }

    /**
     * Every field defaults to null, meaning "keep the current value"; isG4d is the exception.
     * localOnly is the only non-null field and defaults to false.
     */
    data class Params(
        val firstname: String? = null,
        val lastname: String? = null,
        val email: String? = null,
        val password: String? = null,
        val newPassword: String? = null,
        val gender: String? = null,
        val birthYear: Int? = null,
        val birthMonth: Int? = null,
        val birthDay: Int? = null,
        val address: UserAddress? = null,
        val country: Country? = null,
        val golfClub: String? = null,
        val handicap: String? = null,
        val tourId: Int? = null,
        val isG4d: Boolean? = null,
        val eventId: String? = null,
        val tourWatched: Boolean? = null,
        val tourNotificationWatched: Boolean? = null,
        val emailNews: Boolean? = null,
        val emailEvents: Boolean? = null,
        val emailTravel: Boolean? = null,
        val emailShop: Boolean? = null,
        val emailGaming: Boolean? = null,
        val emailRyderCupNews: Boolean? = null,
        val emailRyderCupEvents: Boolean? = null,
        val emailRyderCupTravel: Boolean? = null,
        val emailRyderCupShop: Boolean? = null,
        val emailRyderCupGaming: Boolean? = null,
        val consentCompleted: Boolean? = null,
        val consentSource: String? = null,
        val localOnly: Boolean = false
    )

}
