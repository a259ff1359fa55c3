/*
 * Binds the views of the startup_dashboard_old layout, whose root is a SwipeRefreshLayout, to
 * typed final fields so callers can reach each card, icon, count and label without looking them up
 * again. Both inflate methods inflate the layout and pass its root to bind. bind looks up every
 * required child by resource ID in a fixed order and hands them all to the private constructor. If
 * a child is absent, bind stops at the first missing one and throws with that view's resource
 * name, so an instance exists only with every field set.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;
import welratec.flion.widget.CircleLayout;

public final class StartupDashboardOldBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind sets it to the very view it was given, cast to
   * SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The field name matches the ID R.id.NoDataConstraint exactly, so it keeps the capital N unlike
   * the other fields.
   */
  @NonNull
  public final ConstraintLayout NoDataConstraint;

  @NonNull
  public final View bgAlert;

  /**
   * The only field typed as the app's own CircleLayout widget; it is found under the ID
   * cl_container, the one ID spelled differently from its field.
   */
  @NonNull
  public final CircleLayout clContainer;

  @NonNull
  public final CardView cvIdle;

  @NonNull
  public final CardView cvInactive;

  @NonNull
  public final CardView cvNoData;

  @NonNull
  public final CardView cvRunning;

  @NonNull
  public final CardView cvStop;

  @NonNull
  public final CardView cvTotal;

  @NonNull
  public final ConstraintLayout idleConstraint;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final ConstraintLayout inActiveConstraint;

  @NonNull
  public final AppCompatImageView ivIdle;

  @NonNull
  public final AppCompatImageView ivInactive;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final AppCompatImageView ivRunning;

  @NonNull
  public final AppCompatImageView ivStop;

  @NonNull
  public final AppCompatImageView ivTotal;

  @NonNull
  public final TextView lblAlert;

  @NonNull
  public final ConstraintLayout runningConstraint;

  @NonNull
  public final ConstraintLayout stopConstraint;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout totalConstraint;

  @NonNull
  public final TextView tvDasAlert;

  @NonNull
  public final AppCompatTextView tvIdle;

  @NonNull
  public final AppCompatTextView tvIdleLabel;

  @NonNull
  public final AppCompatTextView tvInactive;

  @NonNull
  public final AppCompatTextView tvInactiveLabel;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvNoDataLabel;

  @NonNull
  public final AppCompatTextView tvRunning;

  @NonNull
  public final AppCompatTextView tvRunningLabel;

  @NonNull
  public final AppCompatTextView tvStop;

  @NonNull
  public final AppCompatTextView tvStopLabel;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalLabel;

  /**
   * Private so instances come only from bind, which has already checked that each argument is a
   * view found in the layout; the constructor only stores the references in the order passed.
   */
  private StartupDashboardOldBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout NoDataConstraint, @NonNull View bgAlert,
      @NonNull CircleLayout clContainer, @NonNull CardView cvIdle, @NonNull CardView cvInactive,
      @NonNull CardView cvNoData, @NonNull CardView cvRunning, @NonNull CardView cvStop,
      @NonNull CardView cvTotal, @NonNull ConstraintLayout idleConstraint,
      @NonNull ImageView imgAlert, @NonNull ImageView imgCircle,
      @NonNull ConstraintLayout inActiveConstraint, @NonNull AppCompatImageView ivIdle,
      @NonNull AppCompatImageView ivInactive, @NonNull AppCompatImageView ivNoData,
      @NonNull AppCompatImageView ivRunning, @NonNull AppCompatImageView ivStop,
      @NonNull AppCompatImageView ivTotal, @NonNull TextView lblAlert,
      @NonNull ConstraintLayout runningConstraint, @NonNull ConstraintLayout stopConstraint,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ConstraintLayout totalConstraint,
      @NonNull TextView tvDasAlert, @NonNull AppCompatTextView tvIdle,
      @NonNull AppCompatTextView tvIdleLabel, @NonNull AppCompatTextView tvInactive,
      @NonNull AppCompatTextView tvInactiveLabel, @NonNull AppCompatTextView tvNoData,
      @NonNull AppCompatTextView tvNoDataLabel, @NonNull AppCompatTextView tvRunning,
      @NonNull AppCompatTextView tvRunningLabel, @NonNull AppCompatTextView tvStop,
      @NonNull AppCompatTextView tvStopLabel, @NonNull AppCompatTextView tvTotal,
      @NonNull AppCompatTextView tvTotalLabel) {
    this.rootView = rootView;
    this.NoDataConstraint = NoDataConstraint;
    this.bgAlert = bgAlert;
    this.clContainer = clContainer;
    this.cvIdle = cvIdle;
    this.cvInactive = cvInactive;
    this.cvNoData = cvNoData;
    this.cvRunning = cvRunning;
    this.cvStop = cvStop;
    this.cvTotal = cvTotal;
    this.idleConstraint = idleConstraint;
    this.imgAlert = imgAlert;
    this.imgCircle = imgCircle;
    this.inActiveConstraint = inActiveConstraint;
    this.ivIdle = ivIdle;
    this.ivInactive = ivInactive;
    this.ivNoData = ivNoData;
    this.ivRunning = ivRunning;
    this.ivStop = ivStop;
    this.ivTotal = ivTotal;
    this.lblAlert = lblAlert;
    this.runningConstraint = runningConstraint;
    this.stopConstraint = stopConstraint;
    this.swipeRefresh = swipeRefresh;
    this.totalConstraint = totalConstraint;
    this.tvDasAlert = tvDasAlert;
    this.tvIdle = tvIdle;
    this.tvIdleLabel = tvIdleLabel;
    this.tvInactive = tvInactive;
    this.tvInactiveLabel = tvInactiveLabel;
    this.tvNoData = tvNoData;
    this.tvNoDataLabel = tvNoDataLabel;
    this.tvRunning = tvRunning;
    this.tvRunningLabel = tvRunningLabel;
    this.tvStop = tvStop;
    this.tvStopLabel = tvStopLabel;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRefreshLayout, so callers can use refresh
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static StartupDashboardOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartupDashboardOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent, while a non-null parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.startup_dashboard_old, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout root that bind expects;
    // this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere; it must be a SwipeRefreshLayout that contains every
   * required child ID, or the call throws.
   */
  @NonNull
  public static StartupDashboardOldBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below and skips the
    // constructor, and the block's only normal exit is the return at its end.
    missingId: {
      // Checks run in field-name order with uppercase first, so if both NoDataConstraint and
      // tvTotal are absent, the exception names NoDataConstraint because the first failure ends
      // the block.
      id = R.id.NoDataConstraint;
      // findChildViewById searches the root's descendants and returns null when none has the ID;
      // the result is cast to the declared type, so a view of another type with this ID fails with
      // ClassCastException instead of reaching the break.
      ConstraintLayout NoDataConstraint = ViewBindings.findChildViewById(rootView, id);
      if (NoDataConstraint == null) {
        break missingId;
      }

      id = R.id.bgAlert;
      View bgAlert = ViewBindings.findChildViewById(rootView, id);
      if (bgAlert == null) {
        break missingId;
      }

      id = R.id.cl_container;
      CircleLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cvIdle;
      CardView cvIdle = ViewBindings.findChildViewById(rootView, id);
      if (cvIdle == null) {
        break missingId;
      }

      id = R.id.cvInactive;
      CardView cvInactive = ViewBindings.findChildViewById(rootView, id);
      if (cvInactive == null) {
        break missingId;
      }

      id = R.id.cvNoData;
      CardView cvNoData = ViewBindings.findChildViewById(rootView, id);
      if (cvNoData == null) {
        break missingId;
      }

      id = R.id.cvRunning;
      CardView cvRunning = ViewBindings.findChildViewById(rootView, id);
      if (cvRunning == null) {
        break missingId;
      }

      id = R.id.cvStop;
      CardView cvStop = ViewBindings.findChildViewById(rootView, id);
      if (cvStop == null) {
        break missingId;
      }

      id = R.id.cvTotal;
      CardView cvTotal = ViewBindings.findChildViewById(rootView, id);
      if (cvTotal == null) {
        break missingId;
      }

      id = R.id.idleConstraint;
      ConstraintLayout idleConstraint = ViewBindings.findChildViewById(rootView, id);
      if (idleConstraint == null) {
        break missingId;
      }

      id = R.id.imgAlert;
      ImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.imgCircle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.inActiveConstraint;
      ConstraintLayout inActiveConstraint = ViewBindings.findChildViewById(rootView, id);
      if (inActiveConstraint == null) {
        break missingId;
      }

      id = R.id.ivIdle;
      AppCompatImageView ivIdle = ViewBindings.findChildViewById(rootView, id);
      if (ivIdle == null) {
        break missingId;
      }

      id = R.id.ivInactive;
      AppCompatImageView ivInactive = ViewBindings.findChildViewById(rootView, id);
      if (ivInactive == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      AppCompatImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ivRunning;
      AppCompatImageView ivRunning = ViewBindings.findChildViewById(rootView, id);
      if (ivRunning == null) {
        break missingId;
      }

      id = R.id.ivStop;
      AppCompatImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.ivTotal;
      AppCompatImageView ivTotal = ViewBindings.findChildViewById(rootView, id);
      if (ivTotal == null) {
        break missingId;
      }

      id = R.id.lblAlert;
      TextView lblAlert = ViewBindings.findChildViewById(rootView, id);
      if (lblAlert == null) {
        break missingId;
      }

      id = R.id.runningConstraint;
      ConstraintLayout runningConstraint = ViewBindings.findChildViewById(rootView, id);
      if (runningConstraint == null) {
        break missingId;
      }

      id = R.id.stopConstraint;
      ConstraintLayout stopConstraint = ViewBindings.findChildViewById(rootView, id);
      if (stopConstraint == null) {
        break missingId;
      }

      // The root is used directly with no null check, since findChildViewById searches only
      // descendants and cannot return the root; passing a root of another type fails here with
      // ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.totalConstraint;
      ConstraintLayout totalConstraint = ViewBindings.findChildViewById(rootView, id);
      if (totalConstraint == null) {
        break missingId;
      }

      id = R.id.tvDasAlert;
      TextView tvDasAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvDasAlert == null) {
        break missingId;
      }

      id = R.id.tvIdle;
      AppCompatTextView tvIdle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdle == null) {
        break missingId;
      }

      id = R.id.tvIdleLabel;
      AppCompatTextView tvIdleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleLabel == null) {
        break missingId;
      }

      id = R.id.tvInactive;
      AppCompatTextView tvInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tvInactiveLabel;
      AppCompatTextView tvInactiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveLabel == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvNoDataLabel;
      AppCompatTextView tvNoDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataLabel == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      AppCompatTextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tvRunningLabel;
      AppCompatTextView tvRunningLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningLabel == null) {
        break missingId;
      }

      id = R.id.tvStop;
      AppCompatTextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvStopLabel;
      AppCompatTextView tvStopLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLabel == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      AppCompatTextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again and also passed as
      // swipeRefresh, so both fields hold the same object.
      return new StartupDashboardOldBinding((SwipeRefreshLayout) rootView, NoDataConstraint,
          bgAlert, clContainer, cvIdle, cvInactive, cvNoData, cvRunning, cvStop, cvTotal,
          idleConstraint, imgAlert, imgCircle, inActiveConstraint, ivIdle, ivInactive, ivNoData,
          ivRunning, ivStop, ivTotal, lblAlert, runningConstraint, stopConstraint, swipeRefresh,
          totalConstraint, tvDasAlert, tvIdle, tvIdleLabel, tvInactive, tvInactiveLabel, tvNoData,
          tvNoDataLabel, tvRunning, tvRunningLabel, tvStop, tvStopLabel, tvTotal, tvTotalLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example
    // welratec.flion:id/tvStop, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException so the caller gets no partly filled binding when a required
    // view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
