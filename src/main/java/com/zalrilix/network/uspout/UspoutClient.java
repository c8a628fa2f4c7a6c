package com.zalrilix.network.uspout;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalrilix.network.http.HttpClient;
import com.zalrilix.network.rest.RestAdapter;
import com.zalrilix.network.uspout.internal.model.App;
import com.zalrilix.network.uspout.internal.model.Device;
import com.zalrilix.network.uspout.internal.model.Request;
import com.zalrilix.network.uspout.model.ApplicationName;
import com.zalrilix.network.uspout.model.Message;
import com.zalrilix.shape.adapter.gson.ShapeTypeAdapterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.android.MainThreadExecutor;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Uspout Logging Library
 */
public class UspoutClient {
  /**
   * The default interval between message queue uploads in seconds.
   */
  public static final int DEFAULT_MESSAGE_QUEUE_UPLOAD_INTERVAL_IN_SECONDS = 15;

  /**
   * Lets the single scheduler thread exit after 30 idle seconds, so an idle client holds no
   * thread.
   */
  private static final int MESSAGE_QUEUE_THREAD_KEEP_ALIVE_TIME_IN_SECONDS = 30;

  /**
   * Maximum number of messages in a request
   */
  private static final int MAXIMUM_MESSAGE_NUMBER_IN_REQUEST = 100;

  @Nullable
  private volatile App mApp;
  @Nullable
  private Device mDevice;
  @Nullable
  private UspoutApi mApi;

  @NonNull
  private final UserUuidProvider mUserUuidProvider;
  @NonNull
  private final Runnable mInitializeNullablesRunnable;
  @NonNull
  private final Runnable mFlushRunnable = new Runnable() {
    @Override
    public void run() {
      flush();
    }
  };

  /**
   * Guarded by its own monitor in queueMessages and flush; each flush removes at most 100 entries
   * from the front, so oldest messages go first.
   */
  @NonNull
  private final List<Message> mMessageList = new ArrayList<>();
  @NonNull
  private final ScheduledThreadPoolExecutor mScheduler;
  private final int mUploadInterval;
  private final int mMaximumNumberOfMessage = MAXIMUM_MESSAGE_NUMBER_IN_REQUEST;

  /**
   * Create a uspout logging client.
   *
   * @param applicationContext Context of the application.
   * @param userUuidProvider   Provider for the UUID of the current user.
   * @param applicationName    Enum name for the application
   * @param httpClient         http client to be used for doing the actual http call.
   * @param executorService    executor service
   * @param uploadInterval     interval between message queue uploads in seconds.
   */
  public UspoutClient(@NonNull final Context applicationContext,
      @NonNull UserUuidProvider userUuidProvider,
      @NonNull final ApplicationName applicationName, @NonNull final HttpClient httpClient,
      @NonNull final ExecutorService executorService,
      @IntRange(from = 0, to = Integer.MAX_VALUE) int uploadInterval) {
    mUserUuidProvider = userUuidProvider;
    mUploadInterval = uploadInterval;
    // Each client owns its own single-thread scheduler; only one pending flush is kept by
    // scheduleUpload.
    mScheduler = SchedulerFactory.newScheduler();

    // App, Api and Device are built lazily on first send rather than in the constructor, so
    // constructing the client does no Context or REST setup work.
    mInitializeNullablesRunnable = new Runnable() {
      @Override
      public void run() {
        mApi = createRestAdapter(httpClient, executorService).create(UspoutApi.class);
        mDevice = Device.create(applicationContext);
        mApp = App.create(applicationContext, applicationName);
      }
    };
  }

  /**
   * Create a client with the given device, app and API.
   */
  /* package */ UspoutClient(@NonNull UserUuidProvider userUuidProvider,
      @NonNull final Device device, @NonNull final App app, @NonNull final UspoutApi api,
      @IntRange(from = 0, to = Integer.MAX_VALUE) int uploadInterval) {
    mUserUuidProvider = userUuidProvider;
    mScheduler = SchedulerFactory.newScheduler();
    mUploadInterval = uploadInterval;
    mInitializeNullablesRunnable = new Runnable() {
      @Override
      public void run() {
        mApi = api;
        mDevice = device;
        mApp = app;
      }
    };
  }

  /**
   * Send an array of messages immediately
   * If the messages size to be sent exceeds 100, an IllegalArgumentException is thrown.
   *
   * @param callback the callback to be called when a response is acquired or an error occurs.
   * @param messages The array of messages to be sent
   */
  public void sendMessages(@Nullable Callback<Void> callback, @NonNull Message... messages) {
    // The per-request cap applies to direct sends too, e.g. 101 messages throw before any user
    // UUID is stamped or any field is set up.
    if (messages.length > mMaximumNumberOfMessage) {
      throw new IllegalArgumentException("The messages size is larger than 100");
    }
    
    for (Message message : messages) {
      // The UUID is read once per message here, unlike queueMessages, which reads it once for the
      // whole batch.
      message.setUserUUID(mUserUuidProvider.getUserUuid());
    }

    initializeFieldsIfNull();
    Request request = Request.create(messages);
    request.setDevice(mDevice);
    request.setApp(mApp);
    if (callback == null) {
      // A no-op callback is passed because sendRequest is always called with a callback, so a null
      // callback here becomes one that ignores the result.
      callback = new Callback<Void>() {
        @Override
        public void success(Void aVoid, Response response) { }

        @Override
        public void failure(RetrofitError error) { }
      };
    }
    mApi.sendRequest(request, callback);
  }

  /**
   * Publish messages to the queue, which will manage sending the messages in batches.
   *
   * @param messages The array of messages to be added to queue
   */
  public void queueMessages(@NonNull Message... messages) {
    // Scheduling happens before the messages are added; the flush still sees them because it runs
    // no sooner than the upload interval later.
    scheduleUpload();

    String uuid = mUserUuidProvider.getUserUuid();
    synchronized (mMessageList) {
      for (Message message : messages) {
        message.setUserUUID(uuid);
        mMessageList.add(message);
      }
    }
  }

  /**
   * Flush the message queue, sending at most {@link #MAXIMUM_MESSAGE_NUMBER_IN_REQUEST} messages
   * to the server.
   */
  public void flush() {
    // This unsynchronized check only avoids a request when the queue is empty; the real size is
    // read again under the lock.
    if (mMessageList.isEmpty()) {
      return;
    }
    Message[] messageArray;
    synchronized (mMessageList) {
      List<Message> messageList = mMessageList;
      // With 250 queued messages, one flush sends the first 100 and leaves 150; later scheduled
      // flushes send the rest, one batch per interval.
      if (mMessageList.size() > mMaximumNumberOfMessage) {
        messageList = mMessageList.subList(0, mMaximumNumberOfMessage);
      }
      messageArray = messageList.toArray(new Message[messageList.size()]);
      // Clearing the subList view removes exactly the sent entries from mMessageList, keeping the
      // rest in order.
      messageList.clear();
    }

    initializeFieldsIfNull();

    Request request = Request.create(messageArray);
    request.setDevice(mDevice);
    request.setApp(mApp);
    mApi.sendRequest(request, new Callback<Void>() {
      @Override
      public void success(Void aVoid, Response response) {
        // Another flush is scheduled whether the send succeeds or fails, so leftover messages keep
        // draining; the messages sent in this batch are not put back on failure.
        scheduleUpload();
      }

      @Override
      public void failure(RetrofitError error) {
        scheduleUpload();
      }
    });
  }

  /**
   * Initialize the fields if they are null.
   */
  private void initializeFieldsIfNull() {
    // Double-checked on mApp only, so all three fields must be set by the same runnable; mApp is
    // the marker that initialization ran, so it is volatile and set last.
    if (mApp == null) {
      synchronized (mInitializeNullablesRunnable) {
        if (mApp == null) {
          mInitializeNullablesRunnable.run();
        }
      }
    }
  }

  private void scheduleUpload() {
    // Schedules only when nothing is pending, so repeated queueMessages calls during one interval
    // share a single flush.
    if (mScheduler.getQueue().isEmpty()) {
      mScheduler.schedule(mFlushRunnable, mUploadInterval, TimeUnit.SECONDS);
    }
  }

  private static RestAdapter createRestAdapter(@NonNull HttpClient httpClient, @NonNull
  ExecutorService executorService) {
    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ShapeTypeAdapterFactory())
        .serializeSpecialFloatingPointValues().create();

    return new RestAdapter.Builder(httpClient)
        .setConverter(new GsonConverter(gson))
        .setExecutor(executorService, new MainThreadExecutor()).build();
  }

  /**
   * Retrofit API interface
   */
  interface UspoutApi {
    @POST("/spout/log")
    void sendRequest(@Body Request request, Callback<Void> callback);
  }

  static class SchedulerFactory {
    static ScheduledThreadPoolExecutor newScheduler() {
      ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
      scheduler.setKeepAliveTime(
        MESSAGE_QUEUE_THREAD_KEEP_ALIVE_TIME_IN_SECONDS, TimeUnit.SECONDS);
      // Core-thread timeout is needed for the keep-alive to apply to the single core thread.
      scheduler.allowCoreThreadTimeOut(true);
      return scheduler;
    }
  }
}
