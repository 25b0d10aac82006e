// Stand-in for the Backbase client SDK's network response, which no registry serves.
package com.backbase.android.utils.net.response

class Response {
    var responseCode: Int = 0
    var errorMessage: String? = null
}
