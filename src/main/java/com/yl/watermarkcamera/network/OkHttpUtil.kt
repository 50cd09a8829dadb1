/*
 * Holds shared, lazily built network helpers: one OkHttpClient, one Gson instance and the JSON
 * media type, plus a Context extension that shows the network error text as a long toast.
 */
package com.yl.watermarkcamera.network

import android.content.Context
import android.widget.Toast
import com.google.gson.GsonBuilder
import com.yl.watermarkcamera.R
import okhttp3.MediaType
import okhttp3.OkHttpClient

val okHttpClient by lazy {
    OkHttpClient.Builder().build()
}

val gson by lazy {
    GsonBuilder().create()
}

val jsonMediaType by lazy { MediaType.parse("application/json")!! }

fun Context.showNetworkErrorToast() {
    Toast.makeText(this,R.string.network_error, Toast.LENGTH_LONG).show()
}
