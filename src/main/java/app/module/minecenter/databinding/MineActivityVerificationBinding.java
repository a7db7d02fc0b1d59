/*
 * Binds the verification screen's layout and keeps no view references or data of its own.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/mine_activity_verification.xml (root tagged layout/mine_activity_verification_0): no views are bound. */
public class MineActivityVerificationBinding extends ViewLookupBinding {
  /**
   * Forwards both arguments to the base constructor and performs no lookups.
   */
  public MineActivityVerificationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
