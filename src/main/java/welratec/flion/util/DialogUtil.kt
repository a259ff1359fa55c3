/*
 * Builds androidx AlertDialogs, shows them at once and keeps no state between calls. Each method
 * chains title, message or items, cancelability and button handlers on one Builder, then calls
 * show(). Listeners are called only from button clicks, so closing a cancelable dialog with Back
 * or an outside touch reports nothing.
 */
package welratec.flion.util

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Alert dialogs whose buttons report to a listener. Of two buttons, the first reports
 * positiveButtonPressed and the second negativeButtonPressed.
 */
object DialogUtil {

    /** The one button reports both negativeButtonPressed and onPositiveButtonClicked. */
    @JvmStatic
    fun showSingleButtonDialog(
        context: Context, title: String, message: String, button: String,
        isCancelable: Boolean, listener: AlertButtonDialogInterface
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(button) { _, _ ->
                listener.negativeButtonPressed()
                listener.onPositiveButtonClicked()
            }
            .show()
    }

    @JvmStatic
    fun showMultipleButtonDialog(
        context: Context, title: String, message: String, positiveButton: String,
        negativeButton: String, isCancelable: Boolean, listener: AlertButtonsDialogInterface
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(positiveButton) { _, _ -> listener.positiveButtonPressed() }
            .setNegativeButton(negativeButton) { _, _ -> listener.negativeButtonPressed() }
            .show()
    }

    /** The first item starts checked; OK reports the checked position. */
    @JvmStatic
    fun singleSelectionDialog(
        context: Context, title: String, positiveButton: String, negativeButton: String,
        items: Array<String>, isCancelable: Boolean, listener: singleSelectionDialogInterface
    ) {
        // The click lambdas capture this variable: tapping an item stores its index and OK reads
        // it. A dialog whose items were never tapped reports 0, and so does an empty items array.
        var position = 0
        AlertDialog.Builder(context)
            .setTitle(title)
            .setCancelable(isCancelable)
            .setSingleChoiceItems(items, position) { _, which -> position = which }
            .setPositiveButton(positiveButton) { _, _ -> listener.positiveButtonPressed(position) }
            .setNegativeButton(negativeButton) { _, _ -> listener.negativeButtonPressed() }
            .show()
    }

    /**
     * Both methods have empty bodies, so an implementer overrides only the callback it needs.
     */
    interface AlertButtonDialogInterface {
        fun negativeButtonPressed() {}
        fun onPositiveButtonClicked() {}
    }

    interface AlertButtonsDialogInterface {
        fun positiveButtonPressed()
        fun negativeButtonPressed()
    }

    @Suppress("ClassName")
    interface singleSelectionDialogInterface {
        fun positiveButtonPressed(position: Int)
        fun negativeButtonPressed()
    }
}
