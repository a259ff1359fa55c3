package welratec.flion.ui.fragments.configuration

import welratec.flion.models.AddDeviceSpinnerItem

/**
 * Fills the state spinner of ResellerActivity; in edit mode it selects the saved state.
 */
class StatesObserver(activity: ResellerActivity) : ListSpinnerObserver(activity, activity.binding.spState,
    { AddDeviceSpinnerItem(it.stateId, it.stateName) }, { activity.item.stateId })
