/*
 * Declares the app's HTTP calls as a Retrofit interface: each method turns its annotations into a
 * request and returns an unexecuted Call, which the caller must execute or enqueue. The configured
 * converter then reads the reply into the named response class. Paths are relative constants from
 * Urls, resolved against the Retrofit base URL, and every call sends a language header named by
 * Keys.lang. Most values travel as URL query parameters even on POST; only passwords, form fields
 * and files go in a request body. Protected calls send the Authorization value exactly as given,
 * so any scheme prefix must already be part of the token string.
 */
package com.it.avocatoapp.Network;

import com.it.avocatoapp.Models.About.AboutResponse;
import com.it.avocatoapp.Models.Banks.BankResponse;
import com.it.avocatoapp.Models.BaseResponse;
import com.it.avocatoapp.Models.Case.CaseResponse;
import com.it.avocatoapp.Models.Categories.CategoriesResponse;
import com.it.avocatoapp.Models.Categories.SubCategoryResponse;
import com.it.avocatoapp.Models.Chat.ChatResponse;
import com.it.avocatoapp.Models.Nationality.NationalityResponse;
import com.it.avocatoapp.Models.Notifications.NotificationsResponse;
import com.it.avocatoapp.Models.Register.RegisterResponse;
import com.it.avocatoapp.Models.Register.VerifyResponse;
import com.it.avocatoapp.Models.ServiceAddress.AddressesResponse;
import com.it.avocatoapp.Network.Urls.Keys;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime. The overloaded pairs (editProfile, sendMsg) share
 * a path and differ only in whether a multipart file part is present.
 */
public interface ServiceApi {

    @FormUrlEncoded
    @POST(Urls.Login)
    Call<VerifyResponse> login(@Header(Keys.lang) String lang,
                               @Query("username") String username,
                               @Field(Keys.password) String password,
                               @Query("device_token") String device_token,
                               @Query("type") String type
    );

    /**
     * Takes the same device_token and type query values as login, plus the Authorization token; no
     * request body is sent.
     */
    @POST(Urls.Logout)
    Call<BaseResponse> logout(@Header(Keys.lang) String lang,
                               @Header("Authorization") String token,
                               @Query("device_token") String device_token,
                               @Query("type") String type
    );

    /**
     * Phone and the received code go as query values; the reply has the same VerifyResponse shape
     * as login.
     */
    @POST(Urls.Verify)
    Call<VerifyResponse> verify(
            @Header(Keys.lang) String lang,
            @Query("phone") String phone,
            @Query("code") String code,
            @Query("device_token") String device_token,
            @Query("type") String type
    );

    @Multipart
    @POST(Urls.EditProfile)
    Call<VerifyResponse> editProfile(
            @Header(Keys.lang) String lang,
            @Header("Authorization") String token,
            @Query("fullname") String fullname,
            @Query("email") String email,
            @Query("phone") String phone,
            @Part MultipartBody.Part img
    );

    /**
     * Same path without a body; Java selects this overload when the call passes no img argument.
     */
    @POST(Urls.EditProfile)
    Call<VerifyResponse> editProfile(
            @Header(Keys.lang) String lang,
            @Header("Authorization") String token,
            @Query("fullname") String fullname,
            @Query("email") String email,
            @Query("phone") String phone
    );

    /**
     * The password is the part named "password", built as a RequestBody, and the file is a
     * pre-named MultipartBody.Part; everything else, lat and lng included, is a query value
     * written in its string form, so 24.71 becomes lat=24.71.
     */
    @Multipart
    @POST(Urls.Register)
    Call<RegisterResponse> registerWithImage(@Header(Keys.lang) String lang,
                               @Query("fullname") String name,
                               @Query("email") String email,
                               @Query("phone") String phone,
                               @Part("password") RequestBody pass,
                               @Query("nationality_id") String country,
                               @Query("location") String address,
                               @Query("lat") double lat,
                               @Query("lng") double lng,
                               @Query("position") String position,
                                @Part MultipartBody.Part file
    );

    @FormUrlEncoded
    @POST(Urls.Register)
    Call<RegisterResponse> registerWithoutImage(@Header(Keys.lang) String lang,
                                             @Query("fullname") String name,
                                             @Query("email") String email,
                                             @Query("phone") String phone,
                                             @Field("password") String pass,
                                             @Query("nationality_id") String country,
                                             @Query("location") String address,
                                             @Query("lat") double lat,
                                             @Query("lng") double lng,
                                             @Query("position") String position
                                        );

    /**
     * Both passwords go in the form body with the token; the path is Urls.ChangePassword, which is
     * not the ResetPassword path that newPass uses.
     */
    @FormUrlEncoded
    @POST(Urls.ChangePassword)
    Call<BaseResponse> changePass(@Header(Keys.lang) String lang,
                                   @Header("Authorization") String token,
                                   @Field("old_password") String old,
                                   @Field("new_password") String newPass
    );

    /**
     * Phone and code go as query values, with no body and no token.
     */
    @POST(Urls.CheckCode)
    Call<VerifyResponse> checkCode(@Header(Keys.lang) String lang,
                                   @Query("phone") String phone,
                                   @Query("code") String code
    );

    /**
     * The parameter order differs from most calls: issue_id comes before the Authorization token.
     * Price is a String and is sent as given.
     */
    @POST(Urls.Visa)
    Call<BaseResponse> visa(@Header(Keys.lang) String lang,
                               @Query("issue_id") int issue_id,
                               @Header("Authorization") String token,
                              @Query("transaction_id") String trans_id,
                              @Query("price") String price
            );
    /**
     * No token; all four values are query parameters, so a long desc text makes the URL longer.
     */
    @POST(Urls.Suggest)
    Call<BaseResponse> suggest(@Header(Keys.lang) String lang,
                               @Query("name") String name,
                               @Query("email") String email,
                               @Query("subject") String sub,
                               @Query("desc") String desc
    );

    /**
     * Keys.name holds the same literal "name" that suggest writes inline.
     */
    @POST(Urls.ContactUs)
    Call<BaseResponse> contactUs(@Header(Keys.lang) String lang,
                               @Query(Keys.name) String name,
                               @Query("email") String email,
                               @Query("desc") String desc
    );

    /**
     * Needs only the language header; the list comes back through NationalityResponse.getData.
     */
    @GET(Urls.Countries)
    Call<NationalityResponse> getNationality(@Header(Keys.lang) String lang
    );

    /**
     * Shares the bank path with payBank: this call is a GET, the other a multipart POST.
     */
    @GET(Urls.Banks)
    Call<BankResponse> banks(@Header(Keys.lang) String lang,
                             @Header("Authorization") String token
    );

    /**
     * img is the only body part; the price argument is sent as the "balance" query value.
     */
    @Multipart
    @POST(Urls.PayBank)
    Call<BaseResponse> payBank(@Header(Keys.lang) String lang,
                               @Query("issue_id") int issue_id,
                               @Header("Authorization") String token,
                               @Query("bank_id") int bank_id,
                               @Query("account_number") String num,
                               @Query("account_name") String name,
                               @Query("balance") String price,
                               @Part MultipartBody.Part img
    );

    /**
     * Same path as notifications; this one is a POST, that one a GET.
     */
    @POST(Urls.Notify)
    Call<BaseResponse> notify(@Header(Keys.lang) String lang,
                                 @Header("Authorization") String token
    );

    @GET(Urls.Notifications)
    Call<NotificationsResponse> notifications(@Header(Keys.lang) String lang,
                                              @Header("Authorization") String token
    );

    @GET(Urls.About)
    Call<AboutResponse> about(@Header(Keys.lang) String lang
    );

    @GET(Urls.Categories)
    Call<CategoriesResponse> getCategories(@Header(Keys.lang) String lang
    );

    /**
     * Urls.Categories+"/{id}" is a compile-time constant, as annotation values must be; id 7
     * yields the path category/7.
     */
    @GET(Urls.Categories+"/{id}")
    Call<SubCategoryResponse> getSubCategories(@Header(Keys.lang) String lang,
                                               @Path("id") int id
    );

    /**
     * A POST that sends service_id as a query value; the addresses come back in AddressesResponse.
     */
    @POST(Urls.ServiceAddresses)
    Call<AddressesResponse> getServiceAddresses(@Header(Keys.lang) String lang,
                                               @Query("service_id") int id
    );

    /**
     * Returns CategoriesResponse like getCategories, so one list type serves both categories and
     * services.
     */
    @GET(Urls.Services)
    Call<CategoriesResponse> getServices(@Header(Keys.lang) String lang
    );

    @GET(Urls.Services+"/{id}")
    Call<SubCategoryResponse> getSubServices(@Header(Keys.lang) String lang,
                                               @Path("id") int id
    );

    /**
     * Cases also decode as CategoriesResponse, while a single case uses CaseResponse.
     */
    @GET(Urls.Cases)
    Call<CategoriesResponse> getCases(@Header(Keys.lang) String lang,
                                          @Header("Authorization") String token
    );

    @GET(Urls.Cases+"/{id}")
    Call<CaseResponse> getCase(@Header(Keys.lang) String lang,
                                  @Header("Authorization") String token,
                               @Path("id") int id
    );

    /**
     * The int[] options expands to one repeated query pair per element: {3,5} gives
     * options=3&options=5, and an empty array adds none.
     */
    @Multipart
    @POST(Urls.Services)
    Call<CaseResponse> addServiceWithFile(@Header(Keys.lang) String lang,
                                          @Header("Authorization") String token,
                                          @Query("service_id") int service_id,
                                          @Query("desc") String desc,
                                          @Query("options") int[] options,
                               @Part MultipartBody.Part img
    );

    /**
     * Same path as the getServices GET, told apart only by the POST method; options expand as in
     * addServiceWithFile.
     */
    @POST(Urls.Services)
    Call<CaseResponse> addService(@Header(Keys.lang) String lang,
                                   @Header("Authorization") String token,
                                 @Query("service_id") int service_id,
                                 @Query("desc") String desc,
                                 @Query("options") int[] options
    );

    /**
     * Posts issue_id with the token; no body.
     */
    @POST(Urls.Office)
    Call<BaseResponse> office(@Header(Keys.lang) String lang,
                                   @Header("Authorization") String token,
                                  @Query("issue_id") int issue_id
    );

    /**
     * The issue id is a query value named issue_id on the issue_notification path.
     */
    @POST(Urls.NotifyCase)
    Call<BaseResponse> notifyCase(@Header(Keys.lang) String lang,
                              @Header("Authorization") String token,
                                    @Query("issue_id") int id
    );

    /**
     * Here the issue id is part of the path (chat/{id}), while both sendMsg variants post issue_id
     * as a query value to the bare chat path.
     */
    @GET(Urls.Chat+"/{id}")
    Call<ChatResponse> getChatMsgs(@Header(Keys.lang) String lang,
                              @Path("id") int id,
                              @Header("Authorization") String token
    );

    /**
     * The text is a query value under Keys.msg; the caller supplies msg_type for both variants.
     */
    @POST(Urls.Chat)
    Call<ChatResponse> sendMsg(@Header(Keys.lang) String lang,
                              @Query("issue_id") int issue_id,
                              @Query(Keys.msg) String msg,
                              @Query("msg_type") String type,
                              @Header("Authorization") String token
    );

    /**
     * The image variant replaces the msg query value with a pre-named file part; the other
     * parameters match the text variant.
     */
    @Multipart
    @POST(Urls.Chat)
    Call<ChatResponse> sendMsg(@Header(Keys.lang) String lang,
                               @Query("issue_id") int issue_id,
                               @Part MultipartBody.Part img,
                               @Query("msg_type") String type,
                               @Header("Authorization") String token
                              );

    /**
     * Posts only the phone to Urls.ForgetPassword, whose path is "send".
     */
    @POST(Urls.ForgetPassword)
    Call<VerifyResponse> forgetPass(@Header(Keys.lang) String lang,
                                 @Query("phone") String phone
              );

    /**
     * The new password is the form field Keys.password; phone and code, named through Keys.code,
     * are query values.
     */
    @FormUrlEncoded
    @POST(Urls.ResetPassword)
    Call<VerifyResponse> newPass(@Header(Keys.lang) String lang,
                                   @Query("phone") String phone,
                                 @Query(Keys.code) String code,
                                 @Field(Keys.password) String pass
                              );

}
