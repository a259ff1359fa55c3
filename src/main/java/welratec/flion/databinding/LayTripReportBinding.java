/*
 * Holds typed references to the views of the trip report layout so callers can reach each child
 * without their own id lookups. The two inflate methods create the layout and hand the new root to
 * bind, which is also the entry point when a view tree already exists. bind checks every required
 * child and either builds the object or throws. Once an instance exists, every public field points
 * at a view inside the tree returned by getRoot, and none of them is null. Instances hold no other
 * state, so one binding serves for the life of its view tree.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;
import welratec.flion.widget.ReportTextView;

/**
 * Instances come only from bind, because the constructor is private, so each reference passed in
 * has already been found and checked against null.
 */
public final class LayTripReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintTrip;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvAlertLbl;

  @NonNull
  public final AppCompatTextView tvAlertUnit;

  @NonNull
  public final AppCompatTextView tvAlertsValue;

  @NonNull
  public final AppCompatTextView tvAvgSpeedLbl;

  @NonNull
  public final AppCompatTextView tvAvgUnit;

  @NonNull
  public final AppCompatTextView tvAvgValue;

  @NonNull
  public final AppCompatTextView tvDistanceLbl;

  @NonNull
  public final AppCompatTextView tvDistanceUnit;

  @NonNull
  public final AppCompatTextView tvDistanceValue;

  @NonNull
  public final AppCompatTextView tvDriver;

  @NonNull
  public final AppCompatTextView tvMaxSpeedLbl;

  @NonNull
  public final AppCompatTextView tvMaxUnit;

  @NonNull
  public final AppCompatTextView tvMaxValue;

  /**
   * Declared as ReportTextView, so the view with this id in the layout must be that class. A plain
   * TextView there would make bind fail with ClassCastException rather than treat the view as
   * missing.
   */
  @NonNull
  public final ReportTextView tvOverSpeed;

  @NonNull
  public final TextView tvOverSpeedValue;

  @NonNull
  public final ReportTextView tvRunning;

  @NonNull
  public final TextView tvRunningValue;

  @NonNull
  public final TextView tvTotalStop;

  @NonNull
  public final ReportTextView tvTotalTrips;

  @NonNull
  public final AppCompatTextView tvVehicle;

  @NonNull
  public final View viewDivider;

  /**
   * Stores references only: no view is changed, measured or given listeners here. The argument
   * order must match the call in bind field for field.
   */
  private LayTripReportBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintTrip, @NonNull View dividerVertical,
      @NonNull ImageView imgVehicle, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvAlertLbl, @NonNull AppCompatTextView tvAlertUnit,
      @NonNull AppCompatTextView tvAlertsValue, @NonNull AppCompatTextView tvAvgSpeedLbl,
      @NonNull AppCompatTextView tvAvgUnit, @NonNull AppCompatTextView tvAvgValue,
      @NonNull AppCompatTextView tvDistanceLbl, @NonNull AppCompatTextView tvDistanceUnit,
      @NonNull AppCompatTextView tvDistanceValue, @NonNull AppCompatTextView tvDriver,
      @NonNull AppCompatTextView tvMaxSpeedLbl, @NonNull AppCompatTextView tvMaxUnit,
      @NonNull AppCompatTextView tvMaxValue, @NonNull ReportTextView tvOverSpeed,
      @NonNull TextView tvOverSpeedValue, @NonNull ReportTextView tvRunning,
      @NonNull TextView tvRunningValue, @NonNull TextView tvTotalStop,
      @NonNull ReportTextView tvTotalTrips, @NonNull AppCompatTextView tvVehicle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintTrip = constraintTrip;
    this.dividerVertical = dividerVertical;
    this.imgVehicle = imgVehicle;
    this.ivArrow = ivArrow;
    this.tvAlertLbl = tvAlertLbl;
    this.tvAlertUnit = tvAlertUnit;
    this.tvAlertsValue = tvAlertsValue;
    this.tvAvgSpeedLbl = tvAvgSpeedLbl;
    this.tvAvgUnit = tvAvgUnit;
    this.tvAvgValue = tvAvgValue;
    this.tvDistanceLbl = tvDistanceLbl;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDriver = tvDriver;
    this.tvMaxSpeedLbl = tvMaxSpeedLbl;
    this.tvMaxUnit = tvMaxUnit;
    this.tvMaxValue = tvMaxValue;
    this.tvOverSpeed = tvOverSpeed;
    this.tvOverSpeedValue = tvOverSpeedValue;
    this.tvRunning = tvRunning;
    this.tvRunningValue = tvRunningValue;
    this.tvTotalStop = tvTotalStop;
    this.tvTotalTrips = tvTotalTrips;
    this.tvVehicle = tvVehicle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTripReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTripReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false for attach lets the inflater build layout parameters from the
    // parent while the flag below decides attachment. attachToParent true with a null parent fails
    // on the addView call.
    View root = inflater.inflate(R.layout.lay_trip_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding stay separate, so the same lookup and error path applies whether the
    // tree came from here or was built elsewhere.
    return bind(root);
  }

  @NonNull
  public static LayTripReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below with id
    // still holding the id that was searched for, instead of nesting twenty-six checks.
    missingId: {
      id = R.id.card_view;
      // findChildViewById searches the views under rootView, and its generic result is cast to the
      // declared local type at this assignment.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintTrip;
      ConstraintLayout constraintTrip = ViewBindings.findChildViewById(rootView, id);
      if (constraintTrip == null) {
        break missingId;
      }

      id = R.id.dividerVertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.imgVehicle;
      ImageView imgVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicle == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_alert_lbl;
      AppCompatTextView tvAlertLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertLbl == null) {
        break missingId;
      }

      id = R.id.tv_alert_unit;
      AppCompatTextView tvAlertUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertUnit == null) {
        break missingId;
      }

      id = R.id.tv_alertsValue;
      AppCompatTextView tvAlertsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertsValue == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed_lbl;
      AppCompatTextView tvAvgSpeedLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeedLbl == null) {
        break missingId;
      }

      id = R.id.tv_avg_unit;
      AppCompatTextView tvAvgUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgUnit == null) {
        break missingId;
      }

      id = R.id.tv_avgValue;
      AppCompatTextView tvAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_distance_lbl;
      AppCompatTextView tvDistanceLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLbl == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      AppCompatTextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_distanceValue;
      AppCompatTextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      AppCompatTextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_max_speed_lbl;
      AppCompatTextView tvMaxSpeedLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedLbl == null) {
        break missingId;
      }

      id = R.id.tv_max_unit;
      AppCompatTextView tvMaxUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxUnit == null) {
        break missingId;
      }

      id = R.id.tv_maxValue;
      AppCompatTextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_overSpeed;
      ReportTextView tvOverSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvOverSpeed == null) {
        break missingId;
      }

      id = R.id.tv_overSpeedValue;
      TextView tvOverSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_running;
      ReportTextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tv_runningValue;
      TextView tvRunningValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningValue == null) {
        break missingId;
      }

      id = R.id.tv_total_stop;
      TextView tvTotalStop = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStop == null) {
        break missingId;
      }

      id = R.id.tvTotalTrips;
      ReportTextView tvTotalTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTrips == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      AppCompatTextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every argument here is non-null.
      return new LayTripReportBinding((RelativeLayout) rootView, cardView, constraintTrip,
          dividerVertical, imgVehicle, ivArrow, tvAlertLbl, tvAlertUnit, tvAlertsValue,
          tvAvgSpeedLbl, tvAvgUnit, tvAvgValue, tvDistanceLbl, tvDistanceUnit, tvDistanceValue,
          tvDriver, tvMaxSpeedLbl, tvMaxUnit, tvMaxValue, tvOverSpeed, tvOverSpeedValue, tvRunning,
          tvRunningValue, tvTotalStop, tvTotalTrips, tvVehicle, viewDivider);
    }
    // Runs only after a break. For example, if the driver label is missing, id still equals
    // R.id.tv_driver, and getResourceName turns it into a package:type/entry name such as
    // welratec.flion:id/tv_driver.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, so the missing view can
    // be located in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
