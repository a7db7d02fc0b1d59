/*
 * Binds no views; the constructor only forwards the component and root to ViewLookupBinding,
 * leaving children to be found from the root.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/common_dialog_mode_select.xml (root tagged layout/common_dialog_mode_select_0): no views are bound. */
public class CommonDialogModeSelectBinding extends ViewLookupBinding {
  public CommonDialogModeSelectBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
