/*
 * Binds the lay_tooltip_row layout, a ConstraintLayout root holding three AppCompatImageView
 * views, two plain View lines and two AppCompatTextView views. inflate produces the view tree and
 * always finishes in bind. bind resolves the seven children by id in field declaration order and
 * builds the binding only when every lookup succeeds. The first child not found aborts with a
 * NullPointerException carrying that id's resource name.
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

public final class LayTooltipRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatImageView ivLabelIcon;

  @NonNull
  public final AppCompatImageView ivNavigateIcon;

  @NonNull
  public final View lineAnchor;

  @NonNull
  public final View lineFull;

  /**
   * Not a child view. It holds the root ConstraintLayout itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvValue;

  private LayTooltipRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull AppCompatImageView ivLabelIcon,
      @NonNull AppCompatImageView ivNavigateIcon, @NonNull View lineAnchor, @NonNull View lineFull,
      @NonNull ConstraintLayout relativeLayout, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.ivLabelIcon = ivLabelIcon;
    this.ivNavigateIcon = ivNavigateIcon;
    this.lineAnchor = lineAnchor;
    this.lineFull = lineFull;
    this.relativeLayout = relativeLayout;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, and the parent, if given, only supplies layout
    // params. When attachToParent is true, the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_tooltip_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTooltipRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Every lookup records its id and breaks out on null. Success returns from inside this block,
    // so the statements after it run only when a child is missing.
    missingId: {
      id = R.id.imageIcon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.ivLabelIcon;
      AppCompatImageView ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.ivNavigateIcon;
      AppCompatImageView ivNavigateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigateIcon == null) {
        break missingId;
      }

      id = R.id.lineAnchor;
      View lineAnchor = ViewBindings.findChildViewById(rootView, id);
      if (lineAnchor == null) {
        break missingId;
      }

      id = R.id.lineFull;
      View lineFull = ViewBindings.findChildViewById(rootView, id);
      if (lineFull == null) {
        break missingId;
      }

      // Taken from the root by cast rather than a lookup, so id stays at R.id.lineFull. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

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

      // Reached only after all seven lookups have returned non-null views.
      return new LayTooltipRowBinding((ConstraintLayout) rootView, imageIcon, ivLabelIcon,
          ivNavigateIcon, lineAnchor, lineFull, relativeLayout, tvLabel, tvValue);
    }
    // Suppose ivNavigateIcon is absent. imageIcon and ivLabelIcon are found, the break happens
    // with id equal to R.id.ivNavigateIcon, and that resource name goes into the message.
    // lineAnchor and everything after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
