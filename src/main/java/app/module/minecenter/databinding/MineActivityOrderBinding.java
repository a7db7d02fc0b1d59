/*
 * Wraps the order screen's layout root and adds no fields, variables or binding logic.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_activity_order.xml (root tagged layout/mine_activity_order_0): no views are bound. */
public class MineActivityOrderBinding extends ViewLookupBinding {
  /**
   * Forwards both arguments unchanged to the base constructor.
   */
  public MineActivityOrderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
