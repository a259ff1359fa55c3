/*
 * Binds the lay_startup_screen layout: a ConstraintLayout root holding an AppBarLayout, a Toolbar,
 * three plain View lines, a MyRadioGroup and three AppCompatRadioButton views. inflate always
 * builds the view tree first and then hands it to bind. bind looks up every required child by id
 * in a fixed order and returns a binding only when all of them are found. The first missing child
 * ends the lookups and raises a NullPointerException naming that id. Callers therefore get either
 * a fully populated binding or an exception, never a partial one.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import welratec.flion.R;
import welratec.flion.widget.MyRadioGroup;

public final class LayStartupScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout3;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Not looked up. It is the root itself, cast in bind, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout panelStartupSetting;

  @NonNull
  public final AppCompatRadioButton rbDashboard;

  @NonNull
  public final AppCompatRadioButton rbLiveTracking;

  @NonNull
  public final AppCompatRadioButton rbStatus;

  @NonNull
  public final MyRadioGroup rgStartUp;

  @NonNull
  public final Toolbar toolbar;

  private LayStartupScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout3, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull ConstraintLayout panelStartupSetting,
      @NonNull AppCompatRadioButton rbDashboard, @NonNull AppCompatRadioButton rbLiveTracking,
      @NonNull AppCompatRadioButton rbStatus, @NonNull MyRadioGroup rgStartUp,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout3 = appBarLayout3;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.panelStartupSetting = panelStartupSetting;
    this.rbDashboard = rbDashboard;
    this.rbLiveTracking = rbLiveTracking;
    this.rbStatus = rbStatus;
    this.rgStartUp = rgStartUp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayStartupScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayStartupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the parent, if any, only
    // supplies layout params. The addView below requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lay_startup_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayStartupScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each lookup sets id before searching and breaks out of this block on null. When every lookup
    // succeeds, the method returns from inside the block, so the code after it runs only when a
    // view is missing.
    missingId: {
      id = R.id.appBarLayout3;
      AppBarLayout appBarLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout3 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // The root doubles as panelStartupSetting, so no lookup is needed and id keeps its previous
      // value. This cast, and the one at the return, throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      ConstraintLayout panelStartupSetting = (ConstraintLayout) rootView;

      id = R.id.rbDashboard;
      AppCompatRadioButton rbDashboard = ViewBindings.findChildViewById(rootView, id);
      if (rbDashboard == null) {
        break missingId;
      }

      id = R.id.rbLiveTracking;
      AppCompatRadioButton rbLiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (rbLiveTracking == null) {
        break missingId;
      }

      id = R.id.rbStatus;
      AppCompatRadioButton rbStatus = ViewBindings.findChildViewById(rootView, id);
      if (rbStatus == null) {
        break missingId;
      }

      id = R.id.rgStartUp;
      MyRadioGroup rgStartUp = ViewBindings.findChildViewById(rootView, id);
      if (rgStartUp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight id lookups have produced non-null views.
      return new LayStartupScreenBinding((ConstraintLayout) rootView, appBarLayout3, line1, line2,
          line3, panelStartupSetting, rbDashboard, rbLiveTracking, rbStatus, rgStartUp, toolbar);
    }
    // Only the first missing view in lookup order is reported. For example, if line1 and rbStatus
    // are both absent, the lookups stop at line1 and the message carries the resource name of
    // R.id.line1; rbStatus is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
