/*
 * Binds the fragment_find_near_by layout: a CoordinatorLayout holding a map FrameLayout and an
 * included section that has its own binding class. bind finds the included view by id and wraps it
 * with LayFindNearByBinding.bind, then finds the FrameLayout, and only then builds the binding.
 * The first id not found ends the process with a NullPointerException naming it. Both inflate
 * overloads go through bind, so they share these checks.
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

import welratec.flion.R;

public final class FragmentFindNearByBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding, not a View; the included section's widgets are reached through its
   * fields.
   */
  @NonNull
  public final LayFindNearByBinding layFindNearBy;

  @NonNull
  public final FrameLayout mapContainer;

  private FragmentFindNearByBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayFindNearByBinding layFindNearBy, @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.layFindNearBy = layFindNearBy;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindNearByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindNearByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_near_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindNearByBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layFindNearBy;
      View layFindNearBy = ViewBindings.findChildViewById(rootView, id);
      if (layFindNearBy == null) {
        break missingId;
      }
      // Runs before mapContainer is looked up, so the nested binding is built even when
      // mapContainer turns out to be missing.
      LayFindNearByBinding binding_layFindNearBy = LayFindNearByBinding.bind(layFindNearBy);

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after both lookups, so a wrong root type
      // throws ClassCastException only when both children exist.
      return new FragmentFindNearByBinding((CoordinatorLayout) rootView, binding_layFindNearBy,
          mapContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
