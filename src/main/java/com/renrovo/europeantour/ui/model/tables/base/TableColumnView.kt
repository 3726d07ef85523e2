/*
 * A table column: a ConstraintLayout that inflates view_table_column into itself and, in
 * bindModel, fills it from a TableColumnModel with colours, a label, one cell and one divider per
 * value, an optional sort click and a title alignment. FixedTableItem creates one per column and
 * builds fresh ones after each sort.
 */
package com.renrovo.europeantour.ui.model.tables.base

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.throttleClicks

class TableColumnView
@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        val headerGroupStyleBold = Typeface.create("brownpro_bold",Typeface.BOLD)
        val headerGroupStyle = Typeface.create("brownpro_regular",Typeface.NORMAL)
    }


    init {
        // Inflating with this as root attaches the layout, so the findViewById calls in bindModel
        // resolve inside this view.
        inflate(context, R.layout.view_table_column, this)
    }

    fun bindModel(model: TableColumnModel, tableModel: TableModel, onSortListener: OnSortListener){
        findViewById<View>(R.id.column_color_view).setBackgroundResource(model.color)
        findViewById<View>(R.id.column_background_view).setBackgroundResource(model.defaultBkgColor)
        findViewById<View>(R.id.column_summary_view).setBackgroundResource(model.textColor)
        val sort = tableModel.sort
        // The click is attached only when the table has a sort and the column is resizable; it
        // sends the toggle of the sort captured at bind time, so the next click depends on a
        // rebind reading the stored sort.
        if(sort != null && model.isResizable) {
            findViewById<View>(R.id.sort_selector).throttleClicks {
                onSortListener.onSort(sort.toggled())
            }
        }
        findViewById<AppCompatTextView>(R.id.column_label_tv).text= model.label
        // Both containers are cleared so a rebind replaces the cells instead of appending.
        findViewById<LinearLayout>(R.id.column_values_container).removeAllViews()
        findViewById<LinearLayout>(R.id.column_dividers_container).removeAllViews()
        findViewById<View>(R.id.column_summary_view).visibility= if(model.hasSummary) View.VISIBLE else View.GONE
        val inflater = LayoutInflater.from(context)
        // Each value adds one cell and one divider, so three values give three cells and three
        // dividers in the parallel containers.
        model.getValues().forEach {
            val itemView = inflater.inflate(R.layout.view_table_column_item, findViewById(R.id.column_values_container), false)
            itemView.findViewById<AppCompatTextView>(R.id.column_item_tv).setBackgroundResource(it.colorBkg)
            itemView.findViewById<AppCompatTextView>(R.id.column_item_tv).setTextColor(ContextCompat.getColor(context, it.colorText))
            itemView.findViewById<AppCompatTextView>(R.id.column_item_tv).text=it.renderValue
            findViewById<LinearLayout>(R.id.column_values_container).addView(itemView)
            //Add spacer
            val dividerView = inflater.inflate(R.layout.view_divider_table, findViewById(R.id.column_values_container), false)
            findViewById<LinearLayout>(R.id.column_dividers_container).addView(dividerView)
        }
        val set = ConstraintSet()
        set.clone(this)
        // Selectable columns centre the title with bias 0.5; others pin it to the start with bias
        // 0.
        set.setHorizontalBias(R.id.column_title_tv,if(model.isSelectable) 0.5f else 0f)
        set.applyTo(this)
    }

}
