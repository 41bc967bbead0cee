@file:JvmName("NewJobRecordingServiceKt")

package com.quatezo.quatezo.services

import androidx.lifecycle.MutableLiveData

/**
 * Creates a [MutableLiveData] that already holds [defaultValue].
 */
fun <T> MutableLiveData(defaultValue: T): MutableLiveData<T> =
    MutableLiveData<T>().also { it.value = defaultValue }
