/*
 * Binds one message row: title, content and time texts plus an unread marker, all looked up once
 * in the constructor. The static inflate builds a row through DataBindingUtil for the message
 * layout. When the row is inflated inside an adapter, attachToRoot must be false, since
 * RecyclerView attaches its rows.
 */
package app.modules.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.message.R;

/** Binding for res/layout/message_item_msg.xml (root tagged layout/message_item_msg_0). */
public class MessageItemMsgBinding extends ViewLookupBinding {
  public final TextView tvTitle;
  public final TextView tvContent;
  public final TextView tvTime;
  /**
   * Held as a plain View, so it can be any widget that marks the row as unread.
   */
  public final View viewUnread;

  public MessageItemMsgBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvContent = root.findViewById(R.id.tv_content);
    tvTime = root.findViewById(R.id.tv_time);
    viewUnread = root.findViewById(R.id.view_unread);
  }

  public static MessageItemMsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.message_item_msg, root, attachToRoot);
  }
}
