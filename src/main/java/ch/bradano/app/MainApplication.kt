/*
 * Builds the app's shared objects once per process. A single SignInService backs the
 * authentication client and both biometric use cases, so a session opened or an authenticator
 * registered through one of them is seen by all. The settings use case gets clients pointed at the
 * server_url resource and the preferences file named after the package.
 */
package ch.bradano.app

import android.app.Application
import ch.bradano.app.journey.more.settings.SettingsUseCase
import ch.bradano.app.journey.more.settings.SettingsUseCaseImpl
import ch.bradano.app.network.arrangements.ArrangementAdvancedClient
import ch.bradano.app.network.login.AuthenticationClient
import ch.bradano.app.network.marketing.MarketingConsentClient
import ch.bradano.app.nevis.usecase.inband.DeregisterBiometricsAuthenticatorUseCase
import ch.bradano.app.nevis.usecase.inband.RegisterBiometricsUseCase
import ch.bradano.stubs.SignInService

/**
 * Joins the app's classes: the sign-in service, the clients at the server_url setting and the use
 * cases built on them.
 */
class MainApplication : Application() {
    val signInService = SignInService()
    val authenticationClient = AuthenticationClient(signInService)
    /**
     * Set only in onCreate, because it needs resources and shared preferences; reading it earlier
     * throws, as it is lateinit.
     */
    lateinit var settingsUseCase: SettingsUseCase
        private set

    override fun onCreate() {
        super.onCreate()
        val serverUrl = getString(R.string.server_url)
        settingsUseCase = SettingsUseCaseImpl(
            authenticationClient,
            ArrangementAdvancedClient(serverUrl),
            MarketingConsentClient(serverUrl),
            getSharedPreferences(packageName, MODE_PRIVATE),
            DeregisterBiometricsAuthenticatorUseCase(signInService),
            RegisterBiometricsUseCase(signInService)
        )
    }
}
