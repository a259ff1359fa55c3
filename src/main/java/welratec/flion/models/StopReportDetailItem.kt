package welratec.flion.models

/** A row of a report reply; no screen reads its fields yet. */
class StopReportDetailItem
