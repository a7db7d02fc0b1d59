/*
 * Binding for one box function entry, holding an icon, a title and a tip looked up by id; list
 * code creates it through inflate.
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

/** Binding for res/layout/item_box_fun.xml (root tagged layout/item_box_fun_0). */
public class ItemBoxFunBinding extends ViewLookupBinding {
  public final ImageView ivFunIcon;
  public final TextView tvFunTitle;
  public final TextView tvFunTip;

  public ItemBoxFunBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    ivFunIcon = root.findViewById(R.id.iv_fun_icon);
    tvFunTitle = root.findViewById(R.id.tv_fun_title);
    tvFunTip = root.findViewById(R.id.tv_fun_tip);
  }

  /**
   * Inflates item_box_fun through DataBindingUtil, with root supplying layout params. Pass false
   * for attachToRoot when the parent, such as a RecyclerView, adds the view itself; true adds it
   * to root at once.
   */
  public static ItemBoxFunBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_box_fun, root, attachToRoot);
  }
}
