/*
 * Runs UspoutClient against a local HttpServer that records each /spout/log request as its method
 * and body. Each test builds a client with newClient, sends or queues messages, then reads the
 * posted bodies back as Request objects. Callbacks and later flushes go through the main looper,
 * so the helpers idle it while they wait, each with a ten-second deadline.
 */
package com.zalrilix.network.uspout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;
import com.zalrilix.network.http.HttpClient;
import com.zalrilix.network.uspout.internal.model.App;
import com.zalrilix.network.uspout.internal.model.Device;
import com.zalrilix.network.uspout.internal.model.Request;
import com.zalrilix.network.uspout.model.ApplicationName;
import com.zalrilix.network.uspout.model.Message;
import com.zalrilix.shape.adapter.gson.ShapeTypeAdapterFactory;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class UspoutClientTest {
  private final Context mContext = RuntimeEnvironment.getApplication();
  private final Gson mGson =
    new GsonBuilder().registerTypeAdapterFactory(new ShapeTypeAdapterFactory()).create();
  /**
   * Filled on the server's handler thread and drained by the test thread; each entry is the
   * method, a space and the UTF-8 body.
   */
  private final BlockingQueue<String> mBodies = new LinkedBlockingQueue<>();
  private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
  /**
   * Volatile because the test thread sets it and the handler thread reads it on each request, so a
   * change affects only later requests; 204 is the default.
   */
  private volatile int mStatus = 204;
  private HttpServer mServer;

  @Before
  public void startServer() throws Exception {
    // Port 0 lets the system pick a free port, which newClient reads back from getAddress.
    mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    mServer.createContext("/spout/log", exchange -> {
      try (InputStream body = exchange.getRequestBody()) {
        mBodies.add(exchange.getRequestMethod() + " "
          + new String(body.readAllBytes(), StandardCharsets.UTF_8));
      }
      exchange.sendResponseHeaders(mStatus, -1);
      exchange.close();
    });
    mServer.start();
  }

  @After
  public void stopServer() {
    mExecutor.shutdownNow();
    mServer.stop(0);
  }

  private UspoutClient newClient(int uploadInterval) {
    return new UspoutClient(mContext, () -> "user-1", ApplicationName.RIDER,
      new HttpClient("http://127.0.0.1:" + mServer.getAddress().getPort()), mExecutor,
      uploadInterval);
  }

  private static Message message(int index) {
    // The index is both the content value and the created timestamp, so message(7) has content
    // i=m7 and timestamp 7, and tests read position from the timestamp.
    return Message.create(Collections.<String, Object>singletonMap("i", "m" + index), index);
  }

  private static Message[] messages(int from, int to) {
    // from is inclusive and to exclusive: messages(0, 101) holds 101 messages with timestamps 0 to
    // 100.
    Message[] messages = new Message[to - from];
    for (int i = from; i < to; i++) {
      messages[i - from] = message(i);
    }
    return messages;
  }

  /**
   * Takes the next POST /spout/log body as a Request, idling the main looper meanwhile, as later
   * queue flushes are scheduled from the callbacks that Retrofit hands to it.
   */
  private Request nextRequest() throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10000;
    String body;
    while ((body = mBodies.poll(20, TimeUnit.MILLISECONDS)) == null
        && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    if (body == null || !body.startsWith("POST ")) {
      fail("expected a POST /spout/log, got " + body);
    }
    return mGson.fromJson(body.substring("POST ".length()), Request.class);
  }

  /** Idles the main looper, where Retrofit hands callbacks, until the condition holds. */
  private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // Checked once more so that running out of time fails the test instead of passing silently.
    assertTrue(condition.getAsBoolean());
  }

  private static class RecordingCallback implements Callback<Void> {
    volatile String mResult;

    @Override
    public void success(Void aVoid, Response response) {
      mResult = "success";
    }

    @Override
    public void failure(RetrofitError error) {
      mResult = "failure";
    }
  }

  @Test
  public void sendMessagesPostsStampedMessagesWithDeviceAndApp() throws Exception {
    // The second message has coordinates, so the equality check also covers its location after the
    // round trip.
    Message[] sent =
      {message(1), Message.create(Collections.<String, Object>emptyMap(), 2, 3.5, -4.25)};
    RecordingCallback callback = new RecordingCallback();
    newClient(60).sendMessages(callback, sent);

    Request request = nextRequest();
    assertEquals(Arrays.asList(sent), request.getMessages());
    assertEquals("user-1", request.getMessages().get(0).getUserUUID());
    assertEquals("user-1", request.getMessages().get(1).getUserUUID());
    assertEquals(Device.create(mContext), request.getDevice());
    assertEquals("android", request.getDevice().getType());
    assertEquals(App.create(mContext, ApplicationName.RIDER), request.getApp());
    assertEquals("rider", request.getApp().getName());
    // The callback only runs once the looper is idled, so it is checked last.
    idleUntil(() -> "success".equals(callback.mResult));
  }

  @Test
  public void sendMessagesRejectsTooManyAndReportsServerFailure() throws Exception {
    UspoutClient client = newClient(60);
    try {
      // The test expects 101 messages to be rejected before anything is posted, so the next
      // request seen is the single message below.
      client.sendMessages(null, messages(0, 101));
      fail("101 messages were accepted");
    } catch (IllegalArgumentException expected) {
    }

    // With the server answering 500, the two sends are still posted one at a time and in order,
    // and only the second, which has a callback, can report the failure.
    mStatus = 500;
    client.sendMessages(null, message(1));
    RecordingCallback callback = new RecordingCallback();
    client.sendMessages(callback, message(2));
    assertEquals(1, nextRequest().getMessages().size());
    assertEquals(2, nextRequest().getMessages().get(0).getCreatedAtLocalTimestampMilliseconds());
    idleUntil(() -> "failure".equals(callback.mResult));
  }

  @Test
  public void sendDuringFirstInitializationWaitsForIt() throws Exception {
    // A one-element array, so the second thread's lambda can reach a client that is assigned after
    // the thread is built.
    UspoutClient[] client = new UspoutClient[1];
    AtomicReference<Throwable> error = new AtomicReference<>();
    Thread second = new Thread(() -> {
      try {
        client[0].sendMessages(null, message(2));
      } catch (Throwable t) {
        error.set(t);
      }
    });
    // The second send starts while the first one is building the REST API.
    HttpClient httpClient = new HttpClient("http://127.0.0.1:" + mServer.getAddress().getPort()) {
      @Override
      public String getEndpoint() {
        // RestAdapter.Builder reads getEndpoint while the first send builds the REST API, so the
        // second send starts mid-build; if that send blocks, join gives up after one second and
        // the first send continues.
        second.start();
        try {
          second.join(1000);
        } catch (InterruptedException e) {
          throw new AssertionError(e);
        }
        return super.getEndpoint();
      }
    };
    client[0] = new UspoutClient(mContext, () -> "user-1", ApplicationName.RIDER, httpClient,
      mExecutor, 60);
    client[0].sendMessages(null, message(1));
    second.join(10000);

    // The second thread must not have thrown, and both posts must carry the device info.
    assertNull(error.get());
    assertEquals(Device.create(mContext), nextRequest().getDevice());
    assertEquals(Device.create(mContext), nextRequest().getDevice());
  }

  @Test
  public void queuedMessagesDrainInBatchesOfAtMostHundredOldestFirst() throws Exception {
    // With upload interval 1, the 250 queued messages are expected in batches of 100, 100 and 50,
    // with timestamps 0 to 249 in order.
    newClient(1).queueMessages(messages(0, 250));

    int next = 0;
    for (int size : new int[] {100, 100, 50}) {
      List<Message> batch = nextRequest().getMessages();
      assertEquals(size, batch.size());
      for (Message message : batch) {
        assertEquals(next++, message.getCreatedAtLocalTimestampMilliseconds());
      }
    }
  }

  @Test
  public void flushSendsAtMostHundredOldestAndNothingWhenEmpty() throws Exception {
    UspoutClient client = newClient(60);
    // Flushing an empty queue must post nothing; flushing 101 posts only 0 to 99, and with
    // interval 60 the last message is expected to stay queued.
    client.flush();
    client.queueMessages(messages(0, 101));
    client.flush();

    List<Message> batch = nextRequest().getMessages();
    assertEquals(100, batch.size());
    assertEquals(0, batch.get(0).getCreatedAtLocalTimestampMilliseconds());
    assertEquals(99, batch.get(99).getCreatedAtLocalTimestampMilliseconds());
    // Waiting for the executor to finish lets any pending upload reach the server before the body
    // queue is checked as empty.
    mExecutor.shutdown();
    assertTrue(mExecutor.awaitTermination(10, TimeUnit.SECONDS));
    assertNull(mBodies.poll());
  }
}
