/*
 * Supplies per-variant request settings on top of BaseRequest. Variant 0 is the only supported one
 * and yields an "sdkConfig"/"obtain" request at version "5.0.0". Any other variant yields
 * "cashier"/"sdkPreheat" at "4.9.0". For variant 0, buildParams gathers process and device details
 * into a JSON "ap_req" header before delegating to the base class. For variant 1, buildBody adds
 * package-name fields to the base JSON body, and every other combination passes straight through
 * to BaseRequest.
 */
package com.yl.watermarkcamera;

import android.content.Context;
import android.os.Process;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequestConfig extends BaseRequest {

	@Override
	public final boolean isSupported() {
		// Only variant 0 reports support; every other value, including 1, returns false.
		switch (variant) {
			case 0:
				return true;
			default:
				return false;
		}
	}
	@Override
	public final JSONObject getRequest() throws JSONException {
		switch (variant) {
			case 0:
				return BaseRequest.buildRequest("sdkConfig", "obtain");
			default:
				return BaseRequest.buildRequest("cashier", "sdkPreheat");
		}
	}

	@Override
	public final String getVersion() {
		switch (variant) {
			case 0:
				return "5.0.0";
			default:
				return "4.9.0";
		}
	}

	/**
	 * Set once at construction; every override switches on it, and any value not listed in a case
	 * falls to the default branch.
	 */
	public final int variant;

	public ApiRequestConfig(int variant) {
		this.variant = variant;
	}

	@Override
	public final String buildBody(PayParams params, String method, JSONObject data) {
		String result;
		switch (variant) {
			case 1:
				// The base body is parsed back into JSON so fields can be added; if parsing or any
				// put throws, the error is logged and the unmodified base string is returned.
				result = super.buildBody(params, method, data);

				try {
					JSONObject jsonBody = new JSONObject(result);

					String sourceBundleId = params.context.getPackageName();

					jsonBody.put("trdfrom", "0");
					jsonBody.put("sourceBundleId", sourceBundleId);

					JSONObject env = new JSONObject();

					env.put("invokeFromAppName", params.context.getPackageName());
					jsonBody.put("env", env);
					result = jsonBody.toString();

				} catch (Throwable e) {
					Logger.recordError(params, "biz", "buildBody", e);
					LogUtil.printStackTrace(e);
				}
				return result;
			default:
				return super.buildBody(params, method, data);

		}
	}
	@Override
	public final String buildParams(PayParams params, HashMap requestParams, HashMap apiHeader) throws JSONException {

		switch (variant) {
			case 0:
				Context context;
				// Filled separately and merged only after the try block, so an exception partway
				// leaves apiHeader without ap_req instead of aborting the call.
				HashMap apHeader = new HashMap();

				try {

					AppObservableHolder appHolder = SignatureProvider.get();

					JSONObject json = new JSONObject();

					context = null;
					if (params != null)
						context = params.context;

					// Falls back to the application context held by AppObservableHolder when
					// params is null or carries no context.
					if (context == null) {
						context = ((Context) AppObservableHolder.getInstance().value).getApplicationContext();
					}

					String fingerPrint = SystemInfo.getFingerprint(context, params);

					String oaid = DeviceInfo.getDeviceId(context, params);

					String apq_q = "";
					if (appHolder != null) {
						byte[] b = (byte[]) appHolder.value;
						SecureRandom random = EncryptUtil.secureRandom;
						// Flag 3 is NO_PADDING | NO_WRAP, so the encoded string has no trailing
						// '=' and no line breaks.
						apq_q = Base64.encodeToString(b, 3);
					}

					json.put("ap_q", apq_q);
					String apLinkToken;
					if (params != null) {
						apLinkToken = params.linkToken;
					} else {
						apLinkToken = "";
					}

					json.put("ap_link_token", apLinkToken);

					// -200 is what gets sent as u_pd if Process.myUid throws.
					int uid = -200;
					try {
						uid = Process.myUid();
					} catch (Throwable e2) {
						LogUtil.printStackTrace(e2);
					}

					json.put("u_pd", String.valueOf(uid));
					json.put("u_lk", String.valueOf(SystemInfo.hash(SystemInfo.getTimestamp())));
					String pid = "_";
					if (params != null) {
						pid = params.pid;
					}
					json.put("u_pi", String.valueOf(pid));
					json.put("u_fu", fingerPrint);
					json.put("u_oi", oaid);
					apHeader.put("ap_req", json.toString());

					StringBuilder apqRef = new StringBuilder("");
					if (appHolder != null) {
						byte[] apq_q2 = (byte[]) appHolder.value;
						SecureRandom random = EncryptUtil.secureRandom;
						String tmp = Base64.encodeToString(apq_q2, 3);
						apq_q = tmp;
					} else {
						apq_q = "";
					}

					apqRef.append(apq_q);
					apqRef.append("|");
					apqRef.append(fingerPrint);
					Logger.record(params, "biz", "ap_q", apqRef.toString());
				} catch (Exception e) {
					Logger.recordError(params, "biz", "APMEx1", e);
				}

				// apiHeader is changed in place, so the caller's own map also gains ap_req.
				apiHeader.putAll(apHeader);
				LogUtil.debug("mspl", "cf " + apiHeader);
				return super.buildParams(params, requestParams, apiHeader);
		default:
			return super.buildParams(params, requestParams, apiHeader);
		}
	}
}
