package welratec.flion.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Implements the function type () -> ViewModelProvider.Factory and returns the activity's default
 * factory on each call.
 */
class PlayBackViewModelProviderFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
