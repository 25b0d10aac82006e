// Stand-in for the Backbase client SDK (user manager client), which no registry serves: the app
// only names this type.
package com.backbase.android.client.usermanagerclient2.model

class PostalAddress
