/*
 * Gives the find-nearby screen its container frame and its toolbar. inflate creates
 * activity_find_near_by and passes the root to bind. bind checks both IDs, wraps the toolbar view
 * in its own ToolbarBinding and builds the binding. If an ID is absent, bind throws a
 * NullPointerException naming it.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binding for activity_find_near_by: the toolbar and the container that holds FindNearByFragment.
 */
public final class ActivityFindNearByBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * toolbar is a nested binding rather than a View, so the toolbar's own views are reached through
   * its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityFindNearByBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindNearByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindNearByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so bind gets the layout's
    // own root. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_find_near_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindNearByBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View, because it is only handed on to ToolbarBinding.bind, which builds
      // the nested binding from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The order of the checks sets which ID is reported. If both are missing, the message names
      // container.
      return new ActivityFindNearByBinding((LinearLayout) rootView, container, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
