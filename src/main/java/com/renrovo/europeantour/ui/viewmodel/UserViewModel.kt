/*
 * Holds account and profile state for the views. Each public method either checks input locally,
 * posting a ValidationResult to the matching error resource, or starts a use-case call whose
 * result is bound to one of the Resource or ValueResource fields that views observe. The setters
 * edit the user in currentUser in place, and saveUserDetails reads it back and sends the collected
 * fields through the shared updateUser path. Lists must be loaded into genders and handicaps
 * before setGender and setHandicap can index them.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.Country
import app.golf.model.User
import app.golf.model.UserAddress
import app.golf.model.ValidationResult
import app.usecase.CheckEmailUseCase
import app.usecase.GetCountryNames
import app.usecase.GetCurrentUser
import app.usecase.GetNotificationsEnabled
import app.usecase.GetUserNames
import app.usecase.GetVocabulary
import app.usecase.RegisterUserUseCase
import app.usecase.SetUserRegistration
import app.usecase.SignIn
import app.usecase.UpdateUser
import app.usecase.UserLoggedInUseCase
import app.usecase.ValidateToken
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.base.ValueResource
import com.renrovo.europeantour.ui.utils.validateConfirmation
import com.renrovo.europeantour.ui.utils.validateEmail
import com.renrovo.europeantour.ui.utils.validateNotEmpty
import com.renrovo.europeantour.ui.utils.validateRequired
import java.util.Calendar

/**
 * Methods reach the use cases by these parameter names, which differ from their types in several
 * places; for example, loadGenders runs getGenderList, which is a GetUserNames.
 */
open class UserViewModel(private val getUser: GetCurrentUser,
                    private val saveUser: UpdateUser,
                    private val getGenderList: GetUserNames,
                    private val getHandicapList: GetCountryNames,
                    private val loginUser: SignIn,
                    private val logoutUser: UserLoggedInUseCase,
                    private val registerUser: RegisterUserUseCase,
                    private val resetPassword: CheckEmailUseCase,
                    private val deleteAccount: GetNotificationsEnabled,
                    private val getVocabulary: GetVocabulary,
                    private val socialLogin: SetUserRegistration,
                    private val facebookLoginSocial: ValidateToken) : BaseViewModel() {

    /**
     * Shared by loadUser, the field setters and saveUserDetails; the setters change the held User
     * object itself rather than replacing it.
     */
    open val currentUser = Resource<User>()

    /**
     * Every updateUser call binds to this, so a single observer sees settings, name, address,
     * terms, detail and password saves alike.
     */
    open val saving = Resource<Boolean>()
    open val deleting = Resource<Boolean>()

    /**
     * setGender and setHandicap read these lists by position.
     */
    open val genders = ValueResource<List<String>>()
    open val handicaps = ValueResource<List<String>>()

    /**
     * Each of these holds the latest ValidationResult from its is*Valid check, whether it passed
     * or failed.
     */
    open val firstnameError = Resource<ValidationResult>()
    open val lastnameError = Resource<ValidationResult>()
    open val emailError = Resource<ValidationResult>()
    open val passwordError = Resource<ValidationResult>()

    /**
     * Posted only from validateNewPassword, which is reached through isPasswordChangeValid.
     */
    open val newPasswordError = Resource<ValidationResult>()

    open val allFieldsFilled = Resource<Boolean>()

    /**
     * Both loginWithSocialToken and registerWithSocialToken bind to this, so its value does not
     * show which of the two ran.
     */
    open val socialLoggingIn = Resource<Boolean>()

    open val loginResult = ValueResource<Boolean>()
    open val registerResult = ValueResource<Boolean>()
    open val resetPasswordResult = ValueResource<Boolean>()
    open val facebookLoginResult = ValueResource<Boolean>()

    val validationErrors = Resource<Map<String, String>>()

    init {
        // validationErrors is filled at construction, from the vocabulary use case.
        loadVocabulary()
    }

    /* Private API */

    private fun updateUser(params: UpdateUser.Params) {
        // All profile writes go through here and bind to saving. The stream is built inside the
        // lambda handed to subscribeLazy instead of being passed in already built.
        subscribeLazy {
            saveUser.executeFirst(params).bindResource(saving)
        }
    }

    private fun validateNewPassword(newPassword: String, newPasswordConfirm: String): Boolean {
        // Compares newPassword with newPasswordConfirm only; isPasswordValid checks the current
        // password separately.
        val result = newPassword.validateConfirmation(newPasswordConfirm)
        newPasswordError.postData(result)

        return result.success
    }

    /* View API */

    open fun loadVocabulary() {
        // Binds the first result of getVocabulary to validationErrors.
        subscribeTo(getVocabulary.executeFirst().bindResource(validationErrors))
    }

    /**
     * Uses execute rather than executeFirst, unlike the other loaders; forceRefresh defaults to
     * false.
     */
    fun loadUser(forceRefresh: Boolean = false) {
        subscribeLazy {
            getUser.execute(
                GetCurrentUser.Params(forceRefresh = forceRefresh)).bindResource(currentUser)
        }
    }

    open fun loadGenders() {
        subscribeTo(getGenderList.executeFirst(Unit).bindResource(genders))
    }

    open fun loadHandicaps() {
        subscribeTo(getHandicapList.executeFirst(Unit).bindResource(handicaps))
    }

    fun isFirstnameValid(firstname: String): Boolean {
        val result = firstname.validateNotEmpty()
        firstnameError.postData(result)
        return result.success
    }

    fun isLastnameValid(lastname: String): Boolean {
        val result = lastname.validateNotEmpty()
        lastnameError.postData(result)
        return result.success
    }

    fun isEmailValid(email: String): Boolean {
        val result = email.validateEmail()
        emailError.postData(result)
        return result.success
    }

    fun isPasswordValid(password: String): Boolean {
        val result = password.validateRequired()
        passwordError.postData(result)
        return result.success
    }

    fun isLoginValid(email: String, password: String): Boolean {
        // The && stops at the first failure. With a bad email, isPasswordValid never runs, so
        // passwordError keeps whatever value it held before.
        return isEmailValid(email) && isPasswordValid(password)
    }

    fun isNameValid(firstname: String, lastname: String): Boolean {
        return isFirstnameValid(firstname) && isLastnameValid(lastname)
    }

    fun isPasswordChangeValid(password: String, newPassword: String, newPasswordConfirm: String): Boolean {
        // If the current password fails, the confirmation check is skipped and newPasswordError is
        // left unchanged.
        return isPasswordValid(password) && validateNewPassword(newPassword, newPasswordConfirm)
    }

    open fun login(email: String, password: String) {
        // On invalid input, only the error resources are posted; loginResult is left untouched and
        // loginUser is not called.
        if (isLoginValid(email, password)) {
            subscribeTo(loginUser.executeFirst(SignIn.Params(email, password)).bindResource(loginResult))
        }
    }

    open fun logout() {
        subscribeTo(logoutUser.executeFirst(Unit))
    }

    open fun register(email: String, password: String) {
        // Users signed in through Facebook or Google skip registration
        if (currentUser.value?.loginProvider?.toLowerCase().equals("facebook") || currentUser.value?.loginProvider?.toLowerCase().equals("google")) {
            // Posts true without validating the email or password and without calling
            // registerUser. When no user or no provider is loaded, both comparisons are false and
            // the else branch runs.
            registerResult.postData(true)
        } else if (isLoginValid(email, password)) {
            subscribeTo(registerUser.executeFirst(RegisterUserUseCase.Params(email, password)).bindResource(registerResult))
        }
    }

    open fun resetPassword(email: String) {
        // No local email check runs here, unlike login and register.
        subscribeTo(resetPassword.executeFirst(CheckEmailUseCase.Params(email)).bindResource(resetPasswordResult))
    }

    open fun deleteAccount() {
        subscribeLazy {
            // Bound to deleting rather than saving, so deletion progress is observed on its own
            // resource.
            deleteAccount.executeFirst(Unit).bindResource(deleting)
        }
    }

    open fun updateSettings(newsSelected: Boolean, eventsSelected: Boolean,
                        holidaysSelected: Boolean, shopSelected: Boolean,
                        gamingselected: Boolean, ryderNewsSelected: Boolean,
                        ryderEventsSelected: Boolean, ryderHolidaysSelected: Boolean,
                        ryderShopSelected: Boolean, ryderGamingSelected: Boolean) {

        // Each flag maps onto one email preference param; for example, holidaysSelected becomes
        // emailTravel and ryderHolidaysSelected becomes emailRyderCupTravel.
        updateUser(UpdateUser.Params(
                emailNews = newsSelected,
                emailEvents = eventsSelected,
                emailTravel = holidaysSelected,
                emailShop = shopSelected,
                emailGaming = gamingselected,
                emailRyderCupNews = ryderNewsSelected,
                emailRyderCupEvents = ryderEventsSelected,
                emailRyderCupTravel = ryderHolidaysSelected,
                emailRyderCupShop = ryderShopSelected,
                emailRyderCupGaming = ryderGamingSelected

        ))
    }

    open fun updateName(firstname: String, lastname: String) {
        if (isNameValid(firstname, lastname)) {
            // Only here and in acceptTerms is localOnly = true passed.
            updateUser(UpdateUser.Params(firstname = firstname, lastname = lastname, localOnly = true))
        }
    }

    open fun updateAddress(address: UserAddress) {
        // Sends a new UserAddress built from the five fields address1, address2, town, county and
        // postCode of the given one.
        updateUser(UpdateUser.Params(address = UserAddress(address.address1, address.address2, address.town, address.county, address.postCode)))
    }

    open fun acceptTerms() {
        updateUser(UpdateUser.Params(tourWatched = true, localOnly = true))
    }

    open fun setCountry(country: Country) {
        // Does nothing when no user is loaded. Otherwise it changes that same object and reposts
        // it so observers are notified.
        currentUser.value?.let { user ->
            user.country = country
            currentUser.postData(user)
        }
    }

    open fun setBirthDate(calendar: Calendar) {
        currentUser.value?.let { user ->
            user.setBirthDate(calendar)
            currentUser.postData(user)
        }
    }

    open fun setGender(value: Int) {
        // value is a position in the loaded genders list, so 1 picks the second entry. Nothing
        // happens if either the user or the list is missing, and an index outside the list throws.
        currentUser.value?.let { user ->
            genders.value?.let { list ->
                user.gender = list[value]
                currentUser.postData(user)
            }
        }
    }

    open fun setHandicap(value: Int) {
        // Works the same way as setGender, but against the handicaps list.
        currentUser.value?.let { user ->
            handicaps.value?.let { list ->
                user.handicap = list[value]
                currentUser.postData(user)
            }
        }
    }

    open fun saveUserDetails() {
        val user = currentUser.value

        user ?: return
        // Only the email is validated here, and emailError shows why the save stopped. First and
        // last names are sent as they stand.
        if (!isEmailValid(user.email)) return

        updateUser(UpdateUser.Params(
                firstname = user.firstname,
                lastname = user.lastname,
                email = user.email,
                gender = user.gender,
                birthYear = user.birthYear,
                birthMonth = user.birthMonth,
                birthDay = user.birthDay,
                country = user.country,
                golfClub = user.golfClub,
                handicap = user.handicap))
    }

    open fun changePassword(password: String, newPassword: String, newPasswordConfirm: String) {
        if (isPasswordChangeValid(password, newPassword, newPasswordConfirm)) {
            // newPasswordConfirm is only checked locally; just password and newPassword are sent.
            updateUser(UpdateUser.Params(password = password, newPassword = newPassword))
        }
    }

    open fun setFirstName(name: String) {
        // Unlike setCountry, these four setters change the user without posting, so observers see
        // the edit only at a later post. saveUserDetails still reads the changed value.
        currentUser.value?.firstname = name
    }

    open fun setLastName(name: String) {
        currentUser.value?.lastname = name
    }

    open fun setEmail(email: String) {
        currentUser.value?.email = email
    }

    open fun setGolfClub(golfClub: String) {
        currentUser.value?.golfClub = golfClub
    }

    // Posts true when every field has text
    open fun checkFieldsEmpty(vararg fields: String) = run { allFieldsFilled.postData(!fields.any { it == "" }) }

    open fun loginWithSocialToken(accessToken: String, setResult: Boolean) {
        // Sends true as the second param for login, while registerWithSocialToken sends false to
        // the same use case.
        subscribeLazy { socialLogin.executeFirst(SetUserRegistration.Params(accessToken, true)).bindResource(socialLoggingIn) }
    }

    open fun registerWithSocialToken(regToken: String, setResult: Boolean) {
        subscribeLazy { socialLogin.executeFirst(SetUserRegistration.Params(regToken, false)).bindResource(socialLoggingIn) }
    }

    open fun loginWithFacebook(accessToken: String, setResult: Boolean) {
        // The result goes to facebookLoginResult, which is separate from socialLoggingIn, the
        // resource used by the two token methods above.
        subscribeLazy { facebookLoginSocial.executeFirst(ValidateToken.Params(accessToken)).bindResource(facebookLoginResult) }
    }
}
