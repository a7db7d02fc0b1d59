/*
 * Binds one program row: title, subtitle and time texts plus an unread marker view, each found by
 * id once in the constructor. The static inflate goes through DataBindingUtil with the program
 * layout. Rows created for a RecyclerView pass attachToRoot as false, because the list attaches
 * them on its own.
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

/** Binding for res/layout/message_item_program.xml (root tagged layout/message_item_program_0). */
public class MessageItemProgramBinding extends ViewLookupBinding {
  public final TextView tvTitle;
  public final TextView tvSubTitle;
  public final TextView tvTime;
  /**
   * Held as a plain View, so the marker can be any widget.
   */
  public final View viewUnread;

  public MessageItemProgramBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvSubTitle = root.findViewById(R.id.tv_sub_title);
    tvTime = root.findViewById(R.id.tv_time);
    viewUnread = root.findViewById(R.id.view_unread);
  }

  public static MessageItemProgramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.message_item_program, root, attachToRoot);
  }
}
