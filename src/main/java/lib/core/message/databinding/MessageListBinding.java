/*
 * Finds the list screen's views once, in the constructor, and exposes them as fields, with the
 * empty and loading includes wrapped in their own bindings. inflate creates the layout without
 * attaching it, adds it to parent only when asked, and needs the root to be a FrameLayout, or the
 * cast throws ClassCastException.
 */
package lib.core.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nn.common.databinding.CommonEmptyBinding;
import com.nn.common.databinding.CommonLayoutLoadingBinding;
import com.nn.message.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Hand-written view binding over res/layout/message_frag_list.xml, inflated directly (not through
 * the data binding mappers); the two includes are bound through their own tagged roots.
 */
public final class MessageListBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final SmartRefreshLayout refresh;
  public final RecyclerView rv;
  public final CommonEmptyBinding layoutEmpty;
  public final CommonLayoutLoadingBinding layoutLoading;

  private MessageListBinding(FrameLayout rootView) {
    this.rootView = rootView;
    refresh = rootView.findViewById(R.id.refresh);
    rv = rootView.findViewById(R.id.rv);
    // Each include is looked up by its include id and handed to its own binding's bind, which
    // resolves the included views from that root.
    layoutEmpty = CommonEmptyBinding.bind(rootView.findViewById(R.id.layout_empty));
    layoutLoading = CommonLayoutLoadingBinding.bind(rootView.findViewById(R.id.layout_loading));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MessageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, which the
    // constructor needs. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.message_frag_list, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return new MessageListBinding((FrameLayout) root);
  }
}
