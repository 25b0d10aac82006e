/*
 * Checks that DropdownAdapter bolds the typed text inside a suggestion, ignoring case. It also
 * checks that a tap passes the suggestion to the callback and empties the list.
 */
package ch.bradano.app.journey.more.userprofile.address

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DropdownAdapterTest {

    @Test
    fun boldsTheTypedTextAndHandsTheTappedSuggestionOn() {
        var tapped: String? = null
        val adapter = DropdownAdapter { tapped = it }
        // HOF, in capitals, must still match the lowercase hof inside Bahnhofstrasse.
        adapter.updateList(listOf("Bahnhofstrasse", "Hofweg"), "HOF")

        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val holder = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(holder, 0)

        val text = (holder.itemView as TextView).text as Spanned
        assertEquals("Bahnhofstrasse", text.toString())
        val span = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, span.style)
        // hof occupies characters 4 to 6 of Bahnhofstrasse, so the span runs from 4 to an
        // end-exclusive 7.
        assertEquals(4 to 7, text.getSpanStart(span) to text.getSpanEnd(span))

        holder.itemView.performClick()
        assertEquals("Bahnhofstrasse", tapped)
        // The tap also clears the adapter's items.
        assertEquals(0, adapter.itemCount)
    }
}
