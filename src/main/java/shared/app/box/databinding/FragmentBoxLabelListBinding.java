/*
 * Wraps the root of the box label list fragment. No views are looked up by id, so the binding only
 * carries the root and the component.
 */
package shared.app.box.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/fragment_box_label_list.xml (root tagged layout/fragment_box_label_list_0): no views are bound. */
public class FragmentBoxLabelListBinding extends ViewLookupBinding {
  public FragmentBoxLabelListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
