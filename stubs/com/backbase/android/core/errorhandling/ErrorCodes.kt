// Stand-in for the Backbase client SDK's error codes, which no registry serves.
package com.backbase.android.core.errorhandling

enum class ErrorCodes(val code: Int) {
    GENERAL_TARGETING_ERROR(1000)
}
