/*
 * Constant names are the keys stored in SignInService's authenticators set.
 */
package ch.bradano.app.nevis

enum class AuthenticatorType {
    PIN,
    BIOMETRICS
}
