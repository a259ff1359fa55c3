/*
 * Wraps one inflated vehicle list row layout in an object that holds a typed, non-null reference
 * to each of its named child views plus the LinearLayout root. Callers use one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each view by resource id in a fixed order. It either returns a fully populated binding or
 * throws, so a returned instance never has an empty field. All fields are final and are set once,
 * by the private constructor, which only bind calls.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;
import welratec.flion.widget.ReportTextView;

public final class LayVehicleListBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as a LinearLayout
   * rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintSpeed;

  @NonNull
  public final ConstraintLayout constraintVehicleInfo;

  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final AppCompatImageView ivDistance;

  @NonNull
  public final AppCompatImageView ivDuration;

  @NonNull
  public final AppCompatImageView ivFuelConsumed;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to all the views it references,
   * not a container, so changing it shows or hides several views at once.
   */
  @NonNull
  public final Group panelDateSpeed;

  @NonNull
  public final CardView panelMain;

  @NonNull
  public final AppCompatTextView tvDateTime;

  /**
   * Typed as the app's ReportTextView: if the view found under this id is some other class, bind
   * fails with a ClassCastException at the assignment instead of treating it as missing.
   */
  @NonNull
  public final ReportTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvDistanceLabel;

  @NonNull
  public final AppCompatTextView tvDistanceValue;

  @NonNull
  public final ReportTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvDurationLabel;

  @NonNull
  public final AppCompatTextView tvDurationSince;

  @NonNull
  public final AppCompatTextView tvDurationValue;

  @NonNull
  public final ReportTextView tvFuelConsumed;

  @NonNull
  public final AppCompatTextView tvFuelConsumedLabel;

  @NonNull
  public final AppCompatTextView tvFuelConsumedValue;

  @NonNull
  public final AppCompatTextView tvLicenceExpiry;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvSpeedUnit;

  @NonNull
  public final AppCompatTextView tvVehicleNumber;

  @NonNull
  public final AppCompatTextView txtLocation;

  /**
   * Declared as plain View, so whatever widget class carries this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final View viewVehicleStatusRound;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores its
   * arguments and checks nothing itself.
   */
  private LayVehicleListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintSpeed, @NonNull ConstraintLayout constraintVehicleInfo,
      @NonNull ImageView imgVehicle, @NonNull AppCompatImageView ivDistance,
      @NonNull AppCompatImageView ivDuration, @NonNull AppCompatImageView ivFuelConsumed,
      @NonNull Group panelDateSpeed, @NonNull CardView panelMain,
      @NonNull AppCompatTextView tvDateTime, @NonNull ReportTextView tvDistance,
      @NonNull AppCompatTextView tvDistanceLabel, @NonNull AppCompatTextView tvDistanceValue,
      @NonNull ReportTextView tvDuration, @NonNull AppCompatTextView tvDurationLabel,
      @NonNull AppCompatTextView tvDurationSince, @NonNull AppCompatTextView tvDurationValue,
      @NonNull ReportTextView tvFuelConsumed, @NonNull AppCompatTextView tvFuelConsumedLabel,
      @NonNull AppCompatTextView tvFuelConsumedValue, @NonNull AppCompatTextView tvLicenceExpiry,
      @NonNull AppCompatTextView tvSpeed, @NonNull AppCompatTextView tvSpeedUnit,
      @NonNull AppCompatTextView tvVehicleNumber, @NonNull AppCompatTextView txtLocation,
      @NonNull View viewDivider, @NonNull View viewStatus, @NonNull View viewVehicleStatusRound) {
    this.rootView = rootView;
    this.constraintSpeed = constraintSpeed;
    this.constraintVehicleInfo = constraintVehicleInfo;
    this.imgVehicle = imgVehicle;
    this.ivDistance = ivDistance;
    this.ivDuration = ivDuration;
    this.ivFuelConsumed = ivFuelConsumed;
    this.panelDateSpeed = panelDateSpeed;
    this.panelMain = panelMain;
    this.tvDateTime = tvDateTime;
    this.tvDistance = tvDistance;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvDurationSince = tvDurationSince;
    this.tvDurationValue = tvDurationValue;
    this.tvFuelConsumed = tvFuelConsumed;
    this.tvFuelConsumedLabel = tvFuelConsumedLabel;
    this.tvFuelConsumedValue = tvFuelConsumedValue;
    this.tvLicenceExpiry = tvLicenceExpiry;
    this.tvSpeed = tvSpeed;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvVehicleNumber = tvVehicleNumber;
    this.txtLocation = txtLocation;
    this.viewDivider = viewDivider;
    this.viewStatus = viewStatus;
    this.viewVehicleStatusRound = viewVehicleStatusRound;
  }

  /**
   * Returns the same object bind received; this is the view a caller adds to the screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is attached nowhere.
   */
  @NonNull
  public static LayVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the parent supply layout params
    // for the root, and attaching is done separately below; with a null parent no params are
    // derived.
    View root = inflater.inflate(R.layout.lay_vehicle_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because it is cast to one at the end, and every listed id
   * must be found beneath it. The id variable is reassigned before each lookup, so when a lookup
   * comes back null it still holds the id that failed.
   */
  @NonNull
  public static LayVehicleListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block, skips the return, and falls through to the exception
    // below; only a run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.constraint_speed;
      // findChildViewById returns null when no view under rootView carries the id; its generic
      // result is cast to the declared type on assignment.
      ConstraintLayout constraintSpeed = ViewBindings.findChildViewById(rootView, id);
      if (constraintSpeed == null) {
        break missingId;
      }

      id = R.id.constraintVehicleInfo;
      ConstraintLayout constraintVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintVehicleInfo == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported. If constraint_speed and constraintVehicleInfo are found but imgVehicle is not,
      // id still equals R.id.imgVehicle when the block is left, the later ids are never looked up,
      // and the message names imgVehicle.
      id = R.id.imgVehicle;
      ImageView imgVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicle == null) {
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

      id = R.id.tvDistance;
      ReportTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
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

      id = R.id.tvDuration;
      ReportTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      AppCompatTextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvDurationSince;
      AppCompatTextView tvDurationSince = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationSince == null) {
        break missingId;
      }

      id = R.id.tvDurationValue;
      AppCompatTextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tvFuelConsumed;
      ReportTextView tvFuelConsumed = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelConsumed == null) {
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

      id = R.id.tvLicenceExpiry;
      AppCompatTextView tvLicenceExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenceExpiry == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_unit;
      AppCompatTextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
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

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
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

      // The cast throws a ClassCastException if the layout root is not a LinearLayout, even when
      // every child was found.
      return new LayVehicleListBinding((LinearLayout) rootView, constraintSpeed,
          constraintVehicleInfo, imgVehicle, ivDistance, ivDuration, ivFuelConsumed,
          panelDateSpeed, panelMain, tvDateTime, tvDistance, tvDistanceLabel, tvDistanceValue,
          tvDuration, tvDurationLabel, tvDurationSince, tvDurationValue, tvFuelConsumed,
          tvFuelConsumedLabel, tvFuelConsumedValue, tvLicenceExpiry, tvSpeed, tvSpeedUnit,
          tvVehicleNumber, txtLocation, viewDivider, viewStatus, viewVehicleStatusRound);
    }
    // Turns the numeric id into its full resource name, e.g. "welratec.flion:id/tv_speed", so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so code catching that type also catches a layout that
    // lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
