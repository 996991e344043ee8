/*
 * Fetches a sample list of same-image products from the service/searchImgSam endpoint through
 * Retrofit and RxJava, turning each raw entry into a Product and posting the result to
 * sameImageProductListLiveData. refreshList builds the request through NetUtil with the BJG net
 * helper, applies the shared schedulers, and subscribes with a success consumer and an error
 * consumer. The error consumer posts null, and a missing or empty list also yields null, so
 * observers see null in both cases.
 */
package com.velberio.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velladex.base.model.Product
import com.velladex.base.net.BJGNetHelper
import com.velladex.base.net.http.NetUtil
import com.velladex.base.net.http.response.ApiException
import com.velladex.base.net.http.response.BJGResponse
import com.velladex.base.net.http.response.ConsumerData
import com.velladex.base.net.http.response.ConsumerError
import com.velladex.base.net.http.scheduler.SchedulerProvider
import io.reactivex.Observable
import retrofit2.http.GET

class SameImageViewModel : ViewModel() {

    val sameImageProductListLiveData: MutableLiveData<ArrayList<Product>> by lazy {
        MutableLiveData<ArrayList<Product>>()
    }

    fun refreshList() {
        NetUtil.getInstance()
            .setNetHelper(BJGNetHelper.creater())
            .create(Api::class.java)
            .requestImageSameSample()
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(object :ConsumerData<BJGResponse<ImageSameSampleResponse>>(){
                override fun success(response: BJGResponse<ImageSameSampleResponse>?) {
                    // A response not marked successful is turned into an ApiException with code
                    // 1004 instead of being posted.
                    if(!response!!.isSuccess){
                        throw ApiException(1004,"")
                    }
                    sameImageProductListLiveData.value = response.data?.toList()
                }
            } ,object :ConsumerError(){
                override fun accept(e: ApiException) {
                    sameImageProductListLiveData.value = null
                }
            })
    }

    private interface Api {
        @GET("service/searchImgSam")
        fun requestImageSameSample(): Observable<BJGResponse<ImageSameSampleResponse>>
    }

    private class ImageSameSampleResponse{
        var list: ArrayList<ListResponse>? = null
            private set

        /**
         * Returns null rather than an empty list when list is absent or empty, so a load with no
         * results looks the same to observers as a failed one.
         */
        fun toList(): ArrayList<Product>? {
            if(list == null || list?.isEmpty() == true){
                return null
            }
            val arrayList = ArrayList<Product>()
            for (item in list!!){
                arrayList.add(item.toSameImageProduct())
            }
            return arrayList
        }

        class ListResponse{
            var dp_id:String? = null
                private set
            var img:String? = null
                private set
            var tle:String? = null
                private set

            /**
             * dp_id goes to the Product constructor, img to imageUrl and tle to title; each starts
             * null and may still be null when passed on.
             */
            fun toSameImageProduct(): Product {
                return Product(dp_id).apply {
                    imageUrl = img
                    title = tle
                }
            }

        }

    }

}
