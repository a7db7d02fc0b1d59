/*
 * Binds the member profit item layout with no view fields and no variables.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/item_mine_member_profit.xml (root tagged layout/item_mine_member_profit_0): no views are bound. */
public class ItemMineMemberProfitBinding extends ViewLookupBinding {
  /**
   * Forwards the component and the root to the base constructor unchanged.
   */
  public ItemMineMemberProfitBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
