/*
 * Binds a layout that has no child views with ids, so the binding holds only the root view and
 * exposes no typed fields. inflate creates the view unattached, adds it to the parent on request
 * and hands it to bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.lay_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLineBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not block a null at runtime. This check fails at once with a
    // named argument instead of returning a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayLineBinding(rootView);
  }
}
