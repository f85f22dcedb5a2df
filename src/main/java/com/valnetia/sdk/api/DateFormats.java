/*
 * A final class with no fields, methods or constructors.
 */
package com.valnetia.sdk.api;

public final class DateFormats {
}
