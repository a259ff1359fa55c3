package welratec.flion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Repeating timer for polling screens. Each tick sets mElapsedTime to the milliseconds since the
 * timer started; observers reset it to null once a tick is handled.
 */
class TimerViewModel : ViewModel() {
    val mElapsedTime = MutableLiveData<Long?>()
    private var disposable: Disposable? = null

    /**
     * Starts ticking after initialDelay, then every period (both in ms), replacing any running timer.
     */
    fun startTimer(initialDelay: Long, period: Long) {
        disposable?.dispose()
        disposable = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mElapsedTime.value = initialDelay + it * period }
    }

    override fun onCleared() {
        disposable?.dispose()
    }
}
