/*
 * A field-less binding: construction hands the component and root to ViewLookupBinding and looks
 * up nothing in the item.
 */
package com.nn.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/common_item_game_helps.xml (root tagged layout/common_item_game_helps_0): no views are bound. */
public class CommonItemGameHelpsBinding extends ViewLookupBinding {
  public CommonItemGameHelpsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
