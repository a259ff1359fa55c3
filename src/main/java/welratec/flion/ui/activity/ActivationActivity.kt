/*
 * Activates the app by sending an activation key to the server and storing the returned server
 * details before moving to login. onCreate goes straight to login when the app is already
 * activated, activates automatically with the built-in key, or waits for the button, whose onClick
 * leads through callActivationUrlTask to getToConnectStatus. When a request fails with an
 * exception, getToConnectStatus works through BuildConfig.SERVER_URL_ARRAY, keeping its place in
 * counterServerUrls and retrying once per entry. Once every entry has failed it shows the
 * unreachable dialog.
 */
package welratec.flion.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.View
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.BuildConfig
import welratec.flion.R
import welratec.flion.databinding.ActivationPageBinding
import welratec.flion.extra.Utility
import welratec.flion.remote.ApiResult
import welratec.flion.remote.MyRetrofit
import welratec.flion.widget.BaseActivity

class ActivationActivity : BaseActivity<ActivationPageBinding>(ActivationPageBinding::inflate),
    View.OnClickListener {

    /**
     * Index of the next fallback server URL to try. It equals SERVER_URL_ARRAY.size once every
     * entry has failed, and is then reset to 0.
     */
    private var counterServerUrls = 0
    /**
     * Key typed by the user, trimmed in onClick before callActivationUrlTask reads it.
     */
    private var sActivationKey: String? = null

    /**
     * Strips quote, percent, ampersand, angle bracket, backslash and rupee characters from input,
     * so typing a<b leaves ab in the field.
     */
    var filter: InputFilter =
        InputFilter { source, start, end, dest, dstart, dend ->
            val illegalChars = charArrayOf(
                '\'',
                '"',
                '%',
                '&',
                '<',
                '>',
                '"',
                '\\',
                '₹'
            ) //whichever characters you want to disable.
            // Returning null keeps the inserted text as it is. Only when a banned character lies
            // in start until end does the filter return the text with every banned character
            // removed.
            for (i in start until end) {
                if (String(illegalChars).contains(source[i].toString())) {
                    return@InputFilter source.subSequence(start, end).filterNot { String(illegalChars).contains(it) }
                }
            }
            null
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.edActivationKey.filters = arrayOf<InputFilter>(filter)
        binding.btnActive.setOnClickListener(this)
        // Without a connection the screen closes at once. With one, an activated install goes to
        // login, and a built-in key other than the placeholder hides the manual input and
        // activates automatically.
        if (isInternetAvailable()) {
            if (helper.isActivated()) {
                finish()
                openNewActivity(LoginActivity::class.java)
            } else if (DEFAULT_ACTIVATION_KEY != "---") {
                binding.btnActive.visibility = View.GONE
                binding.edActivationKey.visibility = View.GONE
                getToConnectStatus(DEFAULT_ACTIVATION_KEY)
            }
        } else {
            makeToast(getString(R.string.please_turn_on_internet))
            finish()
        }
    }

    private fun callActivationUrlTask() {
        // Hides the keyboard first, then falls back to the settings dialog if the connection
        // dropped after onClick.
        try {
            runOnUiThread {
                Utility.hideKeyboard(
                    applicationContext,
                    binding.edActivationKey
                )
                if (isInternetAvailable()) {
                    showLoading()
                    getToConnectStatus(sActivationKey)
                } else {
                    openSettingDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**Activation API Call*/
    private fun getToConnectStatus(activationKey: String?) {
        // The request runs on the io scheduler and its result is handled on the main thread.
        // onErrorReturn turns any stream error into ApiResult.getErrorApi(), so results arrive
        // through onNext and onError stays empty.
        try {
            showLoading()
            remote.getToConnectStatus("getToConnectStatus", activationKey!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { ApiResult.getErrorApi() }
                .subscribe(object : Observer<ApiResult> {
                    override fun onSubscribe(d: Disposable) {
                        addToDisposable(d)
                    }

                    override fun onNext(response: ApiResult) {
                        Log.d(TAG, "" + response)
                        hideLoading()
                        if (response.isSuccess) {
                            // Only the first entry of data is read. SERVERNAME, IPADDRESS and
                            // SERVERURL are required there, and SENDERID falls back to a
                            // placeholder when absent.
                            val jsonElementServerInfo = response.data.get(0)
                            val serverName = jsonElementServerInfo.get("SERVERNAME").asString
                            val ipAddress = jsonElementServerInfo.get("IPADDRESS").asString
                            val senderId =
                                if (jsonElementServerInfo.has("SENDERID")) jsonElementServerInfo["SENDERID"].asString
                                else "SENDER_ID_PLACEHOLDER"
                            // Clears the shared Retrofit instance and stores SERVERURL in both
                            // MyRetrofit.BASE_URL and helper, then saves the trimmed key with the
                            // server details.
                            MyRetrofit.Companion.retrofit = null
                            MyRetrofit.Companion.BASE_URL = jsonElementServerInfo.get("SERVERURL").asString
                            helper.setBaseUrl(
                                jsonElementServerInfo.get("SERVERURL").asString
                            )
                            helper.addServerDetail(
                                activationKey!!.trim(),
                                serverName,
                                ipAddress,
                                senderId
                            )
                            // Finishing after opening login takes this screen off the back stack.
                            openNewActivity(LoginActivity::class.java)
                            finish()
                        } else {
                            MyRetrofit.Companion.retrofit = null
                            // An exception result moves on to the next fallback URL, while any
                            // other failure means the server rejected the key. With three URLs,
                            // the first three failures set entries 0, 1 and 2 and raise the
                            // counter to 3, and the fourth shows the dialog and resets the
                            // counter.
                            if (response.isException) {
                                Log.d(TAG, "onNext: $counterServerUrls")
                                if (counterServerUrls < BuildConfig.SERVER_URL_ARRAY.size) {
                                    helper.setBaseUrl(
                                        BuildConfig.SERVER_URL_ARRAY[counterServerUrls]
                                    )
                                    counterServerUrls++
                                    getToConnectStatus(DEFAULT_ACTIVATION_KEY)
                                    Log.d(TAG, "onNext: $counterServerUrls")
                                } else {
                                    hideLoading()
                                    counterServerUrls = 0
                                    // Restores the fixed base URL so that a later attempt starts
                                    // from it.
                                    helper.setBaseUrl("https://api-server.example/")
                                    showServerUnreachableDialog()
                                    makeToast(getString(R.string.oops_something_wrong_server))
                                }
                            } else {
                                hideLoading()
                                makeToast(getString(R.string.invalid_server_name))
                            }
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View) {
        // Trimming with it <= ' ' drops leading and trailing spaces and control characters, so
        // input made only of whitespace counts as empty.
        sActivationKey = binding.edActivationKey.getText().toString().trim { it <= ' ' }
        if (isInternetAvailable()) {
            if (sActivationKey == "") {
                makeToast(getString(R.string.please_enter_activation_key))
            } else {
                callActivationUrlTask()
            }
        } else {
            openSettingDialog()
        }
    }

    /**
     * Retry runs activation again with the built-in key when online, and otherwise closes the
     * screen with a toast. Close dismisses the dialog and finishes.
     */
    private fun showServerUnreachableDialog() {
        try {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.server_unreachable))
                .setMessage(getString(R.string.server_is_out_of_reach_please_try_again_later))
                .setPositiveButton(
                    getString(R.string.re_try)
                ) { dialog, which ->
                    if (isInternetAvailable()) {
                        getToConnectStatus(DEFAULT_ACTIVATION_KEY)
                    } else {
                        finish()
                        makeToast(getString(R.string.internet_connection_not_available))
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(
                    getString(R.string.close)
                ) { dialog, which ->
                    dialog.dismiss()
                    finish()
                }
            val alertDialog = builder.create()
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "Activation"

        // Built-in activation key; "---" means the user has to enter one
        private const val DEFAULT_ACTIVATION_KEY = "activation-host.example"
    }
}
