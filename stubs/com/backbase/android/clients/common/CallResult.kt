// Stand-in for the Backbase client SDK's call result, which no registry serves.
package com.backbase.android.clients.common

import com.backbase.android.utils.net.response.Response

sealed class CallResult<out T> {
    data class Success<out T>(val data: T) : CallResult<T>()
    data class Error(val response: Response) : CallResult<Nothing>()
}
