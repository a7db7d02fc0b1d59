/*
 * Wraps a banner item's inflated root and resolves its picture view once, by id, in the
 * constructor. inflate always inflates item_banner through DataBindingUtil, so the acc_ variant
 * reaches this class by handing its root to the constructor.
 */
package app.shared.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.box.R;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/item_banner.xml and res/layout/acc_item_banner.xml (roots tagged layout/<name>_0); ivBanner is the picture of item_banner. */
public class ItemBannerBinding extends ViewLookupBinding {
  public final ImageView ivBanner;

  public ItemBannerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Null when the given root has no iv_banner child, and being final it stays null.
    ivBanner = root.findViewById(R.id.iv_banner);
  }

  public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_banner, root, attachToRoot);
  }
}
