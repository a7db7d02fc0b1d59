/*
 * Binding for a selectable game row: the game icon, its name and a selected-mark image, each found
 * by id under the root.
 */
package shared.app.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.box.R;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/item_game_select.xml (root tagged layout/item_game_select_0). */
public class ItemGameSelectBinding extends ViewLookupBinding {
  public final ImageView ivGameIcon;
  public final TextView tvGameName;
  public final ImageView ivSelected;

  /**
   * This class only looks ivSelected up and never changes it; its state is set by whoever holds
   * the binding.
   */
  public ItemGameSelectBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    ivGameIcon = root.findViewById(R.id.iv_game_icon);
    tvGameName = root.findViewById(R.id.tv_game_name);
    ivSelected = root.findViewById(R.id.iv_selected);
  }

  /**
   * Inflates item_game_select through DataBindingUtil. root gives the layout params, and
   * attachToRoot decides whether the row is added to root now.
   */
  public static ItemGameSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_game_select, root, attachToRoot);
  }
}
