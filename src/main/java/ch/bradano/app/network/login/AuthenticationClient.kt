package ch.bradano.app.network.login

import ch.bradano.app.nevis.AuthenticatorType
import ch.bradano.stubs.SignInService

/**
 * The app's view of the sign-in service: its authenticators and the user's session.
 */
class AuthenticationClient(private val signInService: SignInService) {

    fun checkAuthenticatorAvailability(authenticatorType: AuthenticatorType): Boolean =
        authenticatorType.name in signInService.authenticators

    fun clearAuthenticationState() {
        signInService.sessionOpen = false
    }
}
