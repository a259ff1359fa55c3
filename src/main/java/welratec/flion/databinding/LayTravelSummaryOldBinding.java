/*
 * Binds the views of the lay_travel_summary_old layout to typed fields so callers can reach each
 * child view without repeated id lookups. The inflate overloads turn the layout resource into a
 * view tree and hand its root to bind, which looks up every child by id in a fixed order and
 * builds the binding through the private constructor only when all are present. If any lookup
 * fails, bind stops at that view and throws, naming the missing id. A binding holds no state
 * beyond these final references, so its contents never change after construction.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Instances can only be made by bind, directly or through inflate, so every binding either has all
 * of its fields set or was never created.
 */
public final class LayTravelSummaryOldBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; bind
   * casts the inflated root to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardEndOdometer;

  /**
   * Every child field below is public, final and non-null once bind returns, so callers can use
   * them directly without null checks.
   */
  @NonNull
  public final LinearLayout cardStartOdometer;

  @NonNull
  public final CardView cvTravelCard;

  /**
   * Declared as a plain ImageView, unlike the AppCompatImageView fields, so code using it cannot
   * call AppCompat-specific methods without a cast.
   */
  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivAvg;

  @NonNull
  public final AppCompatImageView ivDistance;

  @NonNull
  public final AppCompatImageView ivMax;

  @NonNull
  public final LinearLayout llEndOdometer;

  @NonNull
  public final LinearLayout llStartOdometer;

  /**
   * Typed only as View, so just the base View API is available here without a cast; the other
   * progressView fields are the same.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final View progressViewIdle;

  @NonNull
  public final View progressViewInactive;

  @NonNull
  public final View progressViewStop;

  /**
   * Bound from the id named second; the field name and the id are spelled the same, so renaming
   * one in the layout means renaming the other here and in bind.
   */
  @NonNull
  public final LinearLayout second;

  @NonNull
  public final AppCompatTextView tvAlert;

  @NonNull
  public final AppCompatTextView tvAlertValue;

  @NonNull
  public final AppCompatTextView tvAvg;

  @NonNull
  public final AppCompatTextView tvAvgLabel;

  /**
   * Typed as TextView rather than AppCompatTextView; bind assigns the lookup result to this type,
   * so the layout element only has to be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvDistanceLabel;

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
  public final AppCompatTextView tvIdleLabel;

  @NonNull
  public final AppCompatTextView tvInactive;

  @NonNull
  public final AppCompatTextView tvInactiveLabel;

  @NonNull
  public final AppCompatTextView tvMax;

  @NonNull
  public final AppCompatTextView tvMaxLabel;

  @NonNull
  public final AppCompatTextView tvRunning;

  @NonNull
  public final AppCompatTextView tvRunningLabel;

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
  public final AppCompatTextView tvStopLabel;

  @NonNull
  public final AppCompatTextView tvVehicle;

  @NonNull
  public final View viewBottomDivider;

  /**
   * viewDistanceDivider and viewDistanceDivider2 are separate views with separate ids; each is
   * looked up and checked on its own in bind.
   */
  @NonNull
  public final View viewDistanceDivider;

  @NonNull
  public final View viewDistanceDivider2;

  @NonNull
  public final View viewRoundBorder;

  @NonNull
  public final View viewRoundGray;

  private LayTravelSummaryOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardEndOdometer, @NonNull LinearLayout cardStartOdometer,
      @NonNull CardView cvTravelCard, @NonNull ImageView imgVehicle,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivAvg,
      @NonNull AppCompatImageView ivDistance, @NonNull AppCompatImageView ivMax,
      @NonNull LinearLayout llEndOdometer, @NonNull LinearLayout llStartOdometer,
      @NonNull View progressView, @NonNull View progressViewIdle, @NonNull View progressViewInactive,
      @NonNull View progressViewStop, @NonNull LinearLayout second,
      @NonNull AppCompatTextView tvAlert, @NonNull AppCompatTextView tvAlertValue,
      @NonNull AppCompatTextView tvAvg, @NonNull AppCompatTextView tvAvgLabel,
      @NonNull TextView tvCompany, @NonNull AppCompatTextView tvDistance,
      @NonNull AppCompatTextView tvDistanceLabel, @NonNull AppCompatTextView tvEndLocation,
      @NonNull AppCompatTextView tvEndValueFive, @NonNull AppCompatTextView tvEndValueFour,
      @NonNull AppCompatTextView tvEndValueOne, @NonNull AppCompatTextView tvEndValueSeven,
      @NonNull AppCompatTextView tvEndValueSix, @NonNull AppCompatTextView tvEndValueThree,
      @NonNull AppCompatTextView tvEndValueTwo, @NonNull AppCompatTextView tvIdle,
      @NonNull AppCompatTextView tvIdleLabel, @NonNull AppCompatTextView tvInactive,
      @NonNull AppCompatTextView tvInactiveLabel, @NonNull AppCompatTextView tvMax,
      @NonNull AppCompatTextView tvMaxLabel, @NonNull AppCompatTextView tvRunning,
      @NonNull AppCompatTextView tvRunningLabel, @NonNull AppCompatTextView tvStartLocation,
      @NonNull AppCompatTextView tvStartValueFive, @NonNull AppCompatTextView tvStartValueFour,
      @NonNull AppCompatTextView tvStartValueOne, @NonNull AppCompatTextView tvStartValueSeven,
      @NonNull AppCompatTextView tvStartValueSix, @NonNull AppCompatTextView tvStartValueThree,
      @NonNull AppCompatTextView tvStartValueTwo, @NonNull AppCompatTextView tvStop,
      @NonNull AppCompatTextView tvStopLabel, @NonNull AppCompatTextView tvVehicle,
      @NonNull View viewBottomDivider, @NonNull View viewDistanceDivider,
      @NonNull View viewDistanceDivider2, @NonNull View viewRoundBorder,
      @NonNull View viewRoundGray) {
    // Plain field assignments with no checks or copying; the order of these lines does not matter,
    // but each parameter must be passed in the matching position by the call in bind.
    this.rootView = rootView;
    this.cardEndOdometer = cardEndOdometer;
    this.cardStartOdometer = cardStartOdometer;
    this.cvTravelCard = cvTravelCard;
    this.imgVehicle = imgVehicle;
    this.ivArrow = ivArrow;
    this.ivAvg = ivAvg;
    this.ivDistance = ivDistance;
    this.ivMax = ivMax;
    this.llEndOdometer = llEndOdometer;
    this.llStartOdometer = llStartOdometer;
    this.progressView = progressView;
    this.progressViewIdle = progressViewIdle;
    this.progressViewInactive = progressViewInactive;
    this.progressViewStop = progressViewStop;
    this.second = second;
    this.tvAlert = tvAlert;
    this.tvAlertValue = tvAlertValue;
    this.tvAvg = tvAvg;
    this.tvAvgLabel = tvAvgLabel;
    this.tvCompany = tvCompany;
    this.tvDistance = tvDistance;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvEndLocation = tvEndLocation;
    this.tvEndValueFive = tvEndValueFive;
    this.tvEndValueFour = tvEndValueFour;
    this.tvEndValueOne = tvEndValueOne;
    this.tvEndValueSeven = tvEndValueSeven;
    this.tvEndValueSix = tvEndValueSix;
    this.tvEndValueThree = tvEndValueThree;
    this.tvEndValueTwo = tvEndValueTwo;
    this.tvIdle = tvIdle;
    this.tvIdleLabel = tvIdleLabel;
    this.tvInactive = tvInactive;
    this.tvInactiveLabel = tvInactiveLabel;
    this.tvMax = tvMax;
    this.tvMaxLabel = tvMaxLabel;
    this.tvRunning = tvRunning;
    this.tvRunningLabel = tvRunningLabel;
    this.tvStartLocation = tvStartLocation;
    this.tvStartValueFive = tvStartValueFive;
    this.tvStartValueFour = tvStartValueFour;
    this.tvStartValueOne = tvStartValueOne;
    this.tvStartValueSeven = tvStartValueSeven;
    this.tvStartValueSix = tvStartValueSix;
    this.tvStartValueThree = tvStartValueThree;
    this.tvStartValueTwo = tvStartValueTwo;
    this.tvStop = tvStop;
    this.tvStopLabel = tvStopLabel;
    this.tvVehicle = tvVehicle;
    this.viewBottomDivider = viewBottomDivider;
    this.viewDistanceDivider = viewDistanceDivider;
    this.viewDistanceDivider2 = viewDistanceDivider2;
    this.viewRoundBorder = viewRoundBorder;
    this.viewRoundGray = viewRoundGray;
  }

  /**
   * Returns the same root object on every call, the one that inflate created or that the caller
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Callers that build their own screen from this binding usually pass this root to the host,
    // for example as a content view or an adapter item view.
    return rootView;
  }

  /**
   * Inflates without any parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LayTravelSummaryOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which skips the addView branch in the
    // overload below.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, LayoutInflater uses it to build layout params for the root even
   * though attaching is done separately; attachToParent controls only whether the root is then
   * added to parent.
   */
  @NonNull
  public static LayTravelSummaryOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that it returns the layout's own root rather than the
    // parent; if true were passed, LayoutInflater would return parent and bind would look for the
    // child ids under parent instead.
    View root = inflater.inflate(R.layout.lay_travel_summary_old, parent, false);
    // If attachToParent is true and parent is null, the addView call on a null reference throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      // Attaching here, before bind, means the root is already inside parent if bind then throws
      // for a missing view.
      parent.addView(root);
    }
    // Binding the returned root, not parent, keeps every id lookup scoped to this layout's own
    // tree.
    return bind(root);
  }

  /**
   * Looks up each child id under rootView in the same order as the field declarations, stopping at
   * the first one not found; rootView must be the root of this layout and must be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static LayTravelSummaryOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labeled block used as a forward jump: each failed lookup breaks out to the lines after it,
    // while full success returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Assigning id before each lookup is what lets the error message after the block name the
      // exact view that failed; if a new lookup is added without this assignment first, a failure
      // would report the previous id instead.
      id = R.id.cardEndOdometer;
      // findChildViewById searches rootView's descendants and returns null when no view has this
      // id; the generic result is cast at this assignment, so a view of an incompatible type with
      // this id throws ClassCastException here rather than reporting a missing view.
      LinearLayout cardEndOdometer = ViewBindings.findChildViewById(rootView, id);
      if (cardEndOdometer == null) {
        break missingId;
      }

      id = R.id.cardStartOdometer;
      LinearLayout cardStartOdometer = ViewBindings.findChildViewById(rootView, id);
      if (cardStartOdometer == null) {
        break missingId;
      }

      id = R.id.cvTravelCard;
      CardView cvTravelCard = ViewBindings.findChildViewById(rootView, id);
      if (cvTravelCard == null) {
        break missingId;
      }

      // The id is img_vehicle while the field is imgVehicle, so searching for one spelling will
      // not find the other; several ids below use underscores in the same way.
      id = R.id.img_vehicle;
      ImageView imgVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicle == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvg;
      AppCompatImageView ivAvg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvg == null) {
        break missingId;
      }

      id = R.id.ivDistance;
      AppCompatImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.ivMax;
      AppCompatImageView ivMax = ViewBindings.findChildViewById(rootView, id);
      if (ivMax == null) {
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

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progressViewIdle;
      View progressViewIdle = ViewBindings.findChildViewById(rootView, id);
      if (progressViewIdle == null) {
        break missingId;
      }

      id = R.id.progressViewInactive;
      View progressViewInactive = ViewBindings.findChildViewById(rootView, id);
      if (progressViewInactive == null) {
        break missingId;
      }

      id = R.id.progressViewStop;
      View progressViewStop = ViewBindings.findChildViewById(rootView, id);
      if (progressViewStop == null) {
        break missingId;
      }

      // Each lookup depends only on rootView and its own id, not on views found earlier, so the
      // order affects only which missing id is reported when more than one is absent.
      id = R.id.second;
      LinearLayout second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // Example: if every view up to tvAlert is found but the layout lacks tv_alert_value, the
      // lookup after this one returns null, id still holds R.id.tv_alert_value, and the exception
      // names that id.
      id = R.id.tv_alert;
      AppCompatTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_alert_value;
      AppCompatTextView tvAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertValue == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      AppCompatTextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tvAvgLabel;
      AppCompatTextView tvAvgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgLabel == null) {
        break missingId;
      }

      // Assigned to a TextView local, matching the field type, so an AppCompatTextView with this
      // id also passes since it extends TextView.
      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distanceLabel;
      AppCompatTextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvEndLocation;
      AppCompatTextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      // The End and Start value groups are each looked up one id at a time in alphabetical order
      // of their field names, not in numeric order, so Five comes before One.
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

      id = R.id.tv_idleLabel;
      AppCompatTextView tvIdleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleLabel == null) {
        break missingId;
      }

      id = R.id.tv_inactive;
      AppCompatTextView tvInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tv_inactiveLabel;
      AppCompatTextView tvInactiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveLabel == null) {
        break missingId;
      }

      id = R.id.tv_max;
      AppCompatTextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tvMaxLabel;
      AppCompatTextView tvMaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_running;
      AppCompatTextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tv_runningLabel;
      AppCompatTextView tvRunningLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningLabel == null) {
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

      id = R.id.tv_stopLabel;
      AppCompatTextView tvStopLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLabel == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      AppCompatTextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      id = R.id.viewDistanceDivider;
      View viewDistanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceDivider == null) {
        break missingId;
      }

      id = R.id.viewDistanceDivider2;
      View viewDistanceDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceDivider2 == null) {
        break missingId;
      }

      id = R.id.viewRoundBorder;
      View viewRoundBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewRoundBorder == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, all checks have passed and control reaches the return
      // below instead of leaving the block.
      id = R.id.viewRoundGray;
      View viewRoundGray = ViewBindings.findChildViewById(rootView, id);
      if (viewRoundGray == null) {
        break missingId;
      }

      // The cast on rootView is unchecked until here, so a root of any other type fails only after
      // every child lookup has already succeeded.
      return new LayTravelSummaryOldBinding((ConstraintLayout) rootView, cardEndOdometer,
          cardStartOdometer, cvTravelCard, imgVehicle, ivArrow, ivAvg, ivDistance, ivMax,
          llEndOdometer, llStartOdometer, progressView, progressViewIdle, progressViewInactive,
          progressViewStop, second, tvAlert, tvAlertValue, tvAvg, tvAvgLabel, tvCompany, tvDistance,
          tvDistanceLabel, tvEndLocation, tvEndValueFive, tvEndValueFour, tvEndValueOne,
          tvEndValueSeven, tvEndValueSix, tvEndValueThree, tvEndValueTwo, tvIdle, tvIdleLabel,
          tvInactive, tvInactiveLabel, tvMax, tvMaxLabel, tvRunning, tvRunningLabel,
          tvStartLocation, tvStartValueFive, tvStartValueFour, tvStartValueOne, tvStartValueSeven,
          tvStartValueSix, tvStartValueThree, tvStartValueTwo, tvStop, tvStopLabel, tvVehicle,
          viewBottomDivider, viewDistanceDivider, viewDistanceDivider2, viewRoundBorder,
          viewRoundGray);
    }
    // Reached only through a break, with id holding the lookup that returned null; getResourceName
    // gives the full name in package:type/entry form, such as a name ending in id/tv_alert_value
    // for the earlier example.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout missing a required view fails at bind time,
    // before any caller can touch a field that would otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
