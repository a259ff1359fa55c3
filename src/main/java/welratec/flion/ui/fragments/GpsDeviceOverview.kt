package welratec.flion.ui.fragments

import androidx.fragment.app.Fragment
import welratec.flion.R

/**
 * The GPS device list of drawer entry 2065.
 */
class GpsDeviceOverview : Fragment(R.layout.fragment_gps_device_overview)
