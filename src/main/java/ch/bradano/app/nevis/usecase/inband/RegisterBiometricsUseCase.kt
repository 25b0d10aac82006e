package ch.bradano.app.nevis.usecase.inband

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ch.bradano.app.network.Result
import ch.bradano.app.nevis.AuthenticatorType
import ch.bradano.stubs.SignInService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RegisterBiometricsUseCase(private val signInService: SignInService) {

    /**
     * Cancels a pending registration when its owner stops, so no prompt outlives the screen.
     */
    val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) = cancelRegistration()
    }

    /**
     * Registers the biometric authenticator once the user answers the prompt; a cancelled prompt
     * gives a Failure.
     */
    fun register(): Flow<Result<Boolean>> = flow {
        if (signInService.register(AuthenticatorType.BIOMETRICS.name)) {
            emit(Result.success(true))
        } else {
            emit(Result.failure(Exception("Biometrics registration cancelled")))
        }
    }

    fun cancelRegistration() = signInService.cancelPrompt()
}
