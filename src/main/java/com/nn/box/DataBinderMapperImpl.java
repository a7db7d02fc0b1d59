/*
 * Connects this module's twenty-seven layouts to their data-binding classes. getDataBinder first
 * converts an Android layout resource id into a local id from 1 to 27 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the inflated root view carries the tag
 * "layout/<name>_0" before constructing the matching binding. getLayoutId goes the other way
 * through InnerLayoutIdLookup, from tag string to resource id, and convertBrIdToString names the
 * numeric binding variables held in InnerBrLookup. collectDependencies returns three other mappers
 * for layouts not listed here.
 */
package com.nn.box;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shared.app.box.databinding.ActivityBindBoxBinding;
import shared.app.box.databinding.ActivityGameDetailBinding;
import shared.app.box.databinding.ActivityGameSelectBinding;
import com.nn.box.databinding.ActivityHostDeviceManagerBinding;
import shared.app.box.databinding.ActivityNboxIpSettingsBinding;
import app.shared.box.databinding.ActivityNboxSettingsBinding;
import app.modules.box.databinding.ActivityNboxWifiSettingsBinding;
import shared.app.box.databinding.ActivityNoneNboxBinding;
import shared.app.box.databinding.ActivityToolsBinding;
import shared.app.box.databinding.DialogAreaSelectBinding;
import com.nn.box.databinding.FragmentBoxBinding;
import shared.app.box.databinding.FragmentBoxLabelListBinding;
import shared.app.box.databinding.IncludeAddDeviceBinding;
import shared.app.box.databinding.IncludeBindCheckingBinding;
import shared.app.box.databinding.IncludeBindSuccessBinding;
import shared.app.box.databinding.IncludeDeviceListBinding;
import shared.app.box.databinding.IncludeNetworkNotConnectBinding;
import shared.app.box.databinding.IncludeNoDeviceBinding;
import app.shared.acc.databinding.ItemBannerBinding;
import shared.app.box.databinding.ItemBoxFunBinding;
import shared.app.box.databinding.ItemDeviceListBinding;
import app.shared.acc.databinding.ItemGameAreaBinding;
import shared.app.box.databinding.ItemGameSelectBinding;
import shared.app.box.databinding.ItemGameTitleBinding;
import shared.app.box.databinding.ItemHostDeviceManagerBinding;
import shared.app.box.databinding.ItemLabelBoxBinding;
import shared.app.box.databinding.ItemToolsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 27 with no gaps and serve only as switch labels in getDataBinder. None
   * may be 0, because SparseIntArray.get returns 0 for an unknown resource id, and getDataBinder
   * treats 0 as a layout that does not belong here.
   */
  private static final int LAYOUT_ACTIVITYBINDBOX = 1;

  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 2;

  private static final int LAYOUT_ACTIVITYGAMESELECT = 3;

  private static final int LAYOUT_ACTIVITYHOSTDEVICEMANAGER = 4;

  private static final int LAYOUT_ACTIVITYNBOXIPSETTINGS = 5;

  private static final int LAYOUT_ACTIVITYNBOXSETTINGS = 6;

  private static final int LAYOUT_ACTIVITYNBOXWIFISETTINGS = 7;

  private static final int LAYOUT_ACTIVITYNONENBOX = 8;

  private static final int LAYOUT_ACTIVITYTOOLS = 9;

  private static final int LAYOUT_DIALOGAREASELECT = 10;

  private static final int LAYOUT_FRAGMENTBOX = 11;

  private static final int LAYOUT_FRAGMENTBOXLABELLIST = 12;

  private static final int LAYOUT_INCLUDEADDDEVICE = 13;

  private static final int LAYOUT_INCLUDEBINDCHECKING = 14;

  private static final int LAYOUT_INCLUDEBINDSUCCESS = 15;

  private static final int LAYOUT_INCLUDEDEVICELIST = 16;

  private static final int LAYOUT_INCLUDENETWORKNOTCONNECT = 17;

  private static final int LAYOUT_INCLUDENODEVICE = 18;

  private static final int LAYOUT_ITEMBANNER = 19;

  private static final int LAYOUT_ITEMBOXFUN = 20;

  private static final int LAYOUT_ITEMDEVICELIST = 21;

  private static final int LAYOUT_ITEMGAMEAREA = 22;

  private static final int LAYOUT_ITEMGAMESELECT = 23;

  private static final int LAYOUT_ITEMGAMETITLE = 24;

  private static final int LAYOUT_ITEMHOSTDEVICEMANAGER = 25;

  private static final int LAYOUT_ITEMLABELBOX = 26;

  /**
   * This is the last local id. A new layout would take 28 and would also need a lookup entry, a
   * switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMTOOLS = 27;

  /**
   * Translates Android layout resource ids, which are large and not contiguous, into the small
   * local ids above. The capacity of 27 equals the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs one layout resource with one local id. If two layouts shared a local id, both
    // would reach the same case, and one of them would always throw because its tag could not
    // match that case's string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_box, LAYOUT_ACTIVITYBINDBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_select, LAYOUT_ACTIVITYGAMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_host_device_manager, LAYOUT_ACTIVITYHOSTDEVICEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nbox_ip_settings, LAYOUT_ACTIVITYNBOXIPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nbox_settings, LAYOUT_ACTIVITYNBOXSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nbox_wifi_settings, LAYOUT_ACTIVITYNBOXWIFISETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_none_nbox, LAYOUT_ACTIVITYNONENBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tools, LAYOUT_ACTIVITYTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_area_select, LAYOUT_DIALOGAREASELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_box, LAYOUT_FRAGMENTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_box_label_list, LAYOUT_FRAGMENTBOXLABELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_add_device, LAYOUT_INCLUDEADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bind_checking, LAYOUT_INCLUDEBINDCHECKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bind_success, LAYOUT_INCLUDEBINDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_device_list, LAYOUT_INCLUDEDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_network_not_connect, LAYOUT_INCLUDENETWORKNOTCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_no_device, LAYOUT_INCLUDENODEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_box_fun, LAYOUT_ITEMBOXFUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_list, LAYOUT_ITEMDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_area, LAYOUT_ITEMGAMEAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_select, LAYOUT_ITEMGAMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_title, LAYOUT_ITEMGAMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_host_device_manager, LAYOUT_ITEMHOSTDEVICEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_box, LAYOUT_ITEMLABELBOX);
    // This is the final pair. The lookup holds one pair for each local id from 1 to 27, so every
    // case in the switch below can be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tools, LAYOUT_ITEMTOOLS);
  }

  /**
   * Builds a new binding on each successful call and passes the component unchanged to its
   * constructor. Returns null only when layoutId is not in the lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, so the check below fails and the method returns null
    // without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null view would fail here with
      // NullPointerException.
      final Object tag = view.getTag();
      // For a known layout id, an untagged root view is treated as an error rather than a miss: it
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with its constant "layout/<layout name>_0" string by calling
      // equals on the constant, so tags that are not strings simply fail to match. A match builds
      // the binding; any other tag throws IllegalArgumentException naming the layout and the tag
      // received.
      switch(localizedLayoutId) {
        // For example, R.layout.activity_bind_box maps to local id 1. A root tagged
        // "layout/activity_bind_box_0" yields an ActivityBindBoxBinding. A root tagged
        // "layout/activity_game_detail_0" throws, even though that tag is valid for another case.
        case  LAYOUT_ACTIVITYBINDBOX: {
          if("layout/activity_bind_box_0".equals(tag)) {
            return new ActivityBindBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEDETAIL: {
          if("layout/activity_game_detail_0".equals(tag)) {
            return new ActivityGameDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMESELECT: {
          if("layout/activity_game_select_0".equals(tag)) {
            return new ActivityGameSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOSTDEVICEMANAGER: {
          if("layout/activity_host_device_manager_0".equals(tag)) {
            return new ActivityHostDeviceManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_host_device_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNBOXIPSETTINGS: {
          if("layout/activity_nbox_ip_settings_0".equals(tag)) {
            return new ActivityNboxIpSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nbox_ip_settings is invalid. Received: " + tag);
        }
        // Tags are compared as whole strings. "layout/activity_nbox_settings_0" therefore never
        // matches the ip or wifi settings layouts, even though their names begin the same way.
        case  LAYOUT_ACTIVITYNBOXSETTINGS: {
          if("layout/activity_nbox_settings_0".equals(tag)) {
            return new ActivityNboxSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nbox_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNBOXWIFISETTINGS: {
          if("layout/activity_nbox_wifi_settings_0".equals(tag)) {
            return new ActivityNboxWifiSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nbox_wifi_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNONENBOX: {
          if("layout/activity_none_nbox_0".equals(tag)) {
            return new ActivityNoneNboxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_none_nbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLS: {
          if("layout/activity_tools_0".equals(tag)) {
            return new ActivityToolsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAREASELECT: {
          if("layout/dialog_area_select_0".equals(tag)) {
            return new DialogAreaSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_area_select is invalid. Received: " + tag);
        }
        // With R.layout.fragment_box the lookup gives 11, and only the tag "layout/fragment_box_0"
        // passes this case.
        case  LAYOUT_FRAGMENTBOX: {
          if("layout/fragment_box_0".equals(tag)) {
            return new FragmentBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_box is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOXLABELLIST: {
          if("layout/fragment_box_label_list_0".equals(tag)) {
            return new FragmentBoxLabelListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_box_label_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEADDDEVICE: {
          if("layout/include_add_device_0".equals(tag)) {
            return new IncludeAddDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBINDCHECKING: {
          if("layout/include_bind_checking_0".equals(tag)) {
            return new IncludeBindCheckingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bind_checking is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBINDSUCCESS: {
          if("layout/include_bind_success_0".equals(tag)) {
            return new IncludeBindSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bind_success is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDEVICELIST: {
          if("layout/include_device_list_0".equals(tag)) {
            return new IncludeDeviceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENETWORKNOTCONNECT: {
          if("layout/include_network_not_connect_0".equals(tag)) {
            return new IncludeNetworkNotConnectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_network_not_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENODEVICE: {
          if("layout/include_no_device_0".equals(tag)) {
            return new IncludeNoDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_no_device is invalid. Received: " + tag);
        }
        // ItemBannerBinding, like ItemGameAreaBinding two cases later, is imported from a
        // different package than most bindings here. The tag check works the same way for it.
        case  LAYOUT_ITEMBANNER: {
          if("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOXFUN: {
          if("layout/item_box_fun_0".equals(tag)) {
            return new ItemBoxFunBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_box_fun is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICELIST: {
          if("layout/item_device_list_0".equals(tag)) {
            return new ItemDeviceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEAREA: {
          if("layout/item_game_area_0".equals(tag)) {
            return new ItemGameAreaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMESELECT: {
          if("layout/item_game_select_0".equals(tag)) {
            return new ItemGameSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMETITLE: {
          if("layout/item_game_title_0".equals(tag)) {
            return new ItemGameTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOSTDEVICEMANAGER: {
          if("layout/item_host_device_manager_0".equals(tag)) {
            return new ItemHostDeviceManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_host_device_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELBOX: {
          if("layout/item_label_box_0".equals(tag)) {
            return new ItemLabelBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_box is invalid. Received: " + tag);
        }
        // This is the last case, local id 27. Since the lookup only yields 1 to 27, every known id
        // either returns a binding or throws before leaving the switch.
        case  LAYOUT_ITEMTOOLS: {
          if("layout/item_tools_0".equals(tag)) {
            return new ItemToolsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tools is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * This multi-view variant returns null whenever it does not throw. For a known layout id it
   * first requires the first view to carry a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first keeps views[0] below from throwing ArrayIndexOutOfBoundsException
    // or NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverts the tag check in getDataBinder. "layout/item_tools_0" gives R.layout.item_tools, while
   * null, "layout/item_tools_1" or any other unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for localId, from "_all" at 0 to "viewState" at 6. Any other id,
   * including a negative one, gives null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds new mapper instances, and the list capacity of 3 equals the number of mappers
   * added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.nn.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds this module's numeric binding-variable ids and their names, numbered 0 to 6 without
   * gaps.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is named "_all", and the names for ids 1 to 6 are stored in sorted order.
      sKeys.put(0, "_all");
      sKeys.put(1, "accMode");
      sKeys.put(2, "game");
      sKeys.put(3, "gameBean");
      sKeys.put(4, "labelDto");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "viewState");
    }

    private InnerBrLookup() {}
  }

  /**
   * This tag-to-resource table is read by getLayoutId. Each key is the same string that
   * getDataBinder compares for that layout, so the two must change together; otherwise a tag would
   * resolve here but fail there.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 27 equals the number of entries put below; it is a starting size,
     * not a limit.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/activity_bind_box_0", R.layout.activity_bind_box);
      sKeys.put("layout/activity_game_detail_0", R.layout.activity_game_detail);
      sKeys.put("layout/activity_game_select_0", R.layout.activity_game_select);
      sKeys.put("layout/activity_host_device_manager_0", R.layout.activity_host_device_manager);
      sKeys.put("layout/activity_nbox_ip_settings_0", R.layout.activity_nbox_ip_settings);
      sKeys.put("layout/activity_nbox_settings_0", R.layout.activity_nbox_settings);
      sKeys.put("layout/activity_nbox_wifi_settings_0", R.layout.activity_nbox_wifi_settings);
      sKeys.put("layout/activity_none_nbox_0", R.layout.activity_none_nbox);
      sKeys.put("layout/activity_tools_0", R.layout.activity_tools);
      sKeys.put("layout/dialog_area_select_0", R.layout.dialog_area_select);
      sKeys.put("layout/fragment_box_0", R.layout.fragment_box);
      sKeys.put("layout/fragment_box_label_list_0", R.layout.fragment_box_label_list);
      sKeys.put("layout/include_add_device_0", R.layout.include_add_device);
      sKeys.put("layout/include_bind_checking_0", R.layout.include_bind_checking);
      sKeys.put("layout/include_bind_success_0", R.layout.include_bind_success);
      sKeys.put("layout/include_device_list_0", R.layout.include_device_list);
      sKeys.put("layout/include_network_not_connect_0", R.layout.include_network_not_connect);
      sKeys.put("layout/include_no_device_0", R.layout.include_no_device);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_box_fun_0", R.layout.item_box_fun);
      sKeys.put("layout/item_device_list_0", R.layout.item_device_list);
      sKeys.put("layout/item_game_area_0", R.layout.item_game_area);
      sKeys.put("layout/item_game_select_0", R.layout.item_game_select);
      sKeys.put("layout/item_game_title_0", R.layout.item_game_title);
      sKeys.put("layout/item_host_device_manager_0", R.layout.item_host_device_manager);
      sKeys.put("layout/item_label_box_0", R.layout.item_label_box);
      sKeys.put("layout/item_tools_0", R.layout.item_tools);
    }

    /**
     * The private constructors keep both lookup holders from being instantiated; their tables are
     * reached only through the static sKeys fields.
     */
    private InnerLayoutIdLookup() {}
  }
}
