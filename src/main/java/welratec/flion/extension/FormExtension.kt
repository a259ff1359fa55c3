package welratec.flion.extension

import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity

/**
 * Sends the request with the loading spinner shown and hands a SUCCESS reply's data to onData; any
 * other reply toasts the server's message, a failed call the server error.
 */
fun <T> BaseActivity<*>.call(request: Observable<out ApiResponse<T>>, onData: (T) -> Unit) {
    showLoading()
    addToDisposable(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        hideLoading()
        if (it.isSuccess) onData(it.data) else makeToast(it.message)
    }, {
        it.printStackTrace()
        makeServerErrorToast()
    }))
}

/** Ticks from a list; OK writes the ticks back into checked and calls onOk. */
fun Context.chooseMany(title: String, names: List<String>, checked: BooleanArray, onOk: () -> Unit) {
    val ticks = checked.copyOf()
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMultiChoiceItems(names.toTypedArray<CharSequence>(), ticks) { _, which, isChecked -> ticks[which] = isChecked }
        .setPositiveButton(android.R.string.ok) { _, _ ->
            ticks.copyInto(checked)
            onOk()
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
