/*
 * Wraps the search box layout: bind needs only the edSearch field under a LinearLayout root and
 * throws, naming the id, when that field is absent. Both inflate overloads end in bind, so code
 * that already holds an inflated copy can bind it directly.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binds lay_searchbar, a search box; it is included by other layouts.
 */
public final class LaySearchbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edSearch;

  private LaySearchbarBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch) {
    this.rootView = rootView;
    this.edSearch = edSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root LayoutParams fitting that parent;
    // addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_searchbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaySearchbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edSearch;
      // The result is cast to EditText on assignment, so a different widget under edSearch throws
      // ClassCastException rather than reaching the error branch.
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      return new LaySearchbarBinding((LinearLayout) rootView, edSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
