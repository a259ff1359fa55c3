/*
 * Wraps the fragment_date layout, whose top view is itself a CustomDatePicker, in a binding that
 * needs no child lookups. inflate builds the view and passes it to bind, which casts the root once
 * and stores that single object in both rootView and datePicker.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.slideDatePicker.CustomDatePicker;

public final class FragmentDateBinding implements ViewBinding {
  @NonNull
  private final CustomDatePicker rootView;

  @NonNull
  public final CustomDatePicker datePicker;

  private FragmentDateBinding(@NonNull CustomDatePicker rootView,
      @NonNull CustomDatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public CustomDatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateBinding bind(@NonNull View rootView) {
    // The explicit check runs ahead of the cast because casting null succeeds in Java; without it,
    // a null root would yield a binding with null fields instead of failing with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. No id is looked up, so the
    // missing-view error never occurs in this binding.
    CustomDatePicker datePicker = (CustomDatePicker) rootView;

    return new FragmentDateBinding((CustomDatePicker) rootView, datePicker);
  }
}
