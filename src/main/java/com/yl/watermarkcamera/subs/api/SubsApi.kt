/*
 * Wraps the subscription backend's HTTP endpoints (account, Alipay login and pay, product and
 * system config, payment report, notices) as blocking static calls. Each method builds an OkHttp
 * request against a URL made from the shared base, runs it synchronously on the shared
 * okHttpClient and reads the body once as a string. A non-200 status becomes an IOException whose
 * message is that body; otherwise gson parses the body into the method's bean. Most calls send a
 * tk header taken from Base64Util.stringToBase64 of a device id. The account, config, payment and
 * Alipay calls also pass the URL and status code to UMReporter, and the notice calls do not.
 */
package com.yl.watermarkcamera.subs.api

import androidx.annotation.WorkerThread
import com.yl.watermarkcamera.Base64Util
import com.yl.watermarkcamera.app.App
import com.yl.watermarkcamera.network.gson
import com.yl.watermarkcamera.network.jsonMediaType
import com.yl.watermarkcamera.network.okHttpClient
import com.yl.watermarkcamera.reporter.UMReporter
import com.yl.watermarkcamera.subs.api.bean.AccountInfoBean
import com.yl.watermarkcamera.subs.api.bean.AlipayAuthInfoBean
import com.yl.watermarkcamera.subs.api.bean.AlipayLoginBean
import com.yl.watermarkcamera.subs.api.bean.AlipayPayBean
import com.yl.watermarkcamera.subs.api.bean.ConfigBean
import com.yl.watermarkcamera.subs.api.bean.NewsBean
import com.yl.watermarkcamera.subs.api.bean.PostAlipayLogin
import com.yl.watermarkcamera.subs.api.bean.PostAlipayPay
import com.yl.watermarkcamera.subs.api.bean.ReadBean
import com.yl.watermarkcamera.subs.api.bean.SignResult
import com.yl.watermarkcamera.subs.api.bean.SubsConfigProductBean
import com.yl.watermarkcamera.subs.api.bean.UnReadBean
import com.yl.watermarkcamera.utils.SpUtil
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

class SubsApi {

    companion object {

        /** The backend's address; a run points it elsewhere with -Dsubs.api.base=URL. */
        private val base = System.getProperty("subs.api.base", "https://www.subs-api.example")
        /**
         * These URLs are built once, when the companion is first loaded, from base. So
         * subs.api.base has to be set before SubsApi is first touched. Nothing in this file
         * reassigns them.
         */
        private var accountInfoUrl = "$base/camera/api/account/info"
        private var alipayPayUrl = "$base/camera/api/alipay/pay"
        private var alipayLogin = "$base/camera/api/login/alipay"
        private var alipayAuthInfo = "$base/camera/api/account/alipay/authInfo"
        private var subsConfigProductUrl = "$base/camera/api/subs/goods/config"
        private var paymentReportUrl = "$base/camera/api/payment/report"
        private var getNoticeListUrl = "$base/camera/api/notice/list"
        private var getNoticeUnreadCountUrl = "$base/camera/api/notice/unread/count"
        private var getNoticeReadUrl = "$base/camera/api/notice/read"
        private var getNoticeReadAllUrl = "$base/camera/api/notice/read/all"
        private var configUrl = "$base/camera/api/config/system"

        private const val TAG = "productAPI"

        /**
         * The deviceId argument only feeds the tk header. The account to look up comes from local
         * storage.
         */
        @JvmStatic
        @Throws(IOException::class)
        @WorkerThread
        fun getAccountInfo(deviceId: String): AccountInfoBean {
            // HttpUrl.parse returns null for a malformed URL. The !! turns that into a
            // NullPointerException, not an IOException, so a bad subs.api.base shows up here. The
            // same pattern repeats in the other methods that use HttpUrl.parse.
            val httpBuilder = HttpUrl.parse(accountInfoUrl)?.newBuilder()!!
            // Needs App.context to be set. The id stored by SpUtil is sent as accountId.
            httpBuilder.addQueryParameter("accountId", SpUtil.getAliLoginId(App.context!!))

            val request = Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("Content-type", "application/json")
                .addHeader("tk", Base64Util.stringToBase64(deviceId))
                .build()

            // execute() blocks the calling thread until the response arrives, which is why this is
            // a @WorkerThread call. Connection and timeout failures surface here as IOException.
            val response = okHttpClient.newCall(request).execute()
            // body() may be null, so json can be null. A failed call then throws an IOException
            // with a null message.
            val json = response.body()?.string()
            val resultCode = response.code()
            // Reporting comes before the status check, so UMReporter sees failing codes such as
            // 500 as well as 200.
            UMReporter.reportApiStatus(accountInfoUrl, resultCode)
            if (resultCode != 200) {
                throw IOException(json)
            }
            return gson.fromJson<AccountInfoBean>(json, AccountInfoBean::class.java)
        }


        @JvmStatic
        @Throws(IOException::class)
        @WorkerThread
        fun getAlipayAuthInfo(): AlipayAuthInfoBean {
            // Unlike the other calls, this request carries no query parameters and no tk header.
            val httpBuilder = HttpUrl.parse(alipayAuthInfo)?.newBuilder()!!

            val request = Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("Content-type", "application/json")
                .build()

            val response = okHttpClient.newCall(request).execute()
            val json = response.body()?.string()
            val resultCode = response.code()
            UMReporter.reportApiStatus(alipayAuthInfo, resultCode)
            if (resultCode != 200) {
                throw IOException(json)
            }
            return gson.fromJson<AlipayAuthInfoBean>(json, AlipayAuthInfoBean::class.java)
        }

        @JvmStatic
        @Throws(IOException::class)
        @WorkerThread
        fun getConfig(): ConfigBean {
            // The URL string goes straight to Request.Builder.url, which throws
            // IllegalArgumentException rather than returning null if base is malformed.
            val request = Request.Builder()
                .url(configUrl)
                .get()
                .addHeader("Content-type", "application/json")
                .addHeader("Channel-name", "Tencent")
                .build()
            val response = okHttpClient.newCall(request).execute()
            val json = response.body()?.string()
            val resultCode = response.code()
            UMReporter.reportApiStatus(configUrl, resultCode)
            if (resultCode != 200) {
                throw IOException(json)
            }
            return gson.fromJson<ConfigBean>(json, ConfigBean::class.java)
        }

        @JvmStatic
        @Throws(IOException::class)
        @WorkerThread
        fun getNoticeList(deviceId: String, lastMinTime: String?): NewsBean {
            val token = Base64Util.stringToBase64(deviceId)
            val httpBuilder = HttpUrl.parse(getNoticeListUrl)?.newBuilder()!!
            // Null or empty lastMinTime requests the first page, giving "?limit=20". A value such
            // as "1700" gives "?lastMinTime=1700&limit=20", presumably to continue after the
            // oldest notice already loaded.
            if (!lastMinTime.isNullOrEmpty()) {
                httpBuilder.addQueryParameter("lastMinTime", lastMinTime)
            }
            // The page size is always 20, whichever page is asked for.
            httpBuilder.addQueryParameter("limit", "20")

            val request = Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("Content-type", "application/json")
                .addHeader("tk", token)
                .build()

            val response = okHttpClient.newCall(request).execute()
            val json = response.body()?.string()
            val resultCode = response.code()
            // The notice calls skip UMReporter and go straight from the status code to the check.
            if (resultCode != 200) {
                throw IOException(json)
            }
            return gson.fromJson<NewsBean>(json, NewsBean::class.java)
        }


        @JvmStatic
        @Throws(IOException::class)
        @WorkerThread
        fun getNoticeRead(noticeId: String): ReadBean {
            // A single notice is marked read by passing its id as the noticeId query parameter.
            val httpBuilder = HttpUrl.parse(getNoticeReadUrl)?.newBuilder()!!
            httpBuilder.addQueryParameter("noticeId", noticeId)

            val request = Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("Content-type", "application/json")
                .addHeader("tk", Base64Util.stringToBase64(SpUtil.getOaidAndFillIfNull(App.context!!)))
                .build()

            val response = okHttpClient.newCall(request).execute()
            val json = response.body()?.string()
            val resultCode = response.code()
            if (resultCode != 200) {
                throw IOException(json)
            }
            return gson.fromJson<ReadBean>(json, ReadBean::class.java)
        }

        @JvmStatic
        @WorkerThread
        fun getNoticeReadAll(deviceId: String): ReadBean {
            // The token is encoded before the URL is built. The call carries only the tk header
            // and sends no notice id.
            val token = Base64Util.stringToBase64(deviceId)
            val httpBuilder = HttpUrl.parse(getNoticeReadAllUrl)?.newBuilder()!!

            val request = Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("Content-type", "application/json")
                .addHeader("tk", token)
                .build()

            val response = okHttpClient.newCall(request).execute()
            val json = response.body()?.string()
            val resultCode = response.code()
            if (resultCode != 200) {
                throw IOException(json)
            }
            return gson.fromJson<ReadBean>(json, ReadBean::class.java)
        }

        @JvmStatic
        @Throws(IOException::class)
        @WorkerThread
        fun getNoticeUnreadCount(deviceId: String): UnReadBean {
            // Same request shape as getNoticeReadAll, but the result is parsed as UnReadBean.
            val token = Base64Util.stringToBase64(deviceId)
            val httpBuilder = HttpUrl.parse(getNoticeUnreadCountUrl)?.newBuilder()!!

            val request = Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("Content-type", "application/json")
                .addHeader("tk", token)
                .build()

            val response = okHttpClient.newCall(request).execute()
            val json = response.body()?.string()
            val resultCode = response.code()
            if (resultCode != 200) {
                throw IOException(json)
            }
            return gson.fromJson<UnReadBean>(json, UnReadBean::class.java)
        }

        @JvmStatic
        @Throws(IOException::class)
        @WorkerThread
        fun getPaymentReport(deviceId: String, outTradeNo: String): SignResult {
            val httpBuilder = HttpUrl.parse(paymentReportUrl)?.newBuilder()!!
            // The outTradeNo from the pay flow goes in as a query parameter on a GET, and the
            // result is parsed as SignResult.
            httpBuilder.addQueryParameter("outTradeNo", outTradeNo)

            val request = Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("Content-type", "application/json")
                .addHeader("tk", Base64Util.stringToBase64(deviceId))
                .build()

            val response = okHttpClient.newCall(request).execute()
            val json = response.body()?.string()
            val resultCode = response.code()
            UMReporter.reportApiStatus(paymentReportUrl, resultCode)
            if (resultCode != 200) {
                throw IOException(json)
            }
            return gson.fromJson<SignResult>(json, SignResult::class.java)
        }

        @JvmStatic
        @Throws(IOException::class)
        @WorkerThread
        fun getSubsConfigProduct(): SubsConfigProductBean {
            val request = Request.Builder()
                .url(subsConfigProductUrl)
                .get()
                .addHeader("Content-type", "application/json")
                .addHeader("Channel-name", "Tencent")
                .addHeader("version", "1.2.1")
                .build()

            val response = okHttpClient.newCall(request).execute()
            val json = response.body()?.string()
            val resultCode = response.code()
            UMReporter.reportApiStatus(subsConfigProductUrl, resultCode)
            if (resultCode != 200) {
                throw IOException(json)
            }
            return gson.fromJson<SubsConfigProductBean>(json, SubsConfigProductBean::class.java)
        }

        @JvmStatic
        @Throws(IOException::class)
        @WorkerThread
        fun postAlipayLogin(deviceId: String, authCode: String): AlipayLoginBean {
            // The URL is parsed and rebuilt without changes. This still makes a malformed base
            // fail here with NullPointerException.
            val httpBuilder = HttpUrl.parse(alipayLogin)?.newBuilder()!!
            val url = httpBuilder.build()

            // The encoded device id is used twice. It is the first field of the PostAlipayLogin
            // body and also the tk header, so both carry the same value.
            val tk = Base64Util.stringToBase64(deviceId)
            val request = Request.Builder()
                .url(url)
                .post(RequestBody.create(jsonMediaType, gson.toJson(PostAlipayLogin(tk, authCode))))
                .addHeader("Content-type", "application/json")
                .addHeader("tk", tk)
                .build()

            val response = okHttpClient.newCall(request).execute()
            val json = response.body()?.string()
            val resultCode = response.code()
            UMReporter.reportApiStatus(alipayLogin, resultCode)
            if (resultCode != 200) {
                throw IOException(json)
            }
            return gson.fromJson<AlipayLoginBean>(json, AlipayLoginBean::class.java)
        }

        @JvmStatic
        @Throws(IOException::class)
        @WorkerThread
        fun postAlipayPayBean(itemId: Int, deviceId: String): AlipayPayBean {
            val httpBuilder = HttpUrl.parse(alipayPayUrl)?.newBuilder()!!
            val url = httpBuilder.build()

            // As in postAlipayLogin, tk is computed once and sent both in the body and as a
            // header.
            val tk = Base64Util.stringToBase64(deviceId)
            val request = Request.Builder()
                .url(url)
                .post(RequestBody.create(jsonMediaType, gson.toJson(PostAlipayPay(itemId, tk))))
                .addHeader("Content-type", "application/json")
                .addHeader("tk", tk)
                .build()

            val response = okHttpClient.newCall(request).execute()
            val json = response.body()?.string()
            val resultCode = response.code()
            UMReporter.reportApiStatus(alipayPayUrl, resultCode)
            if (resultCode != 200) {
                throw IOException(json)
            }
            // The AlipayPayBean returned is the server's answer to the pay request. Its outTradeNo
            // is what a caller would later pass to getPaymentReport.
            return gson.fromJson<AlipayPayBean>(json, AlipayPayBean::class.java)
        }

    }
}
