/*
 * Binding for the privacy dialog layout that only passes the component and root to its parent
 * class. It has no view fields, so any view must be found from the root.
 */
package shared.app.accelerator.main.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/dialog_privacy.xml (root tagged layout/dialog_privacy_0): no views are bound. */
public class DialogPrivacyBinding extends ViewLookupBinding {
  public DialogPrivacyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
