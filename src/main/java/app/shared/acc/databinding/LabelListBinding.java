/*
 * Forwards the component and root to ViewLookupBinding and stores no child views; children are
 * reached through the root.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_label_list.xml (root tagged layout/acc_label_list_0): no views are bound. */
public class LabelListBinding extends ViewLookupBinding {
  public LabelListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
