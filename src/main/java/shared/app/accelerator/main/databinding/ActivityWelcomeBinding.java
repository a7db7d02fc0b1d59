/*
 * Binding for the welcome layout that only passes the component and root to its parent class. It
 * has no view fields, so any view must be found from the root.
 */
package shared.app.accelerator.main.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/activity_welcome.xml (root tagged layout/activity_welcome_0): no views are bound. */
public class ActivityWelcomeBinding extends ViewLookupBinding {
  public ActivityWelcomeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
