/*
 * Runs a two-step filter. The first step is a multi-choice list of alert types. OK on that list
 * opens a FilterDialog with the vehicle button hidden. This object is that FilterDialog's
 * callback, so its apply comes back here and is forwarded with the type ids added in front. The
 * type list is requested once, when the object is built. Until that request succeeds, the list is
 * empty.
 */
package welratec.flion.widget.dialog

import androidx.appcompat.app.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.models.AlertTypeBean
import welratec.flion.widget.BaseActivity

/**
 * Filters alert definitions: first the alert types, then companies and branches in a FilterDialog.
 * Apply reports the chosen ids comma-joined, "0" where nothing is chosen.
 */
class FilterDialogAddAlert(
    private val activity: BaseActivity<*>,
    private val integration: FilterClickIntegration
) : FilterDialog.FilterClickIntegration {

    /**
     * Gets the type, company and branch ids, each comma-joined or "0".
     */
    interface FilterClickIntegration {
        fun onFilterApply(typeIds: String, companyIds: String, branchIds: String)
    }

    /**
     * Replaced as a whole by setAlertTypes(). show() reads whatever list is here at that moment.
     */
    private var alertTypes = ArrayList<AlertTypeBean>()
    private val types = mutableSetOf<Int>()
    /**
     * Passing this as the callback routes the company/branch OK back into onFilterApply below.
     */
    private val companyBranchDialog = FilterDialog(activity, this).apply { hideVehicleButton() }

    init {
        // Works on the io scheduler and delivers on the main thread, where show() also reads
        // alertTypes. An unsuccessful response leaves the list unchanged, and an error is only
        // printed.
        activity.remote.getAlertFilterData(activity.helper.userId.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isSuccess) setAlertTypes(it.data) }, { it.printStackTrace() })
    }

    fun setAlertTypes(data: ArrayList<AlertTypeBean>) {
        alertTypes = data
    }

    fun show() {
        val names = alertTypes.map { it.alertTypeName }.toTypedArray<CharSequence>()
        // Opens with the type ids chosen last time already ticked.
        val checked = BooleanArray(alertTypes.size) { alertTypes[it].alertTypeId in types }
        AlertDialog.Builder(activity)
            .setTitle(R.string.alert_type)
            .setMultiChoiceItems(names, checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                types.clear()
                // The type set is stored before the second step opens. Cancelling that step keeps
                // the new types but sends no callback.
                alertTypes.forEachIndexed { index, type -> if (checked[index]) types.add(type.alertTypeId) }
                companyBranchDialog.show()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // vehicleIds is dropped because the vehicle button is hidden. For example, types {2, 5}
        // gives "2,5".
        val typeIds = if (types.isEmpty()) "0" else types.joinToString(",")
        integration.onFilterApply(typeIds, companyIds, branchIds)
    }
}
