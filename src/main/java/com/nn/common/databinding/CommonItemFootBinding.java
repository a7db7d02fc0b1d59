/*
 * Only forwards the component and root to ViewLookupBinding; no view of the foot item gets a
 * field.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/common_item_foot.xml (root tagged layout/common_item_foot_0): no views are bound. */
public class CommonItemFootBinding extends ViewLookupBinding {
  public CommonItemFootBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
