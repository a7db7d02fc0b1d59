package app.shared.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.nn.libacc.R;
import com.nn.libdownload.widgets.NNDownloadProgressView2;

/** Hand-written binding for res/layout/acc_item_more_list.xml (root tagged layout/acc_item_more_list_0). */
public class ItemMoreListBinding extends ViewDataBinding {
  public final TextView tvName;
  public final TextView tvNoMd5;
  public final TextView tvBuying;
  public final NNDownloadProgressView2 pvDownload;

  public ItemMoreListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    tvName = root.findViewById(R.id.tv_name);
    tvNoMd5 = root.findViewById(R.id.tv_no_md5);
    tvBuying = root.findViewById(R.id.tv_buying);
    pvDownload = root.findViewById(R.id.pv_download);
    root.setTag(null);
    setRootTag(root);
  }

  public static ItemMoreListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.acc_item_more_list, parent, attachToParent);
  }

  @Override
  protected void executeBindings() {}

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {}
}
