/*
 * Wraps the follow item layout root and adds no view fields or state.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_item_follow.xml (root tagged layout/mine_item_follow_0): no views are bound. */
public class MineItemFollowBinding extends ViewLookupBinding {
  /**
   * Passes both arguments unchanged to the base constructor.
   */
  public MineItemFollowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
