/*
 * Finds the message screen's views once, in the constructor, and keeps them in final fields that
 * callers read directly; there are no variables or binding logic. The loading and empty sections
 * are wrapped in their own bindings, each built from the root of its included layout. inflate is
 * the entry point: DataBindingUtil inflates the layout and returns the binding that matches its
 * root tag.
 */
package app.lib.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.nn.common.databinding.CommonLayoutEmptyBinding;
import com.nn.common.databinding.CommonLayoutLoadingBinding;
import com.nn.message.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Hand-written binding for res/layout/message_fragment.xml (root tagged layout/message_fragment_0). */
public class MessageFragmentBinding extends ViewLookupBinding {
  public final ImageView ivMenu;
  public final ImageView ivSearch;
  public final ImageView ivDownloadStatic;
  public final ImageView ivDownload;
  public final TextView tvDownloadCount;
  public final TextView tvDownloadDot;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView rv;
  public final CommonLayoutLoadingBinding layoutLoading;
  public final CommonLayoutEmptyBinding layoutEmpty;
  public final LinearLayout layoutLogin;
  public final Button btnLogin;

  public MessageFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Each lookup searches the whole tree under root, and an id the layout lacks leaves its final
    // field null for the life of the binding.
    ivMenu = root.findViewById(R.id.iv_menu);
    ivSearch = root.findViewById(R.id.iv_search);
    ivDownloadStatic = root.findViewById(R.id.iv_download_static);
    ivDownload = root.findViewById(R.id.iv_download);
    tvDownloadCount = root.findViewById(R.id.tv_download_count);
    tvDownloadDot = root.findViewById(R.id.tv_download_dot);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    rv = root.findViewById(R.id.rv);
    // If layout_loading is absent, findViewById returns null and that null is what bind receives.
    layoutLoading = CommonLayoutLoadingBinding.bind(root.findViewById(R.id.layout_loading));
    layoutEmpty = CommonLayoutEmptyBinding.bind(root.findViewById(R.id.layout_empty));
    layoutLogin = root.findViewById(R.id.layout_login);
    btnLogin = root.findViewById(R.id.btn_login);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  public static MessageFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.message_fragment, root, attachToRoot);
  }
}
