/*
 * Holds the chosen ids in three sets owned by this instance, so a second show() on the same object
 * starts from the earlier ticks. Each button reads the view model's current value when it is
 * tapped, not when show() runs, so data that arrives while the dialog is open is offered on the
 * next tap. Reloads are asked of the shared view model, and the dialog never observes them. The
 * outer OK only reports the sets.
 */
package welratec.flion.widget.dialog

import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import welratec.flion.R
import welratec.flion.base.Result
import welratec.flion.viewmodel.FilterDialogViewModel

/**
 * Filters by companies, branches and vehicles, listed from the activity's FilterDialogViewModel
 * (empty until loaded). Choosing companies reloads the branches and vehicles, choosing branches
 * reloads the vehicles. Apply reports the chosen ids comma-joined, "0" where nothing is chosen.
 */
class FilterDialog(private val activity: FragmentActivity, private val integration: FilterClickIntegration) {

    /**
     * Receives three strings built by ids(): comma-joined ids, or "0" for an empty choice.
     */
    interface FilterClickIntegration {
        fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String)
    }

    /**
     * ViewModelProvider(activity) is scoped to the activity, so this dialog sees the same view
     * model instance as anything else in that activity that asks for it.
     */
    private val viewModel = ViewModelProvider(activity).get(FilterDialogViewModel::class.java)
    /**
     * These three sets live as long as this object. Being sets, they never hold an id twice.
     */
    private val companies = mutableSetOf<Int>()
    private val branches = mutableSetOf<Int>()
    private val vehicles = mutableSetOf<Int>()
    /**
     * Read only inside show(), so hideVehicleButton() must be called before show() to take effect.
     */
    private var showVehicle = true

    fun hideVehicleButton() {
        showVehicle = false
    }

    fun show() {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        // These padding values are raw pixels, not dp.
        layout.setPadding(32, 16, 32, 0)
        addButton(layout, R.string.company) {
            // While the company data is not a Success, the list is empty and the choice dialog
            // shows no rows.
            choose(R.string.company, loaded(viewModel.mCompanyData.value).map { it.id to it.name }, companies) {
                // Branch and vehicle ids picked under the old companies are dropped before the
                // reload, so none can outlive the company choice.
                branches.clear()
                vehicles.clear()
                viewModel.getBranchData(ids(companies))
                // Passes "0" for branches because the branch set was just cleared, which is also
                // what ids() returns for an empty set.
                viewModel.getVehicleData(ids(companies), "0")
            }
        }
        addButton(layout, R.string.branch) {
            choose(R.string.branch, loaded(viewModel.mBranchData.value).map { it.id to it.name }, branches) {
                // Vehicles are cleared for the same reason as above, but the company choice is
                // kept.
                vehicles.clear()
                viewModel.getVehicleData(ids(companies), ids(branches))
            }
        }
        // Without this button the vehicle set is never filled, so apply always reports "0" for
        // vehicles.
        if (showVehicle) addButton(layout, R.string.vehicle) {
            choose(R.string.vehicle, loaded(viewModel.mVehicleData.value).map { it.vehicleId to it.vehicleNo }, vehicles) {}
        }
        // Choices already stored by the inner dialogs stay stored if this dialog is cancelled.
        // Cancel only skips the callback.
        AlertDialog.Builder(activity)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                integration.onFilterApply(ids(companies), ids(branches), ids(vehicles))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun addButton(layout: LinearLayout, @StringRes title: Int, onClick: () -> Unit) {
        layout.addView(Button(activity).apply {
            text = activity.getString(title)
            setOnClickListener { onClick() }
        })
    }

    /** Lists the items with their ticks; OK stores the ticked ids in selected and calls onChange. */
    private fun choose(@StringRes title: Int, items: List<Pair<Int, String>>, selected: MutableSet<Int>, onChange: () -> Unit) {
        // Ticks start from the current selection. Taps change only this array until OK, so Cancel
        // leaves selected as it was.
        val checked = BooleanArray(items.size) { items[it].first in selected }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMultiChoiceItems(items.map { it.second }.toTypedArray<CharSequence>(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                selected.clear()
                // Rebuilds the set from the ticks alone, so a selected id missing from items is
                // dropped. Example: selected {3, 9}, items [3, 5], ticks [true, false] gives {3}.
                items.forEachIndexed { index, item -> if (checked[index]) selected.add(item.first) }
                onChange()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * A null value or any result other than Success gives an empty list.
     */
    private fun <T : Any> loaded(result: Result<ArrayList<T>>?): List<T> =
        if (result is Result.Success) result.data else emptyList()

    /**
     * mutableSetOf keeps insertion order. For example, {4, 7} gives "4,7".
     */
    private fun ids(selected: Set<Int>) = if (selected.isEmpty()) "0" else selected.joinToString(",")
}
