package welratec.flion.models

/**
 * A receiver group offered by getAnnouncementFor. Its fields come with the screen that uses it.
 */
class AnnouncementForItem
