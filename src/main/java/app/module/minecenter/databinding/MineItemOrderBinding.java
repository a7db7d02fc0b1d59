/*
 * Wraps the root of the order row layout in the ViewLookupBinding base; construction hands both
 * arguments to the superclass and stores nothing itself.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_item_order.xml (root tagged layout/mine_item_order_0): no views are bound. */
public class MineItemOrderBinding extends ViewLookupBinding {
  public MineItemOrderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
