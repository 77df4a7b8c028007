/*
 * Holds four lazily built HttpClientConfig presets that differ only in their Content-Type header
 * and the encoders listed for request and response bodies; each getter reads its Lazy, so a config
 * is created on first use and that same instance is returned afterwards.
 */
package com.appodeal.ads.network.httpclients

import com.appodeal.ads.network.encoders.BodyEncoders
import com.appodeal.ads.network.encoders.TextEncoder

object HttpClientPresets {

    /**
     * The JSON preset lists no encoders in either pipeline.
     */
    @JvmField
    val jsonConfig = lazy { HttpClientConfig(
        headers = mapOf("Content-Type" to listOf("application/json; charset=UTF-8")),
        requestPipeline = listOf(),
        responsePipeline = listOf()
    ) }

    @JvmField
    val protobufConfig =  lazy { HttpClientConfig(
        headers = mapOf("Content-Type" to listOf("application/x-protobuf")),
        requestPipeline = listOf(BodyEncoders.Protobuf),
        responsePipeline = listOf(BodyEncoders.Protobuf)
    ) }

    /**
     * Same header as plainTextConfig, but its request pipeline also lists TextEncoder after
     * BodyEncoders.Protobuf.
     */
    @JvmField
    val textConfig = lazy { HttpClientConfig(
        headers = mapOf("Content-Type" to listOf("text/plain; charset=UTF-8")),
        requestPipeline = listOf(BodyEncoders.Protobuf, TextEncoder),
        responsePipeline = listOf(BodyEncoders.Protobuf)
    ) }


    @JvmField
    val plainTextConfig = lazy { HttpClientConfig(
        headers = mapOf("Content-Type" to listOf("text/plain; charset=UTF-8")),
        requestPipeline = listOf(BodyEncoders.Protobuf),
        responsePipeline = listOf(BodyEncoders.Protobuf)
    ) }

    fun getJsonConfig() = jsonConfig.value

    fun getProtobufConfig() = protobufConfig.value

    fun getTextConfig() = textConfig.value

    fun getPlainTextConfig() = plainTextConfig.value
}
