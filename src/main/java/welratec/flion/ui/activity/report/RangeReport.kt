/*
 * Base for a report fragment that fetches rows for a From-To range and shows them in one list with
 * a search box. populateUI wires the two calendar-backed buttons and runs a first reload. reload
 * checks the range, clears the adapter and calls the subclass's load with both ends formatted by
 * sdf. A subclass either passes its request to fetch or calls show itself, and show fills the
 * adapter and sets the no-data label. As the TextWatcher, the fragment filters the adapter on each
 * keystroke.
 */
package welratec.flion.ui.activity.report

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import welratec.flion.R
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.FragmentReportsBinding
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.BaseRecyclerAdapter
import welratec.flion.widget.slideDatePicker.SlideDateTimeListener
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker

/**
 * A report over a From-To range, worked as TravelSummary works: the date pickers, the order and
 * 7-day checks, Apply, the search over the rows and the no-data label. load asks for the rows of
 * the range and hands them to show.
 */
abstract class RangeReport<T>(@StringRes private val title: Int) :
    BaseFragment<FragmentReportsBinding>(FragmentReportsBinding::inflate), TextWatcher {
    /**
     * Must provide filter, because onTextChanged filters through it.
     */
    abstract val adapter: BaseRecyclerAdapter<T, *>
    /**
     * Sets the strings handed to load; reload zeroes seconds, so each end ends in ":00".
     */
    protected val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
    /**
     * Puts the date over the time on two lines of the button.
     */
    private val buttonFormat = SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH)

    protected abstract fun load(from: String, to: String)

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(title))
        binding.rvReport.adapter = adapter
        // From starts at today's midnight and To at now, so the first load covers today so far.
        calFrom = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }
        calTo = Calendar.getInstance()
        // Each listener captures its own calendar, and the picker writes into it without checking
        // the order; that check runs only on Apply.
        for ((button, cal) in listOf(binding.btnFromDate to calFrom, binding.btnToDate to calTo)) {
            button.text = buttonFormat.format(cal.time)
            button.setOnClickListener {
                SlideDateTimePicker.Builder(childFragmentManager)
                    .setListener(object : SlideDateTimeListener() {
                        override fun onDateTimeSet(date: Date) {
                            cal.time = date
                            button.text = buttonFormat.format(date)
                        }
                    })
                    .setInitialDate(cal.time)
                    .setTheme(2)
                    .setIs24HourTime(true)
                    .setMaxDate(Date())
                    .setIndicatorColor(Color.parseColor("#12243a"))
                    .build()
                    .show()
            }
        }
        // Clearing the search first fires onTextChanged with an empty filter, so an old search
        // cannot hide the new rows.
        binding.btnApply.setOnClickListener {
            binding.edSearch.setText(null)
            reload()
        }
        binding.edSearch.addTextChangedListener(this)
        reload()
    }

    private fun reload() {
        if (!isRangeValid()) return
        // With no connection, the settings dialog opens and nothing is loaded.
        if (!isInternetAvailable()) return openSettingDialog()
        showLoading()
        // Cleared before loading, so rows of the previous range never mix with the new ones.
        adapter.clear()
        // Zeroing seconds here makes both ends whole minutes before formatting.
        calFrom[Calendar.SECOND] = 0
        calTo[Calendar.SECOND] = 0
        load(sdf.format(calFrom.time), sdf.format(calTo.time))
    }

    private fun isRangeValid(): Boolean {
        val message = when {
            calTo.before(calFrom) -> R.string.to_date_must_be_grater_then_from_date
            // Exactly 7 days passes: 7 × 86,400,000 = 604,800,000 ms, so midnight to the same
            // midnight a week later is allowed and one minute more is refused.
            calTo.timeInMillis - calFrom.timeInMillis > 7 * 24 * 3600_000L -> R.string.date_difference_not_allow_more_then_seven_day
            else -> return true
        }
        makeToast(getString(message))
        return false
    }

    protected fun fetch(request: Observable<ApiResponse<ArrayList<T>>>) {
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // show touches views.
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<T>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<T>>) = show(response.isSuccess, response.data)
            })
    }

    /** Shows the rows of a successful reply, the no-data label when there are none, else the server error toast. */
    protected fun show(success: Boolean, rows: List<T>?) {
        hideLoading()
        // On failure or null data the adapter stays cleared and the no-data label is left
        // unchanged.
        if (!success || rows == null) return serverErrorToast()
        adapter.addAll(rows)
        binding.tvNoData.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        // Search is disabled when there is nothing to filter.
        binding.edSearch.isEnabled = rows.isNotEmpty()
    }

    /** Lists the detail rows of one vehicle in a dialog. */
    protected fun showList(title: String, rows: RecyclerView.Adapter<*>) {
        // Builds a fresh RecyclerView with a vertical linear layout for each dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(RecyclerView(requireContext()).also {
                it.layoutManager = LinearLayoutManager(requireContext())
                it.adapter = rows
            })
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The filter callback receives the count left after filtering; 0 shows the no-data label.
        adapter.filter.filter(s.toString()) { n -> binding.tvNoData.visibility = if (n == 0) View.VISIBLE else View.GONE }
    }

    override fun afterTextChanged(s: Editable) {}
}
