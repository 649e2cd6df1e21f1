/*
 * Posted by CommentEditActivity and PayActivity once a comment or a payment succeeds.
 */
package com.app.jiaoji.event;

public class RefreshOrderListEvent {
}
