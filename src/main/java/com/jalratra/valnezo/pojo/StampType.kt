/*
 * Defines a closed set of four stamp kinds, each a singleton object.
 */
package com.jalratra.valnezo.pojo

sealed class StampType {
    object TimeStamp : StampType()
    object SignatureStamp : StampType()
    object LocationStamp : StampType()
    object LogoStamp : StampType()
}
