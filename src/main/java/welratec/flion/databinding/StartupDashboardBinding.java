/*
 * Wraps one inflated dashboard layout whose root is a SwipeRefreshLayout, and exposes its named
 * child views as typed final fields. Control always ends in bind: both inflate overloads produce a
 * view tree and hand it to bind. bind looks up every required child by resource id and builds the
 * object only if all of them exist. Otherwise it throws with the name of the first id it could not
 * find. Once built, the object only holds references, so callers read the fields and change the
 * views themselves.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;
import welratec.flion.widget.CircleLayout;
import welratec.flion.widget.movablebutton.MovableFloatingActionButton;

/**
 * Every field is filled once by the private constructor, and only bind calls that constructor, so
 * a non-null instance always has every view present, including the nested toolbar binding.
 */
public final class StartupDashboardBinding implements ViewBinding {
  /**
   * This is the same object that bind also passes as swipeRefresh, so getRoot() and the
   * swipeRefresh field return one instance.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CircleLayout clContainer;

  @NonNull
  public final LinearLayout cvIdle;

  @NonNull
  public final LinearLayout cvInactive;

  @NonNull
  public final LinearLayout cvNoData;

  @NonNull
  public final LinearLayout cvRunning;

  @NonNull
  public final LinearLayout cvStop;

  @NonNull
  public final CardView cvTotal;

  @NonNull
  public final MovableFloatingActionButton fab;

  @NonNull
  public final ConstraintLayout imgAlert;

  @NonNull
  public final AppCompatImageView imgAlertC;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final AppCompatImageView imgRoad;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ImageView ivIndicatorArrow;

  @NonNull
  public final AppCompatTextView lblAlert;

  @NonNull
  public final AppCompatTextView lblObject;

  @NonNull
  public final LinearLayout panelCenter;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This is a nested binding built from the included toolbar view rather than a view itself, so
   * the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvDasAlert;

  @NonNull
  public final AppCompatTextView tvIdle;

  @NonNull
  public final AppCompatTextView tvInactive;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvRunning;

  @NonNull
  public final AppCompatTextView tvStop;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * The constructor only stores references and does no lookup or checking; the non-null guarantee
   * comes entirely from bind.
   */
  private StartupDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CircleLayout clContainer, @NonNull LinearLayout cvIdle,
      @NonNull LinearLayout cvInactive, @NonNull LinearLayout cvNoData,
      @NonNull LinearLayout cvRunning, @NonNull LinearLayout cvStop, @NonNull CardView cvTotal,
      @NonNull MovableFloatingActionButton fab, @NonNull ConstraintLayout imgAlert,
      @NonNull AppCompatImageView imgAlertC, @NonNull ImageView imgCircle,
      @NonNull AppCompatImageView imgRoad, @NonNull ImageView ivIndicator,
      @NonNull ImageView ivIndicatorArrow, @NonNull AppCompatTextView lblAlert,
      @NonNull AppCompatTextView lblObject, @NonNull LinearLayout panelCenter,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView tvDasAlert, @NonNull AppCompatTextView tvIdle,
      @NonNull AppCompatTextView tvInactive, @NonNull AppCompatTextView tvNoData,
      @NonNull AppCompatTextView tvRunning, @NonNull AppCompatTextView tvStop,
      @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.cvIdle = cvIdle;
    this.cvInactive = cvInactive;
    this.cvNoData = cvNoData;
    this.cvRunning = cvRunning;
    this.cvStop = cvStop;
    this.cvTotal = cvTotal;
    this.fab = fab;
    this.imgAlert = imgAlert;
    this.imgAlertC = imgAlertC;
    this.imgCircle = imgCircle;
    this.imgRoad = imgRoad;
    this.ivIndicator = ivIndicator;
    this.ivIndicatorArrow = ivIndicatorArrow;
    this.lblAlert = lblAlert;
    this.lblObject = lblObject;
    this.panelCenter = panelCenter;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvDasAlert = tvDasAlert;
    this.tvIdle = tvIdle;
    this.tvInactive = tvInactive;
    this.tvNoData = tvNoData;
    this.tvRunning = tvRunning;
    this.tvStop = tvStop;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the root stored by bind, which is the view a host would place in its hierarchy, for
    // example as an activity's content view.
    return rootView;
  }

  @NonNull
  public static StartupDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a detached tree, which the caller must add to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartupDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent still lets it build the
    // root's layout params, and attaching is then done by hand. When attachToParent is true,
    // parent must be non-null, or the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.startup_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are separate steps, so any tree built from this layout elsewhere can be
    // wrapped through bind alone.
    return bind(root);
  }

  @NonNull
  public static StartupDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block and lands on the error path after it,
    // leaving id at the failing resource. The only way to finish normally is the return at its
    // end. Lookups run in field order, so when several views are missing only the first is
    // reported.
    missingId: {
      id = R.id.cl_container;
      CircleLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cvIdle;
      LinearLayout cvIdle = ViewBindings.findChildViewById(rootView, id);
      if (cvIdle == null) {
        break missingId;
      }

      id = R.id.cvInactive;
      LinearLayout cvInactive = ViewBindings.findChildViewById(rootView, id);
      if (cvInactive == null) {
        break missingId;
      }

      id = R.id.cvNoData;
      LinearLayout cvNoData = ViewBindings.findChildViewById(rootView, id);
      if (cvNoData == null) {
        break missingId;
      }

      id = R.id.cvRunning;
      LinearLayout cvRunning = ViewBindings.findChildViewById(rootView, id);
      if (cvRunning == null) {
        break missingId;
      }

      id = R.id.cvStop;
      LinearLayout cvStop = ViewBindings.findChildViewById(rootView, id);
      if (cvStop == null) {
        break missingId;
      }

      id = R.id.cvTotal;
      CardView cvTotal = ViewBindings.findChildViewById(rootView, id);
      if (cvTotal == null) {
        break missingId;
      }

      id = R.id.fab;
      MovableFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imgAlert;
      ConstraintLayout imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.imgAlertC;
      AppCompatImageView imgAlertC = ViewBindings.findChildViewById(rootView, id);
      if (imgAlertC == null) {
        break missingId;
      }

      id = R.id.imgCircle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.imgRoad;
      AppCompatImageView imgRoad = ViewBindings.findChildViewById(rootView, id);
      if (imgRoad == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.ivIndicatorArrow;
      ImageView ivIndicatorArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorArrow == null) {
        break missingId;
      }

      id = R.id.lblAlert;
      AppCompatTextView lblAlert = ViewBindings.findChildViewById(rootView, id);
      if (lblAlert == null) {
        break missingId;
      }

      id = R.id.lblObject;
      AppCompatTextView lblObject = ViewBindings.findChildViewById(rootView, id);
      if (lblObject == null) {
        break missingId;
      }

      id = R.id.panelCenter;
      LinearLayout panelCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelCenter == null) {
        break missingId;
      }

      // The root is not looked up; it is cast, because the layout's root is itself the
      // SwipeRefreshLayout. A view tree with a different root type fails here with a
      // ClassCastException rather than the missing-view error.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding. Any required children missing inside the
      // toolbar make that call throw before the remaining lookups below run.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvDasAlert;
      AppCompatTextView tvDasAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvDasAlert == null) {
        break missingId;
      }

      id = R.id.tvIdle;
      AppCompatTextView tvIdle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdle == null) {
        break missingId;
      }

      id = R.id.tvInactive;
      AppCompatTextView tvInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      AppCompatTextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tvStop;
      AppCompatTextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // This is reached only after all lookups succeeded, so every argument is non-null, and the
      // same root reference is passed both as rootView and as swipeRefresh.
      return new StartupDashboardBinding((SwipeRefreshLayout) rootView, clContainer, cvIdle,
          cvInactive, cvNoData, cvRunning, cvStop, cvTotal, fab, imgAlert, imgAlertC, imgCircle,
          imgRoad, ivIndicator, ivIndicatorArrow, lblAlert, lblObject, panelCenter, swipeRefresh,
          binding_toolbar, tvDasAlert, tvIdle, tvInactive, tvNoData, tvRunning, tvStop, tvTotal);
    }
    // id still holds the value assigned just before the break, so the message names the missing
    // view. For example, if cvIdle is absent, the chain stops at the second lookup, and
    // getResourceName returns the full package:id/cvIdle name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
