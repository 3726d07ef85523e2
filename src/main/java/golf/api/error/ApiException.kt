/*
 * Exception carrying an optional request url, HTTP status code and error body.
 */
package golf.api.error

class ApiException(
    message: String?,
    cause: Throwable?,
    val url: String? = null,
    val code: Int = 0,
    val body: String? = null
) : Exception(message, cause)
