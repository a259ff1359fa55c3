/*
 * Shows the alert overview as a sortable, searchable table and reloads it from the remote service
 * whenever a filter is applied or the add/edit screen returns RESULT_OK. The request is built from
 * shared fields: the company, branch and alert-type ids from the filter dialog, plus action and
 * isFirstTime. populateUI creates the adapter and starts the first load. onCreateOptionsMenu then
 * sets searchView, which the item click and add menu read, so the menu must exist before either
 * can run. Subscriptions are collected in disposables and cleared in onDestroyView.
 */
package welratec.flion.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.AddAlertOverViewAdapter
import welratec.flion.databinding.FragmentMasterReportMainBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.models.AddAlertOverViewItem
import welratec.flion.ui.activity.AddAlertActivity
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.dialog.FilterDialogAddAlert

class AddAlertOverViewFragment :
    BaseFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    FilterDialogAddAlert.FilterClickIntegration {

    lateinit var adapter: AddAlertOverViewAdapter
    lateinit var filterDialog: FilterDialogAddAlert
    /**
     * Null until a filter is applied, and then sent unchanged, while the company and branch ids
     * start at "0".
     */
    private var sAlertsIds: String? = null
    private var sCompanyIds: String = "0"
    private var sBranchIds: String = "0"
    private lateinit var searchView: MySearchViewTable
    var searchString = ""
    /**
     * Tells the server what caused the load: "Open" at start, "Reset" after an edit is launched,
     * "Filter" after a filter is applied. It is sent only while isFirstTime is true.
     */
    private var action: String = "Open"
    var isFirstTime = true
    private val REQUEST_ADD_ALERT = 1252
    private val disposables = CompositeDisposable()

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {

            setTitle(getString(R.string.alert))

        setHasOptionsMenu(true)
        binding.panelDateFilter.visibility = View.GONE
        init()
    }

    private fun init() {
        adapter = AddAlertOverViewAdapter(
            binding.fixTableLayout,
            titleItems = AddAlertOverViewItem.getTitleItems(requireContext()),
            items = mutableListOf(),
            requireContext().getString(R.string.master_name)
        )
        filterDialog = FilterDialogAddAlert(requireActivity() as BaseActivity<*>, this)
        // Sorts by the tapped column: 0 name, 1 type, 2 SMS, 3 email, 4 notification, all
        // case-insensitive. Any other index compares as equal and keeps the current order.
        adapter.setOnTitleClick { pos, title, v ->
            adapter.sort(pos) { o1: AddAlertOverViewItem, o2: AddAlertOverViewItem ->
                return@sort when (pos) {
                    0 -> o1.alertName.compareTo(o2.alertName, true)
                    1 -> o1.alertType.compareTo(o2.alertType, true)
                    2 -> o1.sms.compareTo(o2.sms, true)
                    3 -> o1.email.compareTo(o2.email, true)
                    4 -> o1.notification.compareTo(o2.notification, true)
                    else -> 0
                }
            }
        }
        // Opens AddAlertActivity in edit mode for the tapped alert's id. The search text is saved
        // first, and action becomes "Reset" for the reload that follows a RESULT_OK.
        adapter.setOnItemClick { position: Int, item: AddAlertOverViewItem ->
            if (isInternetAvailable()) {
                searchString = searchView.query.toString()
                val intent = Intent(requireActivity(), AddAlertActivity::class.java)
                intent.putExtra(Constants.EXTRA_ALERT_ID, item.alertId)
                intent.putExtra(Constants.IS_EDIT_MODE, true)
                mActivityLauncher.launch(intent)
                action = "Reset"
                Utility.hideKeyboard(activity, binding.root)
                searchView.clearFocus()
            } else {
                openSettingDialog()
            }
        }

        adapter.setFilterConsumer(AddAlertOverViewFilterConsumer())
        getAddAlertOverViewList()
    }

    internal fun getAlertFilterData() {
        // The loading indicator is shown before the request, and the result arrives on the main
        // thread in AlertFilterDataObserver.
        showLoading()
        remote.getAlertFilterData(helper.userId.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AlertFilterDataObserver(this@AddAlertOverViewFragment))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

            inflater.inflate(R.menu.menu_search_and_fliter_and_plus, menu)
            // Binding the adapter here is what lets typed queries filter the table.
            searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchViewTable
            searchView.setAdapter(adapter)
            val mAdd = menu.findItem(R.id.menu_add)
            menu.findItem(R.id.menu_add).setTitle(resources.getString(R.string.add_alert))
            // The add item is shown only when the user's screen rights include "1210".
            if (helper.screenRights.contains("1210")) {
                mAdd.isVisible = true
            } else {
                mAdd.isVisible = false
            }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add -> {
                if (isInternetAvailable()) {
                    searchString = searchView.query.toString()
                    mActivityLauncher.launch(Intent(requireActivity(), AddAlertActivity::class.java))
                } else {
                    openSettingDialog()
                }
            }
            R.id.menu_filter -> {
                Utility.hideKeyboard(requireContext(), binding.root)
                filterDialog.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This is registered as a property initializer, so it is in place before the fragment starts,
     * as the Activity Result API requires. The list reloads only on RESULT_OK, so a cancelled add
     * or edit leaves the table as it is.
     */
    private val mActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                getAddAlertOverViewList()
            }
        }

    private fun getAddAlertOverViewList() {
        // Old rows are cleared before the request, so stale data is not shown while it runs.
        adapter.clear()
        remote.getAddAlertDataOverview(
            helper.userId.toInt(),
            sCompanyIds,
            sBranchIds,
            sAlertsIds,
            if (isFirstTime) {
                action
            } else {
                null
            },
            if (isFirstTime) "1213" else null,
            if (isFirstTime) "Overview" else null,
            "",
            if (isFirstTime) Constants.ENTITY.toString() else null
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddAlertOverViewListObserver(this@AddAlertOverViewFragment))
    }

    override fun addToDisposable(disposable: Disposable) {
        // Keeps each subscription so onDestroyView can cancel every pending one in a single call.
        disposables.add(disposable)
    }

    // An answer after the view is gone (e.g. the screen made again on a rotation, then removed)
    // would fill a table that is gone.
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onFilterApply(
        typeIds: String, companyIds: String, branchIds: String
    ) {
        this.sAlertsIds = typeIds
        this.sCompanyIds = companyIds
        this.sBranchIds = branchIds
        // Restores the full request arguments for this load. invalidateOptionsMenu then rebuilds
        // the menu, which runs onCreateOptionsMenu again and assigns a new searchView.
        isFirstTime = true
        requireActivity().invalidateOptionsMenu()
        action = "Filter"
        if (isInternetAvailable()) {
            getAddAlertOverViewList()
        } else {
            openSettingDialog()
        }
    }
}
