/*
 * Builds location-lookup requests: the constructor creates the API manager from the configured
 * base URL and keeps its service, and requestLocation appends coordinates and keys to that base
 * URL and sends it as a full address.
 */
package net.zenderel.library.networkadapter.adapter;

import android.util.Log;

import net.zenderel.library.network.manager.BaiDuLocationApiManager;
import net.zenderel.library.network.url.MEDBaiDuLocationApiService;
import net.zenderel.library.networkadapter.config.BaiDuLocationConfig;

import okhttp3.ResponseBody;

import rx.Observable;

public class MedBaiDuLocationApiAdapterManager {
    private BaiDuLocationConfig config;
    private BaiDuLocationApiManager apiManager;
    private MEDBaiDuLocationApiService apiService;
    public MedBaiDuLocationApiAdapterManager(BaiDuLocationConfig config){
        this.config = config;
        apiManager = new BaiDuLocationApiManager(config.getBaseUrl());
        apiService = apiManager.getService();
    }
    public Observable<ResponseBody> requestLocation(double latitude,double longitude, String ak, String mcode, String sn){

        // Coordinates use Java's default double text, so 31.2 and 121.5 give "31.2,121.5", but
        // 0.0001 becomes "1.0E-4"; no part is URL-encoded here.
        final String url = config.getBaseUrl()+latitude+","+longitude
                +"&output=json&pois=0&ak="+ak
                +"&mcode="+mcode+";"+sn;

        // The full url carries the access key, so only the base url is logged
        Log.e("LocationDebug", "url:"+config.getBaseUrl());
        return apiService.getLocationAddress(url);
    }

}
