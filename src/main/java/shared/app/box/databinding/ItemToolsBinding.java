/*
 * Binding for one tool tile with an icon and a name, both found by id under root and null if the
 * layout lacks that id. inflate creates it from item_tools.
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

/** Binding for res/layout/item_tools.xml (root tagged layout/item_tools_0). */
public class ItemToolsBinding extends ViewLookupBinding {
  public final ImageView ivToolIcon;
  public final TextView tvToolName;

  public ItemToolsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    ivToolIcon = root.findViewById(R.id.iv_tool_icon);
    tvToolName = root.findViewById(R.id.tv_tool_name);
  }

  /**
   * When attachToRoot is false, DataBindingUtil.inflate uses root only for layout params. That
   * suits rows a RecyclerView adds itself.
   */
  public static ItemToolsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_tools, root, attachToRoot);
  }
}
