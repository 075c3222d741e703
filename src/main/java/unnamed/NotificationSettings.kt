/*
 * The message-notification settings as the background DM check reads them: the account's
 * direct-message settings (Store), whose flows keep whether a notification leaves out the sender's
 * name or the message text (see the worker's notifyDms and showContent).
 */
package unnamed

typealias NotificationSettings = Store
