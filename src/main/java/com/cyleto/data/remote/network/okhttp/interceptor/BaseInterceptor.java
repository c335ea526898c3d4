package com.cyleto.data.remote.network.okhttp.interceptor;

import com.cyleto.data.remote.network.event.header.HeaderEventService;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mg.n_2;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import uf.j;
import uf.m_2;
import uf.r_2;

import zg.b_2;

/**
 * Replaces each outgoing request's headers with those from getHeaders, then reads the x-app-action
 * response header and forwards it to HeaderEventService.
 */
public abstract class BaseInterceptor implements Interceptor {
  public abstract Headers getHeaders();

  @Override
  public Response intercept(final Interceptor.Chain chain) throws IOException {
    final Request request = chain.request();

    // Rebuild the request with the headers of this interceptor in place of the original ones.
    new LinkedHashMap<>();
    final HttpUrl url = request.url;
    final String method = request.method;
    final RequestBody body = request.body;
    Map tags;
    if (request.tags.isEmpty()) {
      tags = new LinkedHashMap<>();
    } else {
      tags = r_2.J(request.tags);
    }
    // The original request headers are never copied; only getHeaders output is sent.
    request.headers.newBuilder();
    final Headers.Builder headersBuilder = getHeaders().newBuilder();

    // A request always has a URL, so this check guards the rebuild rather than normal input.
    if (url == null) throw new IllegalStateException("url == null".toString());

    final Headers headers = headersBuilder.build();
    final byte[] emptyBytes = b_2.a;
    final Map immutableTags;
    // Tags are frozen into an unmodifiable map so the rebuilt request cannot be changed through
    // them.
    if (tags.isEmpty()) {
      immutableTags = m_2.f;
    } else {
      immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
    }
    Request apBubble = new Request(url, method, headers, body, immutableTags);

    qh.a_2.a("BaseInterceptor: START for {" + apBubble.url + "}-------------");
    qh.a_2.a(
        "BaseInterceptor: Request headers " + apBubble.headers.toMultimap().keySet());
    final Response apResponse = chain.proceed(apBubble);
    final Map<String, List<String>> apHeaders = apResponse.headers.toMultimap();
    qh.a_2.a("BaseInterceptor: " + apHeaders);
    final List<String> apHeader = apHeaders.get("x-app-action");
    // Only the first x-app-action value is used; the header is absent for most responses and
    // yields no event.
    final String apAction = apHeader != null ? (String) j.q(apHeader) : null;
    final List<String> headerList;

    // A value such as "time/30" splits into action "time" and value "30"; a value with no slash
    // gives the same string as both action and value.
    headerList = apAction != null ? n_2.L(apAction, new String[]{"/"}, 0, 6)
        : null;

    HeaderEventService.INSTANCE.sendActionByName$remote_release(headerList == null ? null : (String) j.q(headerList),
        headerList == null ? null : (String) j.r(headerList));
    qh.a_2.a("BaseInterceptor: END -----------------------------------");
    return apResponse;
  }
}
