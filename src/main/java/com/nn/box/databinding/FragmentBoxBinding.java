/*
 * Looks up the box tab's views by id once, at construction, and exposes them as final fields. Four
 * included sections (add device, device list, no network, no device) are each wrapped in their own
 * binding. The banner, titles, icons and menu are direct children. inflate creates the layout
 * through DataBindingUtil with the fragment_box id.
 */
package com.nn.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.box.R;
import com.youth.banner.Banner;
import shared.app.box.databinding.IncludeAddDeviceBinding;
import shared.app.box.databinding.IncludeDeviceListBinding;
import shared.app.box.databinding.IncludeNetworkNotConnectBinding;
import shared.app.box.databinding.IncludeNoDeviceBinding;

/** Hand-written binding for res/layout/fragment_box.xml (root tagged layout/fragment_box_0). */
@SuppressWarnings("rawtypes")
public class FragmentBoxBinding extends ViewLookupBinding {
  public final IncludeAddDeviceBinding layoutAddDevice;
  public final IncludeDeviceListBinding layoutDeviceList;
  public final IncludeNetworkNotConnectBinding layoutNetworkNotConnect;
  public final IncludeNoDeviceBinding layoutNoDevice;
  public final Banner banner;
  public final ImageView ivBannerPlace;
  public final TextView tvAccTitle;
  public final ImageView ivLeigodAcc;
  public final TextView tvConnectMethod;
  public final TextView tvDeviceManager;
  public final TextView tvDeviceList;
  public final ImageView ivToolBox;
  public final TextView tvToolBox;
  public final ImageView ivMenu;

  /**
   * All fields are set here and never reassigned; the root must be the fragment_box layout, or
   * lookups return null.
   */
  public FragmentBoxBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Each include is bound from its root view, so the fragment reaches the include's inner views
    // through these nested bindings.
    layoutAddDevice = IncludeAddDeviceBinding.bind(root.findViewById(R.id.layout_add_device));
    layoutDeviceList = IncludeDeviceListBinding.bind(root.findViewById(R.id.layout_device_list));
    layoutNetworkNotConnect = IncludeNetworkNotConnectBinding.bind(root.findViewById(R.id.layout_network_not_connect));
    layoutNoDevice = IncludeNoDeviceBinding.bind(root.findViewById(R.id.layout_no_device));
    banner = root.findViewById(R.id.banner);
    ivBannerPlace = root.findViewById(R.id.iv_banner_place);
    tvAccTitle = root.findViewById(R.id.tv_acc_title);
    ivLeigodAcc = root.findViewById(R.id.iv_leigod_acc);
    tvConnectMethod = root.findViewById(R.id.tv_connect_method);
    tvDeviceManager = root.findViewById(R.id.tv_device_manager);
    tvDeviceList = root.findViewById(R.id.tv_device_list);
    ivToolBox = root.findViewById(R.id.iv_tool_box);
    tvToolBox = root.findViewById(R.id.tv_tool_box);
    ivMenu = root.findViewById(R.id.iv_menu);
  }

  /**
   * With attachToRoot false, the caller is left to add the returned root to a parent, as fragments
   * do in onCreateView.
   */
  public static FragmentBoxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_box, root, attachToRoot);
  }
}
