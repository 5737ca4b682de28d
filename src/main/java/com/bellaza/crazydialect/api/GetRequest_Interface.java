package com.bellaza.crazydialect.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Requests to the recording upload server and to the pronunciation dictionary.
 */
public interface GetRequest_Interface {

    /**
     * Uploads a recording; the answer is JSON whose "url" serves the file back.
     */
    @Multipart
    @POST("uploadMp4")
    Call<ResponseBody> uploadMp4(@Part MultipartBody.Part file);

    /**
     * The dictionary page of a text in one dialect (tag).
     */
    @GET("dic")
    Call<ResponseBody> voicedicGo(@Query("text") String text, @Query("tag") String tag, @Query("type") String type);
}
