/*
 * Wraps the port layout, checking in bind that its four named children exist before any binding is
 * built. Both inflate overloads inflate the layout and hand its root to bind, and a caller with an
 * inflated view can call bind directly. The lookups run in a fixed order inside a labelled block,
 * and the first that comes back null jumps to the shared error at the end.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binds lay_port_specification, the port bottom sheet of add_device_activity; viewPortSpecification
 * carries the BottomSheetBehavior.
 */
public final class LayPortSpecificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgSelectPort;

  @NonNull
  public final RecyclerView rvPortAllocation;

  @NonNull
  public final Toolbar tbPortAllocation;

  @NonNull
  public final LinearLayout viewPortSpecification;

  private LayPortSpecificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgSelectPort, @NonNull RecyclerView rvPortAllocation,
      @NonNull Toolbar tbPortAllocation, @NonNull LinearLayout viewPortSpecification) {
    this.rootView = rootView;
    this.imgSelectPort = imgSelectPort;
    this.rvPortAllocation = rvPortAllocation;
    this.tbPortAllocation = tbPortAllocation;
    this.viewPortSpecification = viewPortSpecification;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayPortSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPortSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets it turn the root's layout_ attributes into
    // LayoutParams; addView does the attaching, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.lay_port_specification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPortSpecificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a failed lookup leaves the id of the missing view;
    // for example, with rv_port_allocation absent the block is left there and the last two views
    // are never searched.
    int id;
    missingId: {
      id = R.id.img_select_port;
      // findChildViewById searches only below rootView, and the assignment casts the result, so a
      // view of another widget type under this id throws ClassCastException.
      ImageView imgSelectPort = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectPort == null) {
        break missingId;
      }

      id = R.id.rv_port_allocation;
      RecyclerView rvPortAllocation = ViewBindings.findChildViewById(rootView, id);
      if (rvPortAllocation == null) {
        break missingId;
      }

      id = R.id.tb_port_allocation;
      Toolbar tbPortAllocation = ViewBindings.findChildViewById(rootView, id);
      if (tbPortAllocation == null) {
        break missingId;
      }

      id = R.id.view_port_specification;
      LinearLayout viewPortSpecification = ViewBindings.findChildViewById(rootView, id);
      if (viewPortSpecification == null) {
        break missingId;
      }

      // bind also needs rootView to be a CoordinatorLayout; this cast fails only after all four
      // children were found.
      return new LayPortSpecificationBinding((CoordinatorLayout) rootView, imgSelectPort,
          rvPortAllocation, tbPortAllocation, viewPortSpecification);
    }
    // getResourceName gives the full name, of the form package:id/entry, for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
