package welratec.flion.base

import io.reactivex.disposables.Disposable

/**
 * Callbacks a screen offers to BaseObserver: loading state, disposables and error reports.
 */
interface BaseView {
    fun addToDisposable(disposable: Disposable)
    fun showLoading()
    fun hideLoading()
    fun onUnknownError(message: String?)
    fun onResponseNull()
    fun onTimeout()
    fun onNetworkError()
}
