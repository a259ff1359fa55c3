package welratec.flion.models

/**
 * A dropdown entry of getAnnouncementDropdownData. Its fields come with the screen that uses it.
 */
class AddAnnouncementItemNew
