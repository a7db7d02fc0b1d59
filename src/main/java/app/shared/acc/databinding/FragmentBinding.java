/*
 * Wraps the acceleration fragment's root in the ViewLookupBinding base, forwarding both
 * constructor arguments and keeping nothing.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_fragment.xml (root tagged layout/acc_fragment_0): no views are bound. */
public class FragmentBinding extends ViewLookupBinding {
  public FragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
