/*
 * Supplies the header set for every request. It sends the configured device id, the platform
 * string, and a token from NativeUtil computed from that id and a shifted timestamp. It adds a
 * user-agent header only when NetworkConstants has one.
 */
package com.cyleto.data.remote.network.okhttp.interceptor;

import com.cyleto.common.security.NativeUtil;
import com.cyleto.data.remote.network.NetworkConstants;

import app.config.AppConfig;
import app.config.TimingConfig;

import java.util.TimeZone;

import okhttp3.Headers;

public final class GlobalInterceptor extends BaseInterceptor
{
	@Override
	public Headers getHeaders()
	{
		Headers.Builder headers = new Headers.Builder();

		NativeUtil instance = NativeUtil.INSTANCE;

		String userId = AppConfig.macAddress;
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// Unix time in seconds plus TimingConfig.endTime, which AccountFragment raises on each
		// ChangeTime event; the shift changes the token passed to generateHashedHeader.
		long timestamp = (System.currentTimeMillis() / 1000) + TimingConfig.endTime;
		String hash = instance.generateHashedHeader(userId, timestamp);

		headers.add("x-user-id", AppConfig.macAddress);
		headers.add("x-platform", AppConfig.userAgent);
		headers.add("x-app-auth-token", hash);
		if (NetworkConstants.INSTANCE.getDEVICE_USER_AGENT() != null)
			headers.add("user-agent", NetworkConstants.INSTANCE.getDEVICE_USER_AGENT());

		return headers.build();
	}
}
