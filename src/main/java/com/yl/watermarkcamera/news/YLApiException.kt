/*
 * An exception that carries an optional numeric code together with its message.
 */
package com.yl.watermarkcamera.news

class YLApiException(var code: Int?, override var message: String?) : Exception()
