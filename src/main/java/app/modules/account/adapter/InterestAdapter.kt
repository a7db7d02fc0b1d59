/*
 * Feeds a RecyclerView a fixed set of icon-and-title rows. loadInterests copies the four entries
 * of INTERESTS into the adapter's own list and redraws every row. Each bound row then sets its
 * image and text from the drawable and string resource ids held by its Interest. Until
 * loadInterests is called, the list is empty and no rows show.
 */
package app.modules.account.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.module.minecenter.databinding.MineItemInterestBinding
import com.nn.libminecenter.R

/** The membership's interests, one mine_item_interest row each, for a horizontal list. */
class InterestAdapter : RecyclerView.Adapter<InterestAdapter.Holder>() {
    /**
     * The adapter owns this list. loadInterests clears it before adding, so repeated calls never
     * duplicate the four entries.
     */
    private val items = mutableListOf<Interest>()

    /**
     * Both fields are resource ids, one for a drawable and one for a string, rather than literal
     * images or text.
     */
    class Interest(val icon: Int, val title: Int)

    class Holder(val binding: MineItemInterestBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows the membership's interests (a fixed set: the backend has no call for them). */
    fun loadInterests() {
        items.clear()
        items += INTERESTS
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(MineItemInterestBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.ivInterest.setImageResource(item.icon)
        holder.binding.tvInterest.setText(item.title)
    }

    override fun getItemCount(): Int = items.size

    private companion object {
        val INTERESTS = listOf(
            Interest(R.drawable.mine_ic_interest_speed, R.string.mine_interest_speed),
            Interest(R.drawable.mine_ic_interest_pause, R.string.mine_interest_pause),
            Interest(R.drawable.mine_ic_interest_devices, R.string.mine_interest_devices),
            Interest(R.drawable.mine_ic_interest_support, R.string.mine_interest_support),
        )
    }
}
