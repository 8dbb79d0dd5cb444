/*
 * Declares a class with no fields, so its instances carry no data.
 */
package com.telneto.bread.common.models

class OrderNotificationResponse
