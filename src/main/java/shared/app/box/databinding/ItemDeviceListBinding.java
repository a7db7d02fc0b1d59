/*
 * Binding for one device row. It holds the device's icon, name and state, plus a selectable game
 * area showing the chosen game's icon and name. inflate builds it from item_device_list through
 * DataBindingUtil.
 */
package shared.app.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.box.R;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/item_device_list.xml (root tagged layout/item_device_list_0). */
public class ItemDeviceListBinding extends ViewLookupBinding {
  public final ImageView ivDeviceIcon;
  public final TextView tvDeviceName;
  public final TextView tvDeviceState;
  public final LinearLayout llSelectGame;
  public final ImageView ivGameIcon;
  public final TextView tvGameName;

  /**
   * All six views are found directly under root. The game icon and name inside llSelectGame are
   * therefore reachable without going through that container.
   */
  public ItemDeviceListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    ivDeviceIcon = root.findViewById(R.id.iv_device_icon);
    tvDeviceName = root.findViewById(R.id.tv_device_name);
    tvDeviceState = root.findViewById(R.id.tv_device_state);
    llSelectGame = root.findViewById(R.id.ll_select_game);
    ivGameIcon = root.findViewById(R.id.iv_game_icon);
    tvGameName = root.findViewById(R.id.tv_game_name);
  }

  /**
   * With attachToRoot false, root only supplies layout params and adding the row stays with the
   * caller.
   */
  public static ItemDeviceListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_device_list, root, attachToRoot);
  }
}
