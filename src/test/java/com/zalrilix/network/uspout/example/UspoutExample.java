/*
 * Shows an app logging through UspoutClient. It sends two messages directly with a callback that
 * prints the outcome, queues three more for batched upload, then idles the main looper so that
 * callbacks and uploads get to run.
 */
package com.zalrilix.network.uspout.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrilix.network.http.HttpClient;
import com.zalrilix.network.uspout.UserUuidProvider;
import com.zalrilix.network.uspout.UspoutClient;
import com.zalrilix.network.uspout.model.ApplicationName;
import com.zalrilix.network.uspout.model.Message;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The app's part: logs through the library to the server at -Duspout.endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class UspoutExample {
  @Test
  public void logToServer() throws InterruptedException {
    // Falls back to a localhost default when the uspout.endpoint property is unset.
    String endpoint = System.getProperty("uspout.endpoint", "http://localhost:8080");
    // Returns one fixed user UUID, which the client uses for each message.
    UserUuidProvider userUuidProvider = new UserUuidProvider() {
      @Override
      public String getUserUuid() {
        return "0b7c4e1a-5f2d-4c3e-9a8b-1d2e3f4a5b6c";
      }
    };
    // Uses upload interval 1, the value the batching test uses to drain its queue.
    UspoutClient client = new UspoutClient(RuntimeEnvironment.getApplication(), userUuidProvider,
      ApplicationName.RIDER, new HttpClient(endpoint), Executors.newSingleThreadExecutor(), 1);

    // The second message has an explicit timestamp and coordinates, while the first uses the
    // content-only create, which leaves its location null.
    client.sendMessages(new Callback<Void>() {
      @Override
      public void success(Void aVoid, Response response) {
        System.out.println("sendMessages: success, HTTP " + response.getStatus());
      }

      @Override
      public void failure(RetrofitError error) {
        System.out.println("sendMessages: failure, " + error.getMessage());
      }
    }, Message.create(content("screen", "home")),
      Message.create(content("event", "ride requested"), System.currentTimeMillis(), 52.52, 13.40));

    client.queueMessages(Message.create(content("event", "driver assigned")),
      Message.create(content("event", "ride started")),
      Message.create(content("event", "ride finished")));

    // Robolectric holds main-thread callbacks until the main looper is idled.
    for (int i = 0; i < 30; i++) {
      // Thirty rounds of idling with 100 ms sleeps give about three seconds for results to arrive;
      // the test asserts nothing and only prints.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
  }

  private static Map<String, Object> content(String key, String value) {
    return Collections.<String, Object>singletonMap(key, value);
  }
}
