package ch.bradano.app.nevis.usecase.inband

import ch.bradano.app.nevis.AuthenticatorType
import ch.bradano.stubs.SignInService

class DeregisterBiometricsAuthenticatorUseCase(private val signInService: SignInService) {
    /**
     * False when the user has no open session, so nothing was deregistered.
     */
    fun deregister(): Boolean = signInService.deregister(AuthenticatorType.BIOMETRICS.name)
}
