package golf.api.error

import app.golf.model.FieldError

/**
 * The accounts service's answer to a request it refused, with the fields it found wrong.
 */
class ValidationException(
    message: String,
    val errorDetails: String,
    val statusCode: Int,
    val errorCode: Int,
    val statusReason: String,
    val callId: String,
    val time: String,
    val validationErrors: List<FieldError>
) : Exception(message)
