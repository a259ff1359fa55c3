/*
 * Binds the find-nearby panel. bind looks up the seek bar, five text views and a plain View by id
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * carries its resource name. Otherwise it wraps all of them with the root. The root
 * ConstraintLayout doubles as containerFindNearBy, so it needs no lookup.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class LayFindNearByBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerFindNearBy;

  /**
   * Seek bar found by the id sbRadius. It is the first lookup, so a layout without it reports
   * sbRadius even if other views are also missing.
   */
  @NonNull
  public final AppCompatSeekBar sbRadius;

  @NonNull
  public final AppCompatTextView tvPoiType;

  @NonNull
  public final AppCompatTextView tvPoiTypeLbl;

  @NonNull
  public final AppCompatTextView tvRadius;

  @NonNull
  public final AppCompatTextView tvRadiusLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Generic View with the id view; any view type with that id is accepted.
   */
  @NonNull
  public final View view;

  private LayFindNearByBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFindNearBy, @NonNull AppCompatSeekBar sbRadius,
      @NonNull AppCompatTextView tvPoiType, @NonNull AppCompatTextView tvPoiTypeLbl,
      @NonNull AppCompatTextView tvRadius, @NonNull AppCompatTextView tvRadiusLabel,
      @NonNull AppCompatTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.containerFindNearBy = containerFindNearBy;
    this.sbRadius = sbRadius;
    this.tvPoiType = tvPoiType;
    this.tvPoiTypeLbl = tvPoiTypeLbl;
    this.tvRadius = tvRadius;
    this.tvRadiusLabel = tvRadiusLabel;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFindNearByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFindNearByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws a NullPointerException, so
    // callers that attach must pass a parent.
    View root = inflater.inflate(R.layout.lay_find_near_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFindNearByBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // The root serves as the container field, so no lookup happens before the first id is set. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout containerFindNearBy = (ConstraintLayout) rootView;

      id = R.id.sbRadius;
      AppCompatSeekBar sbRadius = ViewBindings.findChildViewById(rootView, id);
      if (sbRadius == null) {
        break missingId;
      }

      id = R.id.tvPoiType;
      AppCompatTextView tvPoiType = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiType == null) {
        break missingId;
      }

      id = R.id.tvPoiTypeLbl;
      AppCompatTextView tvPoiTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiTypeLbl == null) {
        break missingId;
      }

      id = R.id.tvRadius;
      AppCompatTextView tvRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tvRadiusLabel;
      AppCompatTextView tvRadiusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRadiusLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor only if all seven children are found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayFindNearByBinding((ConstraintLayout) rootView, containerFindNearBy, sbRadius,
          tvPoiType, tvPoiTypeLbl, tvRadius, tvRadiusLabel, tvTitle, view);
    }
    // Only a break leads here, so id names the first missing view. For example, it names tvRadius
    // when the seek bar and both POI text views were found but tvRadius was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
