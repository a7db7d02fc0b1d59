/*
 * Turns a layout resource id plus an inflated root view into the matching typed binding object for
 * the 37 layouts in this module. A static table first maps each resource id to a small local code
 * from 1 to 37. A switch on that code then checks the root view's tag and builds the binding. Two
 * more tables run the other way: one maps tag strings back to resource ids, and one maps
 * binding-variable ids to their names. Five mappers from other modules are reported as
 * dependencies, so layouts from those modules are resolved there rather than here.
 */
package com.nn.libminecenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.module.minecenter.databinding.ActivityAnnouncementMessageBinding;
import app.module.minecenter.databinding.ActivityMemberCenterBinding;
import app.module.minecenter.databinding.ActivityMemberUpdateBinding;
import app.module.minecenter.databinding.ActivityTokenExpiredBinding;
import app.module.minecenter.databinding.ActivityUpdatePhoneBinding;
import app.module.minecenter.databinding.ChangePhoneStep1Binding;
import app.module.minecenter.databinding.ChangePhoneStep2Binding;
import app.module.minecenter.databinding.ChangePhoneStep3Binding;
import app.module.minecenter.databinding.ChangePhoneStep4Binding;
import app.module.minecenter.databinding.DialogTimeAllDetailBinding;
import app.module.minecenter.databinding.ItemMineMemberProfitBinding;
import app.module.minecenter.databinding.MineActivityAboutBinding;
import app.module.minecenter.databinding.MineActivityAccountSecurityBinding;
import app.module.minecenter.databinding.MineActivityCancelAccountBinding;
import app.module.minecenter.databinding.MineActivityCancelDoneBinding;
import app.module.minecenter.databinding.MineActivityIndulgeBinding;
import app.module.minecenter.databinding.MineActivityOrderBinding;
import app.module.minecenter.databinding.MineActivityPhoneBinding;
import app.module.minecenter.databinding.MineActivityProfileBinding;
import app.module.minecenter.databinding.MineActivitySettingBinding;
import app.module.minecenter.databinding.MineActivityVerificationBinding;
import app.module.minecenter.databinding.MineActivityWaitingCancelBinding;
import app.module.minecenter.databinding.MineDialogChangeTimeBinding;
import app.module.minecenter.databinding.MineDialogEditNickBinding;
import app.module.minecenter.databinding.MineDialogEnvDialogBinding;
import app.module.minecenter.databinding.MineDialogPayBinding;
import app.module.minecenter.databinding.MineDialogPayStateBinding;
import app.module.minecenter.databinding.MineDialogWaitBinding;
import app.module.minecenter.databinding.MineDlgRemainTimeMoreBinding;
import app.module.minecenter.databinding.MineEmptyBinding;
import app.module.minecenter.databinding.MineFragmentBinding;
import app.module.minecenter.databinding.MineHasIndulgeAdultBinding;
import app.module.minecenter.databinding.MineHasIndulgeTeenagerBinding;
import app.module.minecenter.databinding.MineItemFollowBinding;
import app.module.minecenter.databinding.MineItemInterestBinding;
import app.module.minecenter.databinding.MineItemMenuBinding;
import app.module.minecenter.databinding.MineItemOrderBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup tables are static and filled in static initializers, so every instance shares the
 * same read-only data. Adding a layout means touching four places that must agree: a new code
 * constant, a row in LAYOUT_ID_TO_CODE, a case in getDataBinder, and a key in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder relies on that 0 to mean the layout does not belong to this mapper, so no layout
   * here may be given code 0.
   */
  private static final int LAYOUT_ID_ACTIVITY_ANNOUNCEMENT_MESSAGE = 1;

  private static final int LAYOUT_ID_ACTIVITY_MEMBER_CENTER = 2;

  private static final int LAYOUT_ID_ACTIVITY_MEMBER_UPDATE = 3;

  private static final int LAYOUT_ID_ACTIVITY_TOKEN_EXPIRED = 4;

  private static final int LAYOUT_ID_ACTIVITY_UPDATE_PHONE = 5;

  /**
   * Codes 6 to 9 are the four change-phone step layouts, one code each. Like every other code they
   * are kept distinct, because duplicate codes would make two switch cases collide and the class
   * would not compile.
   */
  private static final int LAYOUT_ID_CHANGE_PHONE_STEP_1 = 6;

  private static final int LAYOUT_ID_CHANGE_PHONE_STEP_2 = 7;

  private static final int LAYOUT_ID_CHANGE_PHONE_STEP_3 = 8;

  private static final int LAYOUT_ID_CHANGE_PHONE_STEP_4 = 9;

  private static final int LAYOUT_ID_DIALOG_TIME_ALL_DETAIL = 10;

  private static final int LAYOUT_ID_ITEM_MINE_MEMBER_PROFIT = 11;

  private static final int LAYOUT_ID_MINE_ACTIVITY_ABOUT = 12;

  private static final int LAYOUT_ID_MINE_ACTIVITY_ACCOUNT_SECURITY = 13;

  private static final int LAYOUT_ID_MINE_ACTIVITY_CANCEL_ACCOUNT = 14;

  private static final int LAYOUT_ID_MINE_ACTIVITY_CANCEL_DONE = 15;

  private static final int LAYOUT_ID_MINE_ACTIVITY_INDULGE = 16;

  private static final int LAYOUT_ID_MINE_ACTIVITY_ORDER = 17;

  private static final int LAYOUT_ID_MINE_ACTIVITY_PHONE = 18;

  private static final int LAYOUT_ID_MINE_ACTIVITY_PROFILE = 19;

  private static final int LAYOUT_ID_MINE_ACTIVITY_SETTING = 20;

  private static final int LAYOUT_ID_MINE_ACTIVITY_VERIFICATION = 21;

  private static final int LAYOUT_ID_MINE_ACTIVITY_WAITING_CANCEL = 22;

  private static final int LAYOUT_ID_MINE_DIALOG_CHANGE_TIME = 23;

  private static final int LAYOUT_ID_MINE_DIALOG_EDIT_NICK = 24;

  private static final int LAYOUT_ID_MINE_DIALOG_ENV_DIALOG = 25;

  private static final int LAYOUT_ID_MINE_DIALOG_PAY = 26;

  private static final int LAYOUT_ID_MINE_DIALOG_PAY_STATE = 27;

  private static final int LAYOUT_ID_MINE_DIALOG_WAIT = 28;

  private static final int LAYOUT_ID_MINE_DLG_REMAIN_TIME_MORE = 29;

  /**
   * Codes follow the alphabetical order of the layout names and end at 37. That highest value
   * equals both the number of layouts and the capacity passed to LAYOUT_ID_TO_CODE.
   */
  private static final int LAYOUT_ID_MINE_EMPTY = 30;

  private static final int LAYOUT_ID_MINE_FRAGMENT = 31;

  private static final int LAYOUT_ID_MINE_HAS_INDULGE_ADULT = 32;

  private static final int LAYOUT_ID_MINE_HAS_INDULGE_TEENAGER = 33;

  private static final int LAYOUT_ID_MINE_ITEM_FOLLOW = 34;

  private static final int LAYOUT_ID_MINE_ITEM_INTEREST = 35;

  private static final int LAYOUT_ID_MINE_ITEM_MENU = 36;

  private static final int LAYOUT_ID_MINE_ITEM_ORDER = 37;

  /**
   * Maps an R.layout resource id (a large int) to the compact local code used by the switch in
   * getDataBinder. The capacity of 37 matches the number of rows put into it below.
   */
  private static final SparseIntArray LAYOUT_ID_TO_CODE = new SparseIntArray(37);

  static {
    // Each row pairs one R.layout id with its code. A layout that is declared here but has no case
    // in the switch would get past the > 0 check and fall out of the switch to return null, so
    // rows and cases must be kept in step.
    LAYOUT_ID_TO_CODE.put(R.layout.activity_announcement_message, LAYOUT_ID_ACTIVITY_ANNOUNCEMENT_MESSAGE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_member_center, LAYOUT_ID_ACTIVITY_MEMBER_CENTER);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_member_update, LAYOUT_ID_ACTIVITY_MEMBER_UPDATE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_token_expired, LAYOUT_ID_ACTIVITY_TOKEN_EXPIRED);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_update_phone, LAYOUT_ID_ACTIVITY_UPDATE_PHONE);
    LAYOUT_ID_TO_CODE.put(R.layout.change_phone_step_1, LAYOUT_ID_CHANGE_PHONE_STEP_1);
    LAYOUT_ID_TO_CODE.put(R.layout.change_phone_step_2, LAYOUT_ID_CHANGE_PHONE_STEP_2);
    LAYOUT_ID_TO_CODE.put(R.layout.change_phone_step_3, LAYOUT_ID_CHANGE_PHONE_STEP_3);
    LAYOUT_ID_TO_CODE.put(R.layout.change_phone_step_4, LAYOUT_ID_CHANGE_PHONE_STEP_4);
    LAYOUT_ID_TO_CODE.put(R.layout.dialog_time_all_detail, LAYOUT_ID_DIALOG_TIME_ALL_DETAIL);
    LAYOUT_ID_TO_CODE.put(R.layout.item_mine_member_profit, LAYOUT_ID_ITEM_MINE_MEMBER_PROFIT);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_activity_about, LAYOUT_ID_MINE_ACTIVITY_ABOUT);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_activity_account_security, LAYOUT_ID_MINE_ACTIVITY_ACCOUNT_SECURITY);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_activity_cancel_account, LAYOUT_ID_MINE_ACTIVITY_CANCEL_ACCOUNT);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_activity_cancel_done, LAYOUT_ID_MINE_ACTIVITY_CANCEL_DONE);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_activity_indulge, LAYOUT_ID_MINE_ACTIVITY_INDULGE);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_activity_order, LAYOUT_ID_MINE_ACTIVITY_ORDER);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_activity_phone, LAYOUT_ID_MINE_ACTIVITY_PHONE);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_activity_profile, LAYOUT_ID_MINE_ACTIVITY_PROFILE);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_activity_setting, LAYOUT_ID_MINE_ACTIVITY_SETTING);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_activity_verification, LAYOUT_ID_MINE_ACTIVITY_VERIFICATION);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_activity_waiting_cancel, LAYOUT_ID_MINE_ACTIVITY_WAITING_CANCEL);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_dialog_change_time, LAYOUT_ID_MINE_DIALOG_CHANGE_TIME);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_dialog_edit_nick, LAYOUT_ID_MINE_DIALOG_EDIT_NICK);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_dialog_env_dialog, LAYOUT_ID_MINE_DIALOG_ENV_DIALOG);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_dialog_pay, LAYOUT_ID_MINE_DIALOG_PAY);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_dialog_pay_state, LAYOUT_ID_MINE_DIALOG_PAY_STATE);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_dialog_wait, LAYOUT_ID_MINE_DIALOG_WAIT);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_dlg_remain_time_more, LAYOUT_ID_MINE_DLG_REMAIN_TIME_MORE);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_empty, LAYOUT_ID_MINE_EMPTY);
    // For example, the id of mine_fragment is stored under code 31, which getDataBinder later uses
    // to pick the MineFragmentBinding case.
    LAYOUT_ID_TO_CODE.put(R.layout.mine_fragment, LAYOUT_ID_MINE_FRAGMENT);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_has_indulge_adult, LAYOUT_ID_MINE_HAS_INDULGE_ADULT);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_has_indulge_teenager, LAYOUT_ID_MINE_HAS_INDULGE_TEENAGER);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_item_follow, LAYOUT_ID_MINE_ITEM_FOLLOW);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_item_interest, LAYOUT_ID_MINE_ITEM_INTEREST);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_item_menu, LAYOUT_ID_MINE_ITEM_MENU);
    LAYOUT_ID_TO_CODE.put(R.layout.mine_item_order, LAYOUT_ID_MINE_ITEM_ORDER);
  }

  /**
   * Lists the mappers of other modules that this module's layouts can draw on. With the data
   * binding library's merged mapper, each one is asked in turn for layouts this class answers with
   * null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 equals the number of dependency mappers added below. A fresh
    // instance of each is created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The first entry is the data binding library's own base-adapters mapper. The other four come
    // from modules elsewhere in the app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.nn.common.DataBinderMapperImpl());
    result.add(new com.nn.libdownload.DataBinderMapperImpl());
    result.add(new com.nn.libinstall.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding for a single root view, null for a layout id this module does not own, or
   * throws when the view's tag does not match. The tag checks catch a view that was inflated from
   * a different layout or configuration than the id claims.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layout id, SparseIntArray.get yields 0, which skips the whole block and leads
    // to the final return null.
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be ours. This way a foreign layout whose
      // view has no tag still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on a known layout is treated as fatal, because without the tag the view
        // cannot be matched to the expected layout variant.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every code stored in LAYOUT_ID_TO_CODE has a case here, and
      // each case either returns a binding or throws, so control never leaves the switch for a
      // code from the table.
      switch(localizedLayoutId) {
        // Each case follows the same pattern: the tag must equal "layout/" plus the layout name
        // plus "_0", which is exactly the key used for that layout in InnerLayoutIdLookup. Only
        // then is the matching binding class constructed with the component and view.
        case  LAYOUT_ID_ACTIVITY_ANNOUNCEMENT_MESSAGE: {
          // equals is called on the string literal rather than on the tag, so a tag of any type
          // can be compared. A non-String tag simply fails to match and leads to the exception
          // below.
          if ("layout/activity_announcement_message_0".equals(tag)) {
            return new ActivityAnnouncementMessageBinding(component, view);
          }
          // The exception message includes the tag that was received, so a mismatch between layout
          // id and inflated view can be traced in the log.
          throw new IllegalArgumentException("The tag for activity_announcement_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_ACTIVITY_MEMBER_CENTER: {
          if ("layout/activity_member_center_0".equals(tag)) {
            return new ActivityMemberCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_ACTIVITY_MEMBER_UPDATE: {
          if ("layout/activity_member_update_0".equals(tag)) {
            return new ActivityMemberUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_ACTIVITY_TOKEN_EXPIRED: {
          if ("layout/activity_token_expired_0".equals(tag)) {
            return new ActivityTokenExpiredBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_token_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_ACTIVITY_UPDATE_PHONE: {
          if ("layout/activity_update_phone_0".equals(tag)) {
            return new ActivityUpdatePhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_phone is invalid. Received: " + tag);
        }
        // The four change-phone steps are separate layouts with separate binding classes. Each
        // step is checked against its own tag, so passing the step 1 id with a step 2 view throws
        // rather than building the wrong binding.
        case  LAYOUT_ID_CHANGE_PHONE_STEP_1: {
          if ("layout/change_phone_step_1_0".equals(tag)) {
            return new ChangePhoneStep1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_phone_step_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_CHANGE_PHONE_STEP_2: {
          if ("layout/change_phone_step_2_0".equals(tag)) {
            return new ChangePhoneStep2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_phone_step_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_CHANGE_PHONE_STEP_3: {
          if ("layout/change_phone_step_3_0".equals(tag)) {
            return new ChangePhoneStep3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_phone_step_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_CHANGE_PHONE_STEP_4: {
          if ("layout/change_phone_step_4_0".equals(tag)) {
            return new ChangePhoneStep4Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_phone_step_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_DIALOG_TIME_ALL_DETAIL: {
          if ("layout/dialog_time_all_detail_0".equals(tag)) {
            return new DialogTimeAllDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_all_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_ITEM_MINE_MEMBER_PROFIT: {
          if ("layout/item_mine_member_profit_0".equals(tag)) {
            return new ItemMineMemberProfitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_member_profit is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ACTIVITY_ABOUT: {
          if ("layout/mine_activity_about_0".equals(tag)) {
            return new MineActivityAboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ACTIVITY_ACCOUNT_SECURITY: {
          if ("layout/mine_activity_account_security_0".equals(tag)) {
            return new MineActivityAccountSecurityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ACTIVITY_CANCEL_ACCOUNT: {
          if ("layout/mine_activity_cancel_account_0".equals(tag)) {
            return new MineActivityCancelAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_cancel_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ACTIVITY_CANCEL_DONE: {
          if ("layout/mine_activity_cancel_done_0".equals(tag)) {
            return new MineActivityCancelDoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_cancel_done is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ACTIVITY_INDULGE: {
          if ("layout/mine_activity_indulge_0".equals(tag)) {
            return new MineActivityIndulgeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_indulge is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ACTIVITY_ORDER: {
          if ("layout/mine_activity_order_0".equals(tag)) {
            return new MineActivityOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ACTIVITY_PHONE: {
          if ("layout/mine_activity_phone_0".equals(tag)) {
            return new MineActivityPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ACTIVITY_PROFILE: {
          if ("layout/mine_activity_profile_0".equals(tag)) {
            return new MineActivityProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ACTIVITY_SETTING: {
          if ("layout/mine_activity_setting_0".equals(tag)) {
            return new MineActivitySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ACTIVITY_VERIFICATION: {
          if ("layout/mine_activity_verification_0".equals(tag)) {
            return new MineActivityVerificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ACTIVITY_WAITING_CANCEL: {
          if ("layout/mine_activity_waiting_cancel_0".equals(tag)) {
            return new MineActivityWaitingCancelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_waiting_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_DIALOG_CHANGE_TIME: {
          if ("layout/mine_dialog_change_time_0".equals(tag)) {
            return new MineDialogChangeTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_dialog_change_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_DIALOG_EDIT_NICK: {
          if ("layout/mine_dialog_edit_nick_0".equals(tag)) {
            return new MineDialogEditNickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_dialog_edit_nick is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_DIALOG_ENV_DIALOG: {
          if ("layout/mine_dialog_env_dialog_0".equals(tag)) {
            return new MineDialogEnvDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_dialog_env_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_DIALOG_PAY: {
          if ("layout/mine_dialog_pay_0".equals(tag)) {
            return new MineDialogPayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_dialog_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_DIALOG_PAY_STATE: {
          if ("layout/mine_dialog_pay_state_0".equals(tag)) {
            return new MineDialogPayStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_dialog_pay_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_DIALOG_WAIT: {
          if ("layout/mine_dialog_wait_0".equals(tag)) {
            return new MineDialogWaitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_dialog_wait is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_DLG_REMAIN_TIME_MORE: {
          if ("layout/mine_dlg_remain_time_more_0".equals(tag)) {
            return new MineDlgRemainTimeMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_dlg_remain_time_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_EMPTY: {
          if ("layout/mine_empty_0".equals(tag)) {
            return new MineEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_empty is invalid. Received: " + tag);
        }
        // Worked example: layoutId = R.layout.mine_fragment gives code 31, so control reaches this
        // case. A view tagged "layout/mine_fragment_0" then yields a new MineFragmentBinding. A
        // view tagged "layout/mine_empty_0" instead throws, with that tag in the message.
        case  LAYOUT_ID_MINE_FRAGMENT: {
          if ("layout/mine_fragment_0".equals(tag)) {
            return new MineFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_HAS_INDULGE_ADULT: {
          if ("layout/mine_has_indulge_adult_0".equals(tag)) {
            return new MineHasIndulgeAdultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_has_indulge_adult is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_HAS_INDULGE_TEENAGER: {
          if ("layout/mine_has_indulge_teenager_0".equals(tag)) {
            return new MineHasIndulgeTeenagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_has_indulge_teenager is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ITEM_FOLLOW: {
          if ("layout/mine_item_follow_0".equals(tag)) {
            return new MineItemFollowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_item_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ITEM_INTEREST: {
          if ("layout/mine_item_interest_0".equals(tag)) {
            return new MineItemInterestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_item_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MINE_ITEM_MENU: {
          if ("layout/mine_item_menu_0".equals(tag)) {
            return new MineItemMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_item_menu is invalid. Received: " + tag);
        }
        // Code 37 is the last layout in the table, and its case ends the switch.
        case  LAYOUT_ID_MINE_ITEM_ORDER: {
          if ("layout/mine_item_order_0".equals(tag)) {
            return new MineItemOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_item_order is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in LAYOUT_ID_TO_CODE. The null return lets the caller
    // look the id up in another mapper.
    return null;
  }

  /**
   * Variant for a layout that is inflated into several root views. It gives back null for an empty
   * or null array. For a layout known to this mapper it only checks the first view's tag. Every
   * path that does not throw ends in null, so no binding is ever built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns early before views[0] is read, so an empty array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a missing tag on a layout owned by this module throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for layout ids not in the table and for known ids whose first view has a
    // non-null tag.
    return null;
  }

  /**
   * Reverse of the tag check above: it turns a tag string such as "layout/mine_item_menu_0" back
   * into R.layout.mine_item_menu. It returns 0 for a null tag or for a tag that this module does
   * not own.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // 0 is the "not found" value here, the same meaning as the 0 that SparseIntArray returns for
      // a missing key in getDataBinder.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores boxed Integers, so a missing key comes back as null. It is turned into 0
    // before unboxing, which avoids a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the variable name for a binding-variable id. It returns null for any id outside 0 to
   * 12, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the tag-to-resource-id table used by getLayoutId. Its keys must be the same strings the
   * switch in getDataBinder compares against, or a tag accepted in one place would be rejected in
   * the other.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 37 is the initial capacity hint and matches the number of entries. Each key is unique, so no
     * put below replaces another.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Every key has the form "layout/<name>_0", where <name> is the layout resource name.
      sKeys.put("layout/activity_announcement_message_0", R.layout.activity_announcement_message);
      sKeys.put("layout/activity_member_center_0", R.layout.activity_member_center);
      sKeys.put("layout/activity_member_update_0", R.layout.activity_member_update);
      sKeys.put("layout/activity_token_expired_0", R.layout.activity_token_expired);
      sKeys.put("layout/activity_update_phone_0", R.layout.activity_update_phone);
      sKeys.put("layout/change_phone_step_1_0", R.layout.change_phone_step_1);
      sKeys.put("layout/change_phone_step_2_0", R.layout.change_phone_step_2);
      sKeys.put("layout/change_phone_step_3_0", R.layout.change_phone_step_3);
      sKeys.put("layout/change_phone_step_4_0", R.layout.change_phone_step_4);
      sKeys.put("layout/dialog_time_all_detail_0", R.layout.dialog_time_all_detail);
      sKeys.put("layout/item_mine_member_profit_0", R.layout.item_mine_member_profit);
      sKeys.put("layout/mine_activity_about_0", R.layout.mine_activity_about);
      sKeys.put("layout/mine_activity_account_security_0", R.layout.mine_activity_account_security);
      sKeys.put("layout/mine_activity_cancel_account_0", R.layout.mine_activity_cancel_account);
      sKeys.put("layout/mine_activity_cancel_done_0", R.layout.mine_activity_cancel_done);
      sKeys.put("layout/mine_activity_indulge_0", R.layout.mine_activity_indulge);
      sKeys.put("layout/mine_activity_order_0", R.layout.mine_activity_order);
      sKeys.put("layout/mine_activity_phone_0", R.layout.mine_activity_phone);
      sKeys.put("layout/mine_activity_profile_0", R.layout.mine_activity_profile);
      sKeys.put("layout/mine_activity_setting_0", R.layout.mine_activity_setting);
      sKeys.put("layout/mine_activity_verification_0", R.layout.mine_activity_verification);
      sKeys.put("layout/mine_activity_waiting_cancel_0", R.layout.mine_activity_waiting_cancel);
      sKeys.put("layout/mine_dialog_change_time_0", R.layout.mine_dialog_change_time);
      sKeys.put("layout/mine_dialog_edit_nick_0", R.layout.mine_dialog_edit_nick);
      sKeys.put("layout/mine_dialog_env_dialog_0", R.layout.mine_dialog_env_dialog);
      sKeys.put("layout/mine_dialog_pay_0", R.layout.mine_dialog_pay);
      sKeys.put("layout/mine_dialog_pay_state_0", R.layout.mine_dialog_pay_state);
      sKeys.put("layout/mine_dialog_wait_0", R.layout.mine_dialog_wait);
      sKeys.put("layout/mine_dlg_remain_time_more_0", R.layout.mine_dlg_remain_time_more);
      sKeys.put("layout/mine_empty_0", R.layout.mine_empty);
      sKeys.put("layout/mine_fragment_0", R.layout.mine_fragment);
      sKeys.put("layout/mine_has_indulge_adult_0", R.layout.mine_has_indulge_adult);
      sKeys.put("layout/mine_has_indulge_teenager_0", R.layout.mine_has_indulge_teenager);
      sKeys.put("layout/mine_item_follow_0", R.layout.mine_item_follow);
      sKeys.put("layout/mine_item_interest_0", R.layout.mine_item_interest);
      sKeys.put("layout/mine_item_menu_0", R.layout.mine_item_menu);
      sKeys.put("layout/mine_item_order_0", R.layout.mine_item_order);
    }

    /**
     * The private constructor stops instances from being made, so the table is used only through
     * the static field.
     */
    private InnerLayoutIdLookup() {}
  }

  /**
   * Holds the id-to-name table for binding variables used by convertBrIdToString. The ids run from
   * 0 to 12 with no gaps.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 13 equals the number of entries put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 maps to "_all", which keeps id 0 apart from every named variable. Ids 1 to 12 follow
      // the alphabetical order of the variable names.
      sKeys.put(0, "_all");
      sKeys.put(1, "accMode");
      sKeys.put(2, "bean");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "game");
      sKeys.put(5, "isDeleteMode");
      sKeys.put(6, "loginViewModel");
      sKeys.put(7, "pcUserInfo");
      sKeys.put(8, "telNum");
      sKeys.put(9, "title");
      // For example, convertBrIdToString(10) returns "userBean", and convertBrIdToString(13)
      // returns null.
      sKeys.put(10, "userBean");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "viewState");
    }

    /**
     * Like InnerLayoutIdLookup, this class cannot be instantiated, and its table is reached only
     * through the static field.
     */
    private InnerBrLookup() {}
  }
}
