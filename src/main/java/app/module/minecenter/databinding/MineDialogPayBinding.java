/*
 * Wraps the pay dialog layout root and adds no fields or binding logic.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_dialog_pay.xml (root tagged layout/mine_dialog_pay_0): no views are bound. */
public class MineDialogPayBinding extends ViewLookupBinding {
  /**
   * Only calls the base constructor with its two arguments.
   */
  public MineDialogPayBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
