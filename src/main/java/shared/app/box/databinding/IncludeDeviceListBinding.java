/*
 * Binds the device-list section: a list, a loading layout, an empty/error layout, a check prompt
 * with its arrow, an error tip and a network-unavailable bar. Plain views come straight from
 * findViewById, while the two shared sub-layouts get bindings of their own.
 */
package shared.app.box.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.nn.box.R;
import com.nn.common.databinding.CommonLayoutEmptyBinding;
import com.nn.common.databinding.CommonLayoutLoadingBinding;

/** Hand-written binding for res/layout/include_device_list.xml (root tagged layout/include_device_list_0). */
public class IncludeDeviceListBinding extends ViewLookupBinding {
  public final RecyclerView recyclerView;
  public final CommonLayoutLoadingBinding llLoading;
  public final CommonLayoutEmptyBinding llError;
  public final TextView tvCheck;
  public final ImageView ivArrowGo;
  public final TextView tvErrorTip;
  public final RelativeLayout rlNetworkUnavailable;

  public IncludeDeviceListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    recyclerView = root.findViewById(R.id.recycler_view);
    // These two ids name shared sub-layouts. Each found view is handed to that layout's own bind,
    // so callers reach its inner views through llLoading and llError rather than a bare view.
    llLoading = CommonLayoutLoadingBinding.bind(root.findViewById(R.id.ll_loading));
    llError = CommonLayoutEmptyBinding.bind(root.findViewById(R.id.ll_error));
    tvCheck = root.findViewById(R.id.tv_check);
    ivArrowGo = root.findViewById(R.id.iv_arrow_go);
    tvErrorTip = root.findViewById(R.id.tv_error_tip);
    rlNetworkUnavailable = root.findViewById(R.id.rl_network_unavailable);
  }

  /**
   * Resolves the binding through DataBindingUtil.bind and casts it to this class by inference.
   */
  public static IncludeDeviceListBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
