package welratec.flion.models

/**
 * An alert definition as getEditAlertData returns it. Its fields come with the screen that uses it.
 */
class AddAlertSaveBean
