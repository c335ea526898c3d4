/*
 * Base for OkHttp interceptors that replace each request's headers with a subclass's set, send the
 * request, and log the exchange. Before the response is returned unchanged, the interceptor reads
 * the x-app-action response header. It splits the value on "/" and passes the first and last parts
 * to HeaderEventService as the action name and value. This lets a server reply trigger app events.
 */
package com.cyleto.data.remote.network.okhttp.interceptor;

import com.cyleto.data.remote.network.event.header.HeaderEventService;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import kotlin.collections.CollectionsKt;
import logging.Logger;

public abstract class BaseInterceptor implements Interceptor {
  /**
   * Called once per request, and its result becomes the complete header set of the outgoing
   * request.
   */
  public abstract Headers getHeaders();

  @Override
  public Response intercept(final Interceptor.Chain chain) throws IOException {
    final Request request = chain.request();

    // Rebuild the request with the headers of this interceptor in place of the original ones.
    // The original request headers are never copied; only getHeaders output is sent.
    Request authorizedRequest = request.newBuilder().headers(getHeaders()).build();

    Logger.log("BaseInterceptor: START for {" + authorizedRequest.url() + "}-------------");
    Logger.log(
        "BaseInterceptor: Request headers " + authorizedRequest.headers().toMultimap().keySet());
    final Response response = chain.proceed(authorizedRequest);
    // OkHttp's toMultimap lowercases header names, so the lookup below matches the header whatever
    // its case on the wire.
    final Map<String, List<String>> responseHeaders = response.headers().toMultimap();
    Logger.log("BaseInterceptor: " + responseHeaders);
    final List<String> actionValues = responseHeaders.get("x-app-action");
    // Only the first value is used when the header appears more than once.
    final String action = actionValues != null ? CollectionsKt.firstOrNull(actionValues) : null;
    final List<String> actionParts;

    // "time/30" splits to ["time","30"], giving name "time" and value "30". "exit" gives ["exit"],
    // so name and value are both "exit". With no header, both arguments are null and
    // sendActionByName returns at once.
    actionParts = action != null ? StringsKt.split(action, new String[]{"/"}, false, 0)
        : null;

    HeaderEventService.INSTANCE.sendActionByName$remote_release(actionParts == null ? null : CollectionsKt.firstOrNull(actionParts),
        actionParts == null ? null : CollectionsKt.lastOrNull(actionParts));
    Logger.log("BaseInterceptor: END -----------------------------------");
    return response;
  }
}
