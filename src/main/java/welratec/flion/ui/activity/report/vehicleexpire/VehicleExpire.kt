/*
 * Shows a searchable list of vehicles with their expiry status, and a dialog that filters the list
 * by status. populateUI calls init, which builds the dialog and both adapters and then calls
 * getData. When the remote call succeeds, its result is grouped by status and stored in
 * alTempList, and then narrowed by selectedStatus. selectedStatus is a comma-separated string
 * shared by setFilterStatus and both dialog buttons. The search box narrows the visible rows by
 * vehicle number only.
 */
package welratec.flion.ui.activity.report.vehicleexpire

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import welratec.flion.R
import welratec.flion.adapter.VehicleExpiryAdapter
import welratec.flion.adapter.VehicleExpiryFilterAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.FragmentVehicleExpiryBinding
import welratec.flion.databinding.LayVehicleExpiryDialogBinding
import welratec.flion.extra.Utility
import welratec.flion.models.ExpiryFilterItem
import welratec.flion.models.ExpiryVehicleItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.BaseRecyclerAdapter

/**
 * Acts as the TextWatcher for the search box and as the click listener for both dialog buttons.
 */
class VehicleExpire : BaseFragment<FragmentVehicleExpiryBinding>(FragmentVehicleExpiryBinding::inflate),
    TextWatcher, View.OnClickListener {

    lateinit var adapter: VehicleExpiryAdapter
    /**
     * Holds the full merged list from the fetch. setFilterStatus always rebuilds the adapter from
     * it, so a new filter never narrows a list that is already filtered.
     */
    lateinit  var alTempList: ArrayList<ExpiryVehicleItem>

    private lateinit var dialogBinding: LayVehicleExpiryDialogBinding
    private lateinit var filterDialog: androidx.appcompat.app.AlertDialog
    private lateinit var filterAdapter: VehicleExpiryFilterAdapter

    /**
     * A comma-separated list of status values; "-1" as the first entry means all.
     */
    var selectedStatus: String = "-1"
    /**
     * These two flags set the starting ticks of the filter rows. By default every row is ticked; a
     * status passed in the arguments leaves only Expired ticked.
     */
    private var isExpired: Boolean = true
    private var isNonExpire: Boolean = true

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.vehicle_expiry))
        setHasOptionsMenu(true)
        init()
    }

    fun init() {
        // A status passed in the arguments preselects only the expired filter
        arguments?.getString("expiryVehicleItem")?.let {
            // The passed string becomes the status filter that setFilterStatus applies once the
            // data arrives.
            selectedStatus = it
            isExpired = true
            isNonExpire = false
        }

        // Initializing the filter dialog
        filterDialog =
            AlertDialog.Builder(requireContext(), R.style.AlerDialogTheme).create()
        dialogBinding =
            LayVehicleExpiryDialogBinding.inflate(layoutInflater)
        filterDialog.setView(dialogBinding.root)
        // The dialog cannot be cancelled by other means, so it closes only through Apply or
        // Cancel, which keep the ticks and selectedStatus in step.
        filterDialog.setCancelable(false)

        // Initializing the RecyclerView and Adapter
        alTempList = arrayListOf()
        // The adapter must exist before getData runs, because onSuccess fills it.
        adapter = VehicleExpiryAdapter(requireContext())
        binding.rvVehicleList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvVehicleList.adapter = adapter
        binding.panelSearchView.edSearch.addTextChangedListener(this)

        // Setting filter consumer logic
        adapter.setFilterConsumer(object : BaseRecyclerAdapter.FilterConsumer<ExpiryVehicleItem> {
            // Search text is matched against vehicleNo only.
            override fun apply(item: ExpiryVehicleItem): String {
                return item.vehicleNo
            }
        })

        // Initializing the filter adapter
        filterAdapter = VehicleExpiryFilterAdapter()
        dialogBinding.rvFilter.adapter = filterAdapter
        // getFilterTypeArray reads isExpired and isNonExpire, so this must run after the arguments
        // block has set them.
        filterAdapter.addAll(getFilterTypeArray())

        // Fetching data for the adapter
        getData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filter, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                openFilterDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openFilterDialog() {
        // Both buttons route to onClick, which tells them apart by view id.
        dialogBinding.btnApplyFilter.setOnClickListener(this)
        dialogBinding.btnCancelFilter.setOnClickListener(this)
        filterDialog.show()
    }

    override fun afterTextChanged(p0: Editable?) {}

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    /**
     * Each keystroke filters the adapter by vehicle number; an exception from the filter is
     * logged, not thrown.
     */
    override fun onTextChanged(s: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
        try {
            adapter.filter.filter(s)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getData() {
        if (isInternetAvailable()) {
            showLoading()
            try {

                // Only the user and project come from helper; company and location are sent as "0"
                // and the duration is fixed to "this_month".
                val body = BaseParameter.getJsonProperty(
                    Pair("user_id", helper.userId),
                    Pair("project_id", helper.projectId),
                    Pair("company_id", "0"),
                    Pair("location_id", "0"),
                    Pair("duration", "this_month"),
                )

                remote.getExpireVehicleData(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        object : BaseObserver<ApiResponse<ArrayList<ExpiryVehicleItem>>>(this) {
                            override fun onSuccess(response: ApiResponse<ArrayList<ExpiryVehicleItem>>?) {
                                // A null response or null data leaves the list as it was.
                                response?.data?.let { list ->
                                    val alExpiredList = arrayListOf<ExpiryVehicleItem>()
                                    val alActiveList = arrayListOf<ExpiryVehicleItem>()
                                    val alInActiveList = arrayListOf<ExpiryVehicleItem>()
                                    Log.e("TAG", "onSuccess: size - ${list.size}")

                                    for (item in list) {
                                        // Status is compared with localized string resources, so
                                        // an item with any other status is left out of the merged
                                        // list and never shown.
                                        when (item.status) {
                                            getString(R.string.expired) -> alExpiredList.add(item)

                                            getString(R.string.active) -> alActiveList.add(item)

                                            getString(R.string.inactive_license) -> alInActiveList.add(
                                                item
                                            )
                                        }
                                    }

                                    // Expired first, then inactive, then active
                                    val mergedList = arrayListOf<ExpiryVehicleItem>()
                                    mergedList.addAll(alExpiredList)
                                    mergedList.addAll(alInActiveList)
                                    mergedList.addAll(alActiveList)
                                    // The merged list is added to alTempList, not swapped in for
                                    // it.
                                    alTempList.addAll(mergedList)
                                    adapter.addAll(mergedList)
                                    // The adapter first gets the whole list; this call then cuts
                                    // it down to the current selectedStatus, such as a status
                                    // passed in the arguments.
                                    setFilterStatus(selectedStatus)

                                }
                            }
                        })

            } catch (e: Exception) {
                // Covers errors while building or subscribing to the request; errors that arrive
                // later go through BaseObserver.
                hideLoading()
                e.printStackTrace()
                makeToast(getString(R.string.oops_something_wrong_server))
            }
        } else openSettingDialog()
    }


    /**
     * Rows come in the order All, Expired, Inactive, Active, the same group order as the merged
     * list. Their ids are -1, 0, 2 and 1.
     */
    private fun getFilterTypeArray(): ArrayList<ExpiryFilterItem> {
        val mainList = arrayListOf<ExpiryFilterItem>()
        mainList.add(ExpiryFilterItem(getString(R.string.all), -1, isNonExpire))
        mainList.add(ExpiryFilterItem(getString(R.string.expired), 0, isExpired))
        mainList.add(ExpiryFilterItem(getString(R.string.inactive_license), 2, isNonExpire))
        mainList.add(ExpiryFilterItem(getString(R.string.active), 1, isNonExpire))
        return mainList
    }

    /**
     * For a status of "A,B,", split gives [A, B, ""]. dropLastWhile trims the trailing empty
     * entry, and only vehicles whose status equals A or B are kept.
     */
    internal fun setFilterStatus(status: String) {
        val filteredList = arrayListOf<ExpiryVehicleItem>()

        // "-1" as the first selected value means all vehicles
        if (status.split(",")[0] == "-1") {
            filteredList.addAll(alTempList)
        } else {
            val selectedLst = status.split(",").dropLastWhile { it.isEmpty() }.toList()
            for (vehicle in alTempList) {
                if (selectedLst.contains(vehicle.status)) {
                    filteredList.add(vehicle)
                }
            }
        }

        // The adapter is cleared before adding, so it shows exactly filteredList.
        adapter.clear()
        adapter.addAll(filteredList)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnApplyFilter -> {
                // selectedStatus is stored before it is applied, so a later Cancel restores the
                // ticks to this choice.
                selectedStatus = filterAdapter.getSelected()
                setFilterStatus(selectedStatus)
                try {
                    // A failure to hide the keyboard is only logged; the dialog is still
                    // dismissed.
                    Utility.hideKeyboard(
                        requireContext(), dialogBinding.btnApplyFilter
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                filterDialog.dismiss()
            }
            R.id.btnCancelFilter -> {
                // Cancel puts back the ticks of the choice applied last.
                filterAdapter.copyAll.forEach { it.isChecked = selectedStatus == "-1" || selectedStatus.split(",").contains(it.typeName) }
                // A row is ticked again when selectedStatus is "-1" or its entries contain the
                // row's typeName. Redrawing every row shows the restored ticks.
                filterAdapter.notifyDataSetChanged()
                filterDialog.dismiss()
            }
        }
    }
}
