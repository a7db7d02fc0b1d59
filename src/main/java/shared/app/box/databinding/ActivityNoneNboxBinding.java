/*
 * Wraps the root view of a screen whose layout exposes no views by id, so only the base class
 * constructor runs.
 */
package shared.app.box.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/activity_none_nbox.xml (root tagged layout/activity_none_nbox_0): no views are bound. */
public class ActivityNoneNboxBinding extends ViewLookupBinding {
  public ActivityNoneNboxBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
