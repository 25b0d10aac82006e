// Stand-in for the Backbase client SDK (arrangement client), which no registry serves: only the
// fields that the app reads.
package com.backbase.android.client.arrangementclient2.model

data class CurrentAccount(
    val id: String? = null,
    val name: String? = null,
    val currency: String? = null,
    val availableBalance: String? = null,
    val creditLimit: String? = null,
    val bban: String? = null,
    val bookedBalance: String? = null,
    val additions: Map<String, String>? = null,
    val state: AccountState? = null
)

data class AccountState(val externalStateId: String? = null)
