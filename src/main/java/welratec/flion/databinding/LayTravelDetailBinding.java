/*
 * Binds the lay_travel_detail layout to typed references, so callers read its views through fields
 * instead of repeated lookups. Control runs from either inflate overload into bind, which finds
 * every required child under the root. Only when all of them are present does bind pass them to
 * the private constructor that stores them. An instance holds nothing but these view references
 * and the CardView root, and has no mutable state. A layout that lacks any required id makes bind
 * throw, naming the first id it failed to find in its lookup order.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Final, and its only constructor is private, so instances come only from the static inflate and
 * bind methods.
 */
public final class LayTravelDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so it is the same object
   * the caller passed to bind or that inflate created.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field below is assigned once, in the constructor, from a lookup that bind has
   * already checked for null. Code holding a binding can therefore use any field without its own
   * null check.
   */
  @NonNull
  public final ConstraintLayout constraintTravelSummaryDetail;

  /**
   * Typed as plain View, so the layout may use any widget for this id and the lookup cannot fail
   * on a type cast.
   */
  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final LinearLayout llEndOdometer;

  @NonNull
  public final LinearLayout llStartOdometer;

  @NonNull
  public final AppCompatTextView tvAlert;

  @NonNull
  public final AppCompatTextView tvAlertLbl;

  @NonNull
  public final AppCompatTextView tvAlertUnit;

  @NonNull
  public final AppCompatTextView tvAvg;

  @NonNull
  public final AppCompatTextView tvAvgSpeedLbl;

  @NonNull
  public final AppCompatTextView tvAvgUnit;

  @NonNull
  public final AppCompatTextView tvCompany;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvDistanceLbl;

  @NonNull
  public final AppCompatTextView tvDistanceUnit;

  @NonNull
  public final AppCompatTextView tvEndLocation;

  @NonNull
  public final AppCompatTextView tvEndValueFive;

  @NonNull
  public final AppCompatTextView tvEndValueFour;

  @NonNull
  public final AppCompatTextView tvEndValueOne;

  @NonNull
  public final AppCompatTextView tvEndValueSeven;

  @NonNull
  public final AppCompatTextView tvEndValueSix;

  @NonNull
  public final AppCompatTextView tvEndValueThree;

  @NonNull
  public final AppCompatTextView tvEndValueTwo;

  @NonNull
  public final AppCompatTextView tvIdle;

  @NonNull
  public final AppCompatTextView tvIdleLbl;

  @NonNull
  public final AppCompatTextView tvIdleUnit;

  @NonNull
  public final AppCompatTextView tvInactive;

  @NonNull
  public final AppCompatTextView tvInactiveLbl;

  @NonNull
  public final AppCompatTextView tvInactiveUnit;

  @NonNull
  public final AppCompatTextView tvMax;

  @NonNull
  public final AppCompatTextView tvMaxSpeedLbl;

  @NonNull
  public final AppCompatTextView tvMaxUnit;

  @NonNull
  public final AppCompatTextView tvRunning;

  @NonNull
  public final AppCompatTextView tvRunningLbl;

  @NonNull
  public final AppCompatTextView tvRunningUnit;

  @NonNull
  public final AppCompatTextView tvStartLocation;

  /**
   * The start and end readings are seven separate fields each rather than an array. Growing the
   * set means adding a field, a constructor parameter, an assignment and a lookup in bind, all
   * kept in step.
   */
  @NonNull
  public final AppCompatTextView tvStartValueFive;

  @NonNull
  public final AppCompatTextView tvStartValueFour;

  @NonNull
  public final AppCompatTextView tvStartValueOne;

  @NonNull
  public final AppCompatTextView tvStartValueSeven;

  @NonNull
  public final AppCompatTextView tvStartValueSix;

  @NonNull
  public final AppCompatTextView tvStartValueThree;

  @NonNull
  public final AppCompatTextView tvStartValueTwo;

  @NonNull
  public final AppCompatTextView tvStop;

  @NonNull
  public final AppCompatTextView tvStopLbl;

  @NonNull
  public final AppCompatTextView tvStopUnit;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only way to build an instance. Most parameters share the type
   * AppCompatTextView, so the call in bind matches them by position alone. Swapping two arguments
   * there would still compile but would wire one field to another view.
   */
  private LayTravelDetailBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintTravelSummaryDetail, @NonNull View dividerVertical,
      @NonNull ImageView imgVehicle, @NonNull LinearLayout llEndOdometer,
      @NonNull LinearLayout llStartOdometer, @NonNull AppCompatTextView tvAlert,
      @NonNull AppCompatTextView tvAlertLbl, @NonNull AppCompatTextView tvAlertUnit,
      @NonNull AppCompatTextView tvAvg, @NonNull AppCompatTextView tvAvgSpeedLbl,
      @NonNull AppCompatTextView tvAvgUnit, @NonNull AppCompatTextView tvCompany,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDistance,
      @NonNull AppCompatTextView tvDistanceLbl, @NonNull AppCompatTextView tvDistanceUnit,
      @NonNull AppCompatTextView tvEndLocation, @NonNull AppCompatTextView tvEndValueFive,
      @NonNull AppCompatTextView tvEndValueFour, @NonNull AppCompatTextView tvEndValueOne,
      @NonNull AppCompatTextView tvEndValueSeven, @NonNull AppCompatTextView tvEndValueSix,
      @NonNull AppCompatTextView tvEndValueThree, @NonNull AppCompatTextView tvEndValueTwo,
      @NonNull AppCompatTextView tvIdle, @NonNull AppCompatTextView tvIdleLbl,
      @NonNull AppCompatTextView tvIdleUnit, @NonNull AppCompatTextView tvInactive,
      @NonNull AppCompatTextView tvInactiveLbl, @NonNull AppCompatTextView tvInactiveUnit,
      @NonNull AppCompatTextView tvMax, @NonNull AppCompatTextView tvMaxSpeedLbl,
      @NonNull AppCompatTextView tvMaxUnit, @NonNull AppCompatTextView tvRunning,
      @NonNull AppCompatTextView tvRunningLbl, @NonNull AppCompatTextView tvRunningUnit,
      @NonNull AppCompatTextView tvStartLocation, @NonNull AppCompatTextView tvStartValueFive,
      @NonNull AppCompatTextView tvStartValueFour, @NonNull AppCompatTextView tvStartValueOne,
      @NonNull AppCompatTextView tvStartValueSeven, @NonNull AppCompatTextView tvStartValueSix,
      @NonNull AppCompatTextView tvStartValueThree, @NonNull AppCompatTextView tvStartValueTwo,
      @NonNull AppCompatTextView tvStop, @NonNull AppCompatTextView tvStopLbl,
      @NonNull AppCompatTextView tvStopUnit, @NonNull View viewDivider) {
    // Plain stores into final fields; nothing is checked here because bind has already rejected
    // every null.
    this.rootView = rootView;
    this.constraintTravelSummaryDetail = constraintTravelSummaryDetail;
    this.dividerVertical = dividerVertical;
    this.imgVehicle = imgVehicle;
    this.llEndOdometer = llEndOdometer;
    this.llStartOdometer = llStartOdometer;
    this.tvAlert = tvAlert;
    this.tvAlertLbl = tvAlertLbl;
    this.tvAlertUnit = tvAlertUnit;
    this.tvAvg = tvAvg;
    this.tvAvgSpeedLbl = tvAvgSpeedLbl;
    this.tvAvgUnit = tvAvgUnit;
    this.tvCompany = tvCompany;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvDistanceLbl = tvDistanceLbl;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvEndLocation = tvEndLocation;
    this.tvEndValueFive = tvEndValueFive;
    this.tvEndValueFour = tvEndValueFour;
    this.tvEndValueOne = tvEndValueOne;
    this.tvEndValueSeven = tvEndValueSeven;
    this.tvEndValueSix = tvEndValueSix;
    this.tvEndValueThree = tvEndValueThree;
    this.tvEndValueTwo = tvEndValueTwo;
    this.tvIdle = tvIdle;
    this.tvIdleLbl = tvIdleLbl;
    this.tvIdleUnit = tvIdleUnit;
    this.tvInactive = tvInactive;
    this.tvInactiveLbl = tvInactiveLbl;
    this.tvInactiveUnit = tvInactiveUnit;
    this.tvMax = tvMax;
    this.tvMaxSpeedLbl = tvMaxSpeedLbl;
    this.tvMaxUnit = tvMaxUnit;
    this.tvRunning = tvRunning;
    this.tvRunningLbl = tvRunningLbl;
    this.tvRunningUnit = tvRunningUnit;
    this.tvStartLocation = tvStartLocation;
    this.tvStartValueFive = tvStartValueFive;
    this.tvStartValueFour = tvStartValueFour;
    this.tvStartValueOne = tvStartValueOne;
    this.tvStartValueSeven = tvStartValueSeven;
    this.tvStartValueSix = tvStartValueSix;
    this.tvStartValueThree = tvStartValueThree;
    this.tvStartValueTwo = tvStartValueTwo;
    this.tvStop = tvStop;
    this.tvStopLbl = tvStopLbl;
    this.tvStopUnit = tvStopUnit;
    this.viewDivider = viewDivider;
  }

  /**
   * Satisfies ViewBinding. For a binding made by inflate this is the inflated layout root, which
   * the caller must add to a hierarchy unless attachToParent was true.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root is not attached and its layout_ attributes are not
   * resolved against any parent, so the caller sets layout parameters when adding it.
   */
  @NonNull
  public static LayTravelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls addView on it
   * directly.
   */
  @NonNull
  public static LayTravelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout root itself
    // rather than the parent. The parent, when given, is still used to build the root's layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.lay_travel_detail, parent, false);
    if (attachToParent) {
      // The view is added after inflating but before bind runs, so it is already inside the parent
      // when the lookups happen.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, whether it came from inflate or was
   * inflated elsewhere. Each result of ViewBindings.findChildViewById is cast to the declared
   * local type at its assignment. A view with the right id but the wrong class therefore fails
   * with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LayTravelDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block lets every failed check jump to the single error path after it. Full
    // success returns from inside the block and never reaches that path. Example: if the layout
    // has no tv_alert, the first five lookups pass, id is set to R.id.tv_alert, the null check
    // breaks, and the thrown message names that id.
    missingId: {
      // Lookups run in alphabetical order of field name. That order decides which id is reported
      // when several are missing, because only the first one found absent is named.
      id = R.id.constraintTravelSummaryDetail;
      ConstraintLayout constraintTravelSummaryDetail = ViewBindings.findChildViewById(rootView, id);
      if (constraintTravelSummaryDetail == null) {
        break missingId;
      }

      id = R.id.dividerVertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      // Resource ids mix underscore and camelCase styles, as with img_vehicle here and
      // llEndOdometer next. Each lookup must use the exact R.id name the layout declares, whatever
      // the field is called.
      id = R.id.img_vehicle;
      ImageView imgVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicle == null) {
        break missingId;
      }

      // Declared as LinearLayout, so the layout's view with this id must be a LinearLayout or a
      // subclass. Otherwise the assignment throws before the null check.
      id = R.id.llEndOdometer;
      LinearLayout llEndOdometer = ViewBindings.findChildViewById(rootView, id);
      if (llEndOdometer == null) {
        break missingId;
      }

      id = R.id.llStartOdometer;
      LinearLayout llStartOdometer = ViewBindings.findChildViewById(rootView, id);
      if (llStartOdometer == null) {
        break missingId;
      }

      // The alert, average, distance, idle, inactive, max, running and stop readouts each come as
      // value, label and unit views, looked up separately. A layout missing only one unit view
      // still fails the whole bind.
      id = R.id.tv_alert;
      AppCompatTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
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

      id = R.id.tv_avg;
      AppCompatTextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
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

      id = R.id.tv_company;
      AppCompatTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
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

      id = R.id.tvEndLocation;
      AppCompatTextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      // The numbered end values are looked up as Five, Four, One, Seven, Six, Three, Two, which is
      // alphabetical rather than numeric order, so a reported missing id follows that sequence.
      id = R.id.tvEndValueFive;
      AppCompatTextView tvEndValueFive = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValueFive == null) {
        break missingId;
      }

      id = R.id.tvEndValueFour;
      AppCompatTextView tvEndValueFour = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValueFour == null) {
        break missingId;
      }

      id = R.id.tvEndValueOne;
      AppCompatTextView tvEndValueOne = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValueOne == null) {
        break missingId;
      }

      id = R.id.tvEndValueSeven;
      AppCompatTextView tvEndValueSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValueSeven == null) {
        break missingId;
      }

      id = R.id.tvEndValueSix;
      AppCompatTextView tvEndValueSix = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValueSix == null) {
        break missingId;
      }

      id = R.id.tvEndValueThree;
      AppCompatTextView tvEndValueThree = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValueThree == null) {
        break missingId;
      }

      id = R.id.tvEndValueTwo;
      AppCompatTextView tvEndValueTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValueTwo == null) {
        break missingId;
      }

      id = R.id.tv_idle;
      AppCompatTextView tvIdle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdle == null) {
        break missingId;
      }

      id = R.id.tv_idle_lbl;
      AppCompatTextView tvIdleLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleLbl == null) {
        break missingId;
      }

      id = R.id.tv_idle_unit;
      AppCompatTextView tvIdleUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleUnit == null) {
        break missingId;
      }

      id = R.id.tv_inactive;
      AppCompatTextView tvInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tv_inactive_lbl;
      AppCompatTextView tvInactiveLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveLbl == null) {
        break missingId;
      }

      id = R.id.tv_inactive_unit;
      AppCompatTextView tvInactiveUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveUnit == null) {
        break missingId;
      }

      id = R.id.tv_max;
      AppCompatTextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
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

      id = R.id.tv_running;
      AppCompatTextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tv_running_lbl;
      AppCompatTextView tvRunningLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningLbl == null) {
        break missingId;
      }

      id = R.id.tv_running_unit;
      AppCompatTextView tvRunningUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningUnit == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      AppCompatTextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      // Same alphabetical ordering as the end values. Example: with tvStartValueOne and
      // tvStartValueTwo both absent, Five and Four pass and the error names tvStartValueOne, never
      // Two.
      id = R.id.tvStartValueFive;
      AppCompatTextView tvStartValueFive = ViewBindings.findChildViewById(rootView, id);
      if (tvStartValueFive == null) {
        break missingId;
      }

      id = R.id.tvStartValueFour;
      AppCompatTextView tvStartValueFour = ViewBindings.findChildViewById(rootView, id);
      if (tvStartValueFour == null) {
        break missingId;
      }

      id = R.id.tvStartValueOne;
      AppCompatTextView tvStartValueOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStartValueOne == null) {
        break missingId;
      }

      id = R.id.tvStartValueSeven;
      AppCompatTextView tvStartValueSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvStartValueSeven == null) {
        break missingId;
      }

      id = R.id.tvStartValueSix;
      AppCompatTextView tvStartValueSix = ViewBindings.findChildViewById(rootView, id);
      if (tvStartValueSix == null) {
        break missingId;
      }

      id = R.id.tvStartValueThree;
      AppCompatTextView tvStartValueThree = ViewBindings.findChildViewById(rootView, id);
      if (tvStartValueThree == null) {
        break missingId;
      }

      id = R.id.tvStartValueTwo;
      AppCompatTextView tvStartValueTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartValueTwo == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      AppCompatTextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_stop_lbl;
      AppCompatTextView tvStopLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLbl == null) {
        break missingId;
      }

      id = R.id.tv_stop_unit;
      AppCompatTextView tvStopUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStopUnit == null) {
        break missingId;
      }

      // Last check. Passing it means every required view exists, so the constructor call below
      // receives no null.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast assumes the given root is a CardView; any other root type fails here with
      // ClassCastException after all lookups have passed. Arguments follow the constructor's
      // parameter order exactly.
      return new LayTravelDetailBinding((CardView) rootView, constraintTravelSummaryDetail,
          dividerVertical, imgVehicle, llEndOdometer, llStartOdometer, tvAlert, tvAlertLbl,
          tvAlertUnit, tvAvg, tvAvgSpeedLbl, tvAvgUnit, tvCompany, tvDate, tvDistance, tvDistanceLbl,
          tvDistanceUnit, tvEndLocation, tvEndValueFive, tvEndValueFour, tvEndValueOne,
          tvEndValueSeven, tvEndValueSix, tvEndValueThree, tvEndValueTwo, tvIdle, tvIdleLbl,
          tvIdleUnit, tvInactive, tvInactiveLbl, tvInactiveUnit, tvMax, tvMaxSpeedLbl, tvMaxUnit,
          tvRunning, tvRunningLbl, tvRunningUnit, tvStartLocation, tvStartValueFive,
          tvStartValueFour, tvStartValueOne, tvStartValueSeven, tvStartValueSix, tvStartValueThree,
          tvStartValueTwo, tvStop, tvStopLbl, tvStopUnit, viewDivider);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // turns it into the package:type/entry form, so the message shows the readable id name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of inflate or bind get either a fully wired
    // binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
