package com.quaroria.texttoaudiotranslator.database.retrofit

import com.common.module.model.AdDataResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's server: its ad settings, privacy link and change status for one app key.
 */
interface ApiInterface {
    /**
     * Sends GET ads?appKey=<key>; the key is the only parameter.
     */
    @GET("ads")
    fun getServerAdsUsingAppKey(@Query("appKey") appKey: String): Call<AdDataResponse>?
}
