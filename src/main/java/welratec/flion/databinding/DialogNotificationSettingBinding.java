/*
 * Wraps the switches of the dialog_notification_setting layout and its root view. bind looks up
 * sw_notification, sw_sound and sw_vibrate in that order and builds the holder only when all are
 * present. The inflate overloads create the view tree and pass its root to bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binding for dialog_notification_setting: the three switches.
 */
public final class DialogNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each switch field is the SwitchCompat found under its id; if the layout puts another view type
   * there, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SwitchCompat swNotification;

  @NonNull
  public final SwitchCompat swSound;

  @NonNull
  public final SwitchCompat swVibrate;

  private DialogNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat swNotification, @NonNull SwitchCompat swSound,
      @NonNull SwitchCompat swVibrate) {
    this.rootView = rootView;
    this.swNotification = swNotification;
    this.swSound = swSound;
    this.swVibrate = swVibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step so the
    // inflater returns the new root.
    View root = inflater.inflate(R.layout.dialog_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code, with id still
    // naming that lookup.
    missingId: {
      id = R.id.sw_notification;
      SwitchCompat swNotification = ViewBindings.findChildViewById(rootView, id);
      if (swNotification == null) {
        break missingId;
      }

      id = R.id.sw_sound;
      SwitchCompat swSound = ViewBindings.findChildViewById(rootView, id);
      if (swSound == null) {
        break missingId;
      }

      id = R.id.sw_vibrate;
      SwitchCompat swVibrate = ViewBindings.findChildViewById(rootView, id);
      if (swVibrate == null) {
        break missingId;
      }

      return new DialogNotificationSettingBinding((LinearLayout) rootView, swNotification, swSound,
          swVibrate);
    }
    // Example: if only sw_sound is absent, the first lookup passes, id becomes R.id.sw_sound, and
    // the message ends in id/sw_sound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
