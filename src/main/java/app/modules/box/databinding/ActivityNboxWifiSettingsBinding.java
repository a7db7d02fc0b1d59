/*
 * Holds the views of the box Wi-Fi settings screen, each found by id once in the constructor after
 * the base class has taken the root. The screen is split into an info layout and an editing
 * layout, and the editing layout carries the three text inputs.
 */
package app.modules.box.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.box.R;

/** Hand-written binding for res/layout/activity_nbox_wifi_settings.xml (root tagged layout/activity_nbox_wifi_settings_0). */
public class ActivityNboxWifiSettingsBinding extends ViewLookupBinding {
  public final TextView tvAlter;
  public final EditText etSsidInput;
  public final EditText etPwdInput;
  public final EditText etConfirmInput;
  public final TextView tvSsidValue;
  public final LinearLayout layoutInfo;
  public final LinearLayout layoutAlter;
  public final TextView tvPwdTip;

  /**
   * Each field is whatever findViewById returns for its id in this root. A layout that lacks one
   * of the ids leaves that field null, because nothing here checks.
   */
  public ActivityNboxWifiSettingsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvAlter = root.findViewById(R.id.tv_alter);
    etSsidInput = root.findViewById(R.id.et_ssid_input);
    etPwdInput = root.findViewById(R.id.et_pwd_input);
    etConfirmInput = root.findViewById(R.id.et_confirm_input);
    tvSsidValue = root.findViewById(R.id.tv_ssid_value);
    layoutInfo = root.findViewById(R.id.layout_info);
    layoutAlter = root.findViewById(R.id.layout_alter);
    tvPwdTip = root.findViewById(R.id.tv_pwd_tip);
  }
}
