/*
 * Camera-animation callback that does nothing on cancel or finish.
 */
package welratec.flion.widget.basemap

import com.google.android.gms.maps.GoogleMap

internal class AnimateCameraCallback : GoogleMap.CancelableCallback {
    override fun onCancel() {}
    override fun onFinish() {}
}
