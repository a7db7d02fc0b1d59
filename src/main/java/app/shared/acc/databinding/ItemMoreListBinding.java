/*
 * Wraps one row of a downloadable list: the constructor resolves the name, the two status texts
 * and the download progress view by id from the given root, and inflate builds the row through
 * DataBindingUtil. The ids come from the libacc R class; a root lacking one leaves that final
 * field null for good.
 */
package app.shared.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.databinding.ViewLookupBinding;
import com.nn.libacc.R;
import com.nn.libdownload.widgets.NNDownloadProgressView2;

/** Hand-written binding for res/layout/acc_item_more_list.xml (root tagged layout/acc_item_more_list_0). */
public class ItemMoreListBinding extends ViewLookupBinding {
  public final TextView tvName;
  public final TextView tvNoMd5;
  public final TextView tvBuying;
  public final NNDownloadProgressView2 pvDownload;

  public ItemMoreListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvName = root.findViewById(R.id.tv_name);
    tvNoMd5 = root.findViewById(R.id.tv_no_md5);
    tvBuying = root.findViewById(R.id.tv_buying);
    pvDownload = root.findViewById(R.id.pv_download);
  }

  /**
   * DataBindingUtil's generic result is cast to this class, so the inflated layout has to map to
   * ItemMoreListBinding.
   */
  public static ItemMoreListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.acc_item_more_list, parent, attachToParent);
  }
}
