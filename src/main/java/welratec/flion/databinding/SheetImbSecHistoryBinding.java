/*
 * Wraps the history sheet: bind finds an image, a list, an included toolbar and a no-data text
 * below the root, and builds the binding only if all four are there. The toolbar is kept as its
 * own ToolbarBinding rather than as a view. Both inflate overloads feed their root to bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

public final class SheetImbSecHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseHistory;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoData;

  private SheetImbSecHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCloseHistory, @NonNull RecyclerView rvHistory,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.imgCloseHistory = imgCloseHistory;
    this.rvHistory = rvHistory;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetImbSecHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetImbSecHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root LayoutParams fitting that parent;
    // addView attaches it afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_imb_sec_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetImbSecHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_close_history;
      ImageView imgCloseHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseHistory == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is handed to ToolbarBinding.bind rather than used
      // directly; anything that call throws leaves this method as it is, since nothing here
      // catches it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The no-data text is searched only after the toolbar was bound, so a toolbar failure
      // surfaces before a missing tv_no_data would.
      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new SheetImbSecHistoryBinding((LinearLayout) rootView, imgCloseHistory, rvHistory,
          binding_toolbar, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
