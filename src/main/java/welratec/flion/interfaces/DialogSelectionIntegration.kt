package welratec.flion.interfaces

/**
 * Called by SingleSelectionDialog with the id and text of the applied item.
 */
interface DialogSelectionIntegration {
    fun onApplyClick(checkId: String, checkName: String)
}
