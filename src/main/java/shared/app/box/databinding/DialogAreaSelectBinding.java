/*
 * Wraps the root view of the area selection dialog. The layout exposes no views by id, so only the
 * base constructor runs.
 */
package shared.app.box.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/dialog_area_select.xml (root tagged layout/dialog_area_select_0): no views are bound. */
public class DialogAreaSelectBinding extends ViewLookupBinding {
  public DialogAreaSelectBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
