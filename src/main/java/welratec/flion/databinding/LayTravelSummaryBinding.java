/*
 * Binds the views of the lay_travel_summary layout to typed final fields, so callers reach each
 * one without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated view to bind, and both paths end in bind. bind looks up
 * every required child by its resource ID in a fixed order and builds the binding only when all of
 * them are found. If any lookup returns null, it throws at once and names the missing ID, so no
 * binding ever holds a null field. The instance keeps no state other than these references.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;
import welratec.flion.widget.ReportTextView;

/**
 * Holds references to the root ConstraintLayout and to each required view under it. Instances come
 * only from bind, because the constructor is private, and all fields are final, so a binding
 * always reflects the view tree it was created from.
 */
public final class LayTravelSummaryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout. It is returned by getRoot and is the view a
   * caller adds to the screen or hands to a host.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The LinearLayout fields are looked up under the resource ID of the same name. Only the
   * LinearLayout API is available on them without a further cast.
   */
  @NonNull
  public final LinearLayout cardEndOdometer;

  @NonNull
  public final LinearLayout cardStartOdometer;

  @NonNull
  public final ConstraintLayout constraintTravelSummary;

  @NonNull
  public final CardView cvTravelCard;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final LinearLayout llEndOdometer;

  @NonNull
  public final LinearLayout llStartOdometer;

  /**
   * The four rpt fields are typed as the project's ReportTextView widget. If the view found under
   * one of these IDs has another class, the assignment in bind throws ClassCastException rather
   * than the missing-view exception.
   */
  @NonNull
  public final ReportTextView rptTvIdle;

  @NonNull
  public final ReportTextView rptTvInactive;

  @NonNull
  public final ReportTextView rptTvRunning;

  @NonNull
  public final ReportTextView rptTvStop;

  /**
   * Uses the bare resource name second as it stands, so the field and the ID share that name.
   */
  @NonNull
  public final LinearLayout second;

  @NonNull
  public final AppCompatTextView tvAlert;

  @NonNull
  public final AppCompatTextView tvAlertLbl;

  @NonNull
  public final AppCompatTextView tvAvg;

  @NonNull
  public final AppCompatTextView tvAvgSpeedLbl;

  @NonNull
  public final AppCompatTextView tvAvgUnit;

  /**
   * Declared as a plain TextView, unlike the AppCompatTextView fields around it. Any TextView
   * subclass in the layout under tv_company therefore binds, but AppCompat-specific methods need a
   * cast.
   */
  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvDistanceLbl;

  @NonNull
  public final AppCompatTextView tvDistanceUnit;

  @NonNull
  public final AppCompatTextView tvEndLocation;

  /**
   * The start and end value fields form two parallel sets of seven, One to Seven. Each field is
   * bound to the resource ID of the same name, so a change to an ID in the layout must be matched
   * here and in bind.
   */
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
  public final AppCompatTextView tvInactive;

  @NonNull
  public final AppCompatTextView tvMax;

  @NonNull
  public final AppCompatTextView tvMaxSpeedLbl;

  @NonNull
  public final AppCompatTextView tvMaxUnit;

  @NonNull
  public final AppCompatTextView tvRunning;

  @NonNull
  public final AppCompatTextView tvStartLocation;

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
  public final AppCompatTextView tvVehicle;

  /**
   * These View fields are typed only as View, so bind accepts whatever view class carries these
   * IDs. Callers can use only the base View API on them.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewRoundBorder;

  @NonNull
  public final View viewRoundGray;

  private LayTravelSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardEndOdometer, @NonNull LinearLayout cardStartOdometer,
      @NonNull ConstraintLayout constraintTravelSummary, @NonNull CardView cvTravelCard,
      @NonNull View dividerVertical, @NonNull ImageView imgVehicle,
      @NonNull LinearLayout llEndOdometer, @NonNull LinearLayout llStartOdometer,
      @NonNull ReportTextView rptTvIdle, @NonNull ReportTextView rptTvInactive,
      @NonNull ReportTextView rptTvRunning, @NonNull ReportTextView rptTvStop,
      @NonNull LinearLayout second, @NonNull AppCompatTextView tvAlert,
      @NonNull AppCompatTextView tvAlertLbl, @NonNull AppCompatTextView tvAvg,
      @NonNull AppCompatTextView tvAvgSpeedLbl, @NonNull AppCompatTextView tvAvgUnit,
      @NonNull TextView tvCompany, @NonNull AppCompatTextView tvDistance,
      @NonNull AppCompatTextView tvDistanceLbl, @NonNull AppCompatTextView tvDistanceUnit,
      @NonNull AppCompatTextView tvEndLocation, @NonNull AppCompatTextView tvEndValueFive,
      @NonNull AppCompatTextView tvEndValueFour, @NonNull AppCompatTextView tvEndValueOne,
      @NonNull AppCompatTextView tvEndValueSeven, @NonNull AppCompatTextView tvEndValueSix,
      @NonNull AppCompatTextView tvEndValueThree, @NonNull AppCompatTextView tvEndValueTwo,
      @NonNull AppCompatTextView tvIdle, @NonNull AppCompatTextView tvInactive,
      @NonNull AppCompatTextView tvMax, @NonNull AppCompatTextView tvMaxSpeedLbl,
      @NonNull AppCompatTextView tvMaxUnit, @NonNull AppCompatTextView tvRunning,
      @NonNull AppCompatTextView tvStartLocation, @NonNull AppCompatTextView tvStartValueFive,
      @NonNull AppCompatTextView tvStartValueFour, @NonNull AppCompatTextView tvStartValueOne,
      @NonNull AppCompatTextView tvStartValueSeven, @NonNull AppCompatTextView tvStartValueSix,
      @NonNull AppCompatTextView tvStartValueThree, @NonNull AppCompatTextView tvStartValueTwo,
      @NonNull AppCompatTextView tvStop, @NonNull AppCompatTextView tvVehicle,
      @NonNull View viewDivider, @NonNull View viewRoundBorder, @NonNull View viewRoundGray) {
    this.rootView = rootView;
    this.cardEndOdometer = cardEndOdometer;
    this.cardStartOdometer = cardStartOdometer;
    this.constraintTravelSummary = constraintTravelSummary;
    this.cvTravelCard = cvTravelCard;
    this.dividerVertical = dividerVertical;
    this.imgVehicle = imgVehicle;
    this.llEndOdometer = llEndOdometer;
    this.llStartOdometer = llStartOdometer;
    this.rptTvIdle = rptTvIdle;
    this.rptTvInactive = rptTvInactive;
    this.rptTvRunning = rptTvRunning;
    this.rptTvStop = rptTvStop;
    this.second = second;
    this.tvAlert = tvAlert;
    this.tvAlertLbl = tvAlertLbl;
    this.tvAvg = tvAvg;
    this.tvAvgSpeedLbl = tvAvgSpeedLbl;
    this.tvAvgUnit = tvAvgUnit;
    this.tvCompany = tvCompany;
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
    this.tvInactive = tvInactive;
    this.tvMax = tvMax;
    this.tvMaxSpeedLbl = tvMaxSpeedLbl;
    this.tvMaxUnit = tvMaxUnit;
    this.tvRunning = tvRunning;
    this.tvStartLocation = tvStartLocation;
    this.tvStartValueFive = tvStartValueFive;
    this.tvStartValueFour = tvStartValueFour;
    this.tvStartValueOne = tvStartValueOne;
    this.tvStartValueSeven = tvStartValueSeven;
    this.tvStartValueSix = tvStartValueSix;
    this.tvStartValueThree = tvStartValueThree;
    this.tvStartValueTwo = tvStartValueTwo;
    this.tvStop = tvStop;
    this.tvVehicle = tvVehicle;
    this.viewDivider = viewDivider;
    this.viewRoundBorder = viewRoundBorder;
    this.viewRoundGray = viewRoundGray;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. The return type is narrowed to
   * ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Because LayoutInflater gets no parent, it cannot
   * build layout params for the root, so the root's own layout_ attributes are not applied until
   * the caller adds the view to a container.
   */
  @NonNull
  public static LayTravelSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves two roles: it supplies layout params during inflation and, when
   * attachToParent is true, it is the container the root is added to. When attachToParent is true,
   * parent must be non-null, since addView is then called on it directly.
   */
  @NonNull
  public static LayTravelSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when the caller asked to attach, so inflate
    // returns the layout root itself and not the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.lay_travel_summary, parent, false);
    // Attaching happens before binding. A parent therefore already holds the view if bind later
    // throws for a missing ID.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the ID checks in bind apply equally to inflated and to
    // pre-existing views.
    return bind(root);
  }

  /**
   * Resolves each required child in turn and returns a new binding once all of them are found.
   * rootView must be the root of a lay_travel_summary hierarchy, or an equivalent tree carrying
   * the same IDs, and it must be a ConstraintLayout.
   */
  @NonNull
  public static LayTravelSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Any break jumps past the return at its end straight to the exception, so the
    // method never returns a partly built binding. Without the label, each failed check would need
    // its own throw.
    missingId: {
      id = R.id.cardEndOdometer;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // the root's own ID is never matched here. The result type is inferred from the variable, so
      // a wrong view class surfaces as ClassCastException.
      LinearLayout cardEndOdometer = ViewBindings.findChildViewById(rootView, id);
      if (cardEndOdometer == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. For example, if cardEndOdometer is
      // found but cardStartOdometer is not, id now holds R.id.cardStartOdometer. The message then
      // names that view, and no later view is checked.
      id = R.id.cardStartOdometer;
      LinearLayout cardStartOdometer = ViewBindings.findChildViewById(rootView, id);
      if (cardStartOdometer == null) {
        break missingId;
      }

      id = R.id.constraintTravelSummary;
      ConstraintLayout constraintTravelSummary = ViewBindings.findChildViewById(rootView, id);
      if (constraintTravelSummary == null) {
        break missingId;
      }

      id = R.id.cvTravelCard;
      CardView cvTravelCard = ViewBindings.findChildViewById(rootView, id);
      if (cvTravelCard == null) {
        break missingId;
      }

      id = R.id.dividerVertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      // Resource names written with underscores, such as img_vehicle, are bound to camelCase
      // fields such as imgVehicle. Search for the underscored form when tracing a field back to
      // the layout.
      id = R.id.img_vehicle;
      ImageView imgVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicle == null) {
        break missingId;
      }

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

      id = R.id.rptTvIdle;
      // A ReportTextView lookup. A null result takes the missing-ID path, but a view of another
      // class fails on this assignment before the null check runs.
      ReportTextView rptTvIdle = ViewBindings.findChildViewById(rootView, id);
      if (rptTvIdle == null) {
        break missingId;
      }

      id = R.id.rptTvInactive;
      ReportTextView rptTvInactive = ViewBindings.findChildViewById(rootView, id);
      if (rptTvInactive == null) {
        break missingId;
      }

      id = R.id.rptTvRunning;
      ReportTextView rptTvRunning = ViewBindings.findChildViewById(rootView, id);
      if (rptTvRunning == null) {
        break missingId;
      }

      id = R.id.rptTvStop;
      ReportTextView rptTvStop = ViewBindings.findChildViewById(rootView, id);
      if (rptTvStop == null) {
        break missingId;
      }

      id = R.id.second;
      LinearLayout second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // From here on the ID names mix snake_case, such as tv_alert, with camelCase, such as
      // tvEndLocation. The field names are all camelCase, so an ID cannot be derived from a field
      // name alone.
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
      // Looked up as TextView to match the field type. Any TextView subclass placed under
      // tv_company passes this check.
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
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

      id = R.id.tv_inactive;
      AppCompatTextView tvInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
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

      id = R.id.tvStartLocation;
      AppCompatTextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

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

      id = R.id.viewRoundBorder;
      View viewRoundBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewRoundBorder == null) {
        break missingId;
      }

      // The last required view. Reaching the return below means every one of the lookups above
      // produced a non-null view.
      id = R.id.viewRoundGray;
      View viewRoundGray = ViewBindings.findChildViewById(rootView, id);
      if (viewRoundGray == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every child lookup has
      // succeeded. A root of another class therefore passes all the ID checks first and then
      // throws ClassCastException here, not the missing-view exception.
      return new LayTravelSummaryBinding((ConstraintLayout) rootView, cardEndOdometer,
          cardStartOdometer, constraintTravelSummary, cvTravelCard, dividerVertical, imgVehicle,
          llEndOdometer, llStartOdometer, rptTvIdle, rptTvInactive, rptTvRunning, rptTvStop, second,
          tvAlert, tvAlertLbl, tvAvg, tvAvgSpeedLbl, tvAvgUnit, tvCompany, tvDistance,
          tvDistanceLbl, tvDistanceUnit, tvEndLocation, tvEndValueFive, tvEndValueFour,
          tvEndValueOne, tvEndValueSeven, tvEndValueSix, tvEndValueThree, tvEndValueTwo, tvIdle,
          tvInactive, tvMax, tvMaxSpeedLbl, tvMaxUnit, tvRunning, tvStartLocation, tvStartValueFive,
          tvStartValueFour, tvStartValueOne, tvStartValueSeven, tvStartValueSix, tvStartValueThree,
          tvStartValueTwo, tvStop, tvVehicle, viewDivider, viewRoundBorder, viewRoundGray);
    }
    // Turns the numeric ID left in id into its full resource name, in the form package:type/entry.
    // The message then names the view, for example tv_alert, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown so that a missing required view fails immediately at bind
    // time. The alternative would be a null field failing later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
