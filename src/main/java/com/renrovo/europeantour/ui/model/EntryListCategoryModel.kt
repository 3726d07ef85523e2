/*
 * Wraps an entry-list category with a mutable selection flag. Equality and hash use only the
 * category, so the selection state never affects comparison.
 */
package com.renrovo.europeantour.ui.model

import app.golf.model.EntryListCategory

class EntryListCategoryModel(val category: EntryListCategory = EntryListCategory()) {

    var isSelected = false
        set(value){
            field = value
        }

    override fun equals(other: Any?) = when (other) {
        is EntryListCategoryModel -> category == other.category
        else -> false
    }

    override fun hashCode() = category.hashCode()

    override fun toString() = "EntryListCategoryModel(category=$category)"
}
