/*
 * Binds the vehicle expiry dialog layout: two buttons, a bottom container, an image view, a
 * RecyclerView and two text views, all under a LinearLayout root. inflate builds the layout and
 * then delegates to bind, which checks each of the seven children before constructing the object.
 * Callers therefore get either a fully populated binding or a NullPointerException that names the
 * first missing id.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class LayVehicleExpiryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyFilter;

  @NonNull
  public final AppCompatButton btnCancelFilter;

  @NonNull
  public final ConstraintLayout layBottom;

  /**
   * Typed as AppCompatImageView, so whatever sits under this id in the layout must be an image
   * view of that class for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView mapDialogContainer;

  /**
   * Only the RecyclerView reference is held; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvNoData;

  private LayVehicleExpiryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnApplyFilter, @NonNull AppCompatButton btnCancelFilter,
      @NonNull ConstraintLayout layBottom, @NonNull AppCompatImageView mapDialogContainer,
      @NonNull RecyclerView rvFilter, @NonNull AppCompatTextView tvDialogTitle,
      @NonNull AppCompatTextView tvNoData) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnCancelFilter = btnCancelFilter;
    this.layBottom = layBottom;
    this.mapDialogContainer = mapDialogContainer;
    this.rvFilter = rvFilter;
    this.tvDialogTitle = tvDialogTitle;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayVehicleExpiryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayVehicleExpiryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout parameters but never lets the inflater attach. With attachToParent
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.lay_vehicle_expiry_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayVehicleExpiryDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in field order and stop at the first absent view. A layout missing several
    // children therefore reports only the earliest one checked, for example btnApplyFilter before
    // tvNoData.
    missingId: {
      id = R.id.btnApplyFilter;
      AppCompatButton btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btnCancelFilter;
      AppCompatButton btnCancelFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelFilter == null) {
        break missingId;
      }

      id = R.id.layBottom;
      ConstraintLayout layBottom = ViewBindings.findChildViewById(rootView, id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.mapDialogContainer;
      AppCompatImageView mapDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapDialogContainer == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new LayVehicleExpiryDialogBinding((LinearLayout) rootView, btnApplyFilter,
          btnCancelFilter, layBottom, mapDialogContainer, rvFilter, tvDialogTitle, tvNoData);
    }
    // Converts the last id tried into its resource name for the message. This line runs only after
    // a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
