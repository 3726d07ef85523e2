/*
 * Shows a date picker dialog that opens on a date passed through the arguments. It reports the
 * chosen date to the hosting activity when that activity implements DateSetListener.
 */
package com.renrovo.europeantour.ui.dialogs

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.app.europeantour.europeantour.R
import java.util.Calendar
import java.util.Date

open class DatePickerFragment:
    DialogFragment(),
    DatePickerDialog.OnDateSetListener {

    companion object Factory {
        /**
         * The date goes into the arguments so it survives recreation; a null date makes the picker
         * open on today.
         */
        fun newInstance(date: Date?): DatePickerFragment {
            val fragment = DatePickerFragment()

            fragment.arguments = Bundle().apply {
                putSerializable("DATE_EXTRA", date)
            }

            return fragment
        }
    }

   interface DateSetListener {
      fun onDateSelected(fragment: DialogFragment, year: Int, month: Int, day: Int)
    }

    private var listener: DateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance().apply {
            arguments?.getSerializable("DATE_EXTRA")?.let {
                // An argument that is not a Date also falls back to the current time.
                time = if (it is Date) it else Date()
            }
        }
        val year = c.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so March is 2.
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Create a new instance of DatePickerDialog and return it
        return DatePickerDialog(context!!,R.style.Base_AppTheme_DatePickerDialog, this, year, month, day)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            try {
                // A non-Activity context, or one without the interface, leaves listener null, and
                // onDateSet then does nothing.
                listener = context as DateSetListener
            } catch (e: ClassCastException) {
                // The context doesn't implement the interface, ignore
            }


        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        listener?.onDateSelected(this@DatePickerFragment, year, month, day)
    }
}
