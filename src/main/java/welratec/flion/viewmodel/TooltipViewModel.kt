/*
 * Shares a TooltipItem and a speed string as observable values between components using this
 * ViewModel.
 */
package welratec.flion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import welratec.flion.models.TooltipItem

class TooltipViewModel : ViewModel() {
    val tooltipData = MutableLiveData<TooltipItem>()
    val speedValue = MutableLiveData<String>()
}
