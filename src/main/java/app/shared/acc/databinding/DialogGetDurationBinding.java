/*
 * Wraps the get-duration dialog's root in the ViewLookupBinding base; the constructor passes the
 * component and root on and stores no views.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_dialog_get_duration.xml (root tagged layout/acc_dialog_get_duration_0): no views are bound. */
public class DialogGetDurationBinding extends ViewLookupBinding {
  public DialogGetDurationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
