/*
 * String checks that return a ValidationResult; each failure shown here uses code 101, so the code
 * alone does not tell a caller which check failed.
 */
package com.renrovo.europeantour.ui.utils

import app.golf.model.ValidationResult
import java.util.regex.Pattern

fun String.validateEmail(): ValidationResult {
    return if (!Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE).matcher(this).matches()) {
        ValidationResult.failureWithCode(101)
    } else {
        validateNotEmpty()
    }
}

fun String.validateConfirmation(confirm: String): ValidationResult {
    val validateS = validateRequired()
    val validateConfirm = validateRequired()
    // Fails with code 101 when this is empty or differs from confirm.
    if (!validateS.success || !validateConfirm.success || this != confirm) {
        return ValidationResult.failureWithCode(101)
    }
    return ValidationResult.success()
}

/**
 * Delegates to validateNotEmpty, so only the empty string fails.
 */
fun String.validateRequired(): ValidationResult {
    return validateNotEmpty()
}

fun String.validateNotEmpty(): ValidationResult {
    return if (isEmpty()) {
        ValidationResult.failureWithCode(101)
    } else {
        ValidationResult.success()
    }
}
