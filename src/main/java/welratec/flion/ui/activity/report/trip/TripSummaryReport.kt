package welratec.flion.ui.activity.report.trip

import androidx.fragment.app.Fragment

/** Report screen opened from the drawer; its content is not built yet. */
class TripSummaryReport : Fragment()
