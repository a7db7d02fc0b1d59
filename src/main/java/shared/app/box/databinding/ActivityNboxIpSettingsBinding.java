/*
 * Holds the text views of the box's IP settings screen. Each one is looked up once, by id, when
 * the binding is built from the inflated root.
 */
package shared.app.box.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.box.R;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/activity_nbox_ip_settings.xml (root tagged layout/activity_nbox_ip_settings_0). */
public class ActivityNboxIpSettingsBinding extends ViewLookupBinding {
  public final TextView tvTitle;
  public final TextView tvIpValue;
  public final TextView tvMacValue;
  public final TextView tvModelValue;
  public final TextView tvRomVersionValue;
  public final TextView tvWifiValue;

  /**
   * The base class gets the component and root first. Each field then comes from findViewById on
   * root, so a field is null when the layout has no view with that id.
   */
  public ActivityNboxIpSettingsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvIpValue = root.findViewById(R.id.tv_ip_value);
    tvMacValue = root.findViewById(R.id.tv_mac_value);
    tvModelValue = root.findViewById(R.id.tv_model_value);
    tvRomVersionValue = root.findViewById(R.id.tv_rom_version_value);
    tvWifiValue = root.findViewById(R.id.tv_wifi_value);
  }
}
