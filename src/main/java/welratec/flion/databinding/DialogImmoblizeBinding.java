/*
 * Gives typed access to the views of the dialog_immoblize layout. bind finds its seven required
 * child views in field order and wraps them; the inflate overloads create the tree first and then
 * call bind. A missing view stops the lookups at once and raises a NullPointerException naming
 * that view's resource.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Immutable holder; each public field is set once in the constructor and never reassigned.
 */
public final class DialogImmoblizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHistory;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the AppCompat SwitchCompat, so the layout must use that widget or a subclass at this
   * id, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat swImmobilizeState;

  @NonNull
  public final TextView tvImbInactive;

  @NonNull
  public final TextView tvLastEvent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVehicle;

  private DialogImmoblizeBinding(@NonNull LinearLayout rootView, @NonNull Button btnHistory,
      @NonNull ImageView ivClose, @NonNull SwitchCompat swImmobilizeState,
      @NonNull TextView tvImbInactive, @NonNull TextView tvLastEvent, @NonNull TextView tvStatus,
      @NonNull TextView tvVehicle) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.ivClose = ivClose;
    this.swImmobilizeState = swImmobilizeState;
    this.tvImbInactive = tvImbInactive;
    this.tvLastEvent = tvLastEvent;
    this.tvStatus = tvStatus;
    this.tvVehicle = tvVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImmoblizeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and has no layout params from a parent, so whoever adds it later
    // decides its size rules.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImmoblizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because a true value makes the inflater return
    // the parent instead of the new root.
    View root = inflater.inflate(R.layout.dialog_immoblize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImmoblizeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below assigns id first; a break leaves the block with id naming the view just
    // not found, which the code after the block turns into a message.
    missingId: {
      id = R.id.btnHistory;
      Button btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sw_immobilize_state;
      SwitchCompat swImmobilizeState = ViewBindings.findChildViewById(rootView, id);
      if (swImmobilizeState == null) {
        break missingId;
      }

      id = R.id.tv_imb_inactive;
      TextView tvImbInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvImbInactive == null) {
        break missingId;
      }

      id = R.id.tv_last_event;
      TextView tvLastEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvLastEvent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      TextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      return new DialogImmoblizeBinding((LinearLayout) rootView, btnHistory, ivClose,
          swImmobilizeState, tvImbInactive, tvLastEvent, tvStatus, tvVehicle);
    }
    // getResourceName yields the full resource name, so a missing tv_status gives a message ending
    // in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
