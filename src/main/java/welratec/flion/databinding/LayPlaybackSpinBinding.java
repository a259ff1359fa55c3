/*
 * Binds a layout whose root is a single TextView and exposes that view as both the root and text1.
 * inflate creates the view unattached, adds it to the parent on request, and passes it to bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayPlaybackSpinBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private LayPlaybackSpinBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayPlaybackSpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPlaybackSpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.lay_playback_spin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPlaybackSpinBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a named argument, because the @NonNull annotation alone does
    // not enforce this at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the same object as the root. Any TextView subclass passes this cast, but other view
    // types throw a ClassCastException.
    TextView text1 = (TextView) rootView;

    return new LayPlaybackSpinBinding((TextView) rootView, text1);
  }
}
