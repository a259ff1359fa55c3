/*
 * Gives the single-vehicle map screen typed references to the views under its CoordinatorLayout
 * root: a map container frame, seven floating action buttons and two included layouts. The
 * included layouts are the bottom tooltip sheet and the toolbar, and each is wrapped in its own
 * nested binding. The inflate overloads load the layout and pass its root to bind. bind looks up
 * all ten children by id in a fixed order and constructs the instance only if each one is found.
 * Otherwise it throws, naming the first id it could not find.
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

/**
 * Every field is final and filled once by the private constructor, so callers get either a
 * complete set of views or no binding at all.
 */
public final class ActivitySingleVehicleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Held as a binding rather than a view, so the sheet's own children are reached through this
   * field's binding, not through this class.
   */
  @NonNull
  public final SheetSingleVehicleTooltipBinding bottomSheetSingleVehicleToolTip;

  @NonNull
  public final FloatingActionButton btnLocateMeVehicle;

  @NonNull
  public final FloatingActionButton fabNavigation;

  @NonNull
  public final FloatingActionButton fabNavigationFindNearBy;

  @NonNull
  public final FloatingActionButton ivFindNearBy;

  @NonNull
  public final FloatingActionButton ivImmobilize;

  @NonNull
  public final FloatingActionButton ivMapType;

  @NonNull
  public final FloatingActionButton ivTraffic;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySingleVehicleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SheetSingleVehicleTooltipBinding bottomSheetSingleVehicleToolTip,
      @NonNull FloatingActionButton btnLocateMeVehicle, @NonNull FloatingActionButton fabNavigation,
      @NonNull FloatingActionButton fabNavigationFindNearBy,
      @NonNull FloatingActionButton ivFindNearBy, @NonNull FloatingActionButton ivImmobilize,
      @NonNull FloatingActionButton ivMapType, @NonNull FloatingActionButton ivTraffic,
      @NonNull FrameLayout mapContainer, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomSheetSingleVehicleToolTip = bottomSheetSingleVehicleToolTip;
    this.btnLocateMeVehicle = btnLocateMeVehicle;
    this.fabNavigation = fabNavigation;
    this.fabNavigationFindNearBy = fabNavigationFindNearBy;
    this.ivFindNearBy = ivFindNearBy;
    this.ivImmobilize = ivImmobilize;
    this.ivMapType = ivMapType;
    this.ivTraffic = ivTraffic;
    this.mapContainer = mapContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved, and attaching the root is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView by hand keeps a single path into
    // bind. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_single_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleVehicleBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so after a break it names the view that was not found,
    // and the throw after the block reads it.
    int id;
    missingId: {
      id = R.id.bottom_sheet_single_vehicle_tool_tip;
      // The included layout is first found as a plain View and then handed to its own binding's
      // bind. That bind runs at once, before the remaining lookups here.
      View bottomSheetSingleVehicleToolTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSingleVehicleToolTip == null) {
        break missingId;
      }
      SheetSingleVehicleTooltipBinding binding_bottomSheetSingleVehicleToolTip = SheetSingleVehicleTooltipBinding.bind(bottomSheetSingleVehicleToolTip);

      id = R.id.btn_locate_me_vehicle;
      FloatingActionButton btnLocateMeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnLocateMeVehicle == null) {
        break missingId;
      }

      id = R.id.fab_navigation;
      FloatingActionButton fabNavigation = ViewBindings.findChildViewById(rootView, id);
      if (fabNavigation == null) {
        break missingId;
      }

      id = R.id.fab_navigation_find_near_by;
      FloatingActionButton fabNavigationFindNearBy = ViewBindings.findChildViewById(rootView, id);
      if (fabNavigationFindNearBy == null) {
        break missingId;
      }

      id = R.id.iv_find_near_by;
      FloatingActionButton ivFindNearBy = ViewBindings.findChildViewById(rootView, id);
      if (ivFindNearBy == null) {
        break missingId;
      }

      id = R.id.iv_immobilize;
      FloatingActionButton ivImmobilize = ViewBindings.findChildViewById(rootView, id);
      if (ivImmobilize == null) {
        break missingId;
      }

      id = R.id.iv_map_type;
      FloatingActionButton ivMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.iv_traffic;
      FloatingActionButton ivTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivTraffic == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a CoordinatorLayout, and getRoot then returns it
      // with that type.
      return new ActivitySingleVehicleBinding((CoordinatorLayout) rootView,
          binding_bottomSheetSingleVehicleToolTip, btnLocateMeVehicle, fabNavigation,
          fabNavigationFindNearBy, ivFindNearBy, ivImmobilize, ivMapType, ivTraffic, mapContainer,
          binding_toolbar);
    }
    // The label and this local both use the name missingId without clashing, because Java keeps
    // labels in their own namespace. The message carries the id's resource name rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
