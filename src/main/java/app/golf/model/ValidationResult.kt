/*
 * Reports whether a validation passed, optionally with an error code.
 */
package app.golf.model

/**
 * errorCode stays -1 unless failureWithCode supplies one. Both success() and failure() leave it at
 * -1.
 */
data class ValidationResult(val success: Boolean, val errorCode: Int = -1) {
    override fun toString(): String {
        return "ValidationResult(success=$success, errorCode=$errorCode)"
    }
    companion object {
        fun success() = ValidationResult(true)
        fun failure() = ValidationResult(false)
        fun failureWithCode(errorCode: Int) = ValidationResult(false, errorCode)
    }
}
