package welratec.flion.widget.basemap.osmmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.osmdroid.views.MapView

/**
 * Hosts an osmdroid MapView and hands it to the callback as soon as the view exists.
 */
class BaseOsmFragment : Fragment() {
    private var callback: OnOsmMapReadyCallback? = null

    fun getMapAsync(callback: OnOsmMapReadyCallback) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MapView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callback?.onOsmMapReady(view as MapView)
    }

    override fun onResume() {
        super.onResume()
        (view as MapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        (view as MapView).onPause()
    }
}
