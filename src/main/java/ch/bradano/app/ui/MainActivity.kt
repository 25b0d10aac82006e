/*
 * Shows activity_main and ties a DeviceLockLifecycleObserver to its lifecycle, giving it the nav
 * controller, the shared authentication client and a restarter. MainActivityTest checks how the
 * observer reacts to an unsecured device.
 */
package ch.bradano.app.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import ch.bradano.app.MainApplication
import ch.bradano.app.R
import ch.bradano.app.util.ApplicationRestart

class MainActivity : FragmentActivity(R.layout.activity_main) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Works only after super.onCreate has inflated the layout; a missing fragment, or a
        // fragment of another type, under that id throws.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        lifecycle.addObserver(
            DeviceLockLifecycleObserver(
                navHostFragment.navController,
                (application as MainApplication).authenticationClient,
                ApplicationRestart(this),
                this
            )
        )
    }
}
