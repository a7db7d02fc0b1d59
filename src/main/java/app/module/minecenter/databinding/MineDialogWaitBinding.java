/*
 * Wraps the wait dialog layout root and keeps no view fields or state.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_dialog_wait.xml (root tagged layout/mine_dialog_wait_0): no views are bound. */
public class MineDialogWaitBinding extends ViewLookupBinding {
  /**
   * Forwards the component and the root to ViewLookupBinding and does nothing else.
   */
  public MineDialogWaitBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
