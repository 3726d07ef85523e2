package app.account.gigya

import golf.api.error.ApiException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.NoSuchElementException
import retrofit2.HttpException

interface ApiErrorChecker {
    /**
     * Applies API error checks
     * @param requestUrl - Used to identify the request url, if it cant be found in the response
     */
    fun <T> Observable<T>.checkApiErrors(requestUrl: String? = null): Observable<T> =
        ApiErrors.applyApiErrorChecks(this@ApiErrorChecker, this, requestUrl)

    object ApiErrors {
        /**
         * Converts all errors to [golf.api.error.ApiException]
         */
        fun <T> applyApiErrorChecks(
            apiErrors: ApiErrorChecker,
            source: Observable<T>,
            requestUrl: String?
        ): Observable<T> {
            // A null item fails the stream, so it too ends up converted by onErrorResumeNext.
            return source
                .doOnNext(ApiErrorChecker.ApiErrors::requireNonNullResponse)
                .onErrorResumeNext { error: Throwable -> toApiException(requestUrl, error) }
        }

        @Throws(ApiException::class)
        private fun requireNonNullResponse(response: Any?) {
            response ?: throw ApiException("Null response", NoSuchElementException())
        }

        // An incoming ApiException is rewrapped too: it becomes the cause, so its url, code and
        // body are not carried over to the new exception.
        private fun <T> toApiException(requestUrl: String?, throwable: Throwable): ObservableSource<T> {
            // Non-HTTP errors get "<requestUrl> failed" as message when a url is given, else the
            // original message.
            return Observable.error(
                when (throwable) {
                    is HttpException -> {
                        // Url is read from the raw request, so requestUrl is not needed here.
                        ApiException(
                            message = throwable.message(),
                            cause = throwable.cause,
                            url = throwable.response()?.raw()?.request()?.url()?.toString(),
                            code = throwable.code(),
                            body = throwable.response()?.errorBody()?.string().toString()
                        )
                    }
                    else -> ApiException(
                        message = requestUrl?.let { "$requestUrl failed" } ?: throwable.message,
                        cause = throwable
                    )
                }
            )
        }
    }
}
