/*
 * Wraps the inflated fragment_tooltip_summary layout and keeps direct references to its child
 * views, so callers reach them through fields instead of repeated id lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each required child by id
 * in a fixed order and either builds the binding or throws, naming the first id it could not find.
 * A built instance only hands out its fields, and getRoot returns the top ConstraintLayout the
 * layout was inflated into.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Implements ViewBinding so code written for any binding can call getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentTooltipSummaryBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ivLeft;

  @NonNull
  public final AppCompatImageView ivParking;

  @NonNull
  public final ConstraintLayout ivRight;

  @NonNull
  public final AppCompatImageView ivRunningDistance;

  @NonNull
  public final AppCompatImageView ivRunningDuration;

  @NonNull
  public final AppCompatTextView tvLastParkingDuration;

  @NonNull
  public final AppCompatTextView tvLastParkingDurationLabel;

  @NonNull
  public final AppCompatTextView tvLastRunningDistance;

  @NonNull
  public final AppCompatTextView tvLastRunningDistanceLabel;

  @NonNull
  public final AppCompatTextView tvLastRunningDuration;

  @NonNull
  public final AppCompatTextView tvLastRunningDurationLabel;

  @NonNull
  public final AppCompatTextView tvParked;

  @NonNull
  public final AppCompatTextView tvParkingLabel;

  @NonNull
  public final AppCompatTextView tvTotalParkingDuration;

  @NonNull
  public final AppCompatTextView tvTotalParkingDurationLabel;

  @NonNull
  public final AppCompatTextView tvTotalRunningDistance;

  @NonNull
  public final AppCompatTextView tvTotalRunningDistanceLabel;

  @NonNull
  public final AppCompatTextView tvTotalRunningDuration;

  @NonNull
  public final AppCompatTextView tvTotalRunningDurationLabel;

  @NonNull
  public final View viewParking;

  /**
   * Stores the views exactly in the order bind passes them and makes no checks of its own, so
   * non-null fields depend on the checks in bind.
   */
  private FragmentTooltipSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ivLeft, @NonNull AppCompatImageView ivParking,
      @NonNull ConstraintLayout ivRight, @NonNull AppCompatImageView ivRunningDistance,
      @NonNull AppCompatImageView ivRunningDuration, @NonNull AppCompatTextView tvLastParkingDuration,
      @NonNull AppCompatTextView tvLastParkingDurationLabel,
      @NonNull AppCompatTextView tvLastRunningDistance,
      @NonNull AppCompatTextView tvLastRunningDistanceLabel,
      @NonNull AppCompatTextView tvLastRunningDuration,
      @NonNull AppCompatTextView tvLastRunningDurationLabel, @NonNull AppCompatTextView tvParked,
      @NonNull AppCompatTextView tvParkingLabel, @NonNull AppCompatTextView tvTotalParkingDuration,
      @NonNull AppCompatTextView tvTotalParkingDurationLabel,
      @NonNull AppCompatTextView tvTotalRunningDistance,
      @NonNull AppCompatTextView tvTotalRunningDistanceLabel,
      @NonNull AppCompatTextView tvTotalRunningDuration,
      @NonNull AppCompatTextView tvTotalRunningDurationLabel, @NonNull View viewParking) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivParking = ivParking;
    this.ivRight = ivRight;
    this.ivRunningDistance = ivRunningDistance;
    this.ivRunningDuration = ivRunningDuration;
    this.tvLastParkingDuration = tvLastParkingDuration;
    this.tvLastParkingDurationLabel = tvLastParkingDurationLabel;
    this.tvLastRunningDistance = tvLastRunningDistance;
    this.tvLastRunningDistanceLabel = tvLastRunningDistanceLabel;
    this.tvLastRunningDuration = tvLastRunningDuration;
    this.tvLastRunningDurationLabel = tvLastRunningDurationLabel;
    this.tvParked = tvParked;
    this.tvParkingLabel = tvParkingLabel;
    this.tvTotalParkingDuration = tvTotalParkingDuration;
    this.tvTotalParkingDurationLabel = tvTotalParkingDurationLabel;
    this.tvTotalRunningDistance = tvTotalRunningDistance;
    this.tvTotalRunningDistanceLabel = tvTotalRunningDistanceLabel;
    this.tvTotalRunningDuration = tvTotalRunningDuration;
    this.tvTotalRunningDurationLabel = tvTotalRunningDurationLabel;
    this.viewParking = viewParking;
  }

  /**
   * Returns the same view bind received; it never inflates again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentTooltipSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params from it, never to
   * attach, because with attachToRoot true inflate would return the parent instead of the layout's
   * root, which bind needs. When attachToParent is true the root is added afterwards, so parent
   * must then be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentTooltipSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tooltip_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes when the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView is cast to ConstraintLayout only after every lookup succeeds, so a root of another
   * class passes all checks and then fails with a ClassCastException.
   */
  @NonNull
  public static FragmentTooltipSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A failed lookup breaks out of the labeled block and skips the return below; because id still
    // holds the last id tried, the message names the first missing view in this order even if
    // later ones are missing too.
    missingId: {
      id = R.id.ivLeft;
      // findChildViewById searches the views below rootView; the declared type acts as a cast, so
      // a view with this id but of another class fails with a ClassCastException here instead of
      // giving null.
      ConstraintLayout ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivParking;
      AppCompatImageView ivParking = ViewBindings.findChildViewById(rootView, id);
      if (ivParking == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ConstraintLayout ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivRunningDistance;
      AppCompatImageView ivRunningDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivRunningDistance == null) {
        break missingId;
      }

      id = R.id.ivRunningDuration;
      AppCompatImageView ivRunningDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivRunningDuration == null) {
        break missingId;
      }

      id = R.id.tvLastParkingDuration;
      AppCompatTextView tvLastParkingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLastParkingDuration == null) {
        break missingId;
      }

      id = R.id.tvLastParkingDurationLabel;
      AppCompatTextView tvLastParkingDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastParkingDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvLastRunningDistance;
      AppCompatTextView tvLastRunningDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRunningDistance == null) {
        break missingId;
      }

      id = R.id.tvLastRunningDistanceLabel;
      AppCompatTextView tvLastRunningDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRunningDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvLastRunningDuration;
      AppCompatTextView tvLastRunningDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRunningDuration == null) {
        break missingId;
      }

      id = R.id.tvLastRunningDurationLabel;
      AppCompatTextView tvLastRunningDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRunningDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvParked;
      AppCompatTextView tvParked = ViewBindings.findChildViewById(rootView, id);
      if (tvParked == null) {
        break missingId;
      }

      id = R.id.tvParkingLabel;
      AppCompatTextView tvParkingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalParkingDuration;
      AppCompatTextView tvTotalParkingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalParkingDuration == null) {
        break missingId;
      }

      id = R.id.tvTotalParkingDurationLabel;
      AppCompatTextView tvTotalParkingDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalParkingDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalRunningDistance;
      AppCompatTextView tvTotalRunningDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRunningDistance == null) {
        break missingId;
      }

      id = R.id.tvTotalRunningDistanceLabel;
      AppCompatTextView tvTotalRunningDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRunningDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalRunningDuration;
      AppCompatTextView tvTotalRunningDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRunningDuration == null) {
        break missingId;
      }

      id = R.id.tvTotalRunningDurationLabel;
      AppCompatTextView tvTotalRunningDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRunningDurationLabel == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class with this id is accepted.
      id = R.id.viewParking;
      View viewParking = ViewBindings.findChildViewById(rootView, id);
      if (viewParking == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; arguments must follow the constructor's
      // parameter order, and since many share the type AppCompatTextView, a swap would still
      // compile but fill the wrong fields.
      return new FragmentTooltipSummaryBinding((ConstraintLayout) rootView, ivLeft, ivParking,
          ivRight, ivRunningDistance, ivRunningDuration, tvLastParkingDuration,
          tvLastParkingDurationLabel, tvLastRunningDistance, tvLastRunningDistanceLabel,
          tvLastRunningDuration, tvLastRunningDurationLabel, tvParked, tvParkingLabel,
          tvTotalParkingDuration, tvTotalParkingDurationLabel, tvTotalRunningDistance,
          tvTotalRunningDistanceLabel, tvTotalRunningDuration, tvTotalRunningDurationLabel,
          viewParking);
    }
    // Example: if ivLeft is found but ivParking is not, id still holds R.id.ivParking, and
    // getResourceName turns it into the full package:type/entry name ending in id/ivParking for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
