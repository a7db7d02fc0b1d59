/*
 * Binds the network-not-connected section. Its only referenced view is the button for checking
 * Wi-Fi, found by id under the root.
 */
package shared.app.box.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.box.R;

/** Hand-written binding for res/layout/include_network_not_connect.xml (root tagged layout/include_network_not_connect_0). */
public class IncludeNetworkNotConnectBinding extends ViewLookupBinding {
  public final Button btnCheckWifi;

  public IncludeNetworkNotConnectBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    btnCheckWifi = root.findViewById(R.id.btn_check_wifi);
  }

  /**
   * DataBindingUtil.bind supplies the binding for the view, which is cast here to this class.
   */
  public static IncludeNetworkNotConnectBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
