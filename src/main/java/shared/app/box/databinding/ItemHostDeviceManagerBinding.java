/*
 * Binding for one row of the host device manager: a select checkbox, the device icon, and the
 * device's name, details and state, each found by id. Rows are created through inflate on
 * item_host_device_manager.
 */
package shared.app.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.box.R;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/item_host_device_manager.xml (root tagged layout/item_host_device_manager_0). */
public class ItemHostDeviceManagerBinding extends ViewLookupBinding {
  public final CheckBox cbSelect;
  public final ImageView ivDeviceIcon;
  public final TextView tvDeviceName;
  public final TextView tvDeviceInfo;
  public final TextView tvDeviceState;

  /**
   * cbSelect is kept as a plain CheckBox. Any listener or checked state is set outside this class,
   * which only looks views up.
   */
  public ItemHostDeviceManagerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    cbSelect = root.findViewById(R.id.cb_select);
    ivDeviceIcon = root.findViewById(R.id.iv_device_icon);
    tvDeviceName = root.findViewById(R.id.tv_device_name);
    tvDeviceInfo = root.findViewById(R.id.tv_device_info);
    tvDeviceState = root.findViewById(R.id.tv_device_state);
  }

  /**
   * Same inflate pattern as the other item bindings: root supplies layout params, and attachToRoot
   * decides whether the row is added now.
   */
  public static ItemHostDeviceManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_host_device_manager, root, attachToRoot);
  }
}
