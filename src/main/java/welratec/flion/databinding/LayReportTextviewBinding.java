/*
 * Binds five required child views of the lay_report_textview layout to final fields. Callers use
 * inflate, which loads the layout and passes its root to bind, or call bind on an already-inflated
 * root. bind looks up each id in turn and throws a NullPointerException naming the first one that
 * is absent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Every public field is non-null, since an instance exists only after all five lookups have
 * succeeded.
 */
public final class LayReportTextviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layLabel;

  @NonNull
  public final ConstraintLayout layValue;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvValue;

  @NonNull
  public final AppCompatTextView tvValueLabel;

  private LayReportTextviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layLabel, @NonNull ConstraintLayout layValue,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvValue,
      @NonNull AppCompatTextView tvValueLabel) {
    this.rootView = rootView;
    this.layLabel = layLabel;
    this.layValue = layValue;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.tvValueLabel = tvValueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayReportTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayReportTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.lay_report_textview, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayReportTextviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in the order layLabel, layValue, tvLabel, tvValue, tvValueLabel. If tvLabel is
    // missing, for example, id holds R.id.tvLabel at the throw and the two later ids are never
    // searched.
    missingId: {
      id = R.id.layLabel;
      ConstraintLayout layLabel = ViewBindings.findChildViewById(rootView, id);
      if (layLabel == null) {
        break missingId;
      }

      id = R.id.layValue;
      ConstraintLayout layValue = ViewBindings.findChildViewById(rootView, id);
      if (layValue == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvValueLabel;
      AppCompatTextView tvValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLabel == null) {
        break missingId;
      }

      // No field refers to the root here, since all five come from child lookups. The root must be
      // a ConstraintLayout, or this cast throws ClassCastException.
      return new LayReportTextviewBinding((ConstraintLayout) rootView, layLabel, layValue, tvLabel,
          tvValue, tvValueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
