/*
 * Looks up the host-device screen's views by id once, in the constructor, and exposes them as
 * final fields. The empty-state include is wrapped in its own binding.
 */
package com.nn.box.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.nn.box.R;
import shared.app.box.databinding.IncludeNoDeviceBinding;

/** Hand-written binding for res/layout/activity_host_device_manager.xml (root tagged layout/activity_host_device_manager_0). */
public class ActivityHostDeviceManagerBinding extends ViewLookupBinding {
  public final TextView tvTitle;
  public final TextView tvEditConfirm;
  public final TextView tvSelectAll;
  public final TextView tvRemove;
  public final TextView tvMoveTip;
  public final RecyclerView rvHostDevice;
  public final LinearLayout llHostDevice;
  public final LinearLayout clDelBox;
  public final IncludeNoDeviceBinding includeNoDevice;

  /**
   * Every lookup runs on the given root, so the root must be the inflated
   * activity_host_device_manager layout; an id that is absent yields a null field.
   */
  public ActivityHostDeviceManagerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvEditConfirm = root.findViewById(R.id.tv_edit_confirm);
    tvSelectAll = root.findViewById(R.id.tv_select_all);
    tvRemove = root.findViewById(R.id.tv_remove);
    tvMoveTip = root.findViewById(R.id.tv_move_tip);
    rvHostDevice = root.findViewById(R.id.rv_host_device);
    llHostDevice = root.findViewById(R.id.ll_host_device);
    clDelBox = root.findViewById(R.id.cl_del_box);
    // The include is bound from its own root view, so its inner views are reached through this
    // nested binding.
    includeNoDevice = IncludeNoDeviceBinding.bind(root.findViewById(R.id.include_no_device));
  }
}
