/*
 * Binds the empty state's image, message and retry text by id under the root; each field is null
 * if the layout lacks its id.
 */
package com.nn.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.R;

/** Hand-written binding for res/layout/common_empty.xml (root tagged layout/common_empty_0). */
public class CommonEmptyBinding extends ViewLookupBinding {
  public final ImageView imgEmpty;
  public final TextView errorText;
  public final TextView retry;

  public CommonEmptyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    imgEmpty = root.findViewById(R.id.img_empty);
    errorText = root.findViewById(R.id.error_text);
    retry = root.findViewById(R.id.retry);
  }

  /**
   * Returns the binding already attached to view, or creates one from the view's layout tag
   * through DataBindingUtil.
   */
  public static CommonEmptyBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
