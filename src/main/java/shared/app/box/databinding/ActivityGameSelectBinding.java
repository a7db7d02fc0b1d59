/*
 * Looks up the game picker's title, game list and empty-state text once, in the constructor. The
 * fields are final, so they keep the views found then, and an id missing from the root leaves its
 * field null.
 */
package shared.app.box.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.nn.box.R;
import com.nn.common.databinding.ViewLookupBinding;

/** Binding for res/layout/activity_game_select.xml (root tagged layout/activity_game_select_0). */
public class ActivityGameSelectBinding extends ViewLookupBinding {
  public final TextView tvTitle;
  public final RecyclerView rvGame;
  public final TextView tvEmpty;

  public ActivityGameSelectBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvTitle = root.findViewById(R.id.tv_title);
    rvGame = root.findViewById(R.id.rv_game);
    tvEmpty = root.findViewById(R.id.tv_empty);
  }
}
