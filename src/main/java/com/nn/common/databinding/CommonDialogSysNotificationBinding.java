/*
 * Declares no fields; the component and root reach ViewLookupBinding unchanged, and no view here
 * is looked up by id.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/common_dialog_sys_notification.xml (root tagged layout/common_dialog_sys_notification_0): no views are bound. */
public class CommonDialogSysNotificationBinding extends ViewLookupBinding {
  public CommonDialogSysNotificationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
