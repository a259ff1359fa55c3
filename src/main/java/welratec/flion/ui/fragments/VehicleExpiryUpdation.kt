/*
 * Shows a table of vehicles with their activation and expiry dates and lets the user change a
 * vehicle's expiry date. Two LiveData streams from VehicleExpiryUpdateViewModel drive the screen:
 * one refills the table, and the other reports an update result and triggers a reload. Tapping
 * edit on a row stores its vehicleId and opens a date-only picker bounded by that row's dates. The
 * picker's apply callback then sends the chosen time, with the stored id, to the view model.
 * Company and branch choices from FilterDialog are kept in fields so that every reload reuses
 * them.
 */
package welratec.flion.ui.fragments

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import com.welratec.report.overview.adapter.BaseTableAdapter
import java.util.Calendar
import welratec.flion.R
import welratec.flion.adapter.VehicleExpiryUpdateAdapter
import welratec.flion.base.Result
import welratec.flion.databinding.FragmentMasterReportMainBinding
import welratec.flion.extra.Utility
import welratec.flion.models.VehicleExpiryTokenItem
import welratec.flion.viewmodel.VehicleExpiryUpdateViewModel
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.dialog.FilterDialog

class VehicleExpiryUpdation :
    BaseFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    FilterDialog.FilterClickIntegration,
    DateTimePickDialog.DateTimePickerClickIntegration {

    private lateinit var adapter: VehicleExpiryUpdateAdapter
    private var dateTimePickDialog: DateTimePickDialog? = null
    private var filterDialog: FilterDialog? = null
    private lateinit var searchView: MySearchViewTable
    /**
     * Id of the row being edited. The edit callback sets it before the picker opens, onApplyClick
     * reads it, and it goes back to -1 after a successful update.
     */
    private var vehicleId: Int = -1
    /**
     * Company and branch filters start as "0" until onFilterApply replaces them, and every reload
     * passes their current values.
     */
    private var companyIds = "0"
    private var branchIds = "0"
    private var searchString = ""
    private val mViewModel: VehicleExpiryUpdateViewModel by viewModels()

    private val mActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK)
            // On RESULT_OK from a launched activity, the table reloads with the current company
            // and branch filters.
            getVehicleTokenExpiry("", companyIds, branchIds)
    }

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.drawer_001200))
        setHasOptionsMenu(true)

        // The date filter controls are hidden, so this screen filters only by company and branch.
        binding.tvDateFilterTitle.visibility = View.GONE
        binding.btnDateFilter.visibility = View.GONE

        filterDialog = FilterDialog(requireActivity(), this).apply {
            // The vehicle choice is hidden, which matches onFilterApply not forwarding vehicleIds.
            hideVehicleButton()
        }

        adapter = VehicleExpiryUpdateAdapter(
            binding.fixTableLayout,
            VehicleExpiryTokenItem.getTitleItems(requireActivity()),
            arrayListOf(),
            getString(R.string.vehicle)
        ).apply {
            // Search text from the menu's SearchView is matched against the vehicle text returned
            // here for each row.
            setFilterConsumer(object : BaseTableAdapter.FilterConsumer<VehicleExpiryTokenItem> {
                override fun apply(item: VehicleExpiryTokenItem): String? {
                    return item.vehicle
                }
            })

            // The row id is stored first because onApplyClick reads it later. The row's activation
            // date becomes the picker's minimum and its expiry date the maximum.
            onEditClick = {
                vehicleId = it.vehicleId

                val currentCal = Calendar.getInstance()

                val vehicleExpiryCar = Calendar.getInstance()
                val vehicleActivationCal = Calendar.getInstance()

                vehicleExpiryCar.timeInMillis = it.vehicleActivationDate
                vehicleActivationCal.timeInMillis = it.vehicleExpiryDate

                // Picker starts at today, limited to the activation..expiry range
                openDatePicker(currentCal, vehicleExpiryCar, vehicleActivationCal)
            }
            // Header taps sort by column: 0 by vehicle name ignoring case, 1 by activation date
            // and 2 by expiry date (both compared as their decimal text), and 3 by allowUpdate.
            // Any other column compares as equal.
            setOnTitleClick { index, s1, s2 ->
                adapter.sort(index, Comparator { o1, o2 ->
                    when (index) {
                        0 -> {
                            o1.vehicle.compareTo(o2.vehicle, true)
                        }
                        2 -> {
                            o1.vehicleExpiryDate.toString()
                                .compareTo(o2.vehicleExpiryDate.toString(), true)
                        }
                        1 -> {
                            o1.vehicleActivationDate.toString()
                                .compareTo(o2.vehicleActivationDate.toString(), true)
                        }
                        3 -> {
                            o1.allowUpdate
                                .compareTo(o2.allowUpdate)
                        }
                        else -> 0
                    }
                })
            }
        }
        getVehicleTokenExpiry("", companyIds, branchIds)
        showLoading()

        // Every result hides the loader. Success replaces the rows through clear then addData, so
        // repeated loads do not pile up rows, and an error only shows its message.
        mViewModel.mVehicleExpiryData.observe(viewLifecycleOwner) {
            hideLoading()
            when (it) {
                is Result.Success -> {
                    adapter.clear()
                    adapter.addData(it.data)
                }
                is Result.Error -> {

                    makeToast(it.exception.message)
                }
            }
        }
        mViewModel.mUpdateVehicleExpiryDate.observe(viewLifecycleOwner) {
            hideLoading()
            when (it) {
                is Result.Success -> {
                    // After a successful update the list is fetched again so the new expiry shows,
                    // then vehicleId is reset to -1.
                    getVehicleTokenExpiry("", companyIds, branchIds)
                    showLoading()
                    vehicleId = -1
                    makeToast(getString(R.string.update_successfully))
                }
                is Result.Error -> {

                    makeToast(it.exception.message)
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_fliter_and_plus, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        searchView = searchItem?.actionView as MySearchViewTable
        // The shared menu also has an add item, which this screen hides.
        menu.findItem(R.id.menu_add)?.isVisible = false

        searchView.setAdapter(adapter)
        val searchEditText = searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        searchEditText?.setTextColor(Color.BLACK)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                // The keyboard is closed before the filter dialog opens.
                Utility.hideKeyboard(activity, binding.root)
                filterDialog?.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        // The filters are stored before the fetch, so later reloads after an update or an activity
        // result keep them.
        this.branchIds = branchIds
        this.companyIds = companyIds
        getVehicleTokenExpiry("", companyIds, branchIds)
    }

    /**
     * Every call in this class passes an empty vehicleIds string. The loader shown here is hidden
     * by the LiveData observers.
     */
    private fun getVehicleTokenExpiry(vehicleIds: String, companyIds: String, branchIds: String) {
        mViewModel.getVehicleTokenExpiry(vehicleIds, companyIds, branchIds)
        showLoading()
    }

    private fun openDatePicker(cal: Calendar, minCal: Calendar?, maxCal: Calendar?) {
        // A new single-tab, date-only dialog is built for each edit.
        dateTimePickDialog = DateTimePickDialog(requireActivity()).also { it.singleTab(true) }
        dateTimePickDialog?.setTab0DisplayHours(false)
        dateTimePickDialog?.setTab0DisplayMinutes(false)
        dateTimePickDialog?.tab0Text(getString(R.string.date))
        dateTimePickDialog?.setClickIntegration(this, 31)
        // Bounds start cleared, and each non-null calendar then sets one side, so a null argument
        // leaves that side open.
        dateTimePickDialog?.minDateRange(null)
        dateTimePickDialog?.maxDateRange(null)
        if (minCal != null) {
            dateTimePickDialog?.minDateRange(minCal.time)
        }
        if (maxCal != null) {
            dateTimePickDialog?.maxDateRange(maxCal.time)
        }
        // The same calendar is both the from and the to default, so onApplyClick reads only
        // calFrom.
        dateTimePickDialog?.setDefaultDate(cal, cal)
        dateTimePickDialog?.display()
    }

    /**
     * Sends the chosen date in milliseconds together with the vehicleId stored by the edit
     * callback. The outcome arrives through mUpdateVehicleExpiryDate.
     */
    override fun onApplyClick(calFrom: Calendar, calTo: Calendar) {
        mViewModel.updateVehicleExpiry(calFrom.timeInMillis, vehicleId)
        dateTimePickDialog?.close()
    }

    /**
     * Cancel and dismiss leave vehicleId unchanged, and the next edit tap overwrites it.
     */
    override fun onCancelClick() {
    }

    override fun onDialogDismiss() {
    }
}
