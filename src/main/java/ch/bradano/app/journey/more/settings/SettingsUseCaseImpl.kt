/*
 * Backs the settings screen with three groups of actions: turning biometric login off and on,
 * reading and changing how account statements are delivered, and reading and changing marketing
 * consent. Biometric actions go to the injected nevis use cases and the authentication client.
 * Disabling biometrics may also write a blocked flag to shared preferences. Each network method
 * wraps a callback-based client call in suspendCoroutine and checks the payload's runtime class to
 * build a CallResult. It then turns that CallResult into a simple Success or Failure value, so
 * callers never see error codes. The class keeps no mutable state of its own beyond the injected
 * clients and preferences.
 */
package ch.bradano.app.journey.more.settings

import android.content.SharedPreferences

import androidx.core.content.edit

import ch.bradano.app.network.Result
import ch.bradano.app.network.arrangements.ArrangementAdvancedClient
import ch.bradano.app.network.arrangements.StatementType
import ch.bradano.app.network.arrangements.StatementTypeValue
import ch.bradano.app.network.login.AuthenticationClient
import ch.bradano.app.network.marketing.MarketingConsentClient
import ch.bradano.app.network.marketing.MarketingConsentType
import ch.bradano.app.nevis.AuthenticatorType
import ch.bradano.app.nevis.usecase.inband.DeregisterBiometricsAuthenticatorUseCase
import ch.bradano.app.nevis.usecase.inband.RegisterBiometricsUseCase

import com.backbase.android.clients.common.CallResult
import com.backbase.android.clients.common.ResponseListener
import com.backbase.android.core.errorhandling.ErrorCodes
import com.backbase.android.utils.net.response.Response

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * All collaborators come in through the constructor, so the only persisted side effect is the
 * blocked flag written to sharedPrefs.
 */
class SettingsUseCaseImpl(
    private val authenticationClient: AuthenticationClient,
    private val arrangementClient: ArrangementAdvancedClient,
    private val marketingConsentClient: MarketingConsentClient,
    private val sharedPrefs: SharedPreferences,
    private val deregisterBiometricsAuthenticatorUseCase: DeregisterBiometricsAuthenticatorUseCase,
    private val biometricsRegisterUseCase: RegisterBiometricsUseCase
) : SettingsUseCase {

    /**
     * Returns success(true) only when deregistration reports true. A false result becomes a
     * Failure carrying a fixed message. Any exception thrown by deregistration or by the PIN
     * availability check is caught and returned as a failure instead of propagating.
     */
    override suspend fun disableBiometrics(): Result<Boolean> =
        try {

            val result = deregisterBiometricsAuthenticatorUseCase.deregister()

            if (result) {
                // After biometrics are removed, a missing PIN authenticator is treated as a
                // blocked user and recorded before success is returned. With a PIN still
                // available, nothing is written.
                if (!authenticationClient.checkAuthenticatorAvailability(AuthenticatorType.PIN)) {
                    saveUserBlockedStatus()
                }
                Result.success(true)
            } else Result.Failure(Exception("User not authenticated"))

        } catch (exception: Exception) {
            Result.failure(exception)
        }

    /**
     * flowOn moves only the upstream registration work onto Dispatchers.IO. Collectors still
     * receive emissions in their own coroutine context.
     */
    override fun enableBiometrics() = biometricsRegisterUseCase.register().flowOn(Dispatchers.IO)

    override fun cancelBiometricsRegistration() = biometricsRegisterUseCase.cancelRegistration()

    /**
     * The androidx edit extension applies asynchronously by default. Nothing in this class ever
     * resets "user_blocked" to false.
     */
    private fun saveUserBlockedStatus() = sharedPrefs.edit {
        putBoolean("user_blocked", true)
    }

    override fun checkAuthenticatorAvailability(authenticatorType: AuthenticatorType) =
        authenticationClient.checkAuthenticatorAvailability(authenticatorType)

    /**
     * Hands out the registration use case's observer unchanged, so the caller decides which
     * lifecycle to attach it to.
     */
    override fun lifecycleObserver() = biometricsRegisterUseCase.lifecycleObserver

    /**
     * Suspends until the enqueued call reports back through one of its two callbacks. Every
     * callback branch resumes exactly once. If neither callback fires, the coroutine stays
     * suspended.
     */
    override suspend fun getStatementTypes(): StatementTypesResult {
        val call = arrangementClient.getStatementTypes()
        val response = suspendCoroutine<CallResult<List<StatementType>>> { continuation ->
            call.enqueue(
                object : ResponseListener {
                    override fun onSuccess(payload: Any) {
                        // Only the container class is checked. Because of erasure, the elements
                        // are cast to StatementType without verification. For example, an
                        // ArrayList payload passes and is wrapped as Success.
                        if (List::class.java.isAssignableFrom(payload::class.java)) {
                            continuation.resume(
                                CallResult.Success(payload as List<StatementType>)
                            )
                        } else {
                            // A non-list payload is reported as an error rather than thrown, so it
                            // ends up as Failure like a server error.
                            continuation.resume(
                                CallResult.Error(
                                    Response().apply {
                                        // The synthetic error reuses GENERAL_TARGETING_ERROR, and
                                        // its message names both the expected and the actual class
                                        // to help diagnosis.
                                        responseCode = ErrorCodes.GENERAL_TARGETING_ERROR.code
                                        errorMessage =
                                            "Expected ${List::class.java} but got ${payload::class.java}"
                                    }
                                )
                            )
                        }
                    }

                    override fun onError(errorResponse: Response) {
                        continuation.resume(CallResult.Error(errorResponse))
                    }
                })
        }
        // Any Error, whether from the server or from the type check, collapses to Failure, and the
        // response code and message are dropped here.
        return when (response) {
            is CallResult.Success<*> -> StatementTypesResult.Success(response.data as List<StatementType>)
            else -> StatementTypesResult.Failure
        }
    }

    /**
     * Rewrites every entry to BOTH while keeping arrangementId and name, then sends the whole list
     * in a single put. An empty input sends an empty list.
     */
    override suspend fun enablePrintStatement(statementTypes: List<StatementType>): StatementTypesResult {
        val newStatementTypes =
            statementTypes.map {
                StatementType(it.arrangementId, it.name, StatementTypeValue.BOTH)
            }

        val call = arrangementClient.putStatementTypes(newStatementTypes)
        val response = suspendCoroutine<CallResult<Unit>> { continuation ->
            call.enqueue(
                object : ResponseListener {
                    override fun onSuccess(payload: Any) {
                        // Success requires the payload's class to be assignable to Unit's class.
                        // Any other payload type is turned into an error.
                        if (Unit::class.java.isAssignableFrom(payload::class.java)) {
                            continuation.resume(
                                CallResult.Success(payload as Unit)
                            )
                        } else {
                            continuation.resume(
                                CallResult.Error(
                                    Response().apply {
                                        responseCode = ErrorCodes.GENERAL_TARGETING_ERROR.code
                                        errorMessage =
                                            "Expected ${Unit::class.java} but got ${payload::class.java}"
                                    }
                                )
                            )
                        }
                    }

                    override fun onError(errorResponse: Response) {
                        continuation.resume(CallResult.Error(errorResponse))
                    }
                })
        }
        // On success the locally built list is returned, not data from the server. Callers
        // therefore see exactly the values that were sent, such as every entry now set to BOTH.
        return when (response) {
            is CallResult.Success<*> -> StatementTypesResult.Success(newStatementTypes)
            else -> StatementTypesResult.Failure
        }
    }

    /**
     * Mirror of enablePrintStatement, but every entry is set to ELECTRONIC. Arrangement ids and
     * names are carried over unchanged.
     */
    override suspend fun disablePrintStatement(statementTypes: List<StatementType>): StatementTypesResult {
        val newStatementTypes = statementTypes.map {
            StatementType(
                it.arrangementId,
                it.name,
                StatementTypeValue.ELECTRONIC
            )
        }

        val call = arrangementClient.putStatementTypes(newStatementTypes)
        val response = suspendCoroutine<CallResult<Unit>> { continuation ->
            call.enqueue(
                object : ResponseListener {
                    override fun onSuccess(payload: Any) {
                        // Uses the same Unit payload check as enablePrintStatement, so a payload
                        // of any other class counts as a failed update.
                        if (Unit::class.java.isAssignableFrom(payload::class.java)) {
                            continuation.resume(
                                CallResult.Success(payload as Unit)
                            )
                        } else {
                            continuation.resume(
                                CallResult.Error(
                                    Response().apply {
                                        responseCode = ErrorCodes.GENERAL_TARGETING_ERROR.code
                                        errorMessage =
                                            "Expected ${Unit::class.java} but got ${payload::class.java}"
                                    }
                                )
                            )
                        }
                    }

                    override fun onError(errorResponse: Response) {
                        continuation.resume(CallResult.Error(errorResponse))
                    }
                })
        }
        // As in enablePrintStatement, success echoes the rewritten list and any error becomes
        // Failure without details.
        return when (response) {
            is CallResult.Success<*> -> StatementTypesResult.Success(newStatementTypes)
            else -> StatementTypesResult.Failure
        }
    }

    /**
     * Same suspend-and-check pattern as getStatementTypes, but the payload must be a
     * MarketingConsentType instance.
     */
    override suspend fun getMarketingConsent(): MarketingConsentResult {
        val call = marketingConsentClient.getMarketingConsent()
        val response = suspendCoroutine<CallResult<MarketingConsentType>> { continuation ->
            call.enqueue(
                object : ResponseListener {
                    override fun onSuccess(payload: Any) {
                        if (MarketingConsentType::class.java.isAssignableFrom(payload::class.java)) {
                            continuation.resume(
                                CallResult.Success(payload as MarketingConsentType)
                            )
                        } else {
                            continuation.resume(
                                CallResult.Error(
                                    Response().apply {
                                        responseCode = ErrorCodes.GENERAL_TARGETING_ERROR.code
                                        errorMessage =
                                            "Expected ${MarketingConsentType::class.java} but got ${payload::class.java}"
                                    }
                                )
                            )
                        }
                    }

                    override fun onError(errorResponse: Response) {
                        continuation.resume(CallResult.Error(errorResponse))
                    }
                })
        }
        // The cast repeats the earlier isAssignableFrom check, so on Success it holds the payload
        // object from the callback.
        return when (response) {
            is CallResult.Success<*> -> MarketingConsentResult.Success(response.data as MarketingConsentType)
            else -> MarketingConsentResult.Failure
        }
    }

    /**
     * Sends the consent id together with the accepted flag. On success it returns the consent
     * object delivered by the client, not one rebuilt from the arguments.
     */
    override suspend fun setMarketingConsent(
        consentId: Int,
        consentAccepted: Boolean
    ): MarketingConsentResult {
        val call = marketingConsentClient.setMarketingConsent(consentId, consentAccepted)
        val response = suspendCoroutine<CallResult<MarketingConsentType>> { continuation ->
            call.enqueue(
                object : ResponseListener {
                    override fun onSuccess(payload: Any) {
                        // A payload of any other class becomes an error, so a successful response
                        // of an unexpected class is still reported as Failure.
                        if (MarketingConsentType::class.java.isAssignableFrom(payload::class.java)) {
                            continuation.resume(
                                CallResult.Success(payload as MarketingConsentType)
                            )
                        } else {
                            continuation.resume(
                                CallResult.Error(
                                    Response().apply {
                                        responseCode = ErrorCodes.GENERAL_TARGETING_ERROR.code
                                        errorMessage =
                                            "Expected ${MarketingConsentType::class.java} but got ${payload::class.java}"
                                    }
                                )
                            )
                        }
                    }

                    override fun onError(errorResponse: Response) {
                        continuation.resume(CallResult.Error(errorResponse))
                    }
                })
        }
        // Any error collapses to Failure, so callers cannot tell a rejected change from an
        // unexpected payload.
        return when (response) {
            is CallResult.Success<*> -> MarketingConsentResult.Success(response.data as MarketingConsentType)
            else -> MarketingConsentResult.Failure
        }
    }
}
