/*
 * Wraps an optional ResultContent; results stays null when it is not given.
 */
package com.renrovo.europeantour.framework.remote.response

data class SearchResultJson(
        val results: ResultContent? = null)
