/*
 * Binds the row layout lay_vehicle_list_old to an object with a final, non-null field for each
 * named child view and for the LinearLayout root. The two inflate overloads inflate that layout
 * and pass its root to bind, while bind alone can wrap a view inflated elsewhere. bind resolves
 * the ids one at a time in a fixed order and either builds the binding or throws an exception
 * naming the first id it could not find. Compared with LayVehicleListBinding it also holds two
 * guidelines, a calendar icon and the plain views view1 and view2, and has no ReportTextView
 * fields.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class LayVehicleListOldBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Guideline is a ConstraintLayout positioning helper that is not drawn; holding it lets code
   * read or move it like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivDistance;

  @NonNull
  public final AppCompatImageView ivDuration;

  @NonNull
  public final AppCompatImageView ivFuelConsumed;

  /**
   * This ConstraintLayout Group applies visibility to all the views it references, so hiding it
   * hides them together.
   */
  @NonNull
  public final Group panelDateSpeed;

  @NonNull
  public final CardView panelMain;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDistanceLabel;

  @NonNull
  public final AppCompatTextView tvDistanceValue;

  @NonNull
  public final AppCompatTextView tvDurationLabel;

  @NonNull
  public final AppCompatTextView tvDurationValue;

  @NonNull
  public final AppCompatTextView tvFuelConsumedLabel;

  @NonNull
  public final AppCompatTextView tvFuelConsumedValue;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvVehicleNumber;

  @NonNull
  public final AppCompatTextView txtLocation;

  /**
   * Plain View type, so the lookup accepts any widget class under this id without a cast failure.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewObjectStatusSuffix;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final View viewVehicleStatusRound;

  /**
   * Only bind calls this, and only after all lookups have succeeded; it just copies its arguments
   * into the fields.
   */
  private LayVehicleListOldBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull ImageView imgVehicle,
      @NonNull AppCompatImageView ivCalendar, @NonNull AppCompatImageView ivDistance,
      @NonNull AppCompatImageView ivDuration, @NonNull AppCompatImageView ivFuelConsumed,
      @NonNull Group panelDateSpeed, @NonNull CardView panelMain,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvDistanceLabel,
      @NonNull AppCompatTextView tvDistanceValue, @NonNull AppCompatTextView tvDurationLabel,
      @NonNull AppCompatTextView tvDurationValue, @NonNull AppCompatTextView tvFuelConsumedLabel,
      @NonNull AppCompatTextView tvFuelConsumedValue, @NonNull AppCompatTextView tvSpeed,
      @NonNull AppCompatTextView tvVehicleNumber, @NonNull AppCompatTextView txtLocation,
      @NonNull View view1, @NonNull View view2, @NonNull View viewObjectStatusSuffix,
      @NonNull View viewStatus, @NonNull View viewVehicleStatusRound) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.imgVehicle = imgVehicle;
    this.ivCalendar = ivCalendar;
    this.ivDistance = ivDistance;
    this.ivDuration = ivDuration;
    this.ivFuelConsumed = ivFuelConsumed;
    this.panelDateSpeed = panelDateSpeed;
    this.panelMain = panelMain;
    this.tvDateTime = tvDateTime;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDurationLabel = tvDurationLabel;
    this.tvDurationValue = tvDurationValue;
    this.tvFuelConsumedLabel = tvFuelConsumedLabel;
    this.tvFuelConsumedValue = tvFuelConsumedValue;
    this.tvSpeed = tvSpeed;
    this.tvVehicleNumber = tvVehicleNumber;
    this.txtLocation = txtLocation;
    this.view1 = view1;
    this.view2 = view2;
    this.viewObjectStatusSuffix = viewObjectStatusSuffix;
    this.viewStatus = viewStatus;
    this.viewVehicleStatusRound = viewVehicleStatusRound;
  }

  /**
   * Hands back the LinearLayout bind was given, which is what gets placed on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root carries no layout params from a
   * container.
   */
  @NonNull
  public static LayVehicleListOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayVehicleListOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given to the inflater only so it can build layout params for the
    // root; attaching always happens in the next step, not inside inflate.
    View root = inflater.inflate(R.layout.lay_vehicle_list_old, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout that contains every listed id somewhere beneath it. id
   * always holds the id being looked up, so after a failed lookup it identifies the missing view.
   */
  @NonNull
  public static LayVehicleListOldBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this labeled block past the return, landing on the exception
    // code below.
    missingId: {
      id = R.id.guideline;
      // A null result means no view under rootView has this id; a view of the wrong class fails
      // instead with a ClassCastException at this assignment.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // The fixed order decides what gets reported: if guideline is found but guideline1 is not,
      // the block is left with id equal to R.id.guideline1, and none of the later ids are looked
      // up.
      id = R.id.imgVehicle;
      ImageView imgVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicle == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivDistance;
      AppCompatImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.ivDuration;
      AppCompatImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivFuelConsumed;
      AppCompatImageView ivFuelConsumed = ViewBindings.findChildViewById(rootView, id);
      if (ivFuelConsumed == null) {
        break missingId;
      }

      id = R.id.panel_date_speed;
      Group panelDateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (panelDateSpeed == null) {
        break missingId;
      }

      id = R.id.panel_main;
      CardView panelMain = ViewBindings.findChildViewById(rootView, id);
      if (panelMain == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDistanceLabel;
      AppCompatTextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvDistanceValue;
      AppCompatTextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      AppCompatTextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvDurationValue;
      AppCompatTextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tvFuelConsumedLabel;
      AppCompatTextView tvFuelConsumedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelConsumedLabel == null) {
        break missingId;
      }

      id = R.id.tvFuelConsumedValue;
      AppCompatTextView tvFuelConsumedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelConsumedValue == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      AppCompatTextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      AppCompatTextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewObjectStatusSuffix;
      View viewObjectStatusSuffix = ViewBindings.findChildViewById(rootView, id);
      if (viewObjectStatusSuffix == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.viewVehicleStatusRound;
      View viewVehicleStatusRound = ViewBindings.findChildViewById(rootView, id);
      if (viewVehicleStatusRound == null) {
        break missingId;
      }

      // Even with every child found, this cast throws a ClassCastException when the layout root is
      // not a LinearLayout.
      return new LayVehicleListOldBinding((LinearLayout) rootView, guideline, guideline1,
          imgVehicle, ivCalendar, ivDistance, ivDuration, ivFuelConsumed, panelDateSpeed, panelMain,
          tvDateTime, tvDistanceLabel, tvDistanceValue, tvDurationLabel, tvDurationValue,
          tvFuelConsumedLabel, tvFuelConsumedValue, tvSpeed, tvVehicleNumber, txtLocation, view1,
          view2, viewObjectStatusSuffix, viewStatus, viewVehicleStatusRound);
    }
    // Yields a name like "welratec.flion:id/view1" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
