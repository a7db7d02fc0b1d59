/*
 * Wraps the search screen's root in the ViewLookupBinding base, passing both constructor arguments
 * straight to the superclass.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_activity_search.xml (root tagged layout/acc_activity_search_0): no views are bound. */
public class ActivitySearchBinding extends ViewLookupBinding {
  public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
