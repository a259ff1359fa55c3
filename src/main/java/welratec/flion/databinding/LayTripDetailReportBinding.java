/*
 * Holds typed references to the views of the lay_trip_detail_report layout, rooted at a
 * RelativeLayout, so callers can reach each child without their own findViewById calls. The
 * inflate overloads build the view tree from that layout resource and then hand it to bind. bind
 * looks up every required child by its resource ID and passes them all to the private constructor.
 * Lookups happen once, at bind time; afterwards the final fields keep pointing at the same view
 * objects. A layout lacking any required ID makes bind throw instead of returning a partly filled
 * binding.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class LayTripDetailReportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; its type is
   * RelativeLayout because bind casts the root view to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is non-null once constructed, because bind reaches the constructor
   * only after every lookup has found its view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintTripDetail;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivReachTime;

  @NonNull
  public final AppCompatImageView ivStartTime;

  /**
   * Declared as a plain View, like dividerVertical and viewDivider, so only View methods are
   * available on it without a cast, whatever its prefix suggests.
   */
  @NonNull
  public final View ivVerticalLine;

  @NonNull
  public final AppCompatTextView tvAlertLbl;

  @NonNull
  public final AppCompatTextView tvAlertUnit;

  @NonNull
  public final AppCompatTextView tvAlertValue;

  @NonNull
  public final AppCompatTextView tvAvgSpeedLbl;

  @NonNull
  public final AppCompatTextView tvAvgSpeedValue;

  @NonNull
  public final AppCompatTextView tvAvgUnit;

  @NonNull
  public final AppCompatTextView tvDistanceLbl;

  @NonNull
  public final AppCompatTextView tvDistanceUnit;

  @NonNull
  public final AppCompatTextView tvDistanceValue;

  @NonNull
  public final AppCompatTextView tvDriver;

  @NonNull
  public final AppCompatTextView tvMax;

  @NonNull
  public final AppCompatTextView tvMaxSpeedLbl;

  @NonNull
  public final AppCompatTextView tvMaxUnit;

  @NonNull
  public final AppCompatTextView tvReachLocation;

  @NonNull
  public final AppCompatTextView tvReachTime;

  @NonNull
  public final AppCompatTextView tvStartLocation;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvTrip;

  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this constructor, so the non-null guarantee on the fields rests on bind's
   * checks; each argument is stored by reference as given.
   */
  private LayTripDetailReportBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintTripDetail, @NonNull View dividerVertical,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivReachTime,
      @NonNull AppCompatImageView ivStartTime, @NonNull View ivVerticalLine,
      @NonNull AppCompatTextView tvAlertLbl, @NonNull AppCompatTextView tvAlertUnit,
      @NonNull AppCompatTextView tvAlertValue, @NonNull AppCompatTextView tvAvgSpeedLbl,
      @NonNull AppCompatTextView tvAvgSpeedValue, @NonNull AppCompatTextView tvAvgUnit,
      @NonNull AppCompatTextView tvDistanceLbl, @NonNull AppCompatTextView tvDistanceUnit,
      @NonNull AppCompatTextView tvDistanceValue, @NonNull AppCompatTextView tvDriver,
      @NonNull AppCompatTextView tvMax, @NonNull AppCompatTextView tvMaxSpeedLbl,
      @NonNull AppCompatTextView tvMaxUnit, @NonNull AppCompatTextView tvReachLocation,
      @NonNull AppCompatTextView tvReachTime, @NonNull AppCompatTextView tvStartLocation,
      @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvTrip,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintTripDetail = constraintTripDetail;
    this.dividerVertical = dividerVertical;
    this.ivArrow = ivArrow;
    this.ivReachTime = ivReachTime;
    this.ivStartTime = ivStartTime;
    this.ivVerticalLine = ivVerticalLine;
    this.tvAlertLbl = tvAlertLbl;
    this.tvAlertUnit = tvAlertUnit;
    this.tvAlertValue = tvAlertValue;
    this.tvAvgSpeedLbl = tvAvgSpeedLbl;
    this.tvAvgSpeedValue = tvAvgSpeedValue;
    this.tvAvgUnit = tvAvgUnit;
    this.tvDistanceLbl = tvDistanceLbl;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDriver = tvDriver;
    this.tvMax = tvMax;
    this.tvMaxSpeedLbl = tvMaxSpeedLbl;
    this.tvMaxUnit = tvMaxUnit;
    this.tvReachLocation = tvReachLocation;
    this.tvReachTime = tvReachTime;
    this.tvStartLocation = tvStartLocation;
    this.tvStartTime = tvStartTime;
    this.tvTrip = tvTrip;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so changes made through it act on the
    // very views the public fields point to.
    return rootView;
  }

  @NonNull
  public static LayTripDetailReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static LayTripDetailReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout params for the
    // root that suit the parent, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.lay_trip_detail_report, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing ID, the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children of rootView in a fixed order and stops at the first one not
   * found; rootView must also be a RelativeLayout, since the result casts it.
   */
  @NonNull
  public static LayTripDetailReportBinding bind(@NonNull View rootView) {
    // Set just before each search, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // A break leaves this labeled block, skips the return, and falls through to the throw below;
    // only finishing all lookups returns from inside it.
    missingId: {
      id = R.id.card_view;
      // findChildViewById searches the children of rootView for the ID and yields null when none
      // matches; a matching view of another class would fail the implicit cast to the declared
      // type here.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintTripDetail;
      ConstraintLayout constraintTripDetail = ViewBindings.findChildViewById(rootView, id);
      if (constraintTripDetail == null) {
        break missingId;
      }

      id = R.id.dividerVertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivReachTime;
      AppCompatImageView ivReachTime = ViewBindings.findChildViewById(rootView, id);
      if (ivReachTime == null) {
        break missingId;
      }

      id = R.id.ivStartTime;
      AppCompatImageView ivStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTime == null) {
        break missingId;
      }

      id = R.id.ivVerticalLine;
      View ivVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalLine == null) {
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

      id = R.id.tvAlertValue;
      AppCompatTextView tvAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertValue == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed_lbl;
      AppCompatTextView tvAvgSpeedLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeedLbl == null) {
        break missingId;
      }

      id = R.id.tvAvgSpeedValue;
      AppCompatTextView tvAvgSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_avg_unit;
      AppCompatTextView tvAvgUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgUnit == null) {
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

      id = R.id.tvDistanceValue;
      AppCompatTextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      AppCompatTextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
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

      id = R.id.tvReachLocation;
      AppCompatTextView tvReachLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvReachLocation == null) {
        break missingId;
      }

      id = R.id.tvReachTime;
      AppCompatTextView tvReachTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReachTime == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      AppCompatTextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_trip;
      AppCompatTextView tvTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvTrip == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is another ViewGroup type, even when every
      // child was found.
      return new LayTripDetailReportBinding((RelativeLayout) rootView, cardView,
          constraintTripDetail, dividerVertical, ivArrow, ivReachTime, ivStartTime, ivVerticalLine,
          tvAlertLbl, tvAlertUnit, tvAlertValue, tvAvgSpeedLbl, tvAvgSpeedValue, tvAvgUnit,
          tvDistanceLbl, tvDistanceUnit, tvDistanceValue, tvDriver, tvMax, tvMaxSpeedLbl,
          tvMaxUnit, tvReachLocation, tvReachTime, tvStartLocation, tvStartTime, tvTrip,
          viewDivider);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so for example a
    // layout without tv_trip produces a name ending in id/tv_trip, telling the reader which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so code expecting a
    // binding with all views present never receives a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
