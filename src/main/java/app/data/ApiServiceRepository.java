/*
 * Implements ResponseRepository by holding the ResponseService passed to its constructor; it
 * declares no methods of its own.
 */
package app.data;

import com.cyleto.data.remote.network.retrofit.ResponseService;

import repository.ResponseRepository;

public final class ApiServiceRepository implements ResponseRepository {

    public final ResponseService responseService;

    public ApiServiceRepository(ResponseService responseService) {
        this.responseService = responseService;
    }
}
