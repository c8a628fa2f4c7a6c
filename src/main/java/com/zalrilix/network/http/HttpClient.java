package com.zalrilix.network.http;

import retrofit.client.UrlConnectionClient;

/**
 * Http client that makes the actual http calls to the given endpoint.
 */
public class HttpClient extends UrlConnectionClient {
  /**
   * The endpoint is only stored here; RestAdapter.Builder reads it as Retrofit's base URL.
   */
  private final String mEndpoint;

  /**
   * @param endpoint Base URL of the server, given by the app.
   */
  public HttpClient(String endpoint) {
    mEndpoint = endpoint;
  }

  public String getEndpoint() {
    return mEndpoint;
  }
}
