/*
 * Holds one user's profile, login identity, birth date, marketing email opt-ins with their
 * subscription dates, and tour and notification preferences as mutable properties. The derived
 * getters read the fields on every access and cache nothing, so changing uid, handicap or
 * socialProviders changes isRegistered, hasHandicap and isSocialLogin at once. setBirthDate and
 * birthDate convert between a Calendar and three separate nullable integers. equals compares field
 * by field, hashCode uses only uid, and toString masks password values.
 */
package app.golf.model

import java.util.Calendar
import java.util.Date

/**
 * Every constructor parameter has a default, so a User can be built with no arguments, and Kotlin
 * then also emits a no-argument JVM constructor. The nullable Boolean opt-ins keep "never
 * answered" (null) apart from an explicit false.
 */
class User (
    var uid: String = "",
    var loginProvider: String = "",
    var socialProviders: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var email: String = "",
    var password: String = "",
    var newPassword: String = "",
    var gender: String = "",
    var birthYear: Int? = null,
    var birthMonth: Int? = null,
    var birthDay: Int? = null,
    var photoURL: String? = null,
    var thumbnailURL: String? = null,
    var address: UserAddress = UserAddress(),
    var country: Country = Country(),
    var golfClub: String = "",
    var handicap: String = "",
    var emailNews: Boolean? = null,
    var emailNewsSubscriptionDate: String? = null,
    var emailTravel: Boolean? = null,
    var emailTravelSubscriptionDate: String? = null,
    var emailEvents: Boolean? = null,
    var emailEventsSubscriptionDate: String? = null,
    var emailShop: Boolean? = null,
    var emailShopSubscriptionDate: String? = null,
    var emailGaming: Boolean? = null,
    var emailGamingSubscriptionDate: String? = null,
    var emailRyderCupNews: Boolean? = null,
    var emailRyderNewsSubscriptionDate: String? = null,
    var emailRyderCupTravel: Boolean? = null,
    var emailRyderTravelSubscriptionDate: String? = null,
    var emailRyderCupEvents: Boolean? = null,
    var emailRyderEventsSubscriptionDate: String? = null,
    var emailRyderCupShop: Boolean? = null,
    var emailRyderShopSubscriptionDate: String? = null,
    var emailRyderCupGaming: Boolean? = null,
    var emailRyderGamingSubscriptionDate: String? = null,
    var consentCompleted: Boolean? = null,
    var consentSource: String? = null,
    var favouritePlayers: List<String> = ArrayList(),
    var tourWatched: Boolean = false,
    var tourNotificationsWatched: BooleanArray = BooleanArray(3),
    var notificationsEnabled: Boolean = false,
    var tourSelected: Int = 1,
    var eventSelected: String = "",
    var isG4d: Boolean = false
) {

    // A handicap made only of spaces counts as none, because isBlank is true for both empty and
    // whitespace-only strings.
    val hasHandicap: Boolean
        get() = !handicap.isBlank()

    // Blank uids and uids starting with "anonymous-" both count as unregistered. For example,
    // "anonymous-42" gives false, while "abc123" gives true.
    val isRegistered: Boolean
        get() = uid.isNotBlank() && !uid.startsWith("anonymous-")

    // The whole socialProviders string is compared, ignoring case, so "Google" or "FACEBOOK"
    // qualifies. The result is false for any unregistered user, whatever the provider.
    val isSocialLogin: Boolean
        get() = isRegistered && (
            socialProviders.equals("facebook", ignoreCase = true) ||
                socialProviders.equals("google", ignoreCase = true)
        )

    // Copies only year, month and day; the calendar's time of day and time zone are not kept.
    fun setBirthDate(calendar: Calendar) {
        birthYear = calendar[Calendar.YEAR]
        // Calendar.MONTH is 0-based, so adding 1 stores March as 3; a calendar for 5 March 1990
        // stores 1990, 3 and 5.
        birthMonth = calendar[Calendar.MONTH] + 1
        birthDay = calendar[Calendar.DAY_OF_MONTH]
    }

    // Null when no birth year is set; the stored month is 1-based.
    val birthDate: Date?
        get() {
            // Missing values become 0 so that a single check on the year decides whether a date
            // exists; month and day are not checked here.
            val year = birthYear ?: 0
            val month = birthMonth ?: 0
            val day = birthDay ?: 0
            if (year == 0) {
                return null
            }
            // getInstance starts from the current moment, and set replaces only year, month and
            // day, so the returned Date carries the current time of day in the default time zone.
            val calendar = Calendar.getInstance()
            // Subtracting 1 undoes the shift made in setBirthDate: stored month 3 becomes Calendar
            // month 2, which is March.
            calendar.set(year, month - 1, day)
            return calendar.time
        }

    // G4D users always use tour 10, regardless of the selected tour.
    val effectiveTourSelected: Int
        get() {
            return if (isG4d) {
                10
            } else {
                tourSelected
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using an is-check means a subclass instance never
        // equals a plain User.
        if (javaClass != other?.javaClass) return false

        other as User

        if (uid != other.uid) return false
        if (loginProvider != other.loginProvider) return false
        if (socialProviders != other.socialProviders) return false
        if (firstname != other.firstname) return false
        if (lastname != other.lastname) return false
        if (email != other.email) return false
        if (password != other.password) return false
        if (newPassword != other.newPassword) return false
        if (gender != other.gender) return false
        if (birthYear != other.birthYear) return false
        if (birthMonth != other.birthMonth) return false
        if (birthDay != other.birthDay) return false
        if (photoURL != other.photoURL) return false
        if (thumbnailURL != other.thumbnailURL) return false
        if (address != other.address) return false
        if (country != other.country) return false
        if (golfClub != other.golfClub) return false
        if (handicap != other.handicap) return false
        if (emailNews != other.emailNews) return false
        if (emailTravel != other.emailTravel) return false
        if (emailEvents != other.emailEvents) return false
        if (emailShop != other.emailShop) return false
        if (emailGaming != other.emailGaming) return false
        if (emailRyderCupEvents != other.emailRyderCupEvents) return false
        if (emailRyderCupNews != other.emailRyderCupNews) return false
        if (emailRyderCupShop != other.emailRyderCupShop) return false
        if (emailRyderCupTravel != other.emailRyderCupTravel) return false
        if (emailRyderCupGaming != other.emailRyderCupGaming) return false
        if (consentCompleted != other.consentCompleted) return false
        if (consentSource != other.consentSource) return false
        if (favouritePlayers != other.favouritePlayers) return false
        if (tourWatched != other.tourWatched) return false
        // BooleanArray compares by identity with !=, so contentEquals is needed to compare the
        // flags element by element.
        if (!tourNotificationsWatched.contentEquals(other.tourNotificationsWatched)) return false
        if (notificationsEnabled != other.notificationsEnabled) return false
        if (tourSelected != other.tourSelected) return false
        if (eventSelected != other.eventSelected) return false

        return true
    }

    // Hashing only uid stays consistent with equals, because equal users always share a uid. Users
    // with the same uid but other differences get the same hash yet remain unequal.
    override fun hashCode(): Int {
        return uid.hashCode()
    }

    override fun toString(): String {
        // Password and newPassword print as "****" whenever they are non-empty, whatever their
        // length, and as nothing when empty. The notification array goes through contentToString
        // so that its values appear instead of an array identity.
        return ("User(uid=" + uid + ", loginProvider=" + loginProvider + ", socialProviders=" + socialProviders
                + ", firstname=" + firstname + ", lastname=" + lastname + ", email=" + email + ", password=" + (if (password.isEmpty()) "" else "****") + ", newPassword=" + (if (newPassword.isEmpty()) "" else "****") + ", gender=" + gender + ", birthYear=" + birthYear + ", birthMonth=" + birthMonth
                + ", birthDay=" + birthDay + ", photoURL=" + photoURL + ", thumbnailURL=" + thumbnailURL + ", address=" + address + ", country=" + country + ", golfClub=" + golfClub + ", handicap=" + handicap
                + ", emailNews=" + emailNews + ", emailNewsSubscriptionDate=" + emailNewsSubscriptionDate
                + ", emailTravel=" + emailTravel + ", emailTravelSubscriptionDate=" + emailTravelSubscriptionDate
                + ", emailEvents=" + emailEvents + ", emailEventsSubscriptionDate=" + emailEventsSubscriptionDate
                + ", emailShop=" + emailShop + ", emailShopSubscriptionDate=" + emailShopSubscriptionDate
                + ", emailGaming=" + emailGaming + ", emailGamingSubscriptionDate=" + emailGamingSubscriptionDate
                + ", emailRyderCupNews=" + emailRyderCupNews + ", emailRyderNewsSubscriptionDate=" + emailRyderNewsSubscriptionDate
                + ", emailRyderCupTravel=" + emailRyderCupTravel + ", emailRyderTravelSubscriptionDate=" + emailRyderTravelSubscriptionDate
                + ", emailRyderCupEvents=" + emailRyderCupEvents + ", emailRyderEventsSubscriptionDate=" + emailRyderEventsSubscriptionDate
                + ", emailRyderCupShop=" + emailRyderCupShop + ", emailRyderShopSubscriptionDate=" + emailRyderShopSubscriptionDate
                + ", emailRyderCupGaming=" + emailRyderCupGaming + ", emailRyderGamingSubscriptionDate=" + emailRyderGamingSubscriptionDate + ", consentCompleted=" + consentCompleted + ", consentSource=" + consentSource
                + ", favouritePlayers=" + favouritePlayers + ", tourWatched=" + tourWatched + ", tourNotificationsWatched=" + tourNotificationsWatched.contentToString() + ", notificationsEnabled=" + notificationsEnabled + ", tourSelected=" + tourSelected + ", eventSelected=" + eventSelected + ", isG4d=" + isG4d + ")")
    }
}
