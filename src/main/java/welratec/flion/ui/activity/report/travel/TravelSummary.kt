/*
 * Shows a travel summary report for a date range the user picks. The range is held in calFrom and
 * calTo, which start at today's midnight and at the current time. Rows are fetched from remote
 * into a TravelSummaryAdapter, and the search box filters them. The from and to buttons open
 * date-time pickers whose listeners write straight into those calendars. The first load and Apply
 * both pass dateTimeValidationCheck and an internet check before fetching. Tapping a row opens
 * TravelDetail with the same range. The options menu can ask for the report as an xls or pdf file.
 * The latest subscription is kept in disposable and is disposed when the view is destroyed.
 */
package welratec.flion.ui.activity.report.travel

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import welratec.flion.R
import welratec.flion.adapter.TravelSummaryAdapter
import welratec.flion.databinding.FragmentReportsBinding
import welratec.flion.extra.Utility
import welratec.flion.models.TravelSummaryItem
import welratec.flion.remote.ApiResponse
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.slideDatePicker.SlideDateTimeListener
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker

class TravelSummary : BaseFragment<FragmentReportsBinding>(FragmentReportsBinding::inflate),
    View.OnClickListener, TextWatcher {
    private var adapter: TravelSummaryAdapter? = null
    /**
     * Holds the "dd-MM-yyyy HH:mm:ss" format used for every timestamp sent to the server and to
     * TravelDetail; it is set in populateUI, so it is null before then.
     */
    private var sdf: SimpleDateFormat? = null
    /**
     * Only the most recent subscription is held here, because each new request's onSubscribe
     * overwrites it.
     */
    private var disposable: Disposable? = null
    private var fromDateListener: FromDateListener? = null
    private var toDateListener: ToDateListener? = null
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.travel_summary))
        setHasOptionsMenu(true)
        adapter = TravelSummaryAdapter(requireContext())
        binding.rvReport.layoutManager = LinearLayoutManager(requireContext())
        binding.rvReport.adapter = adapter
        binding.rvReport.setHasFixedSize(true)
        // The from calendar is moved back to 00:00:00 of today below, while the to calendar keeps
        // the current time, so the first report covers today up to now.
        calFrom = Calendar.getInstance(Locale.getDefault())
        calTo = Calendar.getInstance(Locale.getDefault())
        calFrom[Calendar.HOUR_OF_DAY] = 0
        calFrom[Calendar.MINUTE] = 0
        calFrom[Calendar.SECOND] = 0
        sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        // The from label prints a literal 00:00 instead of the calendar's time, which matches the
        // midnight set above.
        binding.btnFromDate.text =
            SimpleDateFormat("dd-MM-yyyy\n00:00", Locale.ENGLISH).format(calFrom.time)
        binding.btnToDate.text =
            SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calTo.time)
        fromDateListener = FromDateListener()
        toDateListener = ToDateListener()
        binding.edSearch.addTextChangedListener(this)
        // The first fetch runs as soon as the UI is set up, before the click listeners are
        // attached, using the default today-so-far range.
        getTravelSummaryData()
        binding.btnFromDate.setOnClickListener(this)
        binding.btnToDate.setOnClickListener(this)
        binding.btnApply.setOnClickListener(this)
        if (adapter != null) {
            // A row click sends the current range, formatted by sdf, along with the row's vehicle
            // id and number to TravelDetail. The range is checked again first, because the user
            // may have changed the pickers without pressing Apply.
            adapter!!.setOnItemClick { _: Int, data: TravelSummaryItem ->
                if (dateTimeValidationCheck()) {
                    if (isInternetAvailable()) {
                        val sF = sdf!!.format(calFrom.time)
                        val sT = sdf!!.format(calTo.time)
                        val i = Intent(requireContext(), TravelDetail::class.java)
                        i.putExtra("fromDate", sF)
                        i.putExtra("toDate", sT)
                        i.putExtra("vehicleId", data.vehicleId)
                        i.putExtra("vehicleNo", data.vehicleNumber)
                        startActivity(i)
                    } else {
                        openSettingDialog()
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The filter callback gets the number of matching rows. The no-data label is shown only
        // when that number is zero and the query is not empty, so clearing the search always hides
        // it.
        adapter!!.filter.filter(s.toString()) { i: Int ->
            binding.tvNoData.visibility = if (i != 0 || s.toString() == "") View.INVISIBLE else View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable) {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_report, menu)
        val item: MenuItem = menu.findItem(R.id.menu_download)
        // The download item is shown only when the Utility check returns true; the excel and pdf
        // entries are handled below either way.
        item.isVisible = Utility.isTraking24comApp()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_notification -> {
                startActivity(
                    Intent(
                        requireContext(),
                        AlertActivity::class.java
                    )
                )
            }
            R.id.menu_excel -> {
                downloadFile("xls")
            }
            R.id.menu_pdf -> {
                downloadFile("pdf")
            }
        }
        // After handling its own items, it still returns the superclass result, so other handlers
        // in the chain also see the selection.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_from_date -> {
                // The picker opens on the current from value and cannot go past the present
                // moment. The chosen value reaches calFrom only through fromDateListener.
                SlideDateTimePicker.Builder(childFragmentManager)
                    .setListener(fromDateListener)
                    .setInitialDate(calFrom.time)
                    .setTheme(2)
                    .setIs24HourTime(true)
                    .setMaxDate(Calendar.getInstance().time)
                    .setIndicatorColor(Color.parseColor("#12243a"))
                    .build()
                    .show()
            }
            R.id.btn_to_date -> {
                SlideDateTimePicker.Builder(childFragmentManager)
                    .setListener(toDateListener)
                    .setInitialDate(calTo.time)
                    .setTheme(2)
                    .setIs24HourTime(true)
                    .setMaxDate(Calendar.getInstance().time)
                    .setIndicatorColor(Color.parseColor("#12243a"))
                    .build()
                    .show()
            }
            // Apply validates the range, then clears the list, refetches it and resets the search
            // box. Clearing the search also runs onTextChanged with an empty string, which removes
            // any old filter.
            R.id.btn_apply -> if (dateTimeValidationCheck()) {
                if (isInternetAvailable()) {
                    adapter!!.clear()
                    getTravelSummaryData()
                    Utility.hideKeyboard(requireActivity(), binding.edSearch)
                    binding.edSearch.setText(null)
                    binding.edSearch.clearFocus()
                } else {
                    openSettingDialog()
                }
            }
        }
    }

    private inner class FromDateListener : SlideDateTimeListener() {
        override fun onDateTimeSet(date: Date) {
            // The picked date is stored without any check; the order and span of the range are
            // validated only when data is requested.
            calFrom.time = date
            binding.btnFromDate.text =
                SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calFrom.time)
        }
    }

    private inner class ToDateListener : SlideDateTimeListener() {
        override fun onDateTimeSet(date: Date) {
            // As with the from listener, the to value is stored as picked, and validation waits
            // for Apply, a row tap or the fetch.
            calTo.time = date
            binding.btnToDate.text =
                SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calTo.time)
        }
    }

    override fun onResume() {
        super.onResume()
        Utility.hideKeyboard(requireActivity(), binding.edSearch)
        // Setting the text to null on each resume starts the search over, so the adapter filter
        // goes back to showing every row.
        binding.edSearch.setText(null)
        binding.edSearch.clearFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops the pending callback, which would otherwise touch binding and
        // requireContext after the view is gone.
        if (disposable != null) disposable!!.dispose()
    }

    private fun getTravelSummaryData() {
        if (dateTimeValidationCheck()) {
            if (isInternetAvailable()) {
                showLoading()
                // Old rows are cleared before the request, so a failed call leaves the list empty
                // instead of showing the previous range.
                if (adapter!!.itemCount > 0) adapter!!.clear()
                // Seconds are zeroed so that both timestamps end in :00. For example, a to value
                // of 14:37:52 is sent as 14:37:00.
                calFrom[Calendar.SECOND] = 0
                calTo[Calendar.SECOND] = 0
                // The network call runs on a new thread, and its result is delivered on the main
                // thread, so the UI can be updated directly in onNext.
                remote.getTravelSummary(
                    "getTravelSummary",
                    helper.userId,
                    sdf!!.format(calFrom.timeInMillis),
                    sdf!!.format(calTo.timeInMillis)
                )
                    .subscribeOn(Schedulers.newThread()).observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe(object : Observer<ApiResponse<ArrayList<TravelSummaryItem>?>> {
                        override fun onSubscribe(d: Disposable) {
                            disposable = d
                        }

                        override fun onNext(arrayListApiResponse: ApiResponse<ArrayList<TravelSummaryItem>?>) {
                            hideLoading()
                            // Only a "SUCCESS" result with non-null data fills the list. An empty
                            // list shows the no-data label and disables search, because there is
                            // nothing to filter.
                            if (arrayListApiResponse.result == "SUCCESS") {
                                val res: ArrayList<TravelSummaryItem>? = arrayListApiResponse.data
                                if (res != null) {
                                    if (res.size > 0) {
                                        binding.tvNoData.visibility = View.GONE
                                        adapter!!.addAll(res)
                                        binding.edSearch.isEnabled = true
                                    } else {
                                        binding.tvNoData.visibility = View.VISIBLE
                                        binding.edSearch.isEnabled = false
                                    }
                                } else {
                                    serverErrorToast()
                                }
                            } else {
                                serverErrorToast()
                            }
                        }

                        override fun onError(e: Throwable) {
                            // On failure, the loading state is cleared and a generic server-error
                            // toast is shown; the list stays empty from the earlier clear.
                            Log.e("TAG", "onError: " + e.message)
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

    // The range must not be negative and must not span more than seven days
    private fun dateTimeValidationCheck(): Boolean {
        val startDateMillis = calFrom.timeInMillis
        val endDateMillis = calTo.timeInMillis
        val diff = endDateMillis - startDateMillis
        val diffMinutes = diff / (60 * 1000)
        val noOfDays = diff / (24 * 60 * 60 * 1000)
        return if (diffMinutes < 0) {
            Toast.makeText(requireContext(),
                requireContext().getString(R.string.to_date_must_be_grater_then_from_date),
                Toast.LENGTH_LONG).show()
            false
        } else if (noOfDays > 7) {
            Toast.makeText(requireContext(),
                requireContext().getString(R.string.date_difference_not_allow_more_then_seven_day),
                Toast.LENGTH_LONG).show()
            false
        } else {
            true
        }
    }

    /**
     * It sends the same request as the report fetch, adding the true flag and download_format set
     * to "xls" or "pdf". The response's filePath is then passed to the two-argument downloadFile
     * overload.
     */
    fun downloadFile(fileType: String) {
        if (isInternetAvailable()) {
            showLoading()
            calFrom[Calendar.SECOND] = 0
            calTo[Calendar.SECOND] = 0
            remote.getTravelSummary(
                "getTravelSummary",
                helper.userId,
                sdf!!.format(calFrom.timeInMillis),
                sdf!!.format(calTo.timeInMillis),
                true,
                download_format = fileType
            )
                .subscribeOn(Schedulers.newThread()).observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(object : Observer<ApiResponse<ArrayList<TravelSummaryItem>?>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(arrayListApiResponse: ApiResponse<ArrayList<TravelSummaryItem>?>) {
                        hideLoading()
                        if (arrayListApiResponse.result == "SUCCESS") {
                            val url = arrayListApiResponse.filePath
                            // A non-empty filePath starts the download. An empty path, or any
                            // result other than "SUCCESS", shows the generic error toast instead.
                            if (url.length > 0) {
                                downloadFile(requireContext(), arrayListApiResponse.filePath)
                            } else {
                                makeToast(getString(R.string.oops_something_wrong))
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong))
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.e("TAG", "onError: " + e.message)
                        hideLoading()
                        // Errors here show a toast but do not change the list on screen, because
                        // this request never clears the adapter.
                        makeToast(getString(R.string.oops_something_wrong))
                    }

                    override fun onComplete() {}
                })
        } else {
            openSettingDialog()
        }
    }
}
