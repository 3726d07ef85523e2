package remote.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Calls whose answer is read only for its HTTP status, such as tracking pixels.
 */
interface RawResponseApi {

    @GET
    fun track(@Url url: String): Observable<Response<ResponseBody>>
}
