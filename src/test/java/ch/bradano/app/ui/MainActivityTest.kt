/*
 * Launches MainActivity under Robolectric with the shared SignInService and a shadow keyguard, and
 * checks what its lifecycle observer does on each resume. On an unsecured device it ends the
 * session and shows the protection screen once; once the device is secured, it restarts the app.
 */
package ch.bradano.app.ui

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import ch.bradano.app.MainApplication
import ch.bradano.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Robolectric's keyguard shadow lets a test switch whether the device counts as secure.
     */
    private val keyguard = shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    @Test
    fun unlockedDeviceEndsTheSessionShowsProtectionOnceAndRestartsWhenLocked() {
        app.signInService.sessionOpen = true

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val navHost = navHost(controller.get())

        // The unsecured device ended the session opened above.
        assertFalse(app.signInService.sessionOpen)
        assertEquals(R.id.deviceProtectionScreen, navHost.navController.currentDestination?.id)
        val screen = navHost.childFragmentManager.primaryNavigationFragment!!.requireView() as TextView
        assertEquals(app.getString(R.string.device_protection_message), screen.text.toString())

        app.signInService.sessionOpen = true
        // A second resume while still unsecured keeps the new session and does not push the screen
        // again, so home stays right behind it.
        controller.pause().resume()
        assertTrue(app.signInService.sessionOpen)
        assertEquals(R.id.homeScreen, navHost.navController.previousBackStackEntry?.destination?.id)
        assertNull(shadowOf(app).nextStartedActivity)

        keyguard.setIsDeviceSecure(true)
        controller.pause().resume()
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // The restart comes from Intent.makeRestartActivityTask, which sets these two flags for
        // the launch activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }

    @Test
    fun lockedDeviceIsLeftAlone() {
        keyguard.setIsDeviceSecure(true)
        app.signInService.sessionOpen = true

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

        // On a secured device the session stays open, home stays shown and nothing restarts.
        assertTrue(app.signInService.sessionOpen)
        assertEquals(R.id.homeScreen, navHost(controller.get()).navController.currentDestination?.id)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
