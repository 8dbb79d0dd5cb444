package com.telneto.bread.common.models;

/**
 * Reply of the Bringg distance call (BringgService.getETA); the app reads no field of it.
 */
public class BringgETAResponse {
}
