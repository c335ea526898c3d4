/*
 * Retrofit interface with one suspending GET whose full URL is given on each call. The raw
 * Response exposes the status code and headers along with the body.
 */
package com.cyleto.data.remote.network.retrofit;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface PlayerService {
  @GET
  public abstract Object getRedirectLink(@Url String url, Continuation<? super Response<ResponseBody>> continuation);
}
