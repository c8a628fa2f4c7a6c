/*
 * Checks that Message.create keeps the content and timestamp and builds a Location only when both
 * coordinates are given.
 */
package com.zalrilix.network.uspout.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class MessageTest {
  private final Map<String, Object> mContent = Collections.<String, Object>singletonMap("k", "v");

  @Test
  public void createAttachesLocationOnlyWithBothCoordinates() {
    Message message = Message.create(mContent, 42L, 1.5, 2.5);
    assertEquals(mContent, message.getContent());
    assertEquals(42L, message.getCreatedAtLocalTimestampMilliseconds());
    assertEquals(Location.create(1.5, 2.5), message.getLocation());

    // A null latitude or a null longitude drops the location, as does the content-only create.
    assertNull(Message.create(mContent, 42L, 1.5, null).getLocation());
    assertNull(Message.create(mContent, 42L, null, 2.5).getLocation());
    assertNull(Message.create(mContent).getLocation());
  }
}
