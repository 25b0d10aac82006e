// Stand-in for the Backbase client SDK's response listener, which no registry serves.
package com.backbase.android.clients.common

import com.backbase.android.utils.net.response.Response

interface ResponseListener {
    fun onSuccess(payload: Any)
    fun onError(errorResponse: Response)
}
