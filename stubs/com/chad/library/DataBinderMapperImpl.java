// Stand-in for com.chad.library.DataBinderMapperImpl, the data binding mapper of the
// BaseRecyclerViewAdapterHelper 3.x AAR, which is not served here: a mapper that maps no layouts.
package com.chad.library;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The adapter library contributes no data binding layouts, so every lookup answers "not mine":
 * null for a binder, 0 for a layout id, null for a BR name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
