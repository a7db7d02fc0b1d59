/*
 * Tells the androidx data binding library which binding class to build for an inflated layout of
 * this module. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the one string that
 * layout carries, and only then is the matching binding constructed. InnerLayoutIdLookup holds the
 * same pairs from tag back to resource id, and InnerBrLookup names binding variable ids.
 * collectDependencies returns the mappers of the libraries this module builds on. All tables are
 * filled once in static initializers, and the shown methods only read them.
 */
package com.nn.libacc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.shared.acc.databinding.ActivityGameAcceleratorBinding;
import com.nn.libacc.databinding.AccActivityImageBinding;
import app.shared.acc.databinding.ActivitySearchBinding;
import app.shared.acc.databinding.DialogGameReportBinding;
import app.shared.acc.databinding.DialogGameUpdateBinding;
import app.shared.acc.databinding.DialogGetDurationBinding;
import app.shared.acc.databinding.FragmentBinding;
import app.shared.acc.databinding.FragmentLabelListBinding;
import app.shared.acc.databinding.FragmentListBinding;
import app.shared.acc.databinding.GameItemTitleBinding;
import app.shared.acc.databinding.ItemBannerBinding;
import app.shared.acc.databinding.ItemGameAreaBinding;
import app.shared.acc.databinding.ItemGameLabelClassifyBinding;
import app.shared.acc.databinding.ItemLabelAllBinding;
import app.shared.acc.databinding.ItemListBannerBinding;
import app.shared.acc.databinding.ItemListGameBinding;
import app.shared.acc.databinding.ItemListGotoLabelsBinding;
import app.shared.acc.databinding.ItemListTiperBinding;
import app.shared.acc.databinding.ItemMoreListBinding;
import app.shared.acc.databinding.ItemSearchFlexBinding;
import app.shared.acc.databinding.ItemSearchHistoryBinding;
import app.shared.acc.databinding.ItemSearchRecommendBinding;
import app.shared.acc.databinding.ItemSearchTitleBinding;
import app.shared.acc.databinding.LabelListBinding;
import app.shared.acc.databinding.MoreListBinding;
import app.shared.acc.databinding.PopupGameAreaBinding;
import app.shared.acc.databinding.ProxyPermissionDlgBinding;
import app.shared.acc.databinding.SettingDlgTipBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers for 28 layouts. For a layout id it does not know, getDataBinder returns null and
 * getLayoutId returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 28 with no gaps. 0 is left unused because SparseIntArray.get
   * returns 0 for a key it does not hold, and getDataBinder reads 0 as not one of this module's
   * layouts.
   */
  private static final int LAYOUT_ACTIVITYGAMEACCELERATOR = 1;

  private static final int LAYOUT_ACTIVITYIMAGE = 2;

  private static final int LAYOUT_ACTIVITYSEARCH = 3;

  private static final int LAYOUT_DIALOGGAMEREPORT = 4;

  private static final int LAYOUT_DIALOGGAMEUPDATE = 5;

  private static final int LAYOUT_DIALOGGETDURATION = 6;

  private static final int LAYOUT_FRAGMENT = 7;

  private static final int LAYOUT_FRAGMENTLABELLIST = 8;

  private static final int LAYOUT_FRAGMENTLIST = 9;

  private static final int LAYOUT_GAMEITEMTITLE = 10;

  private static final int LAYOUT_ITEMBANNER = 11;

  private static final int LAYOUT_ITEMGAMEAREA = 12;

  private static final int LAYOUT_ITEMGAMELABELCLASSIFY = 13;

  private static final int LAYOUT_ITEMLABELALL = 14;

  private static final int LAYOUT_ITEMLISTBANNER = 15;

  private static final int LAYOUT_ITEMLISTGAME = 16;

  private static final int LAYOUT_ITEMLISTGOTOLABELS = 17;

  private static final int LAYOUT_ITEMLISTTIPER = 18;

  private static final int LAYOUT_ITEMMORELIST = 19;

  private static final int LAYOUT_ITEMSEARCHFLEX = 20;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 21;

  private static final int LAYOUT_ITEMSEARCHRECOMMEND = 22;

  private static final int LAYOUT_ITEMSEARCHTITLE = 23;

  private static final int LAYOUT_LABELLIST = 24;

  private static final int LAYOUT_MORELIST = 25;

  private static final int LAYOUT_POPUPGAMEAREA = 26;

  private static final int LAYOUT_PROXYPERMISSIONDLG = 27;

  /**
   * Adding a layout takes four matching edits: a constant, a put in the static block, a case in
   * getDataBinder, and a tag entry in InnerLayoutIdLookup. Leaving out the case makes
   * getDataBinder check the tag and then return null.
   */
  private static final int LAYOUT_SETTINGDLGTIP = 28;

  /**
   * Keyed by R.layout resource id and valued by local number. 28 is also the initial capacity of
   * InnerLayoutIdLookup.sKeys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each resource id must be paired with the constant of the same layout. For example, if
    // acc_activity_image were mapped to 1, its views would reach the
    // LAYOUT_ACTIVITYGAMEACCELERATOR case, fail the tag comparison, and throw
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_activity_game_accelerator, LAYOUT_ACTIVITYGAMEACCELERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_activity_image, LAYOUT_ACTIVITYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_dialog_game_report, LAYOUT_DIALOGGAMEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_dialog_game_update, LAYOUT_DIALOGGAMEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_dialog_get_duration, LAYOUT_DIALOGGETDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_fragment, LAYOUT_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_fragment_label_list, LAYOUT_FRAGMENTLABELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_game_item_title, LAYOUT_GAMEITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_game_area, LAYOUT_ITEMGAMEAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_game_label_classify, LAYOUT_ITEMGAMELABELCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_label_all, LAYOUT_ITEMLABELALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_list_banner, LAYOUT_ITEMLISTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_list_game, LAYOUT_ITEMLISTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_list_goto_labels, LAYOUT_ITEMLISTGOTOLABELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_list_tiper, LAYOUT_ITEMLISTTIPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_more_list, LAYOUT_ITEMMORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_search_flex, LAYOUT_ITEMSEARCHFLEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_search_recommend, LAYOUT_ITEMSEARCHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_item_search_title, LAYOUT_ITEMSEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_label_list, LAYOUT_LABELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_more_list, LAYOUT_MORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_popup_game_area, LAYOUT_POPUPGAMEAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_proxy_permission_dlg, LAYOUT_PROXYPERMISSIONDLG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nn.libacc.R.layout.acc_setting_dlg_tip, LAYOUT_SETTINGDLGTIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0 and skips straight to return null. Example:
    // R.layout.acc_fragment gives 7, which leads to the LAYOUT_FRAGMENT case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // need not carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A root view of a known layout that has no tag cannot be matched to a binding, so this
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws for anything else. equals is called on
      // the literal, so a tag of any type is compared without a cast, and the comparison is
      // case-sensitive.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGAMEACCELERATOR: {
          if ("layout/acc_activity_game_accelerator_0".equals(tag)) {
            return new ActivityGameAcceleratorBinding(component, view);
          }
          // Reached when the layout id is known but the view carries a different tag. The message
          // includes the received tag to show what was found.
          throw new IllegalArgumentException("The tag for acc_activity_game_accelerator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGE: {
          if ("layout/acc_activity_image_0".equals(tag)) {
            // This is the only binding built from com.nn.libacc.databinding; the others are
            // imported from app.shared.acc.databinding, so the import decides which class is
            // created.
            return new AccActivityImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_activity_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/acc_activity_search_0".equals(tag)) {
            return new ActivitySearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMEREPORT: {
          if ("layout/acc_dialog_game_report_0".equals(tag)) {
            return new DialogGameReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_dialog_game_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMEUPDATE: {
          if ("layout/acc_dialog_game_update_0".equals(tag)) {
            return new DialogGameUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_dialog_game_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGETDURATION: {
          if ("layout/acc_dialog_get_duration_0".equals(tag)) {
            return new DialogGetDurationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_dialog_get_duration is invalid. Received: " + tag);
        }
        // Worked case: a root view of acc_fragment tagged "layout/acc_fragment_0" comes here
        // through local number 7 and yields a FragmentBinding. The same view with any other tag
        // throws.
        case  LAYOUT_FRAGMENT: {
          if ("layout/acc_fragment_0".equals(tag)) {
            return new FragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABELLIST: {
          if ("layout/acc_fragment_label_list_0".equals(tag)) {
            return new FragmentLabelListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_fragment_label_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/acc_fragment_list_0".equals(tag)) {
            return new FragmentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEITEMTITLE: {
          if ("layout/acc_game_item_title_0".equals(tag)) {
            return new GameItemTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_game_item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNER: {
          if ("layout/acc_item_banner_0".equals(tag)) {
            return new ItemBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEAREA: {
          if ("layout/acc_item_game_area_0".equals(tag)) {
            return new ItemGameAreaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_game_area is invalid. Received: " + tag);
        }
        // Tag strings follow the pattern "layout/" plus the layout name plus "_0", and each must
        // equal the matching key in InnerLayoutIdLookup.
        case  LAYOUT_ITEMGAMELABELCLASSIFY: {
          if ("layout/acc_item_game_label_classify_0".equals(tag)) {
            return new ItemGameLabelClassifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_game_label_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELALL: {
          if ("layout/acc_item_label_all_0".equals(tag)) {
            return new ItemLabelAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_label_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTBANNER: {
          if ("layout/acc_item_list_banner_0".equals(tag)) {
            return new ItemListBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_list_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTGAME: {
          if ("layout/acc_item_list_game_0".equals(tag)) {
            return new ItemListGameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_list_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTGOTOLABELS: {
          if ("layout/acc_item_list_goto_labels_0".equals(tag)) {
            return new ItemListGotoLabelsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_list_goto_labels is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTTIPER: {
          if ("layout/acc_item_list_tiper_0".equals(tag)) {
            return new ItemListTiperBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_list_tiper is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORELIST: {
          if ("layout/acc_item_more_list_0".equals(tag)) {
            return new ItemMoreListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_more_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHFLEX: {
          if ("layout/acc_item_search_flex_0".equals(tag)) {
            return new ItemSearchFlexBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_search_flex is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/acc_item_search_history_0".equals(tag)) {
            return new ItemSearchHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRECOMMEND: {
          if ("layout/acc_item_search_recommend_0".equals(tag)) {
            return new ItemSearchRecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_search_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHTITLE: {
          if ("layout/acc_item_search_title_0".equals(tag)) {
            return new ItemSearchTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_item_search_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LABELLIST: {
          if ("layout/acc_label_list_0".equals(tag)) {
            return new LabelListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_label_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MORELIST: {
          if ("layout/acc_more_list_0".equals(tag)) {
            return new MoreListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_more_list is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPGAMEAREA: {
          if ("layout/acc_popup_game_area_0".equals(tag)) {
            return new PopupGameAreaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_popup_game_area is invalid. Received: " + tag);
        }
        case  LAYOUT_PROXYPERMISSIONDLG: {
          if ("layout/acc_proxy_permission_dlg_0".equals(tag)) {
            return new ProxyPermissionDlgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_proxy_permission_dlg is invalid. Received: " + tag);
        }
        // This is the last of the 28 cases. A local number with no case falls out of the switch
        // and returns null, even though its tag was already checked.
        case  LAYOUT_SETTINGDLGTIP: {
          if ("layout/acc_setting_dlg_tip_0".equals(tag)) {
            return new SettingDlgTipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_setting_dlg_tip is invalid. Received: " + tag);
        }
      }
    }
    // Returned when the layout id is not in the lookup, or when a known id has no case in the
    // switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, since reading it would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of this module's layouts binds multiple root views.
      switch(localizedLayoutId) {
      }
    }
    // The switch above has no cases, so every path that reaches here returns null, including this
    // module's own layouts once the first view has a tag.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers see a single not-found
    // value.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and unboxing that directly into the int return
    // would throw NullPointerException. Example: "layout/acc_more_list_0" gives
    // R.layout.acc_more_list, while "layout/acc_more_list_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 15, so an unknown id comes back as null
    // rather than a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below. Each call creates new mapper instances and
    // returns them in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.nn.common.DataBinderMapperImpl());
    result.add(new com.nn.libdownload.DataBinderMapperImpl());
    result.add(new com.nn.libinstall.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to the variable names used in the layouts. Id 0, "_all", stands for
   * every variable at once.
   */
  public static class InnerBrLookup {
    /**
     * Initial size 16 matches ids 0 to 15. These ids must stay in step with the variable ids the
     * bindings use, because convertBrIdToString looks names up only here.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // After "_all", names appear in sorted order, and ids count up from 0 in that same order.
      sKeys.put(0, "_all");
      sKeys.put(1, "accMode");
      sKeys.put(2, "accelerateInfo");
      sKeys.put(3, "areaBean");
      sKeys.put(4, "bean");
      sKeys.put(5, "clickListener");
      sKeys.put(6, "game");
      sKeys.put(7, "gameBean");
      sKeys.put(8, "gameNode");
      sKeys.put(9, "gameThumbImg");
      sKeys.put(10, "isDeleteMode");
      sKeys.put(11, "labelDto");
      sKeys.put(12, "state");
      sKeys.put(13, "title");
      sKeys.put(14, "viewModel");
      sKeys.put(15, "viewState");
    }

    /**
     * The private constructor means the class only holds its static table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holds the tag checks of getDataBinder from the other direction: each key is the exact tag some
   * case there accepts, mapped to that layout's resource id.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Keys must match the tag literals in getDataBinder character for character. A key that
      // differs makes getLayoutId return 0 for a tag that getDataBinder would accept.
      sKeys.put("layout/acc_activity_game_accelerator_0", com.nn.libacc.R.layout.acc_activity_game_accelerator);
      sKeys.put("layout/acc_activity_image_0", com.nn.libacc.R.layout.acc_activity_image);
      sKeys.put("layout/acc_activity_search_0", com.nn.libacc.R.layout.acc_activity_search);
      sKeys.put("layout/acc_dialog_game_report_0", com.nn.libacc.R.layout.acc_dialog_game_report);
      sKeys.put("layout/acc_dialog_game_update_0", com.nn.libacc.R.layout.acc_dialog_game_update);
      sKeys.put("layout/acc_dialog_get_duration_0", com.nn.libacc.R.layout.acc_dialog_get_duration);
      sKeys.put("layout/acc_fragment_0", com.nn.libacc.R.layout.acc_fragment);
      sKeys.put("layout/acc_fragment_label_list_0", com.nn.libacc.R.layout.acc_fragment_label_list);
      sKeys.put("layout/acc_fragment_list_0", com.nn.libacc.R.layout.acc_fragment_list);
      sKeys.put("layout/acc_game_item_title_0", com.nn.libacc.R.layout.acc_game_item_title);
      sKeys.put("layout/acc_item_banner_0", com.nn.libacc.R.layout.acc_item_banner);
      sKeys.put("layout/acc_item_game_area_0", com.nn.libacc.R.layout.acc_item_game_area);
      sKeys.put("layout/acc_item_game_label_classify_0", com.nn.libacc.R.layout.acc_item_game_label_classify);
      sKeys.put("layout/acc_item_label_all_0", com.nn.libacc.R.layout.acc_item_label_all);
      sKeys.put("layout/acc_item_list_banner_0", com.nn.libacc.R.layout.acc_item_list_banner);
      sKeys.put("layout/acc_item_list_game_0", com.nn.libacc.R.layout.acc_item_list_game);
      sKeys.put("layout/acc_item_list_goto_labels_0", com.nn.libacc.R.layout.acc_item_list_goto_labels);
      sKeys.put("layout/acc_item_list_tiper_0", com.nn.libacc.R.layout.acc_item_list_tiper);
      sKeys.put("layout/acc_item_more_list_0", com.nn.libacc.R.layout.acc_item_more_list);
      sKeys.put("layout/acc_item_search_flex_0", com.nn.libacc.R.layout.acc_item_search_flex);
      sKeys.put("layout/acc_item_search_history_0", com.nn.libacc.R.layout.acc_item_search_history);
      sKeys.put("layout/acc_item_search_recommend_0", com.nn.libacc.R.layout.acc_item_search_recommend);
      sKeys.put("layout/acc_item_search_title_0", com.nn.libacc.R.layout.acc_item_search_title);
      sKeys.put("layout/acc_label_list_0", com.nn.libacc.R.layout.acc_label_list);
      sKeys.put("layout/acc_more_list_0", com.nn.libacc.R.layout.acc_more_list);
      sKeys.put("layout/acc_popup_game_area_0", com.nn.libacc.R.layout.acc_popup_game_area);
      sKeys.put("layout/acc_proxy_permission_dlg_0", com.nn.libacc.R.layout.acc_proxy_permission_dlg);
      sKeys.put("layout/acc_setting_dlg_tip_0", com.nn.libacc.R.layout.acc_setting_dlg_tip);
    }

    /**
     * The private constructor keeps this static holder from being instantiated.
     */
    private InnerLayoutIdLookup() {}
  }
}
