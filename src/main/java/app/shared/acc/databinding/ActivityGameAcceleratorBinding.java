/*
 * Wraps the game accelerator screen's root in the ViewLookupBinding base; the constructor forwards
 * the component and root and keeps no view fields.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_activity_game_accelerator.xml (root tagged layout/acc_activity_game_accelerator_0): no views are bound. */
public class ActivityGameAcceleratorBinding extends ViewLookupBinding {
  public ActivityGameAcceleratorBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
