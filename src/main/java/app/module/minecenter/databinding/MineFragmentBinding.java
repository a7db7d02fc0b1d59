/*
 * Builds the mine screen's binding: the constructor finds every view, then invalidateAll marks
 * both data bits dirty so the first executeBindings pass fills in the screen. setUser and
 * setUserInfo store a value, set their bit while holding the lock on this and request a rebind;
 * executeBindings takes and clears the bits in one locked step and updates only the views behind a
 * changed bit. The name, sign-in tip and edit controls follow the user alone, while the membership
 * text depends on both the user and the PC user info.
 */
package app.module.minecenter.databinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.nn.common.data.viewmodel.LoginViewModel;
import com.nn.common.db.table.PCUserInfo;
import com.nn.common.db.table.UserBean;
import com.nn.common.widget.UserIconView;
import com.nn.libminecenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Hand-written binding for res/layout/mine_fragment.xml (root tagged layout/mine_fragment_0).
 * Variables vm, userInfo and user; executeBindings applies what the layout's expressions did:
 * the user's name or a sign-in prompt, the signed-in/signed-out views and the membership text.
 */
public class MineFragmentBinding extends ViewLookupBinding {
  /**
   * These are bits in mDirtyFlags, and together they make 3, the value invalidateAll assigns.
   */
  private static final long DIRTY_USER = 1L;
  private static final long DIRTY_USER_INFO = 1L << 1;

  public final ImageView ivMenu;
  public final SmartRefreshLayout srlRefresh;
  public final UserIconView ivUserIcon;
  public final TextView tvUserName;
  public final TextView tvUnLoginTips;
  public final TextView tvEdit;
  public final ImageView ivEdit;
  public final View viewVipBg;
  public final TextView tvVipInfo;
  public final TextView tvMemberUpdate;
  public final ImageView ivMemberUpdate;
  public final TextView tvTypePc;
  public final TextView tvStatusPcMore;
  public final ImageView ivPcMore;
  public final TextView tvTimePcHourValue;
  public final TextView tvTimePcMinValue;
  public final TextView tvTimePcSecValue;
  public final TextView tvAccPcType;
  public final TextView tvStatusPcValue;
  public final ImageView viewRefreshPc;
  public final TextView tvStateButtonPc;
  public final ImageView ivTimingSuper;
  public final TextView tvStatusSuperValue;
  public final ImageView ivSuperMore;
  public final TextView tvTimeSuperHourValue;
  public final TextView tvTimeSuperMinValue;
  public final TextView tvTimeSuperSecValue;
  public final RecyclerView rcvInterests;

  private LoginViewModel mVm;
  private PCUserInfo mUserInfo;
  private UserBean mUser;
  private long mDirtyFlags;

  public MineFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    ivMenu = root.findViewById(R.id.iv_menu);
    srlRefresh = root.findViewById(R.id.srl_refresh);
    ivUserIcon = root.findViewById(R.id.iv_user_icon);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvUnLoginTips = root.findViewById(R.id.tv_un_login_tips);
    tvEdit = root.findViewById(R.id.tv_edit);
    ivEdit = root.findViewById(R.id.iv_edit);
    viewVipBg = root.findViewById(R.id.view_vip_bg);
    tvVipInfo = root.findViewById(R.id.tv_vip_info);
    tvMemberUpdate = root.findViewById(R.id.tv_member_update);
    ivMemberUpdate = root.findViewById(R.id.iv_member_update);
    tvTypePc = root.findViewById(R.id.tv_type_pc);
    tvStatusPcMore = root.findViewById(R.id.tv_status_pc_more);
    ivPcMore = root.findViewById(R.id.iv_pc_more);
    tvTimePcHourValue = root.findViewById(R.id.tv_time_pc_hour_value);
    tvTimePcMinValue = root.findViewById(R.id.tv_time_pc_min_value);
    tvTimePcSecValue = root.findViewById(R.id.tv_time_pc_sec_value);
    tvAccPcType = root.findViewById(R.id.tv_acc_pc_type);
    tvStatusPcValue = root.findViewById(R.id.tv_status_pc_value);
    viewRefreshPc = root.findViewById(R.id.view_refresh_pc);
    tvStateButtonPc = root.findViewById(R.id.tv_state_button_pc);
    ivTimingSuper = root.findViewById(R.id.iv_timing_super);
    tvStatusSuperValue = root.findViewById(R.id.tv_status_super_value);
    ivSuperMore = root.findViewById(R.id.iv_super_more);
    tvTimeSuperHourValue = root.findViewById(R.id.tv_time_super_hour_value);
    tvTimeSuperMinValue = root.findViewById(R.id.tv_time_super_min_value);
    tvTimeSuperSecValue = root.findViewById(R.id.tv_time_super_sec_value);
    rcvInterests = root.findViewById(R.id.rcv_interests);
    // Runs last because the rebind it requests reads the view fields; until setUser supplies a
    // user, that pass treats the user as signed out.
    invalidateAll();
  }

  public static MineFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.mine_fragment, root, attachToRoot);
  }

  public LoginViewModel getVm() {
    return mVm;
  }

  public void setVm(LoginViewModel vm) {
    mVm = vm;
  }

  public PCUserInfo getUserInfo() {
    return mUserInfo;
  }

  public void setUserInfo(PCUserInfo userInfo) {
    // The value is stored before the bit is set, so a pass that sees the bit under the same lock
    // also sees this value.
    mUserInfo = userInfo;
    synchronized (this) {
      mDirtyFlags |= DIRTY_USER_INFO;
    }
    requestRebind();
  }

  public UserBean getUser() {
    return mUser;
  }

  /**
   * Passing null is the signed-out state, and because DIRTY_USER also drives the membership text,
   * that text falls back to mine_member_center.
   */
  public void setUser(UserBean user) {
    mUser = user;
    synchronized (this) {
      mDirtyFlags |= DIRTY_USER;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copies and clears the bits in one locked step, so a setter that runs during the rest of this
    // pass sets its bit again and gets a later pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each variable is read once, so both blocks see the same user even if a setter replaces it
    // mid-pass.
    UserBean user = mUser;
    PCUserInfo userInfo = mUserInfo;
    boolean signedIn = user != null;
    if ((dirtyFlags & DIRTY_USER) != 0) {
      if (signedIn) {
        // If getNickName returns null, TextView shows empty text.
        tvUserName.setText(user.getNickName());
      } else {
        tvUserName.setText(R.string.mine_sign_in);
      }
      tvUnLoginTips.setVisibility(signedIn ? View.GONE : View.VISIBLE);
      tvEdit.setVisibility(signedIn ? View.VISIBLE : View.GONE);
      ivEdit.setVisibility(signedIn ? View.VISIBLE : View.GONE);
    }
    // Runs on either bit because the text depends on both values. For example, a signed-in user
    // with a null package title and a VIP level of 3 skips the first branch and formats 3 into
    // mine_vip_level, while a null user picks mine_member_center whatever userInfo holds.
    if ((dirtyFlags & (DIRTY_USER | DIRTY_USER_INFO)) != 0) {
      // Package title first, then the VIP level, else the plain member-center label.
      if (signedIn && userInfo != null && !TextUtils.isEmpty(userInfo.getPackage_title())) {
        tvVipInfo.setText(userInfo.getPackage_title());
      } else if (signedIn && userInfo != null && !TextUtils.isEmpty(userInfo.getVip_level())) {
        tvVipInfo.setText(getRoot().getContext().getString(R.string.mine_vip_level, userInfo.getVip_level()));
      } else {
        tvVipInfo.setText(R.string.mine_member_center);
      }
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is waiting for a pass; executeBindings makes it false again when it
    // clears the bits.
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so both values count as changed and the next pass refreshes every
      // view this class sets.
      mDirtyFlags = DIRTY_USER | DIRTY_USER_INFO;
    }
    requestRebind();
  }
}
