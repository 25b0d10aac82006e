package ch.bradano.app.ui

import android.app.KeyguardManager
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import ch.bradano.app.R
import ch.bradano.app.network.login.AuthenticationClient
import ch.bradano.app.util.ApplicationRestart

/**
 * This class is responsible for the management of the authentication state in terms of the device security (device
 * lock).
 * When the device is not secured on resume, it clears the authentication state and presents the device protection
 * screen once. When the device becomes secured again after that screen was shown, the app is restarted.
 */
class DeviceLockLifecycleObserver(
    private val navController: NavController,
    private val authenticationClient: AuthenticationClient,
    private val applicationRestart: ApplicationRestart,
    context: Context,
) : DefaultLifecycleObserver {
    private var deviceUnsecureScreenDisplayed = false
    private val keyguardManager: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val deviceSecure: Boolean = keyguardManager.isDeviceSecure()
        if (!deviceSecure && !deviceUnsecureScreenDisplayed) {
            // Set before navigating so that later resumes while still unsecured neither clear the
            // state again nor open the screen a second time.
            deviceUnsecureScreenDisplayed = true
            authenticationClient.clearAuthenticationState()
            navController.navigate(R.id.actionGlobalDeviceProtectionScreen)
        }
        else if (deviceSecure && deviceUnsecureScreenDisplayed){
            // Only reached after the protection screen was shown during this observer's lifetime,
            // so a device that was secure all along never triggers a restart.
            applicationRestart.restart()
        }
    }
}
