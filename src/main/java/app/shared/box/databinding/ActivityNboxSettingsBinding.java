/*
 * Looks up the views of the box settings screen once, when the binding is built from the root
 * view, and keeps them in final fields. The screen code can then fill in the value labels and
 * attach click handlers to the rows and buttons without searching the view tree again.
 */
package app.shared.box.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.box.R;

/** Hand-written binding for res/layout/activity_nbox_settings.xml (root tagged layout/activity_nbox_settings_0). */
public class ActivityNboxSettingsBinding extends ViewLookupBinding {
  public final TextView tvTitle;
  public final LinearLayout layoutWifiSetting;
  public final LinearLayout layoutNetSetting;
  public final LinearLayout layoutHostDeviceManager;
  public final TextView tvRestart;
  public final TextView tvReset;
  public final TextView tvUnbind;
  public final TextView tvWifiSettingValue;
  public final TextView tvRomVersionValue;
  public final TextView tvMacValue;

  /**
   * The parent constructor must run first because Java requires it; the lookups below then search
   * only under root.
   */
  public ActivityNboxSettingsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Each field is found by its id under root. An id that is absent from the inflated layout
    // leaves its field null, so the fields hold views only when root is the settings layout.
    tvTitle = root.findViewById(R.id.tv_title);
    layoutWifiSetting = root.findViewById(R.id.layout_wifi_setting);
    layoutNetSetting = root.findViewById(R.id.layout_net_setting);
    layoutHostDeviceManager = root.findViewById(R.id.layout_host_device_manager);
    tvRestart = root.findViewById(R.id.tv_restart);
    tvReset = root.findViewById(R.id.tv_reset);
    tvUnbind = root.findViewById(R.id.tv_unbind);
    tvWifiSettingValue = root.findViewById(R.id.tv_wifi_setting_value);
    tvRomVersionValue = root.findViewById(R.id.tv_rom_version_value);
    tvMacValue = root.findViewById(R.id.tv_mac_value);
  }
}
