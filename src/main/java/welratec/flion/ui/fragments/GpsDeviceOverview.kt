/*
 * Loads the GPS device list with a Retrofit callback, turns each JSON row into a GpsDeviceItem
 * with Gson and shows the rows in a BaseTableAdapter table with the date filter hidden. The
 * options menu ties its search view to that adapter, so populateUI must have built the adapter
 * first. Adding a device goes through an activity-result launcher whose OK result repeats the same
 * load, which clears the table before refilling it.
 */
package welratec.flion.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.welratec.report.overview.adapter.BaseTableAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import welratec.flion.R
import welratec.flion.databinding.FragmentMasterReportMainBinding
import welratec.flion.models.GpsDeviceItem
import welratec.flion.remote.ApiResult
import welratec.flion.ui.activity.AddDeviceActivity
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.MySearchViewTable

/**
 * The GPS devices of drawer entry 2065, from getGpsDeviceData, in the report table with search by
 * vehicle, name or IMEI. The add menu (right 2065) opens AddDeviceActivity; its RESULT_OK reloads.
 */
class GpsDeviceOverview :
    BaseFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate) {

    lateinit var adapter: BaseTableAdapter<GpsDeviceItem>

    /**
     * Registered as a field initializer, since an activity-result launcher must be registered
     * before the fragment is started; results other than RESULT_OK are ignored.
     */
    private val mActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) getGpsDeviceData()
        }

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.gps_device))
        setHasOptionsMenu(true)
        binding.panelDateFilter.visibility = View.GONE
        adapter = BaseTableAdapter(binding.fixTableLayout, GpsDeviceItem.getTitleItems(requireActivity()),
            arrayListOf(), getString(R.string.vehicle))
        // The search text is the vehicle number, name and IMEI joined by spaces.
        adapter.setFilterConsumer(object : BaseTableAdapter.FilterConsumer<GpsDeviceItem> {
            override fun apply(item: GpsDeviceItem) = "${item.vehicleNumber} ${item.vehicleName} ${item.imeiNo}"
        })
        getGpsDeviceData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_fliter_and_plus, menu)
        (menu.findItem(R.id.menu_search).actionView as MySearchViewTable).setAdapter(adapter)
        menu.findItem(R.id.menu_filter).isVisible = false
        // The add item is shown only when the user has the add/delete right for screen 2065.
        menu.findItem(R.id.menu_add).isVisible = getCRUDRights(2065).isAddDelete
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_add) {
            mActivityLauncher.launch(Intent(requireActivity(), AddDeviceActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getGpsDeviceData() {
        // When offline, the settings dialog opens and the table keeps its current rows.
        if (!isInternetAvailable()) {
            openSettingDialog()
            return
        }
        showLoading()
        remote.getGpsDeviceData("getGpsDeviceData", helper.userId, helper.projectId, "Open", "2065", "Overview", 0, "")
            .enqueue(object : Callback<ApiResult> {
                override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                    hideLoading()
                    val result = response.body()
                    // Retrofit gives a null body for an unsuccessful HTTP status. That case, or a
                    // failed result, toasts the server message or a generic one and leaves the
                    // table unchanged.
                    if (result == null || !result.isSuccess) {
                        makeToast(result?.message ?: getString(R.string.oops_something_wrong_server))
                        return
                    }
                    // Clearing first makes a reload replace the rows instead of adding duplicates.
                    adapter.clear()
                    adapter.addData(ArrayList(result.data.map { Gson().fromJson(it, GpsDeviceItem::class.java) }))
                }

                override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                    hideLoading()
                    serverErrorToast()
                }
            })
    }
}
