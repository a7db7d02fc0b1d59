/*
 * Binds the env dialog layout without looking up views or holding any data.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_dialog_env_dialog.xml (root tagged layout/mine_dialog_env_dialog_0): no views are bound. */
public class MineDialogEnvDialogBinding extends ViewLookupBinding {
  /**
   * Forwards the component and the root unchanged, with nothing after the super call.
   */
  public MineDialogEnvDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
