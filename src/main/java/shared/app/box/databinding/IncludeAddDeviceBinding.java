/*
 * Gives typed access to the add-device section: the buy and no-box texts, a list, and two
 * linear-layout containers, each found by id under the given root.
 */
package shared.app.box.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.nn.box.R;

/** Hand-written binding for res/layout/include_add_device.xml (root tagged layout/include_add_device_0). */
public class IncludeAddDeviceBinding extends ViewLookupBinding {
  public final TextView tvGotoBuy;
  public final TextView tvNoBox;
  public final RecyclerView recyclerView;
  public final LinearLayout llNnBox;
  public final LinearLayout cslKnowAccBox;

  public IncludeAddDeviceBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvGotoBuy = root.findViewById(R.id.tv_goto_buy);
    tvNoBox = root.findViewById(R.id.tv_no_box);
    recyclerView = root.findViewById(R.id.recycler_view);
    llNnBox = root.findViewById(R.id.ll_nn_box);
    cslKnowAccBox = root.findViewById(R.id.csl_know_acc_box);
  }

  /**
   * Returns the view's existing binding, or one the data-binding mapper creates from its layout
   * tag. Java infers the return type, so a binding of another class fails with ClassCastException
   * at this return.
   */
  public static IncludeAddDeviceBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
