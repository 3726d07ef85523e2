/*
 * Implements the user repository against a remote accounts API through RxJava observables. Each
 * operation picks an API key from the environment string and issues the call. It then runs the
 * response through checkUserApiErrors, so a response flagged as an error ends the stream with a
 * ValidationException. Successful responses are mapped either to a User through UserDataMapper or
 * to a constant true. Update and register first turn the User into two JSON strings, profile and
 * data, built with Gson from HTML-unescaped fields, and register alone needs two calls in a fixed
 * order.
 */
package app.account.gigya

import app.auth.json.ProviderSessionsJson
import app.data.repository.UserRepository
import app.golf.model.FieldError
import app.golf.model.User
import app.remote.mapper.UserDataMapper
import com.renrovo.europeantour.framework.remote.response.UserDataAddressJson
import com.renrovo.europeantour.framework.remote.response.UserDataGolfJson
import com.renrovo.europeantour.framework.remote.response.UserDataJson
import com.renrovo.europeantour.framework.remote.response.UserDataSubscriptionDetailJson
import com.renrovo.europeantour.framework.remote.response.UserDataSubscriptionJson
import com.renrovo.europeantour.framework.remote.response.UserDataSubscriptionRecordJson
import com.renrovo.europeantour.framework.remote.response.UserJson
import com.renrovo.europeantour.framework.remote.response.UserProfileJson
import com.renrovo.europeantour.ui.utils.unescapeHtml
import com.google.gson.Gson
import golf.api.error.ValidationException
import io.reactivex.Observable
import remote.api.AccountsApi
import java.util.Locale

/**
 * Each UserRepository operation maps to one AccountsApi call, or two for register. Every
 * response passes through checkUserApiErrors before it is mapped.
 */
class GigyaAccountService(
    private val api : AccountsApi,
    private val userJsonMapper: UserDataMapper
) : UserRepository, ApiErrorChecker {


    /**
     * Passing secret by name leaves getAccountInfo's other lookup keys, such as the oauthToken and
     * regToken used by the social methods below, at their defaults.
     */
    override fun get(environment: String, uid: String): Observable<User> = api.getAccountInfo(getGigyaApiKey(environment), uid, secret = SECRET)
        .checkUserApiErrors()
        .map { userJsonMapper.toUserAccount(it) }


    /**
     * The result is never false: a failing response ends the stream with an error, so only a
     * passing response reaches the map and becomes true.
     */
    override fun resetPassword(environment: String, email: String): Observable<Boolean> = api.resetPassword(getGigyaApiKey(environment), email)
        .checkUserApiErrors()
        .map { true }


    /**
     * Each of password and newPassword is checked separately, and an empty one is sent as null
     * rather than as an empty string. For example, a user with only newPassword set sends null for
     * the current password and the new value for the second.
     */
    override fun update(environment: String, user: User): Observable<Boolean> = api.setAccountInfo(getGigyaApiKey(environment), user.uid,
        if(user.password.isNotEmpty()) user.password else null,
        if(user.newPassword.isNotEmpty()) user.newPassword else null,
        SECRET, user.createDataJson(), user.createProfileJson())
        .checkUserApiErrors()
        .map { true }

    /**
     * Unlike get, this call sends no uid; the account is found from the provider session JSON
     * built around the token.
     */
    override fun notifyFacebookLogin(environment: String, token: String): Observable<User> = api.notifyLogin(getGigyaApiKey(environment), SECRET, createProviderJson(token))
        .checkUserApiErrors()
        .map { userJsonMapper.toUserAccount(it) }

    /**
     * Emits true only after the delete response passes the error check.
     */
    override fun deleteAccount(environment: String, uid: String) : Observable<Boolean> = api.deleteAccount(getGigyaApiKey(environment), uid, SECRET)
        .checkUserApiErrors()
        .map { true }

    /**
     * The two steps must run in this order, because register needs the regToken from
     * initRegistration. The first checkUserApiErrors throws before concatMap runs, so a failed
     * init never reaches register. A missing regToken is sent as an empty string instead of
     * failing here.
     */
    override fun register(environment: String, user: User): Observable<User> = api.initRegistration(getGigyaApiKey(environment))
        .checkUserApiErrors()
        .concatMap { api.register(profile = user.createProfileJson(),
            data= user.createDataJson(),
            apiKey = getGigyaApiKey(environment), email = user.email, password = user.password, regToken = it.regToken.orEmpty()) }
        .checkUserApiErrors()
        .map { userJsonMapper.toUserAccount(it) }

    /**
     * Same lookup as get, but keyed by an OAuth token instead of a uid.
     */
    override fun socialLogin(environment: String, token: String) : Observable<User> = api.getAccountInfo(getGigyaApiKey(environment), oauthToken = token, secret = SECRET)
        .checkUserApiErrors()
        .map { userJsonMapper.toUserAccount(it) }

    /**
     * Same lookup as get, but keyed by a registration token passed as regToken.
     */
    override fun socialRegister(environment: String, token: String) : Observable<User> = api.getAccountInfo(getGigyaApiKey(environment), regToken = token, secret = SECRET)
        .checkUserApiErrors()
        .map { userJsonMapper.toUserAccount(it) }

    /**
     * Email and password are sent exactly as given, with none of the HTML unescaping that update
     * and register apply to user fields.
     */
    override fun login(environment: String, email: String, password: String) : Observable<User> = api.login(getGigyaApiKey(environment), email, password)
        .checkUserApiErrors()
        .map { userJsonMapper.toUserAccount(it) }

    // Turns a response flagged as an error into a ValidationException.
    private fun Observable<UserJson>.checkUserApiErrors() : Observable<UserJson> = checkApiErrors()
        .doOnNext {jsonResponse -> if(jsonResponse.isError()) {
            // An exception thrown inside doOnNext becomes the stream's onError, so the mapping
            // steps after the check never see an error response. Missing fields fall back to
            // defaults: statusCode becomes 500, errorCode becomes 0, and strings and lists become
            // empty.
            throw ValidationException(
                    message = jsonResponse.errorMessage.orEmpty(),
                    errorDetails = jsonResponse.errorDetails.orEmpty(),
                    statusCode = jsonResponse.statusCode ?: 500,
                    errorCode = jsonResponse.errorCode ?: 0,
                    statusReason = jsonResponse.statusReason.orEmpty(),
                    callId = jsonResponse.callId.orEmpty(),
                    time = jsonResponse.time.orEmpty(),
                    validationErrors = jsonResponse.validationErrors.orEmpty().map { FieldError(errorCode = it.errorCode, message = it.message, fieldName= it.fieldName) }
            )
        }}

    /**
     * Each text field is unescaped so that entity-encoded values such as "&amp;" are sent as "&".
     * A fresh Gson instance is made on every call.
     */
    private fun User.createProfileJson() : String
    {
        val gson = Gson()

        val firstName = this.firstname.unescapeHtml()
        val lastName = this.lastname.unescapeHtml()
        val birthYear = this.birthYear
        val birthMonth = this.birthMonth
        val birthDay = this.birthDay
        // Gson leaves out null fields by default. So a social-login user's email is left out of
        // the profile JSON, and so is a null photo or thumbnail URL.
        val email = if(this.isSocialLogin) null else this.email.unescapeHtml()
        val photoUrl = this.photoURL?.unescapeHtml()
        val thumbnailUrl = this.thumbnailURL?.unescapeHtml()

        // The date parts are passed by position as day, month, year, so this order must follow
        // UserProfileJson's constructor.
        val result = UserProfileJson(firstName,
                lastName, birthDay, birthMonth, birthYear, email, photoUrl, thumbnailUrl)
        return gson.toJson(result)
    }

    private fun User.createDataJson() : String
    {
        val gson = Gson()

        val gender = this.gender.unescapeHtml()

        // The country comes from user.country rather than address and is uppercased before it is
        // unescaped, so a code of "gb" is sent as "GB".
        val address = UserDataAddressJson(
            this.address.address1.unescapeHtml(),
            this.address.address2.unescapeHtml(),
            this.address.town.unescapeHtml(),
            this.address.county.unescapeHtml(),
            this.country.code.toUpperCase(Locale.getDefault()).unescapeHtml(),
            this.address.postCode.unescapeHtml())

        // hasHandicap is sent as a separate flag beside the handicap string.
        val golf = UserDataGolfJson(this.golfClub.unescapeHtml(), this.handicap.unescapeHtml(), this.hasHandicap)

        // The players are joined with a bare comma and no spaces, so ["a", "b"] becomes "a,b".
        val favouritePlayers = this.favouritePlayers.joinToString(separator = ",")

        // The subscriptions form two groups, europeanTour and ryderCup, each with the same five
        // topics. Each topic pairs its flag with its own subscription date.
        val result = UserDataJson(gender, address, golf, favouritePlayers,
                UserDataSubscriptionJson(
                        europeanTour =  UserDataSubscriptionDetailJson(
                                news = UserDataSubscriptionRecordJson(isSubscribed = this.emailNews, subscriptionDate = this.emailNewsSubscriptionDate),
                                events = UserDataSubscriptionRecordJson(isSubscribed = this.emailEvents, subscriptionDate = this.emailEventsSubscriptionDate),
                                shop = UserDataSubscriptionRecordJson(isSubscribed = this.emailShop, subscriptionDate = this.emailShopSubscriptionDate),
                                travel = UserDataSubscriptionRecordJson(isSubscribed = this.emailTravel, subscriptionDate = this.emailTravelSubscriptionDate),
                                gaming = UserDataSubscriptionRecordJson(isSubscribed = this.emailGaming, subscriptionDate = this.emailGamingSubscriptionDate)
                            ),
                        ryderCup =  UserDataSubscriptionDetailJson(
                                news = UserDataSubscriptionRecordJson(isSubscribed = this.emailRyderCupNews, subscriptionDate = this.emailRyderNewsSubscriptionDate),
                                events = UserDataSubscriptionRecordJson(isSubscribed = this.emailRyderCupEvents, subscriptionDate = this.emailRyderEventsSubscriptionDate),
                                shop = UserDataSubscriptionRecordJson(isSubscribed = this.emailRyderCupShop, subscriptionDate = this.emailRyderShopSubscriptionDate),
                                travel = UserDataSubscriptionRecordJson(isSubscribed = this.emailRyderCupTravel, subscriptionDate = this.emailRyderTravelSubscriptionDate),
                                gaming = UserDataSubscriptionRecordJson(isSubscribed = this.emailRyderCupGaming, subscriptionDate = this.emailRyderGamingSubscriptionDate))
                ),
                this.consentCompleted,
                this.consentSource
        )
        return gson.toJson(result)
    }

    private fun createProviderJson(token : String) : String{
        // The token is always wrapped as a Facebook provider session, so notifyFacebookLogin handles
        // only that provider's tokens.
        val session = ProviderSessionsJson.create(token)
        return Gson().toJson(session)
    }

    // Any environment other than production uses the staging key.
    private fun getGigyaApiKey(environment: String) = when(environment.toLowerCase(Locale.getDefault())) {
        // The environment is lowercased before the match, so "Production" and "PRODUCTION" both
        // pick the production key.
        PRODUCTION -> GIGYA_PRODUCTION_API_KEY
        else -> GIGYA_STAGING_API_KEY
    }

    companion object {
        /**
         * This must stay lowercase, because getGigyaApiKey compares it against the lowercased
         * environment string.
         */
        const val PRODUCTION = "production"

        const val GIGYA_STAGING_API_KEY = "YOUR_GIGYA_STAGING_API_KEY"
        const val GIGYA_PRODUCTION_API_KEY = "YOUR_GIGYA_PRODUCTION_API_KEY"
        const val SECRET = "YOUR_GIGYA_API_SECRET"
    }
}
