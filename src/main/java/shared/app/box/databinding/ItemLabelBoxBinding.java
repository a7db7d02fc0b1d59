/*
 * Wraps the root of a label box row. No views are looked up by id, so only the base constructor
 * runs.
 */
package shared.app.box.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/item_label_box.xml (root tagged layout/item_label_box_0): no views are bound. */
public class ItemLabelBoxBinding extends ViewLookupBinding {
  public ItemLabelBoxBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
