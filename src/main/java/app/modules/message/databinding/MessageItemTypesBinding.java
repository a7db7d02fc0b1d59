/*
 * Binds one message type row: an icon, title, subtitle, time and an unread count text, each found
 * by id once at construction. The static inflate creates the row through DataBindingUtil with the
 * types layout. Callers inflating for a RecyclerView pass attachToRoot as false, since the list
 * attaches its rows itself.
 */
package app.modules.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.message.R;

/** Binding for res/layout/message_item_types.xml (root tagged layout/message_item_types_0). */
public class MessageItemTypesBinding extends ViewLookupBinding {
  public final ImageView ivIcon;
  public final TextView tvTitle;
  public final TextView tvSubTitle;
  public final TextView tvTime;
  /**
   * The unread count is a text view, so the caller sets the number as text.
   */
  public final TextView tvUnreadCount;

  public MessageItemTypesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    ivIcon = root.findViewById(R.id.iv_icon);
    tvTitle = root.findViewById(R.id.tv_title);
    tvSubTitle = root.findViewById(R.id.tv_sub_title);
    tvTime = root.findViewById(R.id.tv_time);
    tvUnreadCount = root.findViewById(R.id.tv_unread_count);
  }

  public static MessageItemTypesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.message_item_types, root, attachToRoot);
  }
}
