/*
 * Binds the change-time dialog layout and adds nothing beyond the base class.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_dialog_change_time.xml (root tagged layout/mine_dialog_change_time_0): no views are bound. */
public class MineDialogChangeTimeBinding extends ViewLookupBinding {
  /**
   * Only forwards its two arguments to the base constructor.
   */
  public MineDialogChangeTimeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
