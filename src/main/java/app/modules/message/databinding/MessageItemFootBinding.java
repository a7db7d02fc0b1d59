/*
 * Binds the message list's footer row, a loading spinner and a text, found by id at construction.
 * The static inflate goes through DataBindingUtil with the footer layout. Adapters pass
 * attachToRoot as false, because RecyclerView attaches rows itself.
 */
package app.modules.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.message.R;

/** Binding for res/layout/message_item_foot.xml (root tagged layout/message_item_foot_0). */
public class MessageItemFootBinding extends ViewLookupBinding {
  public final ProgressBar pbLoading;
  public final TextView tvFoot;

  public MessageItemFootBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    pbLoading = root.findViewById(R.id.pb_loading);
    tvFoot = root.findViewById(R.id.tv_foot);
  }

  /**
   * The binding is built by the data binding library for this layout rather than by calling the
   * constructor here directly.
   */
  public static MessageItemFootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.message_item_foot, root, attachToRoot);
  }
}
