/*
 * Holds no view fields, so the item's children must be found from the root given to the
 * constructor.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/common_item_head_icon.xml (root tagged layout/common_item_head_icon_0): no views are bound. */
public class CommonItemHeadIconBinding extends ViewLookupBinding {
  public CommonItemHeadIconBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
