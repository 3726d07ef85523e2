/*
 * Holds one column's cells in insertion order, while subclasses supply the label, colors,
 * selectability and an optional summary value. addValue fills in missing display text and colors
 * from the column's defaults. getValues returns the cells as a new list, appending one summary
 * cell built from valueText when hasSummary is true. Because addValue reads the abstract default
 * colors, it should only be called once the subclass is fully constructed.
 */
package com.renrovo.europeantour.ui.model.tables.base

import android.content.Context
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.TourUtils

/**
 * Model for a base column.
 *
 * A column contains cell [CellValue]s.
 *
 * @property id unique identifier of the column ([String])
 */
abstract class TableColumnModel(
    open val context: Context,
    open val id: String,
    open val tourId: Int,
    tableModel: TableModel
) {

    abstract val valueText: String
    abstract val textColor: Int
    abstract val isResizable: Boolean
    abstract val hasSummary: Boolean

    open val isSelectable get() = false
    abstract val defaultBkgColor: Int
    open val defaultTextColor: Int get() = R.color.darkNavyBlue

    /**
     * One cell's data, compared by value across all four fields, so two cells with the same text
     * and colors are equal.
     */
    class CellValue(
        val rawValue: String,
        val renderValue: String,
        val colorBkg: Int,
        val colorText: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CellValue) return false

            if (rawValue != other.rawValue) return false
            if (renderValue != other.renderValue) return false
            if (colorBkg != other.colorBkg) return false
            if (colorText != other.colorText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = rawValue.hashCode()
            result = 31 * result + renderValue.hashCode()
            result = 31 * result + colorBkg.hashCode()
            result = 31 * result + colorText.hashCode()
            return result
        }

        override fun toString(): String {
            return "Model(rawValue=$rawValue, renderValue=$renderValue, colorBkg=$colorBkg, colorText=$colorText)"
        }
    }

    abstract val label: String

    private val columnValues = mutableListOf<CellValue>()

    @Suppress("MemberVisibilityCanBePrivate")
    fun addValue(rawValue: String, renderValue: String? = null, colorBkg: Int? = null, colorText: Int? = null) {
        // For example, addValue("12") stores CellValue("12", "12", defaultBkgColor,
        // defaultTextColor), while addValue("12", "12.0") keeps both texts and still takes the
        // default colors.
        columnValues.add(CellValue(rawValue, renderValue ?: rawValue, colorBkg ?: defaultBkgColor, colorText ?: defaultTextColor))
    }

    /**
     * Computed from tourId on every read, not cached.
     */
    open val color get() = TourUtils.getTourProperties2(tourId).color

    /**
     * Only the stored cells are returned, in insertion order, and the summary cell is never
     * included.
     */
    fun getRawValues() = columnValues.map { it.rawValue }

    /**
     * A fresh list is built on each call, so callers can't alter columnValues, and the summary
     * cell is rebuilt from the current valueText every time.
     */
    fun getValues(): List<CellValue> {
        val modelList = mutableListOf<CellValue>()
        modelList.addAll(columnValues)
        if (hasSummary) {
            modelList.add(CellValue(valueText, valueText, textColor, defaultTextColor))
        }
        return modelList
    }

}
