/*
 * Base Retrofit callback whose response and failure handlers both have empty bodies, so an
 * instance ignores every outcome unless a subclass overrides them.
 */
package com.mingle.inbox.model.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseRetrofitCallback<T> implements Callback<T>{
	@Override
	public void onResponse(Call call, Response response) {

	}

	@Override
	public void onFailure(Call call, Throwable t) {

	}
}
