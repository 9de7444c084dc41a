/*
 * Listener for notification clicks identified by an integer intent ID.
 */
package com.drabelix.bridge;

import unnamed.NotificationClickListener;

public interface AnswerCallback extends NotificationClickListener {
    void onNotificationClick(int intentID);
}
