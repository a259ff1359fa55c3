/*
 * Gives typed access to the views of the vehicle expiry layout, whose root is a LinearLayout.
 * Callers either inflate the layout, which then passes through bind, or call bind on an existing
 * tree. bind finds all eleven required children in a fixed sequence and either builds the object
 * or throws, naming the first absent id. After construction the fields never change, and each
 * points into the tree that getRoot returns.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class LayVehicleExpiryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Guideline extends View, so the same child lookup finds it even though ConstraintLayout uses it
   * only for positioning.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageView ivClock;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatImageView ivVehicleStatus;

  @NonNull
  public final AppCompatTextView tvExpireDate;

  @NonNull
  public final AppCompatTextView tvExpiryStatus;

  @NonNull
  public final AppCompatTextView tvVehicle;

  @NonNull
  public final View vehicleStatusBorder;

  /**
   * Typed only as View, so the layout may use any view class under this id without breaking bind.
   */
  @NonNull
  public final View view5;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewVehicleStatusRound;

  /**
   * Only bind calls this, after every argument has been checked against null.
   */
  private LayVehicleExpiryBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline1,
      @NonNull AppCompatImageView ivClock, @NonNull AppCompatImageView ivStatus,
      @NonNull AppCompatImageView ivVehicleStatus, @NonNull AppCompatTextView tvExpireDate,
      @NonNull AppCompatTextView tvExpiryStatus, @NonNull AppCompatTextView tvVehicle,
      @NonNull View vehicleStatusBorder, @NonNull View view5, @NonNull View viewBackground,
      @NonNull View viewVehicleStatusRound) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.ivClock = ivClock;
    this.ivStatus = ivStatus;
    this.ivVehicleStatus = ivVehicleStatus;
    this.tvExpireDate = tvExpireDate;
    this.tvExpiryStatus = tvExpiryStatus;
    this.tvVehicle = tvVehicle;
    this.vehicleStatusBorder = vehicleStatusBorder;
    this.view5 = view5;
    this.viewBackground = viewBackground;
    this.viewVehicleStatusRound = viewVehicleStatusRound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayVehicleExpiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayVehicleExpiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while attachment stays under the attachToParent flag. A
    // true flag needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.lay_vehicle_expiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayVehicleExpiryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of the block skips the return, so control reaches the throw with id set to the
    // id that was not found.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ivClock;
      AppCompatImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivVehicleStatus;
      AppCompatImageView ivVehicleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleStatus == null) {
        break missingId;
      }

      id = R.id.tvExpireDate;
      AppCompatTextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tvExpiryStatus;
      AppCompatTextView tvExpiryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryStatus == null) {
        break missingId;
      }

      id = R.id.tvVehicle;
      AppCompatTextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.vehicleStatusBorder;
      View vehicleStatusBorder = ViewBindings.findChildViewById(rootView, id);
      if (vehicleStatusBorder == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewVehicleStatusRound;
      View viewVehicleStatusRound = ViewBindings.findChildViewById(rootView, id);
      if (viewVehicleStatusRound == null) {
        break missingId;
      }

      return new LayVehicleExpiryBinding((LinearLayout) rootView, guideline1, ivClock, ivStatus,
          ivVehicleStatus, tvExpireDate, tvExpiryStatus, tvVehicle, vehicleStatusBorder, view5,
          viewBackground, viewVehicleStatusRound);
    }
    // For example, if viewBackground is absent, every earlier lookup has succeeded, id is
    // R.id.viewBackground, and the exception names that entry, such as
    // welratec.flion:id/viewBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
