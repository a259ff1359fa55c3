/*
 * Binds a layout whose root is itself a CheckedTextView and exposes that same view as both the
 * root and text1. inflate creates the view unattached and adds it to the parent only when
 * attachToParent is true. It then passes the view to bind, which checks for null and casts.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayLiveTrackFilterBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private LayLiveTrackFilterBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  @Override
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLiveTrackFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLiveTrackFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the last argument, parent only supplies layout params. A null parent combined
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.lay_live_track_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLiveTrackFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so text1 and rootView are the same object. The cast throws a
    // ClassCastException if the root is a different view type.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new LayLiveTrackFilterBinding((CheckedTextView) rootView, text1);
  }
}
