/*
 * Shows maintenance records from the remote service in a table that the user can search by vehicle
 * number, sort by column and filter by vehicle. Tapping a row opens the detail screen for that
 * record, and two menu items open it empty for adding or recovery. populateUI builds the adapter
 * and runs the first load. onCreateOptionsMenu then hands that adapter to the search view, so it
 * needs populateUI to have run first. Filter results and OK results from the detail screen both
 * call getMaintenanceData, which clears the table, fetches on an io thread, fills the table on the
 * main thread and replays the saved search text.
 */
package welratec.flion.ui.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import com.welratec.report.overview.adapter.BaseTableAdapter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.MaintenanceDetailAdapter
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.FragmentMasterReportMainBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.remote.ApiResponse
import welratec.flion.models.MaintenanceDetailItem
import welratec.flion.ui.activity.MaintenanceDetailActivity
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.dialog.FilterDialog

class MaintenanceOverview :
    BaseFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    FilterDialog.FilterClickIntegration {

    /**
     * Built in populateUI. The search view filters through this adapter, so it must exist before
     * the options menu is created.
     */
    lateinit var adapter: MaintenanceDetailAdapter
    private var filterDialog: FilterDialog? = null
    private lateinit var searchView: MySearchViewTable
    /**
     * Vehicle selection from the last applied filter, starting at "0". Reloads after the detail
     * screen returns OK reuse it, so they keep the same selection.
     */
    private var vehicleIdMaintenance = "0"
    /**
     * Query saved before leaving the screen or reloading. onNext writes it back with submit set to
     * true, so the refilled table is filtered again.
     */
    var searchString = ""
    /**
     * Holds the subscription of the most recent load, so onDestroyView can cancel it.
     */
    private var disposable: Disposable? = null

    // Reloads the list when the detail screen reports a change
    private val mActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getMaintenanceData(vehicleIdMaintenance)
            }
        }

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.maintanance))
        setHasOptionsMenu(true)
        binding.tvDateFilterTitle.visibility = View.GONE
        binding.btnDateFilter.visibility = View.GONE
        filterDialog = FilterDialog(requireActivity(), this)
        adapter = MaintenanceDetailAdapter(
            binding.fixTableLayout,
            MaintenanceDetailItem.getTitleItems(requireActivity()),
            arrayListOf(),
            getString(R.string.vehicle)
                                          ).apply {
            // Search is a case-insensitive substring match on vehicleNo only, so "ab1" matches
            // "XAB12" but no other column is checked.
            setFilterConsumer(object : BaseTableAdapter.FilterConsumer<MaintenanceDetailItem> {
                override fun filterLogic(data: MaintenanceDetailItem, searchText: String): Boolean =
                    data.vehicleNo.contains(searchText, ignoreCase = true)
            })
            setOnItemClick { _, data ->
                searchString = searchView.query.toString()
                val intent = Intent(requireActivity(), MaintenanceDetailActivity::class.java)
                intent.putExtra(Constants.IS_VEHICLE_IN_MAINTENANCE, data.isVehicleInMaintenance)
                intent.putExtra(Constants.MAINTENANCE_DETAIL, data)
                mActivityLauncher.launch(intent)
                Utility.hideKeyboard(activity, binding.root)
                searchView.clearFocus()
            }
            // Sorts by the tapped column's value through compareValues, which orders a null value
            // before any non-null one.
            setOnTitleClick { index, _, _ ->
                sort(index, Comparator<MaintenanceDetailItem> { first, second ->
                    compareValues(first.getValue(index), second.getValue(index))
                })
            }
        }
        getMaintenanceData(vehicleIdMaintenance)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter_and_maintenance, menu)
        // Requires the menu to hold menu_search with a MySearchViewTable action view. If the item
        // is missing, the null cannot be cast to the non-null type and the cast throws.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchViewTable
        searchView.setAdapter(adapter)
        (searchView.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete).setTextColor(
            Color.BLACK
                                                                                                                                    )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                Utility.hideKeyboard(activity, binding.root)
                filterDialog?.show()
            }

            // Recovery and add open the same screen without a record. They differ only in
            // IS_VEHICLE_IN_MAINTENANCE, which is true here and false for add.
            R.id.menu_recovery -> {
                searchString = searchView.query.toString()
                val intent = Intent(requireActivity(), MaintenanceDetailActivity::class.java)
                intent.putExtra(Constants.IS_VEHICLE_IN_MAINTENANCE, true)
                mActivityLauncher.launch(intent)
            }

            R.id.menu_maintenance_add -> {
                searchString = searchView.query.toString()
                val intent = Intent(requireActivity(), MaintenanceDetailActivity::class.java)
                intent.putExtra(Constants.IS_VEHICLE_IN_MAINTENANCE, false)
                mActivityLauncher.launch(intent)
            }
        }
        // The handled items still return the superclass result, so other handlers may also see
        // them.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The answer would fill the adapter of the view that is gone; the loading spinner goes too.
        disposable?.dispose()
        hideLoading()
        super.onDestroyView()
    }

    /**
     * companyIds and branchIds arrive but are ignored. The table reloads with the new vehicle
     * selection and the current query.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // Only the vehicle selection is sent; company and branch ids are not used here. The search
        // typed so far is kept for the reload to apply again.
        vehicleIdMaintenance = vehicleIds
        searchString = searchView.query.toString()
        getMaintenanceData(vehicleIds)
    }

    private fun getMaintenanceData(vehicleIds: String) {
        // Without a connection nothing is cleared or requested, and the settings dialog opens
        // instead.
        if (isInternetAvailable()) {

            showLoading()
            // The old rows are removed before the request; if it fails, the list stays empty and
            // the server error is toasted.
            adapter.clear()
            remote.getMaintenanceData(
                BaseParameter.getJsonProperty("user_id" to helper.userId, "language_code" to helper.appLanguage,
                                "vehicle_id" to vehicleIds, "project_id" to helper.projectId
                                 )
                                     ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<MaintenanceDetailItem>>> {
                    override fun onSubscribe(d: Disposable) {
                        // Stored so onDestroyView can dispose this request if the view goes away
                        // first.
                        disposable = d
                    }

                    override fun onNext(response: ApiResponse<ArrayList<MaintenanceDetailItem>>) {
                        hideLoading()
                        // Appends to the table cleared before the request, so only this response's
                        // rows are shown.
                        adapter.addAll(response.data)
                        // Restore the search text entered before opening the detail screen
                        if (this@MaintenanceOverview::searchView.isInitialized) {
                            searchView.setQuery(searchString, true)
                        }
                    }

                    // The spinner is hidden here as in onNext, so a failed request does not leave
                    // it showing.
                    override fun onError(e: Throwable) {
                        hideLoading()
                        serverErrorToast()
                    }

                    override fun onComplete() {}
                })
        } else {
            openSettingDialog()
        }
    }
}
