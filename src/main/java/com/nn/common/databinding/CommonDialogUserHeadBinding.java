/*
 * No views are looked up here: construction only forwards the component and root, so the dialog's
 * children must be found from its root.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/common_dialog_user_head.xml (root tagged layout/common_dialog_user_head_0): no views are bound. */
public class CommonDialogUserHeadBinding extends ViewLookupBinding {
  public CommonDialogUserHeadBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
