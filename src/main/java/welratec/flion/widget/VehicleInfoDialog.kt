/*
 * Inflates the vehicle sheet, shows the vehicle number from the arguments and wires its tap
 * handlers. The listener has to be set before a tap for that tap to be reported.
 */
package welratec.flion.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import welratec.flion.databinding.SheetVehicleListBinding
import welratec.flion.interfaces.BottomSheetClickIntegration

/**
 * Action sheet for one vehicle (argument "vehicleNo"): dial, lock, live map and route taps go to
 * the listener; close dismisses.
 */
class VehicleInfoDialog : BottomSheetDialogFragment() {
    private var listener: BottomSheetClickIntegration? = null

    fun setBottomSheetClickListner(listener: BottomSheetClickIntegration) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SheetVehicleListBinding.inflate(inflater, container, false)
        // The text is null, so the view shows nothing, when there are no arguments or no
        // "vehicleNo" entry.
        binding.tvVehicleNumber.text = arguments?.getString("vehicleNo")
        for (view in listOf(binding.tvDialer, binding.tvLock, binding.tvLiveMap, binding.tvRoute)) {
            // Each of the four views passes itself, so the listener can tell the actions apart by
            // view; with no listener set, a tap does nothing.
            view.setOnClickListener { listener?.onClickBottomSheetView(it) }
        }
        binding.imgClose.setOnClickListener { dismiss() }
        return binding.root
    }
}
