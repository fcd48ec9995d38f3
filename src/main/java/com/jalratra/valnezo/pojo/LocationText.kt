package com.jalratra.valnezo.pojo

class LocationText {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
