/*
 * Holds one interest item's icon and label, both found once in the constructor; inflate creates
 * the item view and its binding together.
 */
package app.module.minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.libminecenter.R;

/** Binding for res/layout/mine_item_interest.xml (root tagged layout/mine_item_interest_0). */
public class MineItemInterestBinding extends ViewLookupBinding {
  public final ImageView ivInterest;
  public final TextView tvInterest;

  public MineItemInterestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    ivInterest = root.findViewById(R.id.iv_interest);
    tvInterest = root.findViewById(R.id.tv_interest);
  }

  /**
   * In a RecyclerView adapter, pass the parent with attachToRoot false: the row gets the parent's
   * layout parameters, and RecyclerView adds the row itself.
   */
  public static MineItemInterestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.mine_item_interest, root, attachToRoot);
  }
}
