/*
 * Runs one step of a partner-profile flow: it shows a preview mockup with the partner's name,
 * profile photo and logo, lets the user add either image from the camera or the gallery, crops it
 * with UCrop, uploads it and stores the result on viewModel. The submit button looks up the
 * partner contact for the current state and advances the flow. The image path runs from the popup
 * menu to captureImage or pickImage, which record pendingImage and start an activity.
 * onActivityResult then turns a camera or gallery result into a UCrop request, and the finished
 * crop into an upload and a preview. pendingImage is the only link between these steps.
 */
package com.ralmetia.contacts.controllers

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.common.theme.StringIds
import app.contact.Mockup
import app.contacts.ContactsRepository
import app.contacts.cards.ProfilePhotoUploader as ImageUploader
import app.contacts.model.PartnerContact
import app.di.ScreenVisitor
import app.graphql.MenuIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.ui.binding.LoanFragmentHolder
import app.util.getStringOrEmpty
import app.util.showLongToast
import app.util.showShortToast
import com.yalantis.ucrop.UCrop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.HttpException

class PartnerFlowFragment2 : PartnerFlowFragment() {
    companion object

    /**
     * Created on first access under the activity's files directory. mkdir makes only this one
     * level, so it relies on filesDir already existing.
     */
    private val imagesDir: File by lazy {
        val tmpFolder = File(activity?.filesDir, "PartnerFlowImages")
        if (!tmpFolder.exists()) {
            tmpFolder.mkdir()
        }
        return@lazy tmpFolder
    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
     * authority covers the folder. The camera app writes into this one fixed file, so each capture
     * overwrites the last.
     */
    private val cameraImageUri: Uri by lazy {
        FileProvider.getUriForFile(
            requireContext(),
            "com.ralmetia.loans.client.sn_file_provider.s__124234",
            File(imagesDir, "camera_image.jpg")
        )
    }
    /**
     * Each image type has its own target, so cropping a logo never overwrites the profile crop. A
     * new crop of the same type replaces the old file.
     */
    private val croppedProfileFile: File by lazy { File(imagesDir, "cropped_profile_image.png") }
    private val croppedLogoFile: File by lazy { File(imagesDir, "cropped_logo_image.png") }

    @Inject
    lateinit var imageUploadUtils: ImageUploader

    @Inject
    lateinit var contactsRepository: ContactsRepository

    private var mockup: Mockup? = null
    private lateinit var binding: LoanFragmentHolder
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Set just before the camera or gallery is launched and read in onActivityResult to choose the
     * target file, crop options and preview view. It is never cleared, so it always holds the
     * latest request.
     */
    private var pendingImage: PendingImage? = null

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoanFragmentHolder.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        bindMockup()
    }

    private fun bindListeners() {
        binding.addPhotoButton.setOnClickListener { onAddPhotoClicked() }
        binding.addLogoButton.setOnClickListener { onAddLogoClicked() }
        // The initial state is assigned before the listener is attached, so restoring it does not
        // trigger onSwitchChanged.
        binding.showLoadingSwitch.isChecked = viewModel.isReady()
        binding.showLoadingSwitch.setOnCheckedChangeListener { _, isChecked ->
            onSwitchChanged(isChecked)
        }
        // The lookup runs on the io scheduler and its result is handled on the main thread. A
        // value replaces viewModel.state and moves on, an error is passed to showRequestError, and
        // completing with no value calls showRequestError with no exception, which shows the
        // default toast.
        binding.submitButton.setOnClickListener {
            track(contactsRepository.findPartnerContact(viewModel.state)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                viewModel.state = it
                                viewModel.moveToNext()
                            },
                            { showRequestError(it) },
                            { showRequestError() }
                    )
            )
        }
    }

    override fun onMockupsReady() {
        bindMockup()
    }

    private fun bindMockup() {
        track(
            createMockupViews(viewModel.isReady())
                .subscribe(::applyMockup)
        )
    }

    /**
     * The mockup is kept so the menu handlers can target its image views. The container is emptied
     * first, so only one mockup view is shown at a time.
     */
    private fun applyMockup(mockup: Mockup) {
        this.mockup = mockup
        binding.mockupContainer.removeAllViews()
        binding.mockupContainer.addView(mockup.mockupView)
        bindMockupContent(mockup)
    }

    /**
     * A locally cropped file takes precedence over the remote URL. A blank URL leaves the view as
     * it is. The logo is filled in only when viewModel.isReady() is true.
     */
    private fun bindMockupContent(mockup: Mockup) {
        mockup.partnerNameView.text = viewModel.state.displayName
        val file = viewModel.photoFile
        if (file != null) {
            setImagePreview(mockup.profileImageView, file)
        } else if (!viewModel.state.profileImgUrl.isBlank()) {
            imageUtils.loadUrlInto(viewModel.state.profileImgUrl, mockup.profileImageView)
        }
        if (viewModel.isReady()) {
            val avatarFile = viewModel.avatarFile
            if (avatarFile != null) {
                setImagePreview(mockup.logoImageView, avatarFile)
            } else if (!viewModel.state.headerImgUrl.isBlank()) {
                imageUtils.loadUrlInto(viewModel.state.headerImgUrl, mockup.logoImageView)
            }
        }
    }

    private fun onAddPhotoClicked() {
        showImageSourceMenu(true, binding.addPhotoButton)
    }

    private fun onAddLogoClicked() {
        showImageSourceMenu(false, binding.addLogoButton)
    }

    /**
     * Stores the flag, then rebuilds the mockup through bindMockup using the current
     * viewModel.isReady() value.
     */
    private fun onSwitchChanged(checked: Boolean) {
        viewModel.setShowLoading(checked)
        onMockupsReady()
    }

    /**
     * BitmapFactory.decodeFile returns null for a missing or undecodable file, which clears the
     * view.
     */
    private fun setImagePreview(imageView: ImageView, file: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        imageView.setImageBitmap(bitmap)
    }

    /**
     * Crop options are built once per menu opening. If no mockup is bound yet, tapping an item
     * does nothing. Every click returns true to mark it as handled.
     */
    private fun showImageSourceMenu(isProfile: Boolean, view: View) {
        val cropOptions = createCropOptions(isProfile)
        val menu = PopupMenu(requireActivity(), view)
        menu.menuInflater.inflate(MenuIds.IMAGE_SOURCE, menu.menu)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ResourceIds.CAMERA_ITEM -> {
                    if (isProfile) {
                        mockup?.profileImageView?.let {
                            captureImage(it, cropOptions, ImageType.PROFILE)
                        }
                    } else {
                        mockup?.logoImageView?.let {
                            captureImage(it, cropOptions, ImageType.LOGO)
                        }
                    }
                }
                ResourceIds.GALLERY_ITEM -> {
                    if (isProfile) {
                        mockup?.profileImageView?.let { pickImage(it, cropOptions, ImageType.PROFILE) }
                    } else {
                        mockup?.logoImageView?.let {
                            pickImage(it, cropOptions, ImageType.LOGO)
                        }
                    }
                }
            }
            true
        }
        if (activity != null) {
            menu.show()
        }
    }

    /**
     * pendingImage is saved before the permission check, so it is already in place whether the
     * camera starts now or later from onCameraPermissionResult.
     */
    private fun captureImage(imageView: ImageView, cropOptions: UCrop.Options, imageType: ImageType) {
        pendingImage = PendingImage(imageView, cropOptions, imageType)
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            startActivityForResult(cameraIntent, 123)
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Gallery picking requests no permission. Request code 456 is how onActivityResult recognises
     * this result.
     */
    private fun pickImage(imageView: ImageView, cropOptions: UCrop.Options, imageType: ImageType) {
        pendingImage = PendingImage(imageView, cropOptions, imageType)
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.setType("image/*")
        getIntent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(getIntent, 456)
    }

    /**
     * Reuses the pendingImage saved by captureImage. On denial it shows a toast and leaves
     * pendingImage set.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            startActivityForResult(cameraIntent, 123)
        } else {
            requireContext().showShortToast(ResourceIds2.CAMERA_PERMISSION_DENIED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate because registerForActivityResult must be called before the fragment
        // reaches the started state, or it throws IllegalStateException.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::onCameraPermissionResult
        )
    }

    // 123: camera capture, 456: gallery pick, UCrop.REQUEST_CROP: finished crop
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Checked first, for any request code. An error is shown only when UCrop.getError finds
        // one, and the method returns in either case. Error results for other request codes are
        // dropped silently.
        if (resultCode == UCrop.RESULT_ERROR && data != null) {
            val error = UCrop.getError(data);
            if (error != null) {
                when (requestCode) {
                    123 -> showCaptureError(error)
                    456 -> showGenericError(error)
                    UCrop.REQUEST_CROP -> showGenericError(error)
                }
            }
            return
        }
        // Cancelled and other non-OK results fall through and do nothing.
        if (resultCode == Activity.RESULT_OK) {
            val image = pendingImage ?: return
            val targetFile = when (image.imageType) {
                ImageType.PROFILE -> croppedProfileFile
                ImageType.LOGO -> croppedLogoFile
            }

            // A camera result is cropped from the fixed camera file into the type's target. The
            // crop returns as UCrop.REQUEST_CROP, so the sequence is 123, then REQUEST_CROP.
            if (requestCode == 123) {
                UCrop.of(cameraImageUri, Uri.fromFile(targetFile))
                    .withOptions(image.options)
                    .getIntent(requireContext()).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
            } else if (requestCode == 456 && data != null) {
                // If the picker returned no URI, nothing happens and no crop is started.
                val selectedImageUri: Uri? = data.data
                if (selectedImageUri != null) {
                    UCrop.of(selectedImageUri, Uri.fromFile(targetFile))
                        .withOptions(image.options)
                        .getIntent(requireContext()).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The target file now holds the cropped PNG. It is stored on viewModel before the
                // upload so a later rebind of the mockup shows the local file.
                when (image.imageType) {
                    ImageType.PROFILE -> {
                        viewModel.photoFile = targetFile
                        uploadProfileImage(targetFile)
                    }
                    ImageType.LOGO -> {
                        viewModel.avatarFile = targetFile
                        uploadLogoImage(targetFile)
                        // A CompoundButton notifies its listener only on a change. If the switch
                        // was off, this calls onSwitchChanged(true), which stores the flag and
                        // rebuilds the mockup.
                        binding.showLoadingSwitch.isChecked = true
                    }
                }
                setImagePreview(image.view, targetFile)
            }
        }
    }

    /**
     * A detached fragment gets default options. PNG at quality 100 matches the .png target names.
     * The profile crop is 1:1, while the logo starts at 16:5 with free-style resizing enabled; at
     * 16:5, a 1600-pixel-wide crop is 500 pixels tall.
     */
    private fun createCropOptions(isProfileImage: Boolean): UCrop.Options {
        val options = UCrop.Options()
        if (activity == null) return options
        options.setToolbarColor(ContextCompat.getColor(activity!!, StringIds.TOOLBAR_COLOR))
        options.setStatusBarColor(ContextCompat.getColor(activity!!, StringIds.TOOLBAR_COLOR))
        options.setActiveWidgetColor(ContextCompat.getColor(activity!!, StringIds.WIDGET_COLOR) )
        options.setToolbarWidgetColor(ContextCompat.getColor(activity!!, StringIds.TOOLBAR_WIDGET_COLOR))
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        options.setCompressionQuality(100)

        if (!isProfileImage) {
            options.setFreeStyleCropEnabled(true)
            options.withAspectRatio(16f, 5f)
        } else {
            options.withAspectRatio(1f, 1f)
        }
        return options
    }

    /**
     * Uploads with the current state. The result is cast to PartnerContact, and the cast throws
     * ClassCastException for any other type. Completing with no value is reported as a generic
     * error.
     */
    private fun uploadProfileImage(file: File) {
        track(
            imageUploadUtils.uploadProfilePhoto(viewModel.state, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewModel.state = it as PartnerContact },
                    { showGenericError(it) },
                    { showGenericError(Exception("Error uploading image")) }
                )
        )
    }

    /**
     * Works like uploadProfileImage but calls uploadHeaderPhoto, so the new state reflects the
     * header image.
     */
    private fun uploadLogoImage(file: File) {
        track(
            imageUploadUtils.uploadHeaderPhoto(viewModel.state, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewModel.state = it as PartnerContact },
                    { showGenericError(it) },
                    { showGenericError(Exception("Error uploading image")) }
                )
        )
    }

    /**
     * Only an HTTP 400 whose body is JSON with a non-blank "error" string shows the server's
     * message; for example, {"error":"Name required"} toasts "Name required". A parse failure or a
     * blank message falls through to logging and the default toast. errorBody().string() consumes
     * the body, so it can be read only once.
     */
    private fun showRequestError(ex: Throwable? = null) {
        if (ex is HttpException && ex.code() == 400) {
            try {
                val body = ex.response()?.errorBody()
                if (body != null) {
                    val error = JSONObject(body.string())
                    val message = error.getStringOrEmpty("error")
                    if (!message.isBlank()) {
                        if (activity != null) activity!!.showLongToast(message)
                        return
                    }
                }
            } catch (jse: Throwable) {
                jse.printStackTrace()
            }
        }
        ex?.printStackTrace()
        logUtils.logError(ex)
        if (activity != null) activity!!.showLongToast(ResourceIds2.DEFAULT_ERROR)
    }

    /**
     * Used only for UCrop errors that arrive with the camera request code 123.
     */
    private fun showCaptureError(ex: Throwable) {
        ex.printStackTrace()
        logUtils.logError(ex)
        if (activity != null) activity!!.showLongToast(resources.getString(ResourceIds2.CAPTURE_ERROR))
    }

    /**
     * Handles gallery and crop errors as well as upload failures.
     */
    private fun showGenericError(ex: Throwable) {
        ex.printStackTrace()
        logUtils.logError(ex)
        if (activity != null) activity!!.showLongToast(resources.getString(ResourceIds2.GENERIC_ERROR))
    }

    /**
     * Selects both the crop target file and which viewModel field, photoFile or avatarFile,
     * receives it.
     */
    private enum class ImageType {
        PROFILE, LOGO
    }

    /**
     * The preview view belongs to the mockup that was bound when the menu was used.
     */
    private class PendingImage(val view: ImageView, val options: UCrop.Options, val imageType: ImageType)
}
