/*
 * Gives the update-phone layout a binding type that only forwards its root to the base class.
 */
package app.module.minecenter.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/activity_update_phone.xml (root tagged layout/activity_update_phone_0): no views are bound. */
public class ActivityUpdatePhoneBinding extends ViewLookupBinding {
  /**
   * No view lookups follow the super call.
   */
  public ActivityUpdatePhoneBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
