/*
 * Declares Retrofit endpoints that send files to the server, mostly as multipart requests
 * returning RxJava types, with chat using a suspend JSON body instead. Loan documents share one
 * path, where POST adds and PUT replaces. Assignment uploads name the assignment by guid in the
 * path. Contact photos use one path per contact kind, and each returns that kind's updated record.
 */
package app.api

import app.chat.channel.ChatAttachmentRequest
import app.chat.channel.ChatAttachmentResponse
import app.contact.AppUserContact
import app.contact.LOContact as LoContact
import app.contacts.model.PartnerContact
import app.loan2.LoanDoc
import io.reactivex.Completable
import io.reactivex.Maybe
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface DocumentUploadApi {

    /**
     * Each element of images becomes its own part, followed by body. numberOfImages defaults from
     * the list at the Kotlin call site, so three image parts send number_of_images=3 unless
     * overridden.
     */
    @Multipart
    @POST("/api/v1/loan_docs.json")
    fun uploadImages(
        @Header("sn-progress-identifier") requestID: String = "",
        @Part images: List<MultipartBody.Part>,
        @Part body: MultipartBody.Part,
        @Query("number_of_images") numberOfImages: Int = images.size,
        @Query("convert_to_pdf") convertToPdf: Boolean = true
    ): Completable

    /**
     * Same shape as uploadImages, but sent with PUT to the same path, which separates replacing
     * images from adding them.
     */
    @Multipart
    @PUT("/api/v1/loan_docs.json")
    fun replaceImages(
        @Header("sn-progress-identifier") requestID: String = "",
        @Part images: List<MultipartBody.Part>,
        @Part body: MultipartBody.Part,
        @Query("number_of_images") numberOfImages: Int = images.size,
        @Query("convert_to_pdf") convertToPdf: Boolean = true
    ): Completable

    /**
     * Retrofit skips a null part, so a null body leaves only the file part; unlike replaceLoanDoc,
     * the created LoanDoc is returned.
     */
    @Multipart
    @POST("/api/v1/loan_docs.json")
    fun uploadLoanDoc(
        @Header("sn-progress-identifier") requestID: String,
        @Part file: MultipartBody.Part,
        @Part body: MultipartBody.Part?
    ): Maybe<LoanDoc>

    @Multipart
    @PUT("/api/v1/loan_docs.json")
    fun replaceLoanDoc(
        @Header("sn-progress-identifier") requestID: String,
        @Part file: MultipartBody.Part,
        @Part body: MultipartBody.Part?
    ): Completable

    /**
     * No separate body part is sent: the guid in the path names the assignment, and multipart
     * defaults to true beside the image count.
     */
    @Multipart
    @POST("/api/v1/assignments/{assignment_guid}")
    fun uploadDisclosureImages(
        @Header("sn-progress-identifier") requestID: String = "",
        @Path("assignment_guid") assignmentGuid: String,
        @Part images: List<MultipartBody.Part>,
        @Query("number_of_images") numberOfImages: Int = images.size,
        @Query("convert_to_pdf") convertToPdf: Boolean = true,
        @Query("multipart") multipart: Boolean = true
    ): Completable

    @Multipart
    @POST("/api/v1/assignments/{assignment_guid}")
    fun uploadAssignmentDocument(
        @Header("sn-progress-identifier") requestID: String,
        @Path("assignment_guid") assignmentGuid: String,
        @Part doc: MultipartBody.Part
    ): Completable

    /**
     * The contact kind is fixed in each path, so servicer, partner and app-user photos need their
     * own method; imageType fills the last segment.
     */
    @Multipart
    @POST("/app_api/v1/contact/servicer/{contact_guid}/update_image/{image_type}")
    fun uploadServicerPhoto(
        @Path("contact_guid") contactGuid: String,
        @Path("image_type") imageType: String,
        @Part image: MultipartBody.Part
    ): Maybe<LoContact>

    @Multipart
    @POST("/app_api/v1/contact/partner/{contact_guid}/update_image/{image_type}")
    fun uploadPartnerPhoto(
        @Path("contact_guid") contactGuid: String,
        @Path("image_type") imageType: String,
        @Part image: MultipartBody.Part
    ): Maybe<PartnerContact>

    @Multipart
    @POST("/app_api/v1/contact/app_user/{contact_guid}/update_image/{image_type}")
    fun uploadAppUserPhoto(
        @Path("contact_guid") contactGuid: String,
        @Path("image_type") imageType: String,
        @Part image: MultipartBody.Part
    ): Maybe<AppUserContact>

    /**
     * POST /chat/upload_file
     *
     * Upload chat attachment.
     */
    @POST("/chat/upload_file")
    suspend fun uploadChatFile(
        @Body request: ChatAttachmentRequest
    ): ChatAttachmentResponse
}
