/*
 * Wraps the inflated fragment_tooltip_utrack_live layout and keeps direct references to its
 * buttons, image views, layout containers, a Layer and its text views. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up every required child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 * After construction an instance only exposes these fields and the root through getRoot.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import welratec.flion.R;
import welratec.flion.widget.CircleLayout;

/**
 * Implements ViewBinding so generic code can call getRoot; the constructor is private, so bind is
 * the only way to get an instance.
 */
public final class FragmentTooltipUtrackLiveBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable only through getRoot; bind casts it to ConstraintLayout, so
   * the layout must have one at its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once; the constructor runs only after bind found each
   * view, so none of them is null on a built instance.
   */
  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final ImageView ivAc;

  @NonNull
  public final CircleLayout ivCenter;

  @NonNull
  public final ImageView ivDoor;

  @NonNull
  public final ImageView ivGps;

  @NonNull
  public final ImageView ivIgn;

  @NonNull
  public final ConstraintLayout ivLeft;

  @NonNull
  public final ImageView ivPwr;

  @NonNull
  public final ConstraintLayout ivRight;

  @NonNull
  public final Layer layerAlert;

  @NonNull
  public final LinearLayout llStartOdometer;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAlert;

  @NonNull
  public final AppCompatTextView tvAlertLabel;

  @NonNull
  public final AppCompatTextView tvDriverName;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvSpeedLabel;

  /**
   * The tvStartValue fields, and their lookups in bind, run in alphabetical order of the number
   * word rather than numeric order, which decides which id an error names when several are
   * missing.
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

  /**
   * Copies each argument into its field without checking, relying on bind having rejected any
   * missing view.
   */
  private FragmentTooltipUtrackLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCall, @NonNull MaterialButton btnShare, @NonNull ImageView ivAc,
      @NonNull CircleLayout ivCenter, @NonNull ImageView ivDoor, @NonNull ImageView ivGps,
      @NonNull ImageView ivIgn, @NonNull ConstraintLayout ivLeft, @NonNull ImageView ivPwr,
      @NonNull ConstraintLayout ivRight, @NonNull Layer layerAlert,
      @NonNull LinearLayout llStartOdometer, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvAlert, @NonNull AppCompatTextView tvAlertLabel,
      @NonNull AppCompatTextView tvDriverName, @NonNull AppCompatTextView tvSpeed,
      @NonNull AppCompatTextView tvSpeedLabel, @NonNull AppCompatTextView tvStartValueFive,
      @NonNull AppCompatTextView tvStartValueFour, @NonNull AppCompatTextView tvStartValueOne,
      @NonNull AppCompatTextView tvStartValueSeven, @NonNull AppCompatTextView tvStartValueSix,
      @NonNull AppCompatTextView tvStartValueThree, @NonNull AppCompatTextView tvStartValueTwo) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnShare = btnShare;
    this.ivAc = ivAc;
    this.ivCenter = ivCenter;
    this.ivDoor = ivDoor;
    this.ivGps = ivGps;
    this.ivIgn = ivIgn;
    this.ivLeft = ivLeft;
    this.ivPwr = ivPwr;
    this.ivRight = ivRight;
    this.layerAlert = layerAlert;
    this.llStartOdometer = llStartOdometer;
    this.tvAddress = tvAddress;
    this.tvAlert = tvAlert;
    this.tvAlertLabel = tvAlertLabel;
    this.tvDriverName = tvDriverName;
    this.tvSpeed = tvSpeed;
    this.tvSpeedLabel = tvSpeedLabel;
    this.tvStartValueFive = tvStartValueFive;
    this.tvStartValueFour = tvStartValueFour;
    this.tvStartValueOne = tvStartValueOne;
    this.tvStartValueSeven = tvStartValueSeven;
    this.tvStartValueSix = tvStartValueSix;
    this.tvStartValueThree = tvStartValueThree;
    this.tvStartValueTwo = tvStartValueTwo;
  }

  /**
   * Gives back the root bind received; no new inflation happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root gets no parent layout params and is
   * left unattached for the caller to place.
   */
  @NonNull
  public static FragmentTooltipUtrackLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, because with attachToRoot true it would return the parent and
   * bind needs the layout's own root; the parent only supplies layout params. If attachToParent is
   * true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentTooltipUtrackLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tooltip_utrack_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed lookup throws with the root already inside parent.
    return bind(root);
  }

  /**
   * The ConstraintLayout cast happens only at the end, so a root of another class passes every
   * lookup and then throws a ClassCastException.
   */
  @NonNull
  public static FragmentTooltipUtrackLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the return;
    // id then holds the id that failed, so the first gap in this order is reported even if later
    // views are also missing.
    missingId: {
      id = R.id.btnCall;
      // findChildViewById looks anywhere below rootView, not at rootView itself; the variable's
      // type is a cast, so a view with the right id but the wrong class throws a
      // ClassCastException rather than yielding null.
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivAc;
      ImageView ivAc = ViewBindings.findChildViewById(rootView, id);
      if (ivAc == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      CircleLayout ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivDoor;
      ImageView ivDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoor == null) {
        break missingId;
      }

      id = R.id.ivGps;
      ImageView ivGps = ViewBindings.findChildViewById(rootView, id);
      if (ivGps == null) {
        break missingId;
      }

      id = R.id.ivIgn;
      ImageView ivIgn = ViewBindings.findChildViewById(rootView, id);
      if (ivIgn == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ConstraintLayout ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivPwr;
      ImageView ivPwr = ViewBindings.findChildViewById(rootView, id);
      if (ivPwr == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ConstraintLayout ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layerAlert;
      // Layer is a View subclass, so it is found by id like the other views.
      Layer layerAlert = ViewBindings.findChildViewById(rootView, id);
      if (layerAlert == null) {
        break missingId;
      }

      id = R.id.llStartOdometer;
      LinearLayout llStartOdometer = ViewBindings.findChildViewById(rootView, id);
      if (llStartOdometer == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      AppCompatTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvAlertLabel;
      AppCompatTextView tvAlertLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      AppCompatTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedLabel;
      AppCompatTextView tvSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLabel == null) {
        break missingId;
      }

      // Example: if both tvStartValueOne and tvStartValueTwo are missing, Five and Four succeed,
      // the check on One fails first, and the message names tvStartValueOne; if Three and Five are
      // missing, Five is named.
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

      // Reached only after all twenty-five lookups succeed; argument order must match the
      // constructor's, and with many arguments of the same type a swap still compiles but fills
      // the wrong fields.
      return new FragmentTooltipUtrackLiveBinding((ConstraintLayout) rootView, btnCall, btnShare,
          ivAc, ivCenter, ivDoor, ivGps, ivIgn, ivLeft, ivPwr, ivRight, layerAlert,
          llStartOdometer, tvAddress, tvAlert, tvAlertLabel, tvDriverName, tvSpeed, tvSpeedLabel,
          tvStartValueFive, tvStartValueFour, tvStartValueOne, tvStartValueSeven, tvStartValueSix,
          tvStartValueThree, tvStartValueTwo);
    }
    // getResourceName turns the failed id into its full package:type/entry name, for example one
    // ending in id/btnCall when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers get either a
    // complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
