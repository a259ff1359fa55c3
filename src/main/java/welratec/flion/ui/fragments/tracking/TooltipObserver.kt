/*
 * Applies the first item of a tooltip API response to the owning SingleVehicleActivity, reading
 * and changing its fields directly. The item refreshes the subtitle, immobilize icon, adapters and
 * view model, then drives the map. In follow mode with smoothing, points are queued in
 * alTooltipData, and an animation from prevIndex to nextIndex starts only while isStop is set.
 * Without smoothing, or outside follow mode, the marker is replaced and the camera moved at once.
 * Any exception ends in a toast, and completion sets isRepeatApiCall so the next request may go
 * out.
 */
package welratec.flion.ui.fragments.tracking

import android.util.Log
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.SphericalUtil

import welratec.flion.base.BaseObserver
import welratec.flion.extra.Utility
import welratec.flion.extra.VTSApplication
import welratec.flion.models.TooltipItem
import welratec.flion.remote.ApiResponse

class TooltipObserver(val activity: SingleVehicleActivity) :
    BaseObserver<ApiResponse<ArrayList<TooltipItem>?>>(activity) {
    override fun onSuccess(response: ApiResponse<ArrayList<TooltipItem>?>) {
        try {
            response.data?.let {
                // Cleared whenever data is present, even if the list turns out to be empty.
                activity.isTooltipFirstTimeCall = false
                // Only the first item is used; any further items in the list are ignored.
                if (it.size > 0) {
                    activity.tooltipItem = it[0]
                    activity.mTooltipViewModel.tooltipData.value = activity.tooltipItem
                    activity.tooltipItem?.let {
                        activity.setSubTitle(it.dataReceivedTime)
                        // The icon is hidden only when both flags are false, but its state is set
                        // only when hasImmobilize is true.
                        if (!it.hasImmobilize && !it.hasSecurity) {
                            activity.binding.ivImmobilize.visibility = View.GONE
                        } else {
                            activity.binding.ivImmobilize.visibility = View.VISIBLE
                        }
                        if (it.hasImmobilize) {
                            activity.setImmobilizeView(it.immobilizeStatus)
                        }
                        activity.setTrafficeView()
                        activity.mLat = it.lat
                        activity.mLon = it.lon

                        activity.mSpeedUnit = it.speedUnit.toString()
                        // Keeps the part before the first slash, e.g. "km/h" becomes "km"; a unit
                        // without a slash is kept whole.
                        activity.speedUnitWithoutSeparator = activity.mSpeedUnit.split("/")[0]
                        activity.setAngleManually(it)
                        // When opened from the map pop-up window, following starts from that
                        // window's stored data. The flag is then cleared, so later responses go to
                        // addSingleMarker instead.
                        if (activity.isOpenFromWindow) {
                            activity.followStart(
                                VTSApplication.instance.popUpWindow?.alTooltipData!!,
                                VTSApplication.instance.popUpWindow?.tooltipItem!!
                            )
                            activity.isOpenFromWindow = false
                        } else {
                            activity.addSingleMarker()
                        }
                        activity.portHorizontalAdapter.addData(it)
                        activity.portVerticalAdapter.addData(it)
                        activity.mVehicleType = it.vehicleType

                        // With the bottom sheet collapsed, the horizontal list is reset to layout
                        // 0 and the tooltip height is recomputed.
                        if (activity.bsTooltip.state == BottomSheetBehavior.STATE_COLLAPSED) {
                            activity.portHorizontalAdapter.setLayout(0)
                            activity.tooltipHeightChanges()
                        }
                        if (activity.isFollow) {
                            if (activity.isSmooth) {
                                activity.setUpForImmediateSmoothLiveTracking(it)
                                // With a known previous live position, a point is queued only if
                                // it moved and carries a new timestamp, so repeated or stationary
                                // reports add no animation steps.
                                if (activity.preLiveLatLng != null) {
                                    if (!activity.preLiveLatLng!!.equals(activity.liveLatLng) && (activity.lastDataReceiveTimeMillis != it.dataReceivedMillis)) {
                                        activity.alTooltipData.add(it)
                                        activity.lastDataReceiveTimeMillis = it.dataReceivedMillis
                                    } else if (activity.alTooltipData.size < 2) {
                                        activity.setToolTipData(it)
                                        activity.setMarkerStatusChange(it)
                                    }
                                } else {
                                    // First point: seed the queue only if it is empty, and record
                                    // its timestamp so a duplicate can be detected later.
                                    if (activity.alTooltipData.size == 0) {
                                        activity.lastDataReceiveTimeMillis = it.dataReceivedMillis
                                        activity.alTooltipData.add(it)
                                        activity.setMarkerStatusChange(it)
                                        activity.setToolTipData(it)
                                    }
                                }

                                // Start a smooth animation between the previous and next points when idle
                                if (activity.alTooltipData.size > 1) {
                                    // isStop means no smooth animation is running; while one runs,
                                    // new points only queue up and are picked up by a later
                                    // response.
                                    if (activity.isStop) {
                                        // Proceeds only if a point exists after nextIndex; e.g.
                                        // size 2 with nextIndex 0 gives 2 > 1.
                                        if ((activity.alTooltipData.size > (activity.nextIndex + 1))) {
                                            activity.countSmooth = 0
                                            // On the first run nextIndex moves from 0 to 1, so the
                                            // segment ends at the second queued point.
                                            if (activity.nextIndex == 0) {
                                                activity.nextIndex += 1
                                            }
                                            activity.alSmoothLatLng =
                                                activity.utility.duplicateLatLngs(
                                                    activity.alTooltipData[activity.prevIndex].position,
                                                    activity.alTooltipData[activity.nextIndex].position
                                                )
                                            // Per-step interval: the time between the two reports
                                            // split over the interpolated points, e.g. 10000 ms
                                            // over 100 points gives 100 ms.
                                            val diff =
                                                (activity.alTooltipData[activity.nextIndex].dataReceivedMillis
                                                        - activity.alTooltipData[activity.prevIndex].dataReceivedMillis) / activity.alSmoothLatLng.size
                                            Log.e("diff", "diff : $diff")
                                            // In that example 100 is below half the gap (5000), so
                                            // the tooltip shows the latest item and the marker
                                            // status follows the segment's end point. With one
                                            // interpolated point, diff equals the whole gap and
                                            // this step is skipped.
                                            if (diff < (activity.alTooltipData[activity.nextIndex].dataReceivedMillis
                                                        - activity.alTooltipData[activity.prevIndex].dataReceivedMillis) / 2
                                            ) {
                                                activity.setToolTipData(it)
                                                activity.setMarkerStatusChange(
                                                    activity.alTooltipData[activity.nextIndex],
                                                    true
                                                )
                                            }


                                            // A step of 1 ms or less starts no animation and
                                            // leaves isStop set.
                                            if (diff > 1) {
                                                if (activity.isAnimate && !activity.isLocateMeEnabled) {
                                                    // Unless locate-me is on, the camera goes to the
                                                    // segment start, turned toward its end. It keeps the
                                                    // current zoom, or 15.6 when no map exists.
                                                    activity.animateCameraWithCameraPosition(
                                                        activity.alTooltipData[activity.prevIndex].position,
                                                        SphericalUtil.computeHeading(
                                                            activity.alTooltipData[activity.prevIndex].position,
                                                            activity.alTooltipData[activity.nextIndex].position
                                                        ).toFloat(),
                                                        activity.mGoogleMap?.getCameraPosition()?.zoom
                                                            ?: 15.6f
                                                    )
                                                }
                                                // Cleared before the timer starts, so later
                                                // responses don't begin a second animation over the
                                                // same queue.
                                                activity.isStop = false
                                                activity.startSmoothTimer(diff)
                                            }
                                        } else {
                                            // No point lies beyond nextIndex yet, so this item is
                                            // shown directly without animating.
                                            activity.setToolTipData(it)
                                            activity.setMarkerStatusChange(it)
                                        }
                                    }
                                }
                            } else {
                                // Without smoothing, each point is appended, the route is extended
                                // and the marker is redrawn at once.
                                activity.alTooltipData.add(it)
                                activity.addPolylineWithoutSmoothRide(it)
                                activity.removeMarker(activity.marker)
                                // Vehicle types that need an angle reset get 0 rotation; others
                                // use the item's angle.
                                activity.marker = activity.addMarker(
                                    it.position,
                                    activity.imageHelper.getMapVehicleImage(
                                        it.vehicleType,
                                        it.vehicleStatus
                                    ),
                                    0.5f,
                                    1.0f,
                                    if (Utility.isNeedAngleReset(it.vehicleType)) 0f else it.angle?.toFloat()!!
                                )
                                activity.setToolTipData(it)


                                // Bearing 0 keeps the map north-up, and currentVehiclePosition
                                // changes only when the camera follows.
                                if (activity.isAnimate && !activity.isLocateMeEnabled) {
                                    activity.animateCameraWithCameraPosition(
                                        it.position,
                                        0f,
                                        activity.mGoogleMap?.getCameraPosition()?.zoom ?: 15.6f
                                    )
                                    activity.currentVehiclePosition = it.position
                                }
                            }
                        } else {
                            // Outside follow mode the marker and tooltip are still refreshed, but
                            // no route is drawn.
                            activity.removeMarker(activity.marker)

                            activity.marker = activity.addMarker(
                                it.position,
                                activity.imageHelper.getMapVehicleImage(
                                    it.vehicleType,
                                    it.vehicleStatus
                                ),
                                0.5f,
                                1.0f,
                                if (Utility.isNeedAngleReset(it.vehicleType)) 0f else it.angle?.toFloat()!!
                            )

                            activity.setToolTipData(it)

                            if (!activity.isLocateMeEnabled) {
                                activity.animateCameraWithObject(it.position)
                                activity.currentVehiclePosition = it.position
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure in the update chain ends here with a generic toast, and the state
            // changed before it stays as it is.
            e.printStackTrace()
            activity.makeToast("Error in Tooltip")
        }
    }

    override fun onComplete() {
        super.onComplete()
        // Set after the base completion handling, so the activity may issue the next tooltip
        // request.
        activity.isRepeatApiCall = true
    }
}
