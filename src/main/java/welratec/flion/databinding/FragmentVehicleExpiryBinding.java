/*
 * Wraps the vehicle expiry fragment layout. inflate builds the view tree and passes it to bind.
 * bind looks up the search bar and the list by id and throws a NullPointerException naming the
 * first one it cannot find. Otherwise it returns an instance that holds the root and both
 * children, with the search bar exposed as its own nested binding.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;
import welratec.flion.widget.BaseRecyclerView;

public final class FragmentVehicleExpiryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding that bind builds from the child view with id panelSearchView, not the raw view
   * itself.
   */
  @NonNull
  public final LaySearchbarBinding panelSearchView;

  @NonNull
  public final BaseRecyclerView rvVehicleList;

  private FragmentVehicleExpiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LaySearchbarBinding panelSearchView, @NonNull BaseRecyclerView rvVehicleList) {
    this.rootView = rootView;
    this.panelSearchView = panelSearchView;
    this.rvVehicleList = rvVehicleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleExpiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleExpiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout parameters, while false keeps the view
    // detached. Attaching happens below only on request, and parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_vehicle_expiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleExpiryBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.panelSearchView;
      View panelSearchView = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchView == null) {
        break missingId;
      }
      LaySearchbarBinding binding_panelSearchView = LaySearchbarBinding.bind(panelSearchView);

      id = R.id.rvVehicleList;
      BaseRecyclerView rvVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicleList == null) {
        break missingId;
      }

      return new FragmentVehicleExpiryBinding((ConstraintLayout) rootView, binding_panelSearchView,
          rvVehicleList);
    }
    // Reached only through a break, so id still holds the lookup that failed. For a missing list,
    // for example, the message ends with the full resource name of rvVehicleList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
