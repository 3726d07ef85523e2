/*
 * Immutable pair of an id and a display label, compared by both.
 */
package com.renrovo.europeantour.ui.model

data class SimpleItemModel(val id: String, val label: String)
