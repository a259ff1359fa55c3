/*
 * Wraps the contact-list layout, whose only view is the RecyclerView at its root, so bind does no
 * child search: it casts the given root and stores that one object in both fields. Both inflate
 * overloads end in bind, and the one-argument form passes no parent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

/**
 * Binds lay_missing_contact_list, whose root is the list itself; getRoot() and rvMissingContactList
 * are one view.
 */
public final class LayMissingContactListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMissingContactList;

  private LayMissingContactListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMissingContactList) {
    this.rootView = rootView;
    this.rvMissingContactList = rvMissingContactList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMissingContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMissingContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent build LayoutParams from the root's
    // layout_ attributes; addView then attaches it, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lay_missing_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMissingContactListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RecyclerView rvMissingContactList = (RecyclerView) rootView;

    return new LayMissingContactListBinding((RecyclerView) rootView, rvMissingContactList);
  }
}
