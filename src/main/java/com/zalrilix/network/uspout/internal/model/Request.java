/*
 * Body of a log upload: the messages, the sending device and app, and a client-side timestamp;
 * Shape_Request holds the state and each setter returns it for chaining.
 */
package com.zalrilix.network.uspout.internal.model;

import com.zalrilix.network.uspout.model.Message;
import com.zalrilix.shape.Shape;

import java.util.Arrays;
import java.util.List;

@Shape
public abstract class Request {
  public static Request create(Message... messages) {
    // Arrays.asList gives a fixed-size list backed by the caller's array, and the timestamp marks
    // creation rather than send time; device and app stay null until set.
    return new Shape_Request().setMessages(Arrays.asList(messages))
      .setRequestLocalTimestampMilliseconds(System.currentTimeMillis());
  }

  public abstract Device getDevice();

  public abstract App getApp();

  public abstract List<Message> getMessages();

  public abstract long getRequestLocalTimestampMilliseconds();

  public abstract Request setDevice(Device device);

  public abstract Request setApp(App app);

  public abstract Request setMessages(List<Message> messages);

  public abstract Request setRequestLocalTimestampMilliseconds(long requestLocalTimeStamp);
}
