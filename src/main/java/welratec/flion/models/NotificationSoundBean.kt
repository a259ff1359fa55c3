package welratec.flion.models

/**
 * An alert sound offered by getAlertSound. Its fields come with the screen that uses it.
 */
class NotificationSoundBean
