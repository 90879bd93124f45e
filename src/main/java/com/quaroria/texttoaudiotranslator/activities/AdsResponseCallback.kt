/*
 * Receives the server's ad configuration over Retrofit and reduces it to one true or false signal
 * for an optional listener. The response is cached as JSON only when its first entry carries ad
 * categories. Failures, null bodies, error flags, missing categories and exceptions all report
 * false, and each path makes exactly one onComplete call.
 */
package com.quaroria.texttoaudiotranslator.activities

import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.google.gson.GsonBuilder
import listener.AdLoadListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.deleteCacheFile
import app.util.writeCacheFile

class AdsResponseCallback(
    private val adLoadListener: AdLoadListener?,
    private val baseActivity: BaseActivity<*>
) : Callback<AdDataResponse> {
    override fun onFailure(call: Call<AdDataResponse>, throwable: Throwable) {
        adLoadListener?.onComplete(false)

    }

    override fun onResponse(
        call: Call<AdDataResponse>,
        response: Response<AdDataResponse>
    ) {
        val data = response.body()
        if (data != null) {
            try {
                val adList = data.data
                if (adList != null && !data.isError) {
                    // An empty list throws here, and the catch below turns that into a false
                    // result.
                    val adData = adList[0]
                    val adCategoryResponse = adData.adsOfThisCategory
                    // This is stored before the category check, so it is updated even when the
                    // result is false.
                    AppPref.instance.setValue("isStatusChanged", data.changeStatus != null)
                    if (adCategoryResponse == null) {
                        adLoadListener?.onComplete(false)
                    } else {
                        // The old cache is removed before the new JSON is written, so a failed
                        // write leaves no stale copy behind.
                        deleteCacheFile(baseActivity)
                        val responseJson = GsonBuilder().create().toJson(data)
                        writeCacheFile(baseActivity, responseJson)
                        adLoadListener?.onComplete(true)
                    }
                } else {
                    adLoadListener?.onComplete(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                adLoadListener?.onComplete(false)
            }
        } else {
            adLoadListener?.onComplete(false)
        }

    }
}
