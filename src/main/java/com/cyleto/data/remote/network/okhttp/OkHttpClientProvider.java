/*
 * Builds two OkHttp clients once, when the class loads, and hands out the same instances on every
 * call. Each client sends its requests through its own GlobalInterceptor and uses the same
 * connection specs. They differ only in that the second does not follow redirects.
 */
package com.cyleto.data.remote.network.okhttp;

import com.cyleto.data.remote.network.okhttp.interceptor.GlobalInterceptor;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.util.Arrays;

public final class OkHttpClientProvider {
  public static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();

  private static final ConnectionSpec connectionSpec;
  private static final OkHttpClient okHttpClient;
  private static final OkHttpClient okHttpClientWithoutRedirection;

  static {
    // Starts from OkHttp's MODERN_TLS preset and narrows the allowed protocol versions to TLS 1.2
    // and 1.3.
    final ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
    specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);
    connectionSpec = specBuilder.build();

    final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    clientBuilder.addInterceptor(new GlobalInterceptor());
    // The restricted spec is offered first, with ConnectionSpec.CLEARTEXT as a second choice for the
    // connection.
    clientBuilder.connectionSpecs(Arrays.asList(new ConnectionSpec[]{connectionSpec, ConnectionSpec.CLEARTEXT}));
    okHttpClient = clientBuilder.build();

    // A separate builder is used so the redirect setting below affects only the second client.
    final OkHttpClient.Builder noRedirectBuilder = new OkHttpClient.Builder();
    noRedirectBuilder.addInterceptor(new GlobalInterceptor());
    noRedirectBuilder.connectionSpecs(Arrays.asList(new ConnectionSpec[]{connectionSpec, ConnectionSpec.CLEARTEXT}));
    // With redirects off, a 3xx response is returned to the caller as is, so its status and
    // Location header can be read directly.
    noRedirectBuilder.followRedirects(false);
    okHttpClientWithoutRedirection = noRedirectBuilder.build();
  }

  private OkHttpClientProvider() {
  }

  public final OkHttpClient getOkHttpClient() {
    return okHttpClient;
  }

  public final OkHttpClient getOkHttpClientWithoutRedirection() {
    return okHttpClientWithoutRedirection;
  }
}
