/*
 * Drives the SettingsUseCase that MainApplication builds, under Robolectric. The tests work
 * against its shared SignInService, setting or answering its session, authenticators and pending
 * prompt directly, and against a BankServer on server_url's port. JUnit makes a new test object
 * per method, so each test gets a fresh server with no stored bodies.
 */
package ch.bradano.app.journey.more.settings

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ch.bradano.app.MainApplication
import ch.bradano.app.R
import ch.bradano.app.network.Result
import ch.bradano.app.network.arrangements.StatementType
import ch.bradano.app.network.arrangements.StatementTypeValue.BOTH
import ch.bradano.app.network.arrangements.StatementTypeValue.ELECTRONIC
import ch.bradano.app.network.marketing.MarketingConsentType
import ch.bradano.app.nevis.AuthenticatorType
import ch.bradano.stubs.BankServer
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsUseCaseTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val useCase = app.settingsUseCase
    private val signIn = app.signInService
    /**
     * Uses the same port as server_url, so the clients built in MainApplication reach this server;
     * before any PUT it answers 404.
     */
    private val server = BankServer(Uri.parse(app.getString(R.string.server_url)).port)
    /**
     * Same file and mode that MainApplication gives the use case.
     */
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun disableBiometricsDeregistersAndBlocksTheUserWithoutPin() = runBlocking {
        signIn.sessionOpen = true
        signIn.authenticators += listOf("PIN", "BIOMETRICS")

        assertEquals(Result.Success(true), useCase.disableBiometrics())
        assertFalse(useCase.checkAuthenticatorAvailability(AuthenticatorType.BIOMETRICS))
        assertTrue(useCase.checkAuthenticatorAvailability(AuthenticatorType.PIN))
        // With PIN still registered, disabling biometrics does not block the user.
        assertFalse(prefs.contains("user_blocked"))

        signIn.authenticators.remove("PIN")
        // Succeeds again even though BIOMETRICS is already gone, since deregister returns true
        // whenever a session is open; with no PIN left, the user is now blocked.
        assertEquals(Result.Success(true), useCase.disableBiometrics())
        assertTrue(prefs.getBoolean("user_blocked", false))
    }

    @Test
    fun disableBiometricsWithoutSessionFails() = runBlocking {
        signIn.authenticators += "BIOMETRICS"

        // There is no session, so deregister returns false and nothing is removed.
        val result = useCase.disableBiometrics()

        assertEquals("User not authenticated", (result as Result.Failure).exception.message)
        assertTrue(useCase.checkAuthenticatorAvailability(AuthenticatorType.BIOMETRICS))
    }

    @Test
    fun enableBiometricsRegistersOnceThePromptIsAccepted() = runBlocking {
        // Collected in async so this coroutine can wait on pendingPrompt; on runBlocking's single
        // thread, the async runs only once the next line suspends.
        val result = async { useCase.enableBiometrics().first() }
        signIn.pendingPrompt.filterNotNull().first().complete(true)

        assertEquals(Result.Success(true), result.await())
        assertTrue(useCase.checkAuthenticatorAvailability(AuthenticatorType.BIOMETRICS))
    }

    @Test
    fun cancelAndTheStoppedOwnerEndTheRegistration() = runBlocking {
        val cancelled = async { useCase.enableBiometrics().first() }
        // Waits until the prompt exists; cancelPrompt does nothing while it is null, and the
        // registration would then never end.
        signIn.pendingPrompt.filterNotNull().first()
        useCase.cancelBiometricsRegistration()
        assertTrue(cancelled.await() is Result.Failure)

        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.addObserver(useCase.lifecycleObserver())
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        val stopped = async { useCase.enableBiometrics().first() }
        signIn.pendingPrompt.filterNotNull().first()
        // Moving from RESUMED to CREATED dispatches onPause and then onStop, and onStop cancels
        // the prompt.
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        assertTrue(stopped.await() is Result.Failure)

        assertFalse(useCase.checkAuthenticatorAvailability(AuthenticatorType.BIOMETRICS))
    }

    @Test
    fun printStatementsAreWrittenAndReadAtTheServer() = runBlocking {
        // No PUT has happened yet, so the GET gets a 404 and the result is Failure.
        assertEquals(StatementTypesResult.Failure, useCase.getStatementTypes())
        val types = listOf(StatementType("a1", "Current", ELECTRONIC), StatementType("a2", "Savings", BOTH))
        val both = types.map { it.copy(value = BOTH) }
        val electronic = types.map { it.copy(value = ELECTRONIC) }

        // Every type comes back as BOTH, whatever it held: a1 goes from ELECTRONIC to BOTH, and a2
        // stays BOTH.
        assertEquals(StatementTypesResult.Success(both), useCase.enablePrintStatement(types))
        assertEquals(StatementTypesResult.Success(both), useCase.getStatementTypes())
        // Disabling sets each type to ELECTRONIC; the GET after it returns the body last PUT.
        assertEquals(StatementTypesResult.Success(electronic), useCase.disablePrintStatement(both))
        assertEquals(StatementTypesResult.Success(electronic), useCase.getStatementTypes())
    }

    @Test
    fun marketingConsentIsWrittenAndReadAtTheServer() = runBlocking {
        assertEquals(MarketingConsentResult.Failure, useCase.getMarketingConsent())

        val accepted = MarketingConsentResult.Success(MarketingConsentType(7, true))
        // BankServer answers a PUT with the stored body, so the parsed response is consent 7,
        // accepted.
        assertEquals(accepted, useCase.setMarketingConsent(7, true))
        assertEquals(accepted, useCase.getMarketingConsent())
    }
}
