/*
 * Shows the vehicles of one status in a list that reloads from the server on each tick of a
 * fragment-scoped timer, and opens actions for a tapped vehicle. populateUI wires the adapter,
 * search, filter buttons and scroll behaviour, then either loads at once or only re-attaches the
 * timer observer. getDashboardDetailData turns each non-null tick into at most one
 * getDashboardData request, guarded by isRepeatApiCall, and stores the reply in mDataList sorted
 * by status rank. The filter buttons and search then reshape what the adapter shows from mDataList
 * or the adapter's own filter without a new request, while a tapped row opens either
 * SingleVehicleActivity or the info bottom sheet, whose buttons lead to dialling the driver, the
 * immobilize dialog or route playback.
 */
package welratec.flion.ui.fragments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.VehicleListAdapter
import welratec.flion.databinding.VehicleListBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.EnumVehicleStatus
import welratec.flion.extra.InternetHelper
import welratec.flion.extra.Utility
import welratec.flion.interfaces.BottomSheetClickIntegration
import welratec.flion.interfaces.VehicleListCallback
import welratec.flion.models.DriverInfoItem
import welratec.flion.models.LiveTrackingItem
import welratec.flion.models.LiveTrackingModel
import welratec.flion.models.VehicleListItem
import welratec.flion.remote.ApiResponse
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.activity.PlayBackActivity
import welratec.flion.ui.fragments.tracking.SingleVehicleActivity
import welratec.flion.viewmodel.TimerViewModel
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.ImmobilizeDialog
import welratec.flion.widget.VehicleInfoDialog

/**
 * Implements VehicleListCallback so the adapter can report filtered counts back here, and
 * View.OnClickListener so one onClick handles every filter button and the refresh, sort and filter
 * texts.
 */
class VehicleList : BaseFragment<VehicleListBinding>(VehicleListBinding::inflate), VehicleListCallback, View.OnClickListener {

    var adapter: VehicleListAdapter? = null
    /**
     * iVehicleId, sMobileNumber, sImeiNo and vehicleType are copied from the last tapped row whose
     * status isn't NODATA, and the bottom sheet's actions read them later.
     */
    private var iVehicleId: Int = 0
    private var sMobileNumber: String? = null
    private var sImeiNo: String? = null
    private var vehicleType: String? = null
    /**
     * Set only for tapped rows that aren't NODATA; getToolTipData reads it with !!, so the lock
     * action needs such a tap first.
     */
    private var vehicleItem: VehicleListItem? = null
    private var searchString: String? = null
    private lateinit var infoDialog: VehicleInfoDialog
    private var searchView: SearchView? = null
    private var isOpenFromDashboard: Boolean = true
    /**
     * Wall-clock milliseconds of the last full load started from populateUI; it lives on the
     * fragment, so it survives a view rebuilt from the back stack.
     */
    private var refreshTime: Long = 0
    /**
     * Only overwritten when the tapped row has a non-null speedUnit, so a row without one keeps
     * the previous row's unit for route playback.
     */
    private var speedUnit: String? = null
    private var mySearchChangeListener: MySearchChangeListener? = null
    private lateinit var mTimerViewModel: TimerViewModel
    private var vehicleStatus: String? = null
    /**
     * The same Bundle object is handed to infoDialog as its arguments, so writing vehicleNo into
     * it before show() changes what the sheet reads.
     */
    private var bundleVehiceInfo: Bundle? = null
    /**
     * Replaced wholesale by each successful dashboard reply; the status filter buttons always
     * filter this list, not what the adapter currently shows.
     */
    var mDataList: ArrayList<VehicleListItem> = ArrayList()
    var isRepeatApiCall: Boolean = true
    /**
     * Shared by the driver-info and tooltip requests, so it holds only whichever started last;
     * onDestroyView disposes that one.
     */
    var disposable: Disposable? = null
    private var dashboardDisposable: Disposable? = null
    /**
     * Holds the last tapped row even when its status is NODATA; openLiveMap builds its model from
     * this field.
     */
    private var item: VehicleListItem? = null

    // Order in which vehicle statuses are listed
    val statusRole = mapOf(
        EnumVehicleStatus.RUNNING.getStatusName().lowercase() to 1,
        EnumVehicleStatus.IDLE.getStatusName().lowercase() to 2,
        EnumVehicleStatus.STOP.getStatusName().lowercase() to 3,
        EnumVehicleStatus.INACTIVE.getStatusName().lowercase() to 4,
        EnumVehicleStatus.NODATA.getStatusName().lowercase() to 5
    )

    companion object {
        private const val TAG = "VehicleList"
        private const val INITIAL_DELAY_INTERVAL: Long = 0
        // 30 000 ms, used both as the period passed to startTimer and as the freshness window
        // checked in populateUI.
        private const val FLEET_STATUS_DATA_INTERVAL: Long = 30 * 1000L
    }

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.vehicle_status))
        // Scoped to the fragment rather than its view, so the timer and its last value outlive a
        // view rebuilt from the back stack.
        mTimerViewModel = ViewModelProvider(this)[TimerViewModel::class.java]
        bundleVehiceInfo = Bundle()
        infoDialog = VehicleInfoDialog()
        infoDialog.arguments = bundleVehiceInfo
        infoDialog.setBottomSheetClickListner(VehicleInfoClickListener())
        setHasOptionsMenu(true)
        adapter = VehicleListAdapter(requireContext(), this)
        binding.rvList.layoutManager =
            LinearLayoutManager(activity)
        binding.rvList.adapter = adapter
        mySearchChangeListener = MySearchChangeListener()
        // Without arguments the list asks for Constants.TOTAL; with arguments the STATUS string
        // goes unchanged into every getDashboardData request.
        vehicleStatus = if (arguments != null) {
            requireArguments().getString(Constants.STATUS)
        } else {
            Constants.TOTAL
        }
        isOpenFromDashboard =
            if (arguments != null) {
                requireArguments().getBoolean(Constants.OPEN_FROM_DASHBOARD, false)
            } else {
                false
            }

        // Opened from the dashboard, the filter control is hidden and the drawer icon switched;
        // onDestroyView switches the icon back.
        if (isOpenFromDashboard) {
            binding.tvFilter.hide()
            (requireActivity() as MainActivity).changeDrawerIcon(true)
        } else {
            binding.tvFilter.show()
        }
        // refreshTime starts at 0, so the first pass always loads. A view recreated within 30 s of
        // the last load keeps refreshTime, and only observes the timer again, whose restart loads
        // the new view's empty list at once.
        if (System.currentTimeMillis() - refreshTime > FLEET_STATUS_DATA_INTERVAL) {
            getLiveVehicleData()
            refreshTime = System.currentTimeMillis()
            // Setting the tick to 0 asks the timer observer to reload; the observer then resets
            // the value to null.
            mTimerViewModel.mElapsedTime.value = 0L
        } else {
            getDashboardDetailData()
        }

        binding.fabRunning.setOnClickListener(this)
        binding.fabStopped.setOnClickListener(this)
        binding.fabIdle.setOnClickListener(this)
        binding.fabInactive.setOnClickListener(this)
        binding.fabNoData.setOnClickListener(this)
        binding.fabAll.setOnClickListener(this)
        binding.tvRefresh.setOnClickListener(this)
        binding.tvShort.setOnClickListener(this)
        binding.tvFilter.setOnClickListener(this)
        // Row taps hide the filter panel, then route by status: NODATA rows only toast, others
        // store their fields and open either the live map or the info sheet.
        adapter?.setOnItemClick { position, _ ->
            try {
                item = adapter!!.getItemAtPosition(position)
                Log.e(TAG, "$position" + item?.vehicleNumber)
                if (binding.panelFab.visibility == View.VISIBLE) {
                    binding.panelFab.visibility = View.INVISIBLE
                }
                if (!item?.vehiclestatus.equals("NODATA", ignoreCase = true)) {
                    vehicleItem = item
                    sMobileNumber = item?.driverNo
                    sImeiNo = item?.imeino
                    // The !! throws if vehicleId is null; the surrounding catch only prints it, so
                    // the tap then does nothing further.
                    iVehicleId = item?.vehicleId!!
                    vehicleType = item?.vehicletype
                    if (item?.speedUnit != null) {
                        speedUnit = item?.speedUnit
                    }
                    bundleVehiceInfo!!.putString("vehicleNo", item?.vehicleNumber)
                    // In this app variant the live map opens directly and the info sheet is
                    // skipped.
                    if (Utility.isTraking24comApp()) {
                            openLiveMap()
                    } else {
                        // Skipping show() while the sheet is already added keeps a quick second
                        // tap from adding the same dialog fragment twice.
                        if (!infoDialog.isAdded) {
                            infoDialog.show(requireActivity().supportFragmentManager, "TAG")
                        }
                    }
                }
                if (item?.vehiclestatus.equals("NODATA", ignoreCase = true)) {
                    makeToast(getString(R.string.no_data_available))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Scrolling down (dy > 0) hides the bottom panel and scrolling up shows it again; the
        // visibility checks avoid resetting it on every scroll event.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0 && binding.panelBottom.visibility == View.VISIBLE) {
                    binding.panelBottom.visibility = View.GONE
                } else if (dy < 0 && binding.panelBottom.visibility != View.VISIBLE) {
                    binding.panelBottom.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_vehicle_list, menu)
        val searchItem: MenuItem = menu.findItem(R.id.ed_search)
        searchView = searchItem.actionView as SearchView
        searchView!!.queryHint = "Enter vehicle number"
        searchView!!.setOnQueryTextListener(mySearchChangeListener)
        // The query text colour depends on isTraking24comApp: black for that variant, white
        // otherwise.
        val searchEditText: SearchView.SearchAutoComplete =
            searchView!!.findViewById(R.id.search_src_text)
        if (Utility.isTraking24comApp()) {
            searchEditText.setTextColor(Color.BLACK)
        } else {
            searchEditText.setTextColor(Color.WHITE)
        }
    }

    /**
     * Both callbacks run the adapter's Filter with the typed text; the listener passed to filter()
     * receives the number of matching rows once filtering finishes.
     */
    private inner class MySearchChangeListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            try {
                searchString = query
                adapter!!.filter.filter(query) {
                    // The no-data text shows only for a non-empty query with 0 matches, so
                    // clearing the search always hides it.
                    if (it == 0 && query != "") {
                        binding.tvNoData.visibility = View.VISIBLE
                    } else {
                        binding.tvNoData.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only submit drops focus from the search field; typing keeps it focused.
            searchView!!.clearFocus()
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            try {
                searchString = query
                adapter!!.filter.filter(query) {
                    if (it == 0 && query != "") {
                        binding.tvNoData.visibility = View.VISIBLE
                    } else {
                        binding.tvNoData.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
    }

    // Shows the selected filter button at normal size and all others as mini
    private fun changeFabSize(fab: FloatingActionButton) {
        binding.fabRunning.size = FloatingActionButton.SIZE_MINI
        binding.fabStopped.size = FloatingActionButton.SIZE_MINI
        binding.fabIdle.size = FloatingActionButton.SIZE_MINI
        binding.fabInactive.size = FloatingActionButton.SIZE_MINI
        binding.fabNoData.size = FloatingActionButton.SIZE_MINI
        binding.fabAll.size = FloatingActionButton.SIZE_MINI
        fab.size = FloatingActionButton.SIZE_NORMAL
    }

    /**
     * Called by the adapter with a status and its count; runOnUiThread lets the caller be on any
     * thread while the view is only touched on the UI thread.
     */
    override fun filterStatusCount(status: String, count: Int) {
        Log.e(TAG, "$status $count Vehicle Status count")
        requireActivity().runOnUiThread {
            if (count == 0) {
                binding.tvNoData.visibility = View.VISIBLE
            } else {
                binding.tvNoData.visibility = View.GONE
            }
        }
    }

    private fun getLiveVehicleData() {
        // An open search is cleared first, which runs onQueryTextChange with an empty query, so
        // the reloaded list is not shown through an old filter.
        if (searchView != null && !searchView!!.isIconified) {
            searchView!!.setQuery(null, false)
            searchView!!.setIconifiedByDefault(true)
        }
        // Without a connection the timer is neither observed nor started here; only the settings
        // dialog opens.
        if (isInternetAvailable()) getDashboardDetailData() else openSettingDialog()

    }

    override fun onDestroyView() {
        displayFab()
        // Disposing the stored requests stops their callbacks from touching the binding after
        // the view is gone; a dashboard request disposed unanswered lets the next view's ticks send.
        disposable?.dispose()
        dashboardDisposable?.dispose()
        // A request disposed before it finished never reaches onComplete, so the flag is reset
        // here for the next view's first tick.
        isRepeatApiCall = true
        if (isOpenFromDashboard) {
            (requireActivity() as MainActivity).changeDrawerIcon(false)
        }
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        // Every click, including refresh, sort and filter, scrolls the list back to the top.
        binding.rvList.scrollToPosition(0)

        when (view.id) {
            R.id.fab_all -> {
                // Rows sort by statusRole rank and, within a rank, newest dataReceivedTimeMilis
                // first; a status missing from the map gives a null key, which compareBy puts
                // first. Example: RUNNING at 1000 and 2000 and IDLE at 3000 give RUNNING 2000,
                // RUNNING 1000, IDLE 3000.
                val sortedByStatus = mDataList.sortedWith(compareBy<VehicleListItem> {
                    statusRole[it.vehiclestatus.lowercase()]
                }.thenByDescending {
                    it.dataReceivedTimeMilis
                })
                adapter!!.addAll(ArrayList(sortedByStatus))
                changeFabSize((view as FloatingActionButton))
            }
            R.id.fab_idle -> {
                // These filters compare the status to an exact uppercase string, unlike the
                // lowercased lookup used for "All", and order matches by dataReceivedTime with
                // second compared to first, so larger values come first.
                val sortedIdleList = mDataList.filter {
                    it.vehiclestatus == "IDLE"
                }.sortedWith { first, second ->
                    compareValues(second.dataReceivedTime, first.dataReceivedTime)
                }
                adapter!!.addAll(ArrayList(sortedIdleList))
                changeFabSize((view as FloatingActionButton))
            }
            R.id.fab_inactive -> {
                val sortedInactiveList = mDataList.filter {
                    it.vehiclestatus == "INACTIVE"
                }.sortedWith { first, second ->
                    compareValues(second.dataReceivedTime, first.dataReceivedTime)
                }
                adapter!!.addAll(ArrayList(sortedInactiveList))
                changeFabSize((view as FloatingActionButton))
            }
            R.id.fab_no_data -> {
                val sortedNoDataList = mDataList.filter {
                    it.vehiclestatus == "NODATA"
                }.sortedWith { first, second ->
                    compareValues(second.dataReceivedTime, first.dataReceivedTime)
                }
                adapter!!.addAll(ArrayList(sortedNoDataList))
                changeFabSize((view as FloatingActionButton))
            }
            R.id.fab_running -> {
                val sortedRunningList = mDataList.filter {
                    it.vehiclestatus == "RUNNING"
                }.sortedWith { first, second ->
                    compareValues(second.dataReceivedTime, first.dataReceivedTime)
                }
                adapter!!.addAll(ArrayList(sortedRunningList))
                changeFabSize((view as FloatingActionButton))
            }
            R.id.fab_stopped -> {
                val stopList = mDataList.filter {
                    it.vehiclestatus == "STOP"
                }.sortedWith { first, second ->
                    compareValues(second.dataReceivedTime, first.dataReceivedTime)
                }
                adapter!!.addAll(ArrayList(stopList))
                changeFabSize((view as FloatingActionButton))
            }
            R.id.tv_refresh -> {
                // Refresh puts the "All" button back at normal size, because the reload shows
                // every status again.
                changeFabSize((binding.fabAll))
                binding.panelFab.visibility = View.INVISIBLE
                // Forcing the flag true lets this refresh send a request even while an earlier one
                // is outstanding; the 0 tick then asks the observer to reload.
                isRepeatApiCall = true
                mTimerViewModel.mElapsedTime.value = 0L
                getLiveVehicleData()
            }
            R.id.tv_filter -> {
                displayFab()
            }
            R.id.tv_short -> {
                binding.panelFab.visibility = View.INVISIBLE
                makeToast("Sorting applied")
                // Sort order is left to the adapter's applySorting; it works on what the adapter
                // currently holds, not on mDataList.
                adapter!!.applySorting()
            }
        }
    }

    /**
     * Toggles the filter panel: if it is visible, the buttons and panel are hidden, otherwise they
     * are shown; fabNoData is never shown or hidden here.
     */
    private fun displayFab() {
        if (binding.panelFab.visibility == View.VISIBLE) {
            binding.fabRunning.hide()
            binding.fabStopped.hide()
            binding.fabIdle.hide()
            binding.fabInactive.hide()
            binding.fabAll.hide()
            binding.panelFab.visibility = View.INVISIBLE
        } else {
            binding.fabRunning.show()
            binding.fabStopped.show()
            binding.fabIdle.show()
            binding.fabInactive.show()
            binding.fabAll.show()
            binding.fabRunning.show()
            binding.fabAll.show()
            binding.panelFab.visibility = View.VISIBLE
        }
    }

    /**
     * Fetches the driver's contacts for iVehicleId and dials one; only the first item of the reply
     * is used, and its contactNo1 and contactNo2 decide the path.
     */
    private fun performDriverCallMessage() {
        if (isInternetAvailable()) {
            showLoading()
            remote.getDriverInfo(
                "getDriverInfoFleetGraud",
                helper.userId,
                iVehicleId
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<DriverInfoItem>>> {
                    override fun onSubscribe(d: Disposable) {
                        // Stored in the same field as the tooltip request, replacing whichever
                        // request was there.
                        disposable = d
                    }

                    override fun onNext(arrayListApiResponse: ApiResponse<ArrayList<DriverInfoItem>>) {
                        hideLoading()
                        if (arrayListApiResponse.result.equals("SUCCESS")) {

                            if (arrayListApiResponse.data != null && arrayListApiResponse.data!!.size > 0) {
                                // If either number is null the user gets "No number found", even
                                // when the other one is present.
                                if (arrayListApiResponse.data!![0].contactNo1 != null && arrayListApiResponse.data!![0].contactNo2 != null) {
                                    if (arrayListApiResponse.data!![0].contactNo1 == "--" && arrayListApiResponse.data!![0].contactNo2 == "--") {
                                        makeToast("No number found")
                                    } else {
                                        // "--" marks a missing number: with contactNo1 "--" and
                                        // contactNo2 a real number, contactNo2 is dialled
                                        // directly; with both real, the user picks between them.
                                        if (arrayListApiResponse.data!![0].contactNo1 == "--") {
                                            callPhone(arrayListApiResponse.data!![0].contactNo2!!)
                                        } else if (arrayListApiResponse.data!![0].contactNo2 == "--") {
                                            callPhone(arrayListApiResponse.data!![0].contactNo1!!)
                                        } else {
                                            val numberList = arrayOf(
                                                arrayListApiResponse.data!![0].contactNo1!!,
                                                arrayListApiResponse.data!![0].contactNo2!!
                                            )
                                            // The first number starts checked, so pressing Call
                                            // without a choice dials contactNo1.
                                            val builder =
                                                AlertDialog.Builder(requireActivity()).setSingleChoiceItems(
                                                    numberList,
                                                    0,
                                                    null
                                                )
                                            builder.setPositiveButton(R.string.call) { dialog, _ ->
                                                dialog.dismiss()
                                                val selectedPosition =
                                                    (dialog as AlertDialog).listView.checkedItemPosition
                                                val mobileNumber = numberList[selectedPosition]
                                                callPhone(mobileNumber)
                                            }
                                                .setNegativeButton(R.string.cancel) { dialog, _ ->
                                                    dialog.dismiss()
                                                }
                                                .show()
                                        }
                                    }
                                } else {
                                    makeToast("No number found")
                                }
                            } else {
                                makeToast("No number found")
                            }
                        } else {
                            serverErrorToast()
                        }
                    }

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

    private fun callPhone(mobileNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The trim drops leading and trailing characters up to and including space, and Uri.encode
        // escapes the rest before the tel: scheme is added.
        intent.data = Uri.parse("tel:" + Uri.encode(mobileNumber.trim { it <= ' ' }))
        startActivity(intent)
    }

    // Reloads the list each time the timer emits a tick
    private fun getDashboardDetailData() {
        // The observer is tied to the view's lifecycle, so it is removed with the view and never
        // runs against a destroyed binding; a null tick is skipped.
        mTimerViewModel.mElapsedTime.observe(viewLifecycleOwner) {
            if (it != null) {
                if (isInternetAvailable()) {
                    binding.pbList.visibility = View.VISIBLE
                    // The list is emptied on every tick, even when no new request is sent because
                    // one is still outstanding; that request's reply refills it.
                    if (adapter!!.itemCount > 0) {
                        adapter?.clear()
                    }
                    // This flag is cleared once a request is sent and set again in onComplete
                    // or onError. Timer ticks that arrive while a request is outstanding send no
                    // second request.
                    if (isRepeatApiCall) {
                        remote.getVehicleStatusData(
                            "getDashboardData",
                            helper.userId,
                            vehicleStatus!!
                        )
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object :
                                Observer<ApiResponse<ArrayList<VehicleListItem>>> {
                                override fun onSubscribe(d: Disposable) {
                                    dashboardDisposable = d
                                }

                                override fun onNext(arrayListApiResponse: ApiResponse<ArrayList<VehicleListItem>>) {
                                    binding.pbList.visibility = View.GONE
                                    if (arrayListApiResponse.result.equals("SUCCESS")) {
                                        if (arrayListApiResponse.data != null) {
                                            // A SUCCESS reply with null data leaves mDataList, the
                                            // adapter and the no-data text as they were.
                                            mDataList = arrayListApiResponse.data!!
                                            if (mDataList.size > 0) {
                                                binding.tvNoData.visibility = View.GONE
                                                // Same ordering as the "All" button, so the first
                                                // load and a later "All" click show rows in the same
                                                // order.
                                                val sortedByStatus = mDataList.sortedWith(compareBy<VehicleListItem> {
                                                    statusRole[it.vehiclestatus.lowercase()]
                                                }.thenByDescending {
                                                    it.dataReceivedTimeMilis
                                                })
                                                adapter?.addData(ArrayList(sortedByStatus))
                                            } else {
                                                binding.tvNoData.visibility = View.VISIBLE
                                            }
                                        }
                                    } else {
                                        serverErrorToast()
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    binding.pbList.visibility = View.GONE
                                    serverErrorToast()
                                    isRepeatApiCall = true
                                }

                                override fun onComplete() {
                                    isRepeatApiCall = true
                                }
                            })
                        isRepeatApiCall = false
                    }
                    // Resetting to null means an observer added later, as after a view rebuild,
                    // first receives null and does not reload on an old tick.
                    mTimerViewModel.mElapsedTime.value = null
                } else {
                    openSettingDialog()
                }
            }
        }
        // Called on every pass through this method, so each call restarts the timer with a 0 delay
        // and the 30 s period.
        mTimerViewModel.startTimer(
            INITIAL_DELAY_INTERVAL,
            FLEET_STATUS_DATA_INTERVAL
        )
    }

    /**
     * Checks whether the vehicle from the last non-NODATA tap has an immobilize or security port
     * before opening ImmobilizeDialog; the request runs on the io scheduler.
     */
    private fun getToolTipData() {
        if (isInternetAvailable()) {
            binding.pbList.visibility = View.VISIBLE
            remote.getToolTipData(
                "getToolTipData",
                helper.userId, vehicleItem!!.vehicleId,
                "startup"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<LiveTrackingItem>>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(arrayListApiResponse: ApiResponse<ArrayList<LiveTrackingItem>>) {
                        binding.pbList.visibility = View.GONE
                        if (arrayListApiResponse.result.equals("SUCCESS")) {
                            if (arrayListApiResponse.data != null) {
                                // An empty list shows nothing at all, while null data or a
                                // non-SUCCESS result shows the server error toast.
                                if (arrayListApiResponse.data!!.size > 0) {
                                    val liveTrackingItem = arrayListApiResponse.data!![0]
                                    // The dialog opens when at least one of ISIMMOBILIZE and
                                    // ISSECURITY is true; only when both are false does the user
                                    // get the toast.
                                    if (!liveTrackingItem.ISIMMOBILIZE && !liveTrackingItem.ISSECURITY) {
                                        makeToast("Immobilize or Security port not attach")
                                    } else {
                                        val mBundle = Bundle()
                                        mBundle.putString("vehicleNo", vehicleItem?.vehicleNumber)
                                        mBundle.putString(Constants.IMEI_NO, vehicleItem?.imeino)
                                        // A null vehicleId is sent to the dialog as 0.
                                        mBundle.putInt("vehicleId", vehicleItem?.vehicleId ?: 0)
                                        val immobilizeDialog =
                                            ImmobilizeDialog()
                                        immobilizeDialog.arguments = mBundle
                                        immobilizeDialog.show(
                                            requireActivity().supportFragmentManager,
                                            "TAG"
                                        )
                                    }
                                }
                            } else {
                                serverErrorToast()
                            }
                        } else {
                            serverErrorToast()
                        }
                    }

                    override fun onError(e: Throwable) {
                        binding.pbList.visibility = View.GONE
                        serverErrorToast()
                    }

                    override fun onComplete() {}
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Handles the info sheet's buttons; with no network the settings dialog opens and nothing else
     * happens.
     */
    private inner class VehicleInfoClickListener : BottomSheetClickIntegration {
        override fun onClickBottomSheetView(view: View) {
            if (InternetHelper.isNetworkAvailable(requireActivity())) {
                // The sheet closes for every action except the dialer, which stays open behind the
                // number picker or dialer.
                if (view.id != R.id.tv_dialer) {
                    infoDialog.dismiss()
                }
                when (view.id) {
                    R.id.tv_dialer -> {
                        performDriverCallMessage()
                    }
                    R.id.tv_lock -> {
                        if (isInternetAvailable()) {
                            getToolTipData()
                        } else openSettingDialog()
                    }
                    R.id.tv_live_map -> {
                        // item is null until a row has been tapped, so the live map button does
                        // nothing before that.
                        if (item != null) {
                                openLiveMap()
                        }
                    }

                    R.id.tv_route -> {
                        // Playback receives the type, id and speed unit stored from the last
                        // non-NODATA tap.
                        startActivity(
                            Intent(requireActivity(), PlayBackActivity::class.java)
                                .putExtra("vehicletype", vehicleType)
                                .putExtra("vehicleId", iVehicleId)
                                .putExtra("speedUnit", speedUnit)
                        )
                    }
                }
            } else {
                openSettingDialog()
            }
        }
    }

    /**
     * Builds the live-tracking model from item, the last tapped row, and passes it to
     * SingleVehicleActivity; every field is read with !!, so item must be set.
     */
    private fun openLiveMap() {
        val trackingModel = LiveTrackingModel().apply {
            vehicleNumber = item!!.vehicleNumber
            vehicleId = item!!.vehicleId
            insertedTime = item!!.dataReceivedTime
            vehicletype = item!!.vehicletype
            vehiclestatus = item!!.vehiclestatus
        }
        requireActivity().startActivity(
            Intent(requireActivity(), SingleVehicleActivity::class.java)
                .putExtra("openTooltipModel", trackingModel)
        )
    }
}
