/*
 * Declares the form posts the app sends to the accounts service through Retrofit; each answer is
 * parsed as UserJson and delivered through an Observable. Every call sends apiKey. The paths are
 * relative, so Retrofit resolves them against the accounts base URL. DataLayerTest receives them
 * on its mock server as /accounts.login and similar paths, and reads the login form back from the
 * request body.
 */
package remote.api

import com.renrovo.europeantour.framework.remote.response.UserJson
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The accounts service's REST calls. Each one is a form post to the method's name on the accounts
 * host; a field left null is not sent.
 */
interface AccountsApi {

    /**
     * uid, oauthToken and regToken default to null, so a caller may pass any subset of them
     * alongside the required apiKey and secret.
     */
    @FormUrlEncoded
    @POST("accounts.getAccountInfo")
    fun getAccountInfo(
        @Field("apiKey") apiKey: String,
        @Field("UID") uid: String? = null,
        @Field("secret") secret: String,
        @Field("oauth_token") oauthToken: String? = null,
        @Field("regToken") regToken: String? = null
    ): Observable<UserJson>

    /**
     * data and profile travel as plain strings, so any structure must be serialized by the caller
     * first; password and newPassword may be null.
     */
    @FormUrlEncoded
    @POST("accounts.setAccountInfo")
    fun setAccountInfo(
        @Field("apiKey") apiKey: String,
        @Field("UID") uid: String,
        @Field("password") password: String?,
        @Field("newPassword") newPassword: String?,
        @Field("secret") secret: String,
        @Field("data") data: String,
        @Field("profile") profile: String
    ): Observable<UserJson>

    /**
     * The email is sent under the field name loginID, as in login.
     */
    @FormUrlEncoded
    @POST("accounts.resetPassword")
    fun resetPassword(@Field("apiKey") apiKey: String, @Field("loginID") email: String): Observable<UserJson>

    @FormUrlEncoded
    @POST("accounts.notifyLogin")
    fun notifyLogin(
        @Field("apiKey") apiKey: String,
        @Field("secret") secret: String,
        @Field("providerSessions") providerSessions: String
    ): Observable<UserJson>

    @FormUrlEncoded
    @POST("accounts.deleteAccount")
    fun deleteAccount(
        @Field("apiKey") apiKey: String,
        @Field("UID") uid: String,
        @Field("secret") secret: String
    ): Observable<UserJson>

    @FormUrlEncoded
    @POST("accounts.initRegistration")
    fun initRegistration(@Field("apiKey") apiKey: String): Observable<UserJson>

    @FormUrlEncoded
    @POST("accounts.register")
    fun register(
        @Field("apiKey") apiKey: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("regToken") regToken: String,
        @Field("profile") profile: String,
        @Field("data") data: String
    ): Observable<UserJson>

    @FormUrlEncoded
    @POST("accounts.login")
    fun login(
        @Field("apiKey") apiKey: String,
        @Field("loginID") email: String,
        @Field("password") password: String
    ): Observable<UserJson>
}
