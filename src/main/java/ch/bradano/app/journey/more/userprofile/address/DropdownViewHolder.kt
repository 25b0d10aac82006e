/*
 * Binds one dropdown row, setting its text with the first case-insensitive match of the fragment
 * shown in bold.
 */
package ch.bradano.app.journey.more.userprofile.address

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.recyclerview.widget.RecyclerView
import ch.bradano.app.databinding.AddressListItemDropdownBinding

class DropdownViewHolder(
    private val binding: AddressListItemDropdownBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindText(text: String, boldedText: String) {
        val spannableString = SpannableStringBuilder(text)
        // Only the first match is bolded. For text "Bahnhofstrasse" and fragment "bahn", start is
        // 0 and end is 4, so "Bahn" turns bold.
        if (text.contains(boldedText, true)) {
            val start = text.indexOf(boldedText, startIndex = 0, ignoreCase = true)
            val end = start + boldedText.length

            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.valueTextView.text = spannableString
    }
}
