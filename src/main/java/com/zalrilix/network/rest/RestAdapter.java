/*
 * Wraps Retrofit's RestAdapter so callers build REST service proxies from an HttpClient. The
 * Builder takes the client's endpoint and the client itself, passes an optional converter and
 * executors straight to Retrofit, and build freezes the result into an instance whose create
 * delegates to Retrofit.
 */
package com.zalrilix.network.rest;

import com.zalrilix.network.http.HttpClient;

import java.util.concurrent.Executor;

import retrofit.converter.Converter;

/**
 * Builds Retrofit REST APIs that are called through an {@link HttpClient}.
 */
public class RestAdapter {
  private final retrofit.RestAdapter mRestAdapter;

  private RestAdapter(retrofit.RestAdapter restAdapter) {
    mRestAdapter = restAdapter;
  }

  public <T> T create(Class<T> service) {
    return mRestAdapter.create(service);
  }

  public static class Builder {
    private final retrofit.RestAdapter.Builder mBuilder;

    /**
     * getEndpoint is read once, here, so the endpoint is fixed when the Builder is made.
     */
    public Builder(HttpClient httpClient) {
      mBuilder = new retrofit.RestAdapter.Builder()
          .setEndpoint(httpClient.getEndpoint())
          .setClient(httpClient);
    }

    public Builder setConverter(Converter converter) {
      mBuilder.setConverter(converter);
      return this;
    }

    public Builder setExecutor(Executor httpExecutor, Executor callbackExecutor) {
      mBuilder.setExecutors(httpExecutor, callbackExecutor);
      return this;
    }

    public RestAdapter build() {
      return new RestAdapter(mBuilder.build());
    }
  }
}
