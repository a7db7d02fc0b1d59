/*
 * Wraps the waiting-cancel screen's layout root without any view fields, variables or binding
 * logic.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_activity_waiting_cancel.xml (root tagged layout/mine_activity_waiting_cancel_0): no views are bound. */
public class MineActivityWaitingCancelBinding extends ViewLookupBinding {
  /**
   * Hands the component and the root unchanged to the base class.
   */
  public MineActivityWaitingCancelBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
