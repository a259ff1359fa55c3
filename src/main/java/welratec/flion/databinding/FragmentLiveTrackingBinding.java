/*
 * Binds the fragment_live_tracking layout: a CoordinatorLayout root with three
 * FloatingActionButtons, a FrameLayout for map content and a MapScaleView. inflate creates the
 * tree and passes its root to bind. bind takes the root as constraintMain, then looks up the five
 * children by id in order and stores them in final fields. If one is absent, the lookups stop
 * there and a NullPointerException carries its resource name; otherwise the private constructor
 * receives all seven references.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;
import welratec.flion.widget.mapscaleview.MapScaleView;

public final class FragmentLiveTrackingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because bind casts the root rather than looking up a child, so this
   * field never lacks a view.
   */
  @NonNull
  public final CoordinatorLayout constraintMain;

  @NonNull
  public final FloatingActionButton ivLocateMe;

  @NonNull
  public final FloatingActionButton ivMapType;

  @NonNull
  public final FloatingActionButton ivTraffic;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final MapScaleView mapScaleView;

  private FragmentLiveTrackingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout constraintMain, @NonNull FloatingActionButton ivLocateMe,
      @NonNull FloatingActionButton ivMapType, @NonNull FloatingActionButton ivTraffic,
      @NonNull FrameLayout mapContainer, @NonNull MapScaleView mapScaleView) {
    this.rootView = rootView;
    this.constraintMain = constraintMain;
    this.ivLocateMe = ivLocateMe;
    this.ivMapType = ivMapType;
    this.ivTraffic = ivTraffic;
    this.mapContainer = mapContainer;
    this.mapScaleView = mapScaleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent whenever attachToParent is true, since addView on a null parent throws
   * NullPointerException. Inflation itself uses false even when attaching, so the returned root is
   * the layout's own CoordinatorLayout, as bind expects.
   */
  @NonNull
  public static FragmentLiveTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTrackingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Done first, before any id is set; a root that is not a CoordinatorLayout throws
      // ClassCastException here rather than the missing-view error.
      CoordinatorLayout constraintMain = (CoordinatorLayout) rootView;

      id = R.id.ivLocateMe;
      FloatingActionButton ivLocateMe = ViewBindings.findChildViewById(rootView, id);
      if (ivLocateMe == null) {
        break missingId;
      }

      id = R.id.ivMapType;
      FloatingActionButton ivMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.ivTraffic;
      FloatingActionButton ivTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivTraffic == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // This is the last lookup, so a missing map_scale_view is reported only once the other four
      // children were found.
      id = R.id.map_scale_view;
      MapScaleView mapScaleView = ViewBindings.findChildViewById(rootView, id);
      if (mapScaleView == null) {
        break missingId;
      }

      return new FragmentLiveTrackingBinding((CoordinatorLayout) rootView, constraintMain,
          ivLocateMe, ivMapType, ivTraffic, mapContainer, mapScaleView);
    }
    // Reached only via a break, with id still holding the failed lookup; for example, a missing
    // ivMapType gives a message ending in id/ivMapType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
