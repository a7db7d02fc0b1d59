/*
 * Wraps the empty-state layout root and adds no fields, variables or binding logic.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_empty.xml (root tagged layout/mine_empty_0): no views are bound. */
public class MineEmptyBinding extends ViewLookupBinding {
  /**
   * Only forwards both arguments to the base constructor.
   */
  public MineEmptyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
