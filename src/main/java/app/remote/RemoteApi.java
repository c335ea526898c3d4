package app.remote;

import common.Result;

import model.ServerResponse;

import wf.d_2;

/**
 * Both calls take a continuation and return an Object, so the result may come back directly or
 * later through the continuation.
 */
public interface RemoteApi {
    Object getHostUpdate(String host, d_2<? super Result<String>> continuation);

    Object getResponse(String url, d_2<? super Result<ServerResponse>> continuation);
}
