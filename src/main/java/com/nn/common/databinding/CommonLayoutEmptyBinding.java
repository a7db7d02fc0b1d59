/*
 * Binds the empty layout's image, message and action text once by id under the root; a missing id
 * leaves its field null.
 */
package com.nn.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.nn.common.R;

/** Hand-written binding for res/layout/common_layout_empty.xml (root tagged layout/common_layout_empty_0). */
public class CommonLayoutEmptyBinding extends ViewLookupBinding {
  public final ImageView ivEmpty;
  public final TextView errorText;
  public final TextView errorAction;

  public CommonLayoutEmptyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    ivEmpty = root.findViewById(R.id.iv_empty);
    errorText = root.findViewById(R.id.error_text);
    errorAction = root.findViewById(R.id.error_action);
  }

  /**
   * Reuses a binding already attached to view, or else builds one from its layout tag through
   * DataBindingUtil, which throws IllegalArgumentException for a view without such a tag.
   */
  public static CommonLayoutEmptyBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
