/*
 * Holds the profile screen's user icon, nickname and user id views, all found once in the
 * constructor.
 */
package app.module.minecenter.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.common.widget.UserIconView;
import com.nn.libminecenter.R;

/** Binding for res/layout/mine_activity_profile.xml (root tagged layout/mine_activity_profile_0). */
public class MineActivityProfileBinding extends ViewLookupBinding {
  public final UserIconView ivUserIcon;
  public final TextView tvNickName;
  public final TextView tvUserId;

  public MineActivityProfileBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // findViewById is generic, so if the view under iv_user_icon is not a UserIconView, this
    // assignment throws ClassCastException.
    ivUserIcon = root.findViewById(R.id.iv_user_icon);
    tvNickName = root.findViewById(R.id.tv_nick_name);
    tvUserId = root.findViewById(R.id.tv_user_id);
  }
}
