/*
 * Routes a permission alert's buttons to the activity: positive opens all permissions, negative
 * does nothing.
 */
package welratec.flion.ui.fragments.tracking

import welratec.flion.util.DialogUtil

class PermissionDialogCallback(private val activity: SingleVehicleActivity) : DialogUtil.AlertButtonsDialogInterface {
    override fun positiveButtonPressed() {
        activity.openAllPermissions()
    }

    override fun negativeButtonPressed() {

    }
}
