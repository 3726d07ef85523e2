/*
 * Builds an AlertDialog from options stored in the fragment arguments: an optional title and
 * message, a string list shown through a chosen row layout, and up to two buttons. Item taps and
 * button taps go to listeners that come from the setters or, in onAttach, from a hosting Activity
 * that implements the interfaces. The cancelable flag governs both back-press and outside-touch
 * dismissal. The fill flag widens the window to full width once the dialog is shown.
 */
package com.renrovo.europeantour.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.app.europeantour.europeantour.R

open class MessageDialogFragment: DialogFragment() {

    interface ItemClickListener {
        fun onItemClick(fragment: DialogFragment, which: Int)
    }

    interface ButtonClickListener {
        fun onNegativeClick(fragment: DialogFragment)
        fun onPositiveClick(fragment: DialogFragment)
    }

    companion object Factory {
        /**
         * Every option goes into the arguments Bundle so it survives recreation. A null title,
         * message or button text leaves that part out, and null items means no list.
         */
        fun newInstance(
                title: String? = null,
                message: String? = null,
                primaryTitle: String? = null,
                secondaryTitle: String? = null,
                itemLayout: Int? = null,
                theme: Int? = null,
                fill:Boolean? = false,
                outsideTouchable: Boolean = true,
                items: Array<String>? = null): MessageDialogFragment {
            val fragment = MessageDialogFragment()

            fragment.arguments = Bundle().apply {
                putString("ARG_TITLE", title)
                putString("ARG_MESSAGE", message)
                putString("ARG_POSITIVE", primaryTitle)
                putString("ARG_NEGATIVE", secondaryTitle)
                putStringArray("ARG_VALUES", items)
                // Each value is shown in the item layout's itemLabel.
                putInt("ARG_ITEM_LAYOUT", itemLayout ?: R.layout.view_simple_list_item)
                putInt("ARG_THEME", theme ?: R.style.Base_AppTheme_AlertDialog)
                // A null fill counts as false.
                putBoolean("ARG_FILL", fill?:false)
                putBoolean("ARG_CANCELABLE", outsideTouchable)
            }

            return fragment
        }
    }

    private var itemListener: ItemClickListener? = null
    /**
     * The listener fields are not saved in the arguments, so after recreation only the onAttach
     * lookup restores them.
     */
    private var buttonListener: ButtonClickListener? = null

    fun setOnButtonClickListener(listener: ButtonClickListener?) {
        buttonListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        itemListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments fall back to the default theme; newInstance always stores one.
        val theme = arguments?.getInt("ARG_THEME") ?: R.style.Base_AppTheme_AlertDialog
        val builder = AlertDialog.Builder(activity!!,theme).apply {

            arguments?.let { args ->
                args.getString("ARG_TITLE")?.let {
                    setTitle(it)
                }

                args.getString("ARG_MESSAGE")?.let {
                    setMessage(it)
                }

                args.getStringArray("ARG_VALUES")?.let {
                    val layout = args.getInt("ARG_ITEM_LAYOUT")
                    // Rows inflate the stored layout and put the text into its itemLabel view, so
                    // a custom layout needs that id.
                    val adapter = ArrayAdapter<String>(this@MessageDialogFragment.context!!,layout, R.id.itemLabel)
                    adapter.addAll(it.toList())
                    // which is the tapped row's index in the items array.
                    setAdapter(adapter) { _, which ->
                        itemListener?.onItemClick(this@MessageDialogFragment, which)
                    }
                }

                args.getString("ARG_POSITIVE")?.let {
                    // Dismisses first and then notifies, so the listener runs while the dialog is
                    // already closing.
                    setPositiveButton(it) { dialog: DialogInterface, _ ->
                        dialog.dismiss()
                        buttonListener?.onPositiveClick(this@MessageDialogFragment)
                    }
                }

                args.getString("ARG_NEGATIVE")?.let {
                    setNegativeButton(it) { dialog: DialogInterface, _ ->
                        dialog.dismiss()
                        buttonListener?.onNegativeClick(this@MessageDialogFragment)
                    }
                }

            }

        }



        val dialog = builder.create()
        // Set on the created dialog so that both back-press and outside touches follow this flag;
        // with no arguments the dialog keeps its default.
        arguments?.getBoolean("ARG_CANCELABLE")?.let {
            dialog.setCancelable(it)
            dialog.setCanceledOnTouchOutside(it)
        }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            try {
                // onAttach runs once the fragment is added, so an Activity that implements the
                // interface replaces a listener set earlier; otherwise the cast throws and the
                // earlier one is kept.
                itemListener = context as ItemClickListener
            } catch (e: ClassCastException) {
                // The context doesn't implement the interface, ignore
            }

            try {
                buttonListener = context as ButtonClickListener
            } catch (e: ClassCastException) {
                // The context doesn't implement the interface, ignore
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done after super.onStart, which shows the dialog, so the window attributes exist;
        // copyFrom keeps them, and only width and height change.
        if(arguments?.getBoolean("ARG_FILL", false) == true){
            val lp = WindowManager.LayoutParams().apply {
                copyFrom( dialog?.window?.attributes)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            dialog?.window?.attributes = lp
        }
    }

}
