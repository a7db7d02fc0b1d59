/*
 * Wraps the root view of the menu row layout in the shared ViewLookupBinding base; the constructor
 * only forwards the component and root and adds no fields.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_item_menu.xml (root tagged layout/mine_item_menu_0): no views are bound. */
public class MineItemMenuBinding extends ViewLookupBinding {
  public MineItemMenuBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
