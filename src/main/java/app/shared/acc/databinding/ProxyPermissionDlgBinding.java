/*
 * Hands the component and inflated root to ViewLookupBinding without resolving any child, so users
 * look up the views they need from the root.
 */
package app.shared.acc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/acc_proxy_permission_dlg.xml (root tagged layout/acc_proxy_permission_dlg_0): no views are bound. */
public class ProxyPermissionDlgBinding extends ViewLookupBinding {
  public ProxyPermissionDlgBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
