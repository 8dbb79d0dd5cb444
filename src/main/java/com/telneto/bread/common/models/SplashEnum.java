/*
 * Four constants, SERVICES, UPGRADE, MAINTENANCE and SUCCESS, with no fields or methods of their
 * own.
 */
package com.telneto.bread.common.models;

public enum SplashEnum {

  SERVICES, UPGRADE, MAINTENANCE, SUCCESS
}
