/*
 * An empty marker type that lets one list hold different kinds of notification row.
 */
package org.torvitia.clients.ui.component.notification.list.adapter

interface NotificationItemMarker
