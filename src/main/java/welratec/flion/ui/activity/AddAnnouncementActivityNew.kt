/*
 * Builds and sends an announcement, or edits the text, priority, channel and schedule of an
 * existing one. In add mode the flow runs from the level spinner to getAnnouncementFor, which
 * ticks every company, then to loadReceivers, which ticks every receiver; each change refreshes
 * the two count buttons. Editing hides the receivers panel and never calls getLevels, so levels
 * stays empty. Each list and its BooleanArray must stay the same size, because companyIds and save
 * index the checks by list position. save checks the input and then goes through the view model,
 * whose mSaveAnnouncement observer closes the screen.
 */
package welratec.flion.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import welratec.flion.R
import welratec.flion.base.BaseParameter
import welratec.flion.base.BaseViewModel.Companion.PARAM_ANNOUNCEMENT_FOR
import welratec.flion.base.BaseViewModel.Companion.PARAM_ANNOUNCEMENT_ID
import welratec.flion.base.BaseViewModel.Companion.PARAM_ANNOUNCEMENT_VIA
import welratec.flion.base.BaseViewModel.Companion.PARAM_IDS
import welratec.flion.base.BaseViewModel.Companion.PARAM_MESSAGE
import welratec.flion.base.BaseViewModel.Companion.PARAM_MODE
import welratec.flion.base.BaseViewModel.Companion.PARAM_PRIORITY
import welratec.flion.base.BaseViewModel.Companion.PARAM_RECEIVER
import welratec.flion.base.BaseViewModel.Companion.PARAM_SCHEDULE
import welratec.flion.base.BaseViewModel.Companion.PARAM_SENDER_USER_STRUCTURE_LEVEL
import welratec.flion.base.Result
import welratec.flion.databinding.ActivityAddAnnouncementNewBinding
import welratec.flion.extension.call
import welratec.flion.extension.chooseMany
import welratec.flion.extension.makeToastForServerException
import welratec.flion.extension.serializable
import welratec.flion.extra.Constants
import welratec.flion.models.AddAnnouncementItem
import welratec.flion.models.AddAnnouncementItemNew
import welratec.flion.models.AnnouncementForItem
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.viewmodel.AnnouncementViewModel
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.slideDatePicker.SlideDateTimeListener
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker

/**
 * Adds an announcement: priority, via, the receivers of one level (getAnnouncementDropdownData) in
 * the chosen companies (getAnnouncementFor, getAnnouncementSubLevelData), the message and an
 * optional schedule. With ANNOUNCEMENT_DATA and IS_EDIT_MODE it edits the priority, via, message and
 * schedule of a sent one; its receivers stay. Saved with setAnnouncementData; RESULT_OK on save.
 */
class AddAnnouncementActivityNew :
    BaseActivity<ActivityAddAnnouncementNewBinding>(ActivityAddAnnouncementNewBinding.Companion::inflate) {

    private lateinit var viewModel: AnnouncementViewModel
    /**
     * Set only when IS_EDIT_MODE is true; a non-null value makes every later branch take the edit
     * path: the title, the hidden receivers, "EDIT" mode and no level fetch.
     */
    private var item: AnnouncementOverViewItem? = null
    /**
     * Spinner labels; the selected localized text itself is what gets sent as the priority, and an
     * edited item's priority is matched against them ignoring case.
     */
    private val priorities by lazy { listOf(getString(R.string.high), getString(R.string.medium), getString(R.string.low)) }
    /**
     * Matched with an exact indexOf when editing, so a stored value in another case or language
     * falls back to the first entry.
     */
    private val vias by lazy { listOf(getString(R.string.notification), getString(R.string.email), getString(R.string.sms)) }
    /**
     * Index-aligned with the level spinner's adapter, so spinner positions index straight into it.
     */
    private var levels = ArrayList<AddAnnouncementItemNew>()
    private var companies = ArrayList<AnnouncementForItem>()
    /**
     * companyChecks[i] belongs to companies[i]; the mAnnouncementFor observer replaces both
     * together.
     */
    private var companyChecks = BooleanArray(0)
    private var receivers = ArrayList<AddAnnouncementItem>()
    /**
     * receiverChecks[i] belongs to receivers[i]; loadReceivers replaces both together.
     */
    private var receiverChecks = BooleanArray(0)
    /** When to send, in epoch ms; 0 sends at once. */
    private var schedule = 0L
    /**
     * Parses an edited item's announcementTime and formats the schedule button, as day-month-year
     * and 24-hour time without seconds.
     */
    private val format = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        // Scoped to this activity, so the view model and its LiveData survive a configuration
        // change.
        viewModel = ViewModelProvider(this)[AnnouncementViewModel::class.java]
        // Without the edit flag, item stays null even if announcement data was passed.
        if (intent.getBooleanExtra(Constants.IS_EDIT_MODE, false)) item = intent.serializable(Constants.ANNOUNCEMENT_DATA)
        setToolbarTitle(getString(if (item == null) R.string.add_announcement else R.string.edit_announcement))
        binding.spPriority.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, priorities)
        binding.spVia.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, vias)
        item?.let {
            binding.panelReceivers.visibility = View.GONE
            binding.edMessage.setText(it.message)
            // indexOfFirst gives -1 when nothing matches, and coerceAtLeast(0) turns that into the
            // first entry.
            binding.spPriority.setSelection(priorities.indexOfFirst { p -> p.equals(it.priority, true) }.coerceAtLeast(0))
            binding.spVia.setSelection(vias.indexOf(it.announcementVia).coerceAtLeast(0))
            // runCatching catches a failed parse and the !! on a null result alike, leaving 0,
            // which shows as sending at once.
            schedule = runCatching { format.parse(it.announcementTime)!!.time }.getOrDefault(0L)
        }
        showSchedule()
        // At start both arrays are empty, so both buttons show a count of 0.
        showCounts()
        binding.btnSchedule.setOnClickListener { pickSchedule() }
        binding.btnAnnouncementFor.setOnClickListener {
            // The callback reloads receivers for whatever companyChecks holds once the dialog is
            // closed.
            chooseMany(getString(R.string.company), companies.map { it.name }, companyChecks) { loadReceivers() }
        }
        binding.btnReceivers.setOnClickListener {
            chooseMany(getString(R.string.receiver), receivers.map { it.userName }, receiverChecks) { showCounts() }
        }
        binding.btnSave.setOnClickListener { save() }
        // Setting the adapter in the mLevels observer selects position 0, which fires this
        // listener, so the first level's companies load without a tap.
        binding.spLevel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                showLoading()
                // levels and the spinner adapter come from the same list, so position indexes
                // levels directly.
                viewModel.getAnnouncementFor(levels[position].levelId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // onResult hides the loading shown before getLevels, whether the call succeeded or failed.
        viewModel.mLevels.observe(this) { result ->
            onResult(result) { list ->
                levels = list
                binding.spLevel.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list.map { it.levelName })
            }
        }
        // A new level or company choice ticks every company and receiver it offers.
        viewModel.mAnnouncementFor.observe(this) { result ->
            onResult(result) { list ->
                companies = list
                // Every company offered starts ticked, and its receivers are loaded at once.
                companyChecks = BooleanArray(list.size) { true }
                loadReceivers()
            }
        }
        viewModel.mSaveAnnouncement.observe(this) { result ->
            onResult(result) {
                makeToast(getString(R.string.success))
                setResult(RESULT_OK)
                finish()
            }
        }
        // Only add mode fetches levels; in edit mode the level spinner gets no adapter and
        // PARAM_ANNOUNCEMENT_FOR is sent as 0.
        if (item == null) {
            showLoading()
            viewModel.getLevels()
        }
    }

    /**
     * hideLoading runs for both outcomes, so each showLoading before a view model request is
     * undone either way.
     */
    private fun <T : Any> onResult(result: Result<T>, onData: (T) -> Unit) {
        hideLoading()
        when (result) {
            is Result.Success -> onData(result.data)
            is Result.Error -> result.makeToastForServerException(this)
        }
    }

    /**
     * For example, companies with ids 4, 7 and 9 and checks true, false, true give "4,9"; when
     * nothing is ticked the result is empty.
     */
    private fun companyIds() = companies.filterIndexed { i, _ -> companyChecks[i] }.joinToString(",") { it.id.toString() }

    private fun loadReceivers() {
        // Before the level spinner has a selection, selectedItemPosition is -1, getOrNull returns
        // null and nothing is cleared or loaded.
        val level = levels.getOrNull(binding.spLevel.selectedItemPosition) ?: return
        // Clearing first drops the counts to zero while the request runs, so receivers of
        // companies that are no longer ticked cannot be saved.
        receivers = ArrayList()
        receiverChecks = BooleanArray(0)
        showCounts()
        // With no company ticked, no request is made and the receiver list stays empty.
        if (companyIds().isEmpty()) return
        // Goes to remote directly through call rather than the view model, so no loading indicator
        // and no onResult.
        call(remote.getSubLevelUserData(BaseParameter.getJsonProperty(
            BaseParameter.PARAM_USER_ID to helper.userId,
            BaseParameter.PARAM_USER_STRUCTURE_LEVEL to level.levelId,
            BaseParameter.PARAM_COMPANY_IDS to companyIds()
        ))) { list ->
            receivers = list
            // Every receiver returned starts ticked.
            receiverChecks = BooleanArray(list.size) { true }
            showCounts()
        }
    }

    private fun showCounts() {
        // Counts only the true entries, not the list sizes.
        binding.btnAnnouncementFor.text = getString(R.string.companies_count, companyChecks.count { it })
        binding.btnReceivers.text = getString(R.string.receivers_count, receiverChecks.count { it })
    }

    private fun showSchedule() {
        // 0 means no schedule; any other value is formatted with the same pattern used to parse
        // it.
        binding.btnSchedule.text = if (schedule == 0L) getString(R.string.send_now) else getString(R.string.send_at, format.format(schedule))
    }

    /** A schedule must lie ahead. */
    private fun pickSchedule() {
        SlideDateTimePicker.Builder(supportFragmentManager)
            .setListener(object : SlideDateTimeListener() {
                override fun onDateTimeSet(date: Date) {
                    // Compared with the clock at the moment of picking; a past time is refused and
                    // the previous schedule is kept.
                    if (date.time < System.currentTimeMillis()) {
                        makeToast(getString(R.string.schedule_must_be_ahead))
                    } else {
                        schedule = date.time
                        showSchedule()
                    }
                }
            })
            .setInitialDate(if (schedule > System.currentTimeMillis()) Date(schedule) else Date())
            .setIs24HourTime(true)
            .build()
            .show()
    }

    private fun save() {
        val message = binding.edMessage.text.toString().trim()
        // The ticked receivers' user ids, comma-joined in list order.
        val receiverIds = receivers.filterIndexed { i, _ -> receiverChecks[i] }.joinToString(",") { it.userId.toString() }
        when {
            message.isEmpty() -> makeToast(getString(R.string.enter_message))
            // Edit mode skips the receiver check, because the receivers panel is hidden and the
            // list is empty there.
            item == null && receiverIds.isEmpty() -> makeToast(getString(R.string.select_receiver))
            else -> {
                showLoading()
                // The announcement id is 0 on add; priority and via are sent as the selected
                // spinner strings, and the schedule as epoch ms, where 0 means at once.
                viewModel.saveAnnouncement(
                    PARAM_MODE to if (item == null) "ADD" else "EDIT",
                    PARAM_ANNOUNCEMENT_ID to (item?.announcementId ?: 0),
                    PARAM_PRIORITY to binding.spPriority.selectedItem,
                    PARAM_ANNOUNCEMENT_VIA to binding.spVia.selectedItem,
                    PARAM_ANNOUNCEMENT_FOR to (levels.getOrNull(binding.spLevel.selectedItemPosition)?.levelId ?: 0),
                    PARAM_IDS to companyIds(),
                    PARAM_RECEIVER to receiverIds,
                    PARAM_MESSAGE to message,
                    PARAM_SCHEDULE to schedule,
                    PARAM_SENDER_USER_STRUCTURE_LEVEL to helper.userLevel
                )
            }
        }
    }
}
