package welratec.flion.models

/** A row of a filter-list reply; no screen reads its fields yet. */
class BranchItem
