/*
 * Maps Android layout resource ids and root view tags to the data binding classes of nineteen
 * layouts, and maps binding variable ids to names. In getDataBinder, a layout id goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 19. The switch then checks the root view's
 * tag against that layout's tag string and builds the matching binding. getLayoutId goes the other
 * way, from tag to layout id, through LayoutIds. Every table is filled once in a static
 * initializer and only read by this class afterwards, and collectDependencies hands two further
 * mappers to the framework.
 */
package com.nn.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nn.common.databinding.CommonActivityVideoBinding;
import com.nn.common.databinding.CommonActivityWebBinding;
import com.nn.common.databinding.CommonDialogCdkBinding;
import com.nn.common.databinding.CommonDialogDurationBinding;
import com.nn.common.databinding.CommonDialogGameNotificationBinding;
import com.nn.common.databinding.CommonDialogGrayBinding;
import com.nn.common.databinding.CommonDialogModeSelectBinding;
import com.nn.common.databinding.CommonDialogSysNotificationBinding;
import com.nn.common.databinding.CommonDialogUserHeadBinding;
import com.nn.common.databinding.CommonDialogWaitBinding;
import com.nn.common.databinding.CommonEmptyBinding;
import com.nn.common.databinding.CommonFragmentUserHeadBinding;
import com.nn.common.databinding.CommonItemFootBinding;
import com.nn.common.databinding.CommonItemGameHelpsBinding;
import com.nn.common.databinding.CommonItemHeadIconBinding;
import com.nn.common.databinding.CommonLayoutEmptyBinding;
import com.nn.common.databinding.CommonLayoutLoadingBinding;
import com.nn.common.databinding.CommonMenuSlideBinding;
import com.nn.common.databinding.CommonWaitBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These local numbers are the switch cases in getDataBinder. Each of the nineteen must stay
   * distinct and above zero, because INTERNAL_LAYOUT_ID_LOOKUP answers 0 for an unknown layout id
   * and getDataBinder treats 0 as no match. Only the values matter, not the order of declaration.
   */
  private static final int LAYOUT_FRAGMENTUSERHEAD = 12;

  private static final int LAYOUT_GRAY = 6;

  private static final int LAYOUT_GAMENOTIFICATION = 5;

  private static final int LAYOUT_IMODESELECT = 7;

  private static final int LAYOUT_ISYSNOTIFICATION = 8;

  private static final int LAYOUT_ITEMFOOT = 13;

  private static final int LAYOUT_ITEMGAMEHELPS = 14;

  private static final int LAYOUT_ITEMHEADICON = 15;

  private static final int LAYOUT_LAYOUTEMPTY = 16;

  private static final int LAYOUT_LAYOUTLOADING = 17;

  private static final int LAYOUT_MENUSLIDE = 18;

  private static final int LAYOUT_USERHEAD = 9;

  private static final int LAYOUT_WAIT = 10;

  private static final int LAYOUT_CDK = 3;

  private static final int LAYOUT_DURATION = 4;

  private static final int LAYOUT_ACTIVITYVIDEO = 1;

  private static final int LAYOUT_ACTIVITYWEB = 2;

  private static final int LAYOUT_EMPTY = 11;

  private static final int LAYOUT_WAITBINDING = 19;

  /**
   * Keyed by R.layout value and valued by the local numbers above, sized for the nineteen entries
   * put below. Adding a layout needs a constant, an entry here, a tag in LayoutIds and a case in
   * getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each put pairs a resource id with the local number of its case. If two layouts shared a
    // number, both would reach the same case and one would always fail its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_cdk, LAYOUT_CDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_duration, LAYOUT_DURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_game_notification, LAYOUT_GAMENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_gray, LAYOUT_GRAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_mode_select, LAYOUT_IMODESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_sys_notification, LAYOUT_ISYSNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_user_head, LAYOUT_USERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_wait, LAYOUT_WAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_empty, LAYOUT_EMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_user_head, LAYOUT_FRAGMENTUSERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_foot, LAYOUT_ITEMFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_game_helps, LAYOUT_ITEMGAMEHELPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_head_icon, LAYOUT_ITEMHEADICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_loading, LAYOUT_LAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_menu_slide, LAYOUT_MENUSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_wait, LAYOUT_WAITBINDING);
  }

  /**
   * Returns the mappers of the base adapters library and of com.chad.library, so the framework can
   * also consult them for ids this table does not hold. A new list with new instances is built on
   * each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * SparseArray.get yields null for an id not in BrIds.names, so only ids 0 to 3 produce a name.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIds.names.get(id);
  }

  /**
   * Resolves a single-root layout to its binding. For example, R.layout.common_dialog_cdk maps to
   * LAYOUT_CDK (3), and only a view tagged "layout/common_dialog_cdk_0" gets a
   * CommonDialogCdkBinding; any other tag throws IllegalArgumentException. A layout id outside the
   * table maps to 0 and yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A known layout whose root carries no tag cannot be
      // matched to any case, so the call throws a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEO: {
          // Each tag string here must equal the key stored in LayoutIds.idByTag for the same
          // layout, since both sides are compared by plain string equality.
          if ("layout/common_activity_video_0".equals(tag)) {
            return new CommonActivityVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/common_activity_web_0".equals(tag)) {
            return new CommonActivityWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_CDK: {
          if ("layout/common_dialog_cdk_0".equals(tag)) {
            return new CommonDialogCdkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_cdk is invalid. Received: " + tag);
        }
        case  LAYOUT_DURATION: {
          if ("layout/common_dialog_duration_0".equals(tag)) {
            return new CommonDialogDurationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMENOTIFICATION: {
          if ("layout/common_dialog_game_notification_0".equals(tag)) {
            return new CommonDialogGameNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_game_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_GRAY: {
          if ("layout/common_dialog_gray_0".equals(tag)) {
            return new CommonDialogGrayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_gray is invalid. Received: " + tag);
        }
        case  LAYOUT_IMODESELECT: {
          if ("layout/common_dialog_mode_select_0".equals(tag)) {
            return new CommonDialogModeSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_mode_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ISYSNOTIFICATION: {
          if ("layout/common_dialog_sys_notification_0".equals(tag)) {
            return new CommonDialogSysNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_sys_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_USERHEAD: {
          if ("layout/common_dialog_user_head_0".equals(tag)) {
            return new CommonDialogUserHeadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_user_head is invalid. Received: " + tag);
        }
        case  LAYOUT_WAIT: {
          if ("layout/common_dialog_wait_0".equals(tag)) {
            return new CommonDialogWaitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_wait is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTY: {
          if ("layout/common_empty_0".equals(tag)) {
            return new CommonEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERHEAD: {
          if ("layout/common_fragment_user_head_0".equals(tag)) {
            return new CommonFragmentUserHeadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_user_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOT: {
          if ("layout/common_item_foot_0".equals(tag)) {
            return new CommonItemFootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_item_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEHELPS: {
          if ("layout/common_item_game_helps_0".equals(tag)) {
            return new CommonItemGameHelpsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_item_game_helps is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADICON: {
          if ("layout/common_item_head_icon_0".equals(tag)) {
            return new CommonItemHeadIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_item_head_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/common_layout_empty_0".equals(tag)) {
            return new CommonLayoutEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADING: {
          if ("layout/common_layout_loading_0".equals(tag)) {
            return new CommonLayoutLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSLIDE: {
          if ("layout/common_menu_slide_0".equals(tag)) {
            return new CommonMenuSlideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_menu_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_WAITBINDING: {
          if ("layout/common_wait_0".equals(tag)) {
            return new CommonWaitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_wait is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // case either returns or throws.
    return null;
  }

  /**
   * Reverse lookup from root tag to R.layout id. A null tag, or a tag absent from
   * LayoutIds.idByTag, gives 0, the same no-match value the lookup table uses. The null check on
   * tmpVal keeps a missing Integer from being unboxed.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.idByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This multi-root variant returns null for a null or empty array. It throws if a known layout's
   * first view has no tag, and otherwise returns null, since no case here builds a binding from
   * several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Tag-to-layout table read by getLayoutId. Its keys are the same strings getDataBinder compares
   * against, so renaming a layout means changing both places.
   */
  public static class LayoutIds {

    public static final HashMap<String, Integer> idByTag = new HashMap<String, Integer>(19);

    static {
      idByTag.put("layout/common_activity_video_0", R.layout.common_activity_video);
      idByTag.put("layout/common_activity_web_0", R.layout.common_activity_web);
      idByTag.put("layout/common_dialog_cdk_0", R.layout.common_dialog_cdk);
      idByTag.put("layout/common_dialog_duration_0", R.layout.common_dialog_duration);
      idByTag.put("layout/common_dialog_game_notification_0", R.layout.common_dialog_game_notification);
      idByTag.put("layout/common_dialog_gray_0", R.layout.common_dialog_gray);
      idByTag.put("layout/common_dialog_mode_select_0", R.layout.common_dialog_mode_select);
      idByTag.put("layout/common_dialog_sys_notification_0", R.layout.common_dialog_sys_notification);
      idByTag.put("layout/common_dialog_user_head_0", R.layout.common_dialog_user_head);
      idByTag.put("layout/common_dialog_wait_0", R.layout.common_dialog_wait);
      idByTag.put("layout/common_empty_0", R.layout.common_empty);
      idByTag.put("layout/common_fragment_user_head_0", R.layout.common_fragment_user_head);
      idByTag.put("layout/common_item_foot_0", R.layout.common_item_foot);
      idByTag.put("layout/common_item_game_helps_0", R.layout.common_item_game_helps);
      idByTag.put("layout/common_item_head_icon_0", R.layout.common_item_head_icon);
      idByTag.put("layout/common_layout_empty_0", R.layout.common_layout_empty);
      idByTag.put("layout/common_layout_loading_0", R.layout.common_layout_loading);
      idByTag.put("layout/common_menu_slide_0", R.layout.common_menu_slide);
      idByTag.put("layout/common_wait_0", R.layout.common_wait);
    }
    private LayoutIds() {
    }
  }

  // Binding variable ids mapped to their names
  public static class BrIds {

    /**
     * Read by convertBrIdToString. It holds only ids 0 to 3, with 0 under the name "_all".
     */
    public static final SparseArray<String> names = new SparseArray<String>(4);

    static {
      names.put(0, "_all");
      names.put(1, "accMode");
      names.put(2, "viewModel");
      names.put(3, "viewState");
    }
    private BrIds() {
    }
  }
}
