/*
 * Implements the function type () -> ViewModelStore and returns the given activity's own store on
 * each call.
 */
package welratec.flion.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PlayBackViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
