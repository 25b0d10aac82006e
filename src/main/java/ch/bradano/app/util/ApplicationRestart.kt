package ch.bradano.app.util

import android.content.Context
import android.content.Intent

/**
 * Starts the app's launch activity anew in a cleared task.
 */
class ApplicationRestart(private val context: Context) {
    fun restart() {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        context.startActivity(Intent.makeRestartActivityTask(launchIntent?.component))
    }
}
