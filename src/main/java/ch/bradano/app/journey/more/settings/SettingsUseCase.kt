/*
 * The settings screen's operations: biometric sign-in, print statements and marketing consent.
 * Biometric calls give network Results, while statement and consent calls give their own Success
 * or Failure. SettingsUseCaseTest shows that lifecycleObserver cancels a pending registration when
 * its owner stops, and that enabling print statements sets every type to BOTH.
 */
package ch.bradano.app.journey.more.settings

import androidx.lifecycle.DefaultLifecycleObserver
import ch.bradano.app.network.Result
import ch.bradano.app.network.arrangements.StatementType
import ch.bradano.app.nevis.AuthenticatorType
import kotlinx.coroutines.flow.Flow

interface SettingsUseCase {
    suspend fun disableBiometrics(): Result<Boolean>
    fun enableBiometrics(): Flow<Result<Boolean>>
    fun cancelBiometricsRegistration()
    fun checkAuthenticatorAvailability(authenticatorType: AuthenticatorType): Boolean
    fun lifecycleObserver(): DefaultLifecycleObserver
    suspend fun getStatementTypes(): StatementTypesResult
    suspend fun enablePrintStatement(statementTypes: List<StatementType>): StatementTypesResult
    suspend fun disablePrintStatement(statementTypes: List<StatementType>): StatementTypesResult
    suspend fun getMarketingConsent(): MarketingConsentResult
    suspend fun setMarketingConsent(consentId: Int, consentAccepted: Boolean): MarketingConsentResult
}
