/*
 * Binds the lay_sticky_header_trip_detail layout: a ConstraintLayout root containing a CardView
 * and an AppCompatTextView, both required. inflate builds the view tree and passes it to bind.
 * bind looks up the card first and the text view second, and stops at the first one that is
 * absent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class LayStickyHeaderTripDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView listItemSectionText;

  private LayStickyHeaderTripDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatTextView listItemSectionText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.listItemSectionText = listItemSectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayStickyHeaderTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayStickyHeaderTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, and any parent only provides layout params.
    // Explicit attachment below needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_sticky_header_trip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayStickyHeaderTripDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Leaving this block by break means a lookup failed. A fully successful run returns from
    // inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.list_item_section_text;
      AppCompatTextView listItemSectionText = ViewBindings.findChildViewById(rootView, id);
      if (listItemSectionText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type raises
      // ClassCastException here, after both lookups have succeeded.
      return new LayStickyHeaderTripDetailBinding((ConstraintLayout) rootView, cardView,
          listItemSectionText);
    }
    // For example, a layout lacking card_view fails at the first lookup: id still holds
    // R.id.card_view, the message names that resource, and list_item_section_text is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
