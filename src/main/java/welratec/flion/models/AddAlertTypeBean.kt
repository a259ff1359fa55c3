package welratec.flion.models

/**
 * An alert type offered by getAddAlertTypeData. Its fields come with the screen that uses it.
 */
class AddAlertTypeBean
