/*
 * Holds no view fields: the constructor only hands the component and root to ViewLookupBinding, so
 * children must be looked up from the root.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/common_dialog_game_notification.xml (root tagged layout/common_dialog_game_notification_0): no views are bound. */
public class CommonDialogGameNotificationBinding extends ViewLookupBinding {
  public CommonDialogGameNotificationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
