/*
 * Shows announcements in a sortable, searchable table loaded through an activity-scoped view
 * model, and lets the user filter by priority, read a full message in a bottom sheet, see
 * receivers in a dialog, or open an add or edit screen. populateUI builds the dialogs and adapter,
 * starts the load and observes the result. A success replaces the table rows and the full copy in
 * alSort, which the priority filter reads from. Add and edit share one result launcher, and an OK
 * result reloads the list. One bottom sheet and its binding are made per view and reused for every
 * message tap.
 */
package welratec.flion.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welratec.report.detail.widget.CustomAlertDialogBuilder
import welratec.flion.R
import welratec.flion.adapter.AnnouncementOverViewAdapter
import welratec.flion.adapter.MissingContactDetailAdapter
import welratec.flion.base.Result
import welratec.flion.databinding.BottomDialogAnnouncementBinding
import welratec.flion.databinding.FragmentMasterReportMainBinding
import welratec.flion.databinding.LayMissingContactListBinding
import welratec.flion.extension.makeToastForServerException
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.models.SaveAnnouncementItem
import welratec.flion.ui.activity.AddAnnouncementActivityNew
import welratec.flion.viewmodel.AnnouncementViewModel
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.dialog.FilterDialogAnnouncementPriority

class AnnouncementOverViewFragment :
    BaseFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    FilterDialogAnnouncementPriority.FilterClickIntegration,
    AnnouncementOverViewAdapter.OnIconClickListener {

    private lateinit var adapter: AnnouncementOverViewAdapter
    private lateinit var mAnnouncement: AnnouncementViewModel
    private lateinit var filterDialog: FilterDialogAnnouncementPriority
    /**
     * The whole last-loaded list, kept apart from the adapter's rows so a priority filter can
     * always rebuild from every item; each successful load replaces it.
     */
    private var alSort = ArrayList<AnnouncementOverViewItem>()
    private lateinit var searchView: MySearchViewTable

    private var bsBinding: BottomDialogAnnouncementBinding? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.announcement))
        setHasOptionsMenu(true)

        binding.tvDateFilterTitle.visibility = View.GONE
        binding.btnDateFilter.visibility = View.GONE

        // Scoped to the activity, so the view model and its live data outlive this view, and a new
        // observer gets the last held result.
        mAnnouncement = ViewModelProvider(requireActivity())[AnnouncementViewModel::class.java]

        filterDialog = FilterDialogAnnouncementPriority(
            requireActivity(),
            R.style.FullScreenDialogFilter
        )
        filterDialog.setFilterClickIntegration(this)

        context?.let {
            bottomSheetDialog = BottomSheetDialog(it, R.style.CustomBottomSheetDialogTheme)
        }
        bsBinding = BottomDialogAnnouncementBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(bsBinding!!.root)
        // A peek height larger than any content lets the sheet open at its full height instead of
        // part-way.
        bottomSheetDialog.behavior.peekHeight = Integer.MAX_VALUE

        adapter = AnnouncementOverViewAdapter(
            binding.fixTableLayout,
            AnnouncementOverViewItem.getTitleItems(requireActivity()),
            arrayListOf(),
            requireActivity().getString(R.string.announcement_time),
            this
        )
        adapter.setFilterConsumer(AnnouncementFilterConsumer())

        // Each comparison ignores case and compares text, so column 0 orders times by their string
        // form, e.g. "10:00" before "9:00".
        adapter.setOnTitleClick { position, _, _ ->
            adapter.sort(position) { o1, o2 ->
                when (position) {
                    0 -> o1.announcementTime.compareTo(o2.announcementTime, ignoreCase = true)
                    1 -> o1.message.compareTo(o2.message, ignoreCase = true)
                    2 -> o1.announcementVia.compareTo(o2.announcementVia, ignoreCase = true)
                    3 -> o1.priority.compareTo(o2.priority, ignoreCase = true)
                    4 -> o1.receiverUserLevel.compareTo(o2.receiverUserLevel, ignoreCase = true)
                    else -> -1
                }
            }
        }

        // The request goes out before observing; a result the view model already holds, such as
        // one from before a rotation, is delivered as soon as the observer is added.
        getAnnouncementData()
        mAnnouncement.mGetAnnouncement.observe(viewLifecycleOwner) {
            // Hidden for both outcomes; an error leaves the previous rows unchanged and is toasted.
            hideLoading()
            when (it) {
                is Result.Error -> {
                    it.makeToastForServerException(requireActivity())
                    // consumed: the screen opened again on this activity doesn't toast it once more
                    mAnnouncement.mGetAnnouncement.value = null
                }
                is Result.Success -> {
                    // Rows are replaced, not appended, and a reload shows every item even if a
                    // priority filter was applied earlier.
                    adapter.clear()
                    // A fresh list is used so the previous load's items don't carry over.
                    alSort = arrayListOf()
                    alSort.addAll(it.data)
                    adapter.addData(it.data)
                }
            }
        }

        // Edit passes the tapped item with the edit flag, and it goes through the same launcher as
        // add, so saving from either screen reloads the table.
        adapter.setOnEditScheduleClick {
            mActivityLauncher.launch(
                Intent(requireActivity(), AddAnnouncementActivityNew::class.java)
                    .putExtra(Constants.ANNOUNCEMENT_DATA, it)
                    .putExtra(Constants.IS_EDIT_MODE, true)
            )
        }
        adapter.setOnMessageClick { initBottomSheet(it) }
    }

    /**
     * Only an online check starts a request. Offline, the settings dialog opens, no spinner shows
     * and the current rows stay.
     */
    private fun getAnnouncementData() {
        if (isInternetAvailable()) {
            val mRequest = SaveAnnouncementItem()
            mRequest.userLevelId = helper.userLevel
            mRequest.mode = Constants.GET_LIST
            mAnnouncement.getAnnouncement(mRequest)
            // The spinner is hidden by the observer for either outcome, or by onDestroyView if the
            // view goes first.
            showLoading()
        } else {
            openSettingDialog()
        }
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API needs
     * registration before the fragment is started. A cancelled or failed screen leaves the list as
     * it is.
     */
    private val mActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK)
            getAnnouncementData()
    }

    // The answer reaches an observer of this view only: a view gone before it (e.g. the screen
    // made again on a rotation, then removed) would leave the loading spinner showing.
    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search_and_fliter_and_plus, menu)
        val searchItem: MenuItem? = menu.findItem(R.id.menu_search)
        searchView = searchItem?.actionView as MySearchViewTable
        searchView.setAdapter(adapter)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add -> {
                if (isInternetAvailable()) {
                    mActivityLauncher.launch(
                        Intent(
                            requireActivity(),
                            AddAnnouncementActivityNew::class.java
                        )
                    )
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

    override fun onFilterApply(selectedPriority: String) {
        // Rebuilding the menu runs onCreateOptionsMenu again, which inflates a new search view and
        // binds it to the adapter.
        requireActivity().invalidateOptionsMenu()
        filterPriorityWise(selectedPriority)
    }

    /**
     * Works only on alSort, so moving from one priority to another needs no reload. "all" keeps
     * every item. Any other value matches ignoring case, e.g. "High" keeps items whose priority is
     * "high". If nothing matches, the table is left empty.
     */
    private fun filterPriorityWise(priority: String) {
        val alData = arrayListOf<AnnouncementOverViewItem>()
        if (priority == "all") {
            alData.addAll(alSort)
        } else {
            for (item in alSort) {
                if (item.priority.equals(priority, ignoreCase = true))
                    alData.add(item)
            }
        }
        adapter.clear()
        adapter.addData(alData)
    }

    override fun onIconClick(item: AnnouncementOverViewItem) {
        // No dialog appears when there are no receivers. The title shows the count, e.g. "Receiver
        // : 3".
        if (item.receiverNames.size > 0) {
            val builder = CustomAlertDialogBuilder(requireActivity())
            val binding =
                LayMissingContactListBinding.inflate(LayoutInflater.from(requireActivity()))
            builder.setView(binding.root)
            builder.setTitle(getString(R.string.receiver) + " : " + item.receiverNames.size)
            // Not cancelable, so the OK button is the only way to close it.
            builder.setCancelable(false)
            val mMissingContactAdapter = MissingContactDetailAdapter()
            binding.rvMissingContactList.layoutManager = LinearLayoutManager(requireActivity())
            binding.rvMissingContactList.adapter = mMissingContactAdapter
            mMissingContactAdapter.addData(item.receiverNames)
            builder.setPositiveButton(
                getString(R.string.ok)
            ) { dialogInterface, _ -> dialogInterface.dismiss() }
            val dialog = builder.create()
            dialog.show()
        }
    }

    private fun initBottomSheet(data: AnnouncementOverViewItem) {
        // The peek height is restored because a drag during the last showing set it to 0.
        bottomSheetDialog.behavior.peekHeight = Integer.MAX_VALUE
        bottomSheetDialog.show()
        // A new callback is made per tap so it closes over this sheet showing.
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Dragging drops the peek height so the sheet collapses, and a collapsed sheet is dismissed
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        bottomSheetDialog.behavior.peekHeight = 0
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomSheetDialog.dismiss()
                    }
                }
            }
        }
        bottomSheetDialog.behavior.addBottomSheetCallback(callback)
        // Removed once the sheet closes, so the next tap's callback is the only one.
        bottomSheetDialog.setOnDismissListener { bottomSheetDialog.behavior.removeBottomSheetCallback(callback) }
        // The sheet's view is shared, so each tap overwrites the previous message.
        bsBinding?.apply {
            tvFullMessage.text = data.message
            // The movement method is what passes taps on the text's links through to them.
            tvFullMessage.movementMethod = LinkMovementMethod.getInstance()
            // Run after the text is set, because it adds link spans to the current text only; web
            // addresses in the message become tappable.
            Linkify.addLinks(bsBinding!!.tvFullMessage, Linkify.WEB_URLS)
        }
    }
}
