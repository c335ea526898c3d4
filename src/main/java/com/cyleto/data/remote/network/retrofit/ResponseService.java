package com.cyleto.data.remote.network.retrofit;

import com.cyleto.data.remote.RemoteResponse;
import com.cyleto.data.remote.model.RemoteFavoriteResponse;
import com.cyleto.data.remote.model.auth.LoginBody;
import com.cyleto.data.remote.model.auth.OneTimeLoginCodeBody;
import com.cyleto.data.remote.model.auth.RemoteLoginResponse;
import com.cyleto.data.remote.model.auth.SendOtpBody;
import com.cyleto.data.remote.model.auth.VerifyOtpCodeBody;
import com.cyleto.data.remote.model.live.RemoteSubCategory;
import com.cyleto.data.remote.model.live.time_shift.RemoteTime;

import java.util.List;

import kotlin.coroutines.Continuation;

import n7.m_2;
import n7.p_2;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit endpoints that all take a full URL per call rather than a fixed path, so callers build
 * every address.
 */
public interface ResponseService {
  @GET
  public abstract Object getResponse(@Url String url, Continuation<? super RemoteResponse> continuation);

  @GET
  public abstract Object getSubCategoryList(@Url String url, Continuation<? super List<RemoteSubCategory>> continuation);

  /**
   * Wrapped in Response so callers can inspect status and headers, not just the parsed body.
   */
  @GET
  public abstract Object getChannelsResponse(@Url String url, Continuation<? super Response<m_2>> continuation);

  @GET
  public abstract Object getMovieResponse(@Url String url, Continuation<? super p_2> continuation);

  @GET
  public abstract Object getMovieDetails(@Url String url, Continuation<? super p_2> continuation);

  @GET
  public abstract Object getSeriesResponse(@Url String url, Continuation<? super p_2> continuation);

  /**
   * qr_code and device_id are appended as query parameters to the given URL.
   */
  @GET
  public abstract Object loginWithQrCode(@Url String url, @Query("qr_code") String qrCode, @Query("device_id") String deviceId, Continuation<? super RemoteLoginResponse> continuation);

  /**
   * The POST methods send their argument as the request body through the configured converter.
   */
  @POST
  public abstract Object loginOrRegister(@Url String url, @Body LoginBody loginBody, Continuation<? super RemoteLoginResponse> continuation);

  @POST
  public abstract Object loginWithCode(@Url String url, @Body OneTimeLoginCodeBody oneTimeLoginCodeBody, Continuation<? super RemoteLoginResponse> continuation);

  @POST
  public abstract Object sendOtpCode(@Url String url, @Body SendOtpBody sendOtpBody, Continuation<? super RemoteLoginResponse> continuation);

  @POST
  public abstract Object verifyOtpCode(@Url String url, @Body VerifyOtpCodeBody verifyOtpCodeBody, Continuation<? super RemoteLoginResponse> continuation);

  @GET
  public abstract Object addToFavorite(@Url String url, Continuation<? super RemoteFavoriteResponse> continuation);

  @GET
  public abstract Object deleteFromFavorite(@Url String url, Continuation<? super RemoteFavoriteResponse> continuation);

  @GET
  public abstract Object getSeriesDetails(@Url String url, Continuation<? super p_2> continuation);

  @GET
  public abstract Object getSeriesSeasonsResponse(@Url String url, Continuation<? super p_2> continuation);

  /**
   * Raw body, leaving parsing of the host update to the caller.
   */
  @GET
  public abstract Object getHostUpdate(@Url String url, Continuation<? super Response<ResponseBody>> continuation);

  @GET
  public abstract Object getTime(@Url String url, Continuation<? super RemoteTime> continuation);
}
