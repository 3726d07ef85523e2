/*
 * Turns a remote UserJson response into the app's User model. The single method walks the nested
 * optional sections of the JSON (profile, data, address, golf and subscriptions) with safe calls.
 * Missing text becomes an empty string and missing flags become false, while birth date parts,
 * photo URLs and subscription dates stay nullable. The collected values then go by position into
 * the User constructor. The mapper keeps no state between calls.
 */
package app.remote.mapper

import app.golf.model.Country
import app.golf.model.User
import app.golf.model.UserAddress
import com.renrovo.europeantour.framework.remote.response.UserJson

open class UserDataMapper {

    /**
     * Nothing here forces a null, so a UserJson whose fields are all null yields empty strings,
     * false flags, null dates and an empty favourites list.
     */
    open fun toUserAccount(userJson: UserJson): User {

        val uid = userJson.UID ?: ""
        val loginProvider = userJson.loginProvider ?: ""
        val socialProviders = userJson.socialProviders ?: ""
        val firstname = userJson.profile?.firstName ?: ""
        val lastname = userJson.profile?.lastName ?: ""
        val email = userJson.profile?.email ?: ""
        val gender = userJson.data?.gender ?: ""
        // Birth date parts get no default, so a missing year stays null.
        val dateOfBirthYear = userJson.profile?.birthYear
        val dateOfBirthMonth = userJson.profile?.birthMonth
        val dateOfBirthDay = userJson.profile?.birthDay
        val addressLineFirst = userJson.data?.address?.line1 ?: ""
        val addressLineSecond = userJson.data?.address?.line2 ?: ""
        val town = userJson.data?.address?.town ?: ""
        val county = userJson.data?.address?.county ?: ""
        val postCode = userJson.data?.address?.postCode ?: ""

        // UserAddress takes its five values by position: line1, line2, town, county, postCode.
        val addressData = UserAddress(addressLineFirst, addressLineSecond, town,county,postCode)
        // Only the country code is set; a missing address or country gives code "".
        val countryData = Country(code = userJson.data?.address?.country ?: "")
        // favouritePlayers is read as one comma-separated string, not as a list.
        val favouritesList = userJson.data?.favouritePlayers ?: ""
        // For example, "a,b" gives ["a", "b"]; an empty or missing list gives no entry.
        val favourites = favouritesList.split(",").filter { it.isNotEmpty() }
        val photoUrl = userJson.profile?.photoURL
        val thumbnailUrl = userJson.profile?.thumbnailURL
        val clubName = userJson.data?.golf?.clubName ?: ""
        val handicap = userJson.data?.golf?.handicap ?: ""
        // Subscriptions hold two groups, europeanTour and ryderCup, and each has the same five
        // categories.
        val subscriptions = userJson.data?.subscriptions
        val europeanTour = subscriptions?.europeanTour
        val europeanRydercup = subscriptions?.ryderCup
        val europeanEvents = europeanTour?.events
        val europeanNews = europeanTour?.news
        val europeanShop = europeanTour?.shop
        val europeanTravel = europeanTour?.travel
        val europeanGaming = europeanTour?.gaming
        val ryderEvents = europeanRydercup?.events
        val rydrNews = europeanRydercup?.news
        val rydrShop = europeanRydercup?.shop
        val ryderTravel = europeanRydercup?.travel
        val ryderGaming = europeanRydercup?.gaming
        // A flag is true only when the group, the category and isSubscribed are all present and
        // true. For example, a null ryderCup makes all five Ryder flags false, even when
        // europeanTour is filled.
        val isEuropeanEvents = europeanEvents?.isSubscribed ?: false
        val isEEuropeanNews = europeanNews?.isSubscribed ?: false
        val isEuropeanShop = europeanShop?.isSubscribed ?: false
        val isEuropeanTravel = europeanTravel?.isSubscribed ?: false
        val isEuropeanGaming = europeanGaming?.isSubscribed ?: false
        val isRyderEvents = ryderEvents?.isSubscribed ?: false
        val isRyderNews = rydrNews?.isSubscribed ?: false
        val isRyderShop = rydrShop?.isSubscribed ?: false
        val isRyderTravel = ryderTravel?.isSubscribed ?: false
        val isRyderGaming = ryderGaming?.isSubscribed ?: false
        // A subscription date stays null when its group or category is missing.
        val europeEventsSubscriptionDate = europeanEvents?.subscriptionDate
        val europeNewsSubscriptionDate = europeanNews?.subscriptionDate
        val eurporeShopSubscriptionDate = europeanShop?.subscriptionDate
        val europeTravelSubscriptionDate = europeanTravel?.subscriptionDate
        val europeGamingSubscriptionDate = europeanGaming?.subscriptionDate
        val ryderEventsSubscriptionDate = ryderEvents?.subscriptionDate
        val rydernewsSubscriptionDate = rydrNews?.subscriptionDate
        val ryderShopSubscriptionDate = rydrShop?.subscriptionDate
        val ryderTravelSubscriptionDate = ryderTravel?.subscriptionDate
        val ryderGamingSubscriptionDate = ryderGaming?.subscriptionDate
        val outSourceConsentCompleted = userJson.data?.consentCompleted ?: false
        val consentSource = userJson.data?.consentSource ?: ""

        // Arguments are positional: two literal "" values fill the seventh and eighth parameters.
        // Each subscription is passed as a flag followed by its date, in the order news, travel,
        // events, shop, gaming, with the European group first. This order differs from the order
        // the values are read above, and swapping two Boolean or two date arguments would still
        // compile.
        return User(
            uid,
            loginProvider,
            socialProviders,
            firstname,
            lastname,
            email,
            "",
            "",
            gender,
            dateOfBirthYear,
            dateOfBirthMonth,
            dateOfBirthDay,
            photoUrl,
            thumbnailUrl,
            addressData,
            countryData,
            clubName,handicap,
            isEEuropeanNews,
            europeNewsSubscriptionDate,
            isEuropeanTravel,
            europeTravelSubscriptionDate,
            isEuropeanEvents,
            europeEventsSubscriptionDate,
            isEuropeanShop,
            eurporeShopSubscriptionDate,
            isEuropeanGaming,
            europeGamingSubscriptionDate,
            isRyderNews,
            rydernewsSubscriptionDate,
            isRyderTravel,
            ryderTravelSubscriptionDate,
            isRyderEvents,
            ryderEventsSubscriptionDate,
            isRyderShop,
            ryderShopSubscriptionDate,
            isRyderGaming,
            ryderGamingSubscriptionDate,
            outSourceConsentCompleted,
            consentSource,
            favourites
        )
    }
}
