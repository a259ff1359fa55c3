/*
 * Binds one row of the filter dialog list. bind finds the plain View btnDialogListItem, the check
 * box and the text view by id inside the root. It throws a NullPointerException naming the
 * resource of the first one missing, and otherwise returns all three together with the root. The
 * root ConstraintLayout is exposed twice, through getRoot and as layDialogListItem.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class LayFilterDialogListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View btnDialogListItem;

  @NonNull
  public final AppCompatCheckBox chkValue;

  @NonNull
  public final ConstraintLayout layDialogListItem;

  @NonNull
  public final AppCompatTextView tvValue;

  private LayFilterDialogListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnDialogListItem, @NonNull AppCompatCheckBox chkValue,
      @NonNull ConstraintLayout layDialogListItem, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.btnDialogListItem = btnDialogListItem;
    this.chkValue = chkValue;
    this.layDialogListItem = layDialogListItem;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFilterDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFilterDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_filter_dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFilterDialogListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.btnDialogListItem;
      View btnDialogListItem = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogListItem == null) {
        break missingId;
      }

      id = R.id.chkValue;
      AppCompatCheckBox chkValue = ViewBindings.findChildViewById(rootView, id);
      if (chkValue == null) {
        break missingId;
      }

      // The root itself fills this field, so it is taken by cast and can never be missing.
      // ViewBindings.findChildViewById searches only below the root and would not return it.
      ConstraintLayout layDialogListItem = (ConstraintLayout) rootView;

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new LayFilterDialogListItemBinding((ConstraintLayout) rootView, btnDialogListItem,
          chkValue, layDialogListItem, tvValue);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, it holds
    // tvValue's id when the first two views exist but the text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
