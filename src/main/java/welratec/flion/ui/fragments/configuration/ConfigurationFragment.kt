/*
 * Shows one list of configuration records, with the kind picked by the screen id kept in the
 * arguments. populateUI reads the rights for that id, wires the adapter, search box, item taps and
 * add button, sets the title and starts the first load. Taps and the add button open a detail
 * activity through mActivityLauncher, and an OK result reloads the same list. Subscriptions
 * collect in a shared composite that onDestroyView clears.
 */
package welratec.flion.ui.fragments.configuration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.ConfigurationOverviewAdapter
import welratec.flion.databinding.FragmentConfigurationBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.models.ScreenRightsItem
import welratec.flion.widget.BaseFragment

// Screen ids: 1106 company, 1110 branch, 1251 reseller, 1824 user. The id is kept in the arguments,
// so the system can make the fragment again (rotation, process restore) without it.
class ConfigurationFragment() : BaseFragment<FragmentConfigurationBinding>(FragmentConfigurationBinding::inflate) {

    /**
     * The no-argument constructor is the one the system calls when it recreates the fragment; this
     * one only fills the bundle that screenId reads back later.
     */
    constructor(screenId: String) : this() {
        arguments = Bundle().apply { putString(Constants.SCREEN_ID, screenId) }
    }

    /**
     * Read from the arguments on each access: requireArguments throws when there is no bundle, and
     * the !! throws when the key is missing.
     */
    private val screenId: String get() = requireArguments().getString(Constants.SCREEN_ID)!!

    var adapter: ConfigurationOverviewAdapter? = null
    var screenRightsItem =ScreenRightsItem()
    private val disposables = CompositeDisposable()

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {

        // toInt throws on a non-numeric id. The rights are kept in a field because the item-tap
        // lambda below checks isView later, at tap time.
        screenRightsItem = getCRUDRights(screenId.toInt())
        binding.fabAddConfig.visibility =if(screenRightsItem.isAddDelete) View.VISIBLE else View.GONE

        adapter = ConfigurationOverviewAdapter()
        binding.rvConfiguration.adapter = adapter
        binding.searchView.setOnQueryTextListener(MySearchChangeListener())
        adapter?.setFilterConsumer(PopulateUiFilterConsumer())
        // Taps do nothing without view rights or for a screenId outside the four handled ones.
        adapter?.setOnItemClick { _, item ->
            if (screenRightsItem.isView) {
                // Each branch passes the tapped item as CONFIG_DATA, so the detail activity opens
                // on an existing record, unlike the add button below.
                when (screenId) {

                    "1824" ->   mActivityLauncher.launch(
                        Intent(requireActivity(), UserActivity::class.java).putExtra(
                            Constants.CONFIG_DATA, item
                        ).putExtra(Constants.SCREEN_ID, screenId)
                    )
                    "1106" ->   mActivityLauncher.launch(
                        Intent(requireActivity(), CompanyActivity::class.java).putExtra(
                            Constants.CONFIG_DATA, item).putExtra(Constants.SCREEN_ID, screenId))

                    "1110" ->   mActivityLauncher.launch(
                        Intent(requireActivity(), BranchActivity::class.java)
                            .putExtra(Constants.CONFIG_DATA, item).putExtra(Constants.SCREEN_ID, screenId))

                    "1251" ->   mActivityLauncher.launch(
                        Intent(requireActivity(), ResellerActivity::class.java)
                            .putExtra(Constants.CONFIG_DATA, item).putExtra(Constants.SCREEN_ID, screenId))

                }
            }
        }

        // Sends only the screen id, with no CONFIG_DATA. The listener does not check rights
        // itself; it relies on the button being hidden without isAddDelete.
        binding.fabAddConfig.setOnClickListener {
            when (screenId) {

                "1824" ->   mActivityLauncher.launch(
                    Intent(requireActivity(), UserActivity::class.java).putExtra(
                        Constants.SCREEN_ID, screenId
                    )
                )

                "1106" -> mActivityLauncher.launch(
                    Intent(requireActivity(), CompanyActivity::class.java)
                        .putExtra(Constants.SCREEN_ID, screenId)
                )

                "1110" ->   mActivityLauncher.launch(
                    Intent(requireActivity(), BranchActivity::class.java)
                        .putExtra(Constants.SCREEN_ID, screenId))

                "1251" ->   mActivityLauncher.launch(
                    Intent(requireActivity(), ResellerActivity::class.java)
                        .putExtra(Constants.SCREEN_ID, screenId))

            }
        }

        // The user screen loads through getUsers with its own parameters, while the other three
        // share getConfigurationOverview. Any other id sets no title and loads nothing.
        when (screenId) {
            "1824" ->{
                setTitle(requireActivity().getString(R.string.user))
                getUsers()
            }
            "1106" -> {
                setTitle(requireActivity().getString(R.string.company))
                getConfigurationOverview(screenId)
            }
            "1110" ->{
                setTitle(requireActivity().getString(R.string.branch))
                getConfigurationOverview(screenId)
            }
            "1251" ->{
                setTitle(requireActivity().getString(R.string.reseller))
                getConfigurationOverview(screenId)
            }
        }
    }

    /**
     * Without a connection, the setting dialog opens and no request is made. Loading is hidden
     * here only when building or subscribing throws synchronously; the result itself goes to
     * ConfigurationOverviewObserver, along with the fragment and the screen id.
     */
    private fun getConfigurationOverview(screenId: String) {
        if (isInternetAvailable()) {
            showLoading()
            try {
                val params = JsonObject()
                params.addProperty("user_id", helper.userId)
                params.addProperty("project_id", "26")
                params.addProperty("country_id", "0")
                params.addProperty("state_id", "0")
                params.addProperty("screen_id", screenId)

                // The request runs on the io scheduler, and the observer is called on the main
                // thread, so it can touch views.
                remote.getConfigOverview(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConfigurationOverviewObserver(this, screenId))

            } catch (e: Exception) {
                hideLoading()
                e.printStackTrace()
            }
        } else {
            openSettingDialog()
        }
    }
    private fun getUsers() {
        if (isInternetAvailable()) {
            showLoading()
            try {

                val params = JsonObject()
                params.addProperty("user_id", helper.userId)
                params.addProperty("project_id", "26")
                params.addProperty("company_id", "0")
                params.addProperty("branch_id", "0")
                params.addProperty("usergroup_id", "0")
                // The operators come in the opposite order from getConfigurationOverview, but the
                // effect is the same in RxJava: the request still runs on io and the results
                // arrive on the main thread.
                remote.getUsers(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(UsersObserver(this))

            } catch (e: Exception) {
                hideLoading()
                e.printStackTrace()
            }

        } else {
            openSettingDialog()
        }

    }
    /**
     * This is how subscriptions reach the composite, which is what lets onDestroyView cancel them.
     */
    override fun addToDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * A list made again by the system (rotation) is removed by the start screen: its request goes
     * with its view, and so does the loading spinner it showed.
     */
    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable, so requests from a later view can
        // still be added. After dispose, anything added would be disposed at once.
        disposables.clear()
        hideLoading()
        super.onDestroyView()
    }

    private inner class MySearchChangeListener : SearchView.OnQueryTextListener {
        /**
         * Returning true marks the submit as handled. Filtering already happened as the text
         * changed, so submitting only hides the keyboard.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            Utility.hideKeyboard(requireActivity(), binding.searchView)
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            // The adapter is assigned before this listener is attached in populateUI, so the !!
            // does not meet a null adapter there.
            adapter?.filter!!.filter(query)
            return true
        }
    }
    /**
     * Registered in a property initializer, so it happens while the fragment is being constructed,
     * which is before the fragment is created, as registerForActivityResult requires. Only
     * RESULT_OK triggers a reload of the list matching the screen id; a cancel leaves the list as
     * it is.
     */
    private val mActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (screenId == "1824") getUsers()
                else getConfigurationOverview(screenId)
            }
        }
}
