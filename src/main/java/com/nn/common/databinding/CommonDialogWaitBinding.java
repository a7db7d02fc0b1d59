/*
 * Forwards the component and root to ViewLookupBinding without binding any view, so nothing here
 * has to match the layout's ids.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/common_dialog_wait.xml (root tagged layout/common_dialog_wait_0): no views are bound. */
public class CommonDialogWaitBinding extends ViewLookupBinding {
  public CommonDialogWaitBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
