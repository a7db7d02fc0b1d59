/*
 * Binds the waiting layout without holding any views and only registers itself on the root through
 * the shared base.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/common_wait.xml (root tagged layout/common_wait_0): no views are bound. */
public class CommonWaitBinding extends ViewLookupBinding {
  public CommonWaitBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
