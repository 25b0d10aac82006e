package ch.bradano.app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import ch.bradano.app.R

/**
 * The binding that view binding would generate for address_list_item_dropdown, written by hand
 * since no build here generates it.
 */
class AddressListItemDropdownBinding private constructor(val root: TextView) {
    /** The layout's one view, valueTextView, is also its root. */
    val valueTextView: TextView = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddressListItemDropdownBinding {
            val root = inflater.inflate(R.layout.address_list_item_dropdown, parent, false)
            if (attachToParent) parent?.addView(root)
            return AddressListItemDropdownBinding(root as TextView)
        }
    }
}
