package ch.bradano.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This time in epoch milliseconds as text in the given pattern and the default locale.
 */
fun Long.formatLongDateToString(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
