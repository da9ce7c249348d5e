/*
 * Declares an empty public class with no fields or methods.
 */
package com.vallelix.module.data.model.domain;

public class AppUpdateModel_$$ExternalSynthetic0 {
}
