/*
 * The server kinds; every value except PRODUCTION marks a development build.
 */
package com.vallelix

enum class EnvironmentType {
    PRODUCTION,
    STAGING,
    DEVELOPMENT
}
