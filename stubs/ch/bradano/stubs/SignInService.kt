// Stand-in for the Nevis mobile SDK, its authentication server and the biometric prompt, which
// are not rebuilt here: it keeps the registered authenticators by name, whether a user session
// is open, and the pending biometric prompt.
package ch.bradano.stubs

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Collections

class SignInService {
    val authenticators: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    @Volatile
    var sessionOpen = false

    /** The biometric prompt waiting for the user's answer: true accepts, false cancels. */
    val pendingPrompt = MutableStateFlow<CompletableDeferred<Boolean>?>(null)

    /** Suspends until the prompt is answered; registers [name] when it is accepted. */
    suspend fun register(name: String): Boolean {
        val prompt = CompletableDeferred<Boolean>()
        pendingPrompt.value = prompt
        val accepted = try {
            prompt.await()
        } finally {
            pendingPrompt.compareAndSet(prompt, null)
        }
        if (accepted) authenticators.add(name)
        return accepted
    }

    fun cancelPrompt() {
        pendingPrompt.value?.complete(false)
    }

    /** Removes [name] only while a session is open; false without a session. */
    fun deregister(name: String): Boolean {
        if (!sessionOpen) return false
        authenticators.remove(name)
        return true
    }
}
