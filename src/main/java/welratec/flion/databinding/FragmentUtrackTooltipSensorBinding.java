/*
 * Wraps the inflated fragment_utrack_tooltip_sensor layout, whose one required child is the
 * RecyclerView rvSensor. The inflate overloads inflate the layout and pass its root to bind, which
 * finds rvSensor by id, then casts the root to ConstraintLayout and builds the binding.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class FragmentUtrackTooltipSensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSensor;

  private FragmentUtrackTooltipSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSensor) {
    this.rootView = rootView;
    this.rvSensor = rvSensor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUtrackTooltipSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUtrackTooltipSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws; bind runs after the
    // add.
    View root = inflater.inflate(R.layout.fragment_utrack_tooltip_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUtrackTooltipSensorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    // A null lookup breaks to the throw, whose message uses the full name of R.id.rvSensor.
    missingId: {
      id = R.id.rvSensor;
      RecyclerView rvSensor = ViewBindings.findChildViewById(rootView, id);
      if (rvSensor == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws a
      // ClassCastException after rvSensor is found.
      return new FragmentUtrackTooltipSensorBinding((ConstraintLayout) rootView, rvSensor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
