/*
 * Passes the component and root to ViewLookupBinding and binds no view fields, so children are
 * found from the root.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/common_dialog_cdk.xml (root tagged layout/common_dialog_cdk_0): no views are bound. */
public class CommonDialogCdkBinding extends ViewLookupBinding {
  public CommonDialogCdkBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
