/*
 * Shows suggestion strings in a RecyclerView, with each row bound by DropdownViewHolder using the
 * current bold fragment. updateList replaces the rows and the fragment together and redraws every
 * row. Tapping a row empties the list and then hands that row's string to the callback.
 */
package ch.bradano.app.journey.more.userprofile.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.bradano.app.databinding.AddressListItemDropdownBinding

class DropdownAdapter(private val onItemClickedCallback: (result: String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val _list by lazy { ArrayList<String>() }
    private var _boldedText = ""

    fun updateList(newList: List<String>, boldedText: String) {
        _boldedText = boldedText
        _list.clear()
        _list.addAll(newList)
        notifyDataSetChanged()
    }

    fun clearList() {
        this._boldedText = ""
        _list.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DropdownViewHolder(
            AddressListItemDropdownBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return _list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = _list[position]
        (holder as DropdownViewHolder).bindText(item, _boldedText)
        holder.itemView.setOnClickListener {
            // The row's string is read into item when the row is bound, so emptying _list here
            // does not change the value passed to the callback.
            clearList()
            onItemClickedCallback(item)
        }
    }
}
